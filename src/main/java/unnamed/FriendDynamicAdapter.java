/*
 * Builds the rows of the friends' dynamics list in code, with no layout file. getItemViewType
 * splits the items into two view types, so a recycled row always carries the holder it was built
 * with. Type 4 gets FriendDynamicSimpleHolder with avatar, name and text. Every other type gets
 * FriendDynamicHolder, which adds a strip of the pictures of all the dynamic's goods. Both kinds
 * are laid out by row and load the writer's avatar at 40 dp square through the activity's image
 * loader.
 */
package unnamed;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopFriendDynamicView;

/**
 * The rows of the friends' dynamics: the writer, the text and the pictures of the goods it shows; a
 * dynamic of type 4 is its text alone.
 */
public final class FriendDynamicAdapter extends BaseAdapter
{
	/**
	 * Raw list filled from outside; every element must be a FriendDynamicItem, because
	 * getItemViewType and getView cast each one.
	 */
	public ArrayList items = new ArrayList( );

	/**
	 * Handed to every holder the adapter builds.
	 */
	private final WeShopFriendDynamicView view;

	private final BaseActivity activity;

	public FriendDynamicAdapter( final WeShopFriendDynamicView view, final BaseActivity activity )
	{
		this.view = view;
		this.activity = activity;
	}

	@Override
	public int getCount( )
	{
		return this.items.size( );
	}

	@Override
	public Object getItem( final int position )
	{
		return this.items.get( position );
	}

	@Override
	public long getItemId( final int position )
	{
		return position;
	}

	@Override
	public int getItemViewType( final int position )
	{
		// Must agree with getViewTypeCount: it returns only 0 or 1, so ListView keeps separate
		// recycle pools and the casts of convertView's tag hold.
		return ( ( FriendDynamicItem ) this.items.get( position ) ).type == 4 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount( )
	{
		return 2;
	}

	@Override
	public View getView( final int position, View convertView, final ViewGroup parent )
	{
		final FriendDynamicItem item = ( FriendDynamicItem ) this.items.get( position );
		// Avatar edge in pixels, the same 40 dp that row gives the avatar view, so the image is
		// asked for at the size it is shown.
		final int size = DensityUtil.dipToPx( this.activity, 40 );
		if ( item.type == 4 )
		{
			// A recycled row of this type carries the simple holder set when it was built; no row,
			// or a null tag, means building a new one.
			FriendDynamicSimpleHolder holder = convertView == null ? null : ( FriendDynamicSimpleHolder ) convertView.getTag( );
			if ( holder == null )
			{
				holder = new FriendDynamicSimpleHolder( this.view );
				holder.avatarView = new RoundImageView( this.activity );
				holder.nameView = new TextView( this.activity );
				holder.textView = new TextView( this.activity );
				convertView = this.row( holder.avatarView, holder.nameView, holder.textView );
				convertView.setTag( holder );
			}
			holder.nameView.setText( item.user.nickName );
			holder.textView.setText( item.payload.content );
			this.activity.imageLoader.loadImage( this.activity, ApiClient.getImageUrl( this.activity, item.user.avatarUrl, size, size ), holder.avatarView, this.activity.defaultImage, size, size, null, 0 );
			return convertView;
		}
		FriendDynamicHolder holder = convertView == null ? null : ( FriendDynamicHolder ) convertView.getTag( );
		if ( holder == null )
		{
			holder = new FriendDynamicHolder( this.view );
			holder.avatarView = new RoundImageView( this.activity );
			holder.nameView = new TextView( this.activity );
			holder.contentView = new TextView( this.activity );
			holder.picturesView = new LayoutImageView( this.activity );
			convertView = this.row( holder.avatarView, holder.nameView, holder.contentView );
			( ( LinearLayout ) convertView ).addView( holder.picturesView );
			convertView.setTag( holder );
		}
		holder.nameView.setText( item.user.nickName );
		holder.contentView.setText( item.payload.content );
		// A dynamic without text hides the view so it leaves no blank line; the text view of type
		// 4 is never hidden.
		holder.contentView.setVisibility( item.payload.content == null ? View.GONE : View.VISIBLE );
		// Gathers every picture of every goods item in order, e.g. two goods with 3 and 2 images
		// give 5 pictures.
		final ArrayList<String> pictures = new ArrayList<String>( );
		for ( final ShopItem goods : item.payload.items )
		{
			pictures.addAll( goods.images );
		}
		holder.picturesView.setImageResource( this.activity, pictures );
		this.activity.imageLoader.loadImage( this.activity, ApiClient.getImageUrl( this.activity, item.user.avatarUrl, size, size ), holder.avatarView, this.activity.defaultImage, size, size, null, 0 );
		return convertView;
	}

	/** A row: the avatar and name, then the text. */
	private LinearLayout row( final View avatar, final TextView name, final TextView text )
	{
		final int size = DensityUtil.dipToPx( this.activity, 40 );
		final int padding = DensityUtil.dipToPx( this.activity, 8 );
		final LinearLayout row = new LinearLayout( this.activity );
		// Vertical: the writer line on top, then the text; for the full kind, the pictures are
		// appended after.
		row.setOrientation( LinearLayout.VERTICAL );
		row.setPadding( padding, padding, padding, padding );
		final LinearLayout writer = new LinearLayout( this.activity );
		writer.addView( avatar, new LinearLayout.LayoutParams( size, size ) );
		name.setPadding( padding, 0, 0, 0 );
		writer.addView( name );
		row.addView( writer );
		row.addView( text );
		return row;
	}
}
