/*
 * Builds the personal centre's list rows in code, without layout files. Position 0 is a header
 * with the account and shortcut buttons; every later position shows one ShopItem from
 * data.entries. Each row kind builds its views once, tags the root with a holder, and on reuse
 * only rebinds values. Two view types keep the ListView from handing a header view to an entry or
 * the reverse, which the holder casts rely on. Clicks go to PersonalCenterShortcutListener and
 * PersonalCenterEntryListener.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopPersonalCenterView;

/**
 * The rows of the personal centre: the user with the shortcuts first, then the entries, each with
 * its icon, title, count, price and pictures.
 */
public final class PersonalCenterAdapter extends BaseAdapter
{
	/**
	 * Package-visible so the row listeners can reach the activity.
	 */
	final BaseActivity activity;

	final WeShopPersonalCenterView centerView;

	/**
	 * Read on every call, so changes to its lists show on the next redraw.
	 */
	private final HomePageData data;

	public PersonalCenterAdapter( final BaseActivity activity, final WeShopPersonalCenterView centerView, final HomePageData data )
	{
		this.activity = activity;
		this.centerView = centerView;
		this.data = data;
	}

	@Override
	public int getCount( )
	{
		// The header takes one row: e.g. 3 entries make 4 rows.
		return 1 + this.data.entries.size( );
	}

	@Override
	public Object getItem( final int position )
	{
		// Position 0 is the user; position 2 maps to entries[1].
		return position == 0 ? this.data.userInfo : this.data.entries.get( position - 1 );
	}

	@Override
	public long getItemId( final int position )
	{
		return position;
	}

	@Override
	public int getViewTypeCount( )
	{
		return 2;
	}

	@Override
	public int getItemViewType( final int position )
	{
		// Must agree with getView's split and with getViewTypeCount.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView( final int position, final View view, final ViewGroup parent )
	{
		return position == 0 ? this.header( view ) : this.entry( this.data.entries.get( position - 1 ), view );
	}

	private View header( final View view )
	{
		// A recycled view carries its holder as tag; a fresh one builds the whole tree below.
		PersonalCenterHolder holder = view == null ? null : ( PersonalCenterHolder ) view.getTag( );
		if ( holder == null )
		{
			holder = new PersonalCenterHolder( this.centerView );
			holder.headerLayout = this.layout( LinearLayout.VERTICAL );
			final LinearLayout top = this.layout( LinearLayout.HORIZONTAL );
			holder.avatarImage = new RoundImageView( this.activity );
			top.addView( holder.avatarImage, new LinearLayout.LayoutParams( this.dip( 60 ), this.dip( 60 ) ) );
			final LinearLayout names = this.layout( LinearLayout.VERTICAL );
			holder.nameText = this.text( names );
			holder.phoneText = this.text( names );
			holder.levelText = this.text( names );
			holder.balanceText = this.text( names );
			top.addView( names );
			holder.badgeImage = new ImageView( this.activity );
			top.addView( holder.badgeImage, new LinearLayout.LayoutParams( this.dip( 24 ), this.dip( 24 ) ) );
			holder.headerLayout.addView( top );
			holder.footerLayout = this.layout( LinearLayout.HORIZONTAL );
			holder.headerLayout.addView( holder.footerLayout );
			// The tag sits on the root returned below, so the next reuse finds the holder.
			holder.headerLayout.setTag( holder );
		}
		final HomePageData.Account account = this.data.userInfo.account;
		holder.nameText.setText( account.nickName );
		holder.phoneText.setText( account.phone );
		holder.levelText.setText( account.level );
		// Balance is joined to a label string, not formatted.
		holder.balanceText.setText( this.activity.getString( R.string.balance ) + account.balance );
		this.image( account.avatarUrl, holder.avatarImage, 60 );
		this.image( account.badgeUrl, holder.badgeImage, 24 );
		// Cleared on every bind; otherwise each redraw would add another set of shortcut buttons.
		holder.footerLayout.removeAllViews( );
		for ( final ShopItem shortcut : this.data.shortcuts )
		{
			final TextView text = this.text( holder.footerLayout );
			text.setText( shortcut.title );
			text.setOnClickListener( new PersonalCenterShortcutListener( this, shortcut ) );
		}
		return holder.headerLayout;
	}

	private View entry( final ShopItem item, final View view )
	{
		// Same reuse scheme as the header, with the holder on the outer row.
		ProfileItemHolder holder = view == null ? null : ( ProfileItemHolder ) view.getTag( );
		if ( holder == null )
		{
			holder = new ProfileItemHolder( this.centerView );
			// The row stacks the clickable line, the picture strip and a one-pixel divider in a
			// fixed colour.
			final LinearLayout row = this.layout( LinearLayout.VERTICAL );
			holder.rowLayout = this.layout( LinearLayout.HORIZONTAL );
			holder.avatarView = new RoundImageView( this.activity );
			holder.rowLayout.addView( holder.avatarView, new LinearLayout.LayoutParams( this.dip( 32 ), this.dip( 32 ) ) );
			final LinearLayout texts = this.layout( LinearLayout.VERTICAL );
			holder.titleText = this.text( texts );
			holder.subtitleText = this.text( texts );
			// Weight 1 with zero width lets the texts take the space left beside the count, value
			// and arrow.
			holder.rowLayout.addView( texts, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 ) );
			holder.countText = this.text( holder.rowLayout );
			holder.valueText = this.text( holder.rowLayout );
			holder.arrowImage = new ImageView( this.activity );
			holder.arrowImage.setImageResource( R.drawable.center_arrow );
			holder.rowLayout.addView( holder.arrowImage );
			row.addView( holder.rowLayout );
			holder.badgeView = new LayoutImageView( this.activity );
			row.addView( holder.badgeView );
			holder.divider = new View( this.activity );
			holder.divider.setBackgroundColor( 0xFFDDDDDD );
			row.addView( holder.divider, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 1 ) );
			row.setTag( holder );
		}
		holder.titleText.setText( item.title );
		// Without countInfo the subtitle is hidden and the count blank.
		holder.subtitleText.setVisibility( item.countInfo == null ? View.GONE : View.VISIBLE );
		holder.subtitleText.setText( item.countInfo == null ? "" : item.countInfo.label );
		holder.countText.setText( item.countInfo == null ? "" : item.countInfo.count + item.countInfo.unit );
		// Only the exact string "0" hides the price; "0.00" would still be shown.
		holder.valueText.setText( item.price.amount.equals( "0" ) ? "" : item.price.format( ) );
		// The first picture goes to the round icon; no pictures passes an empty url, so the
		// default image shows.
		this.image( item.images.isEmpty( ) ? "" : item.images.get( 0 ), holder.avatarView, 32 );
		holder.badgeView.setVisibility( item.images.size( ) > 1 ? View.VISIBLE : View.GONE );
		// The rest of the pictures go to the strip: 3 pictures give indices 1 and 2; with none,
		// Math.min makes subList(0, 0) so it does not throw. The slice is copied into a new list.
		holder.badgeView.setImageResource( this.activity, new java.util.ArrayList<String>( item.images.subList( Math.min( 1, item.images.size( ) ), item.images.size( ) ) ) );
		// Only the top line takes the click, not the strip or the divider.
		holder.rowLayout.setOnClickListener( new PersonalCenterEntryListener( this, item ) );
		// The parent is the row built above, which carries the tag.
		return ( View ) holder.rowLayout.getParent( );
	}

	private LinearLayout layout( final int orientation )
	{
		final LinearLayout layout = new LinearLayout( this.activity );
		layout.setOrientation( orientation );
		layout.setGravity( Gravity.CENTER_VERTICAL );
		// Every layout gets the same 6 dip padding and centres its children vertically.
		final int padding = this.dip( 6 );
		layout.setPadding( padding, padding, padding, padding );
		return layout;
	}

	private TextView text( final LinearLayout parent )
	{
		final TextView text = new TextView( this.activity );
		text.setPadding( this.dip( 4 ), 0, this.dip( 4 ), 0 );
		// The view is added at once, so the order of calls sets the order on screen.
		parent.addView( text );
		return text;
	}

	private void image( final String url, final ImageView view, final int dip )
	{
		final int size = this.dip( dip );
		// The same pixel size goes to the url and to the loader, so a square image of the shown
		// size is asked for.
		this.activity.imageLoader.loadImage( this.activity, ApiClient.getImageUrl( this.activity, url, size, size ), view, this.activity.defaultImage, size, size, null, 0 );
	}

	private int dip( final float dip )
	{
		// Converts through DensityUtil so sizes scale with screen density.
		return DensityUtil.dipToPx( this.activity, dip );
	}
}
