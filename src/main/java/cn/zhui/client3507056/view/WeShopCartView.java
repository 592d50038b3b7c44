/*
 * Fills a scroll view, once, from a CartListResult. Each entry becomes a row with its picture,
 * texts, price and quantity, and its shop's name above the row when the shop changes from the
 * previous entry. After the rows come the summed total and a checkout button, which passes an
 * action carrying the cart id to DialogHelper. An empty item list shows only a notice. setData
 * adds the column as the ScrollView's single child, so it is meant to run once per view.
 */
package cn.zhui.client3507056.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CartEntry;
import unnamed.CartItemHolder;
import unnamed.CartListResult;
import unnamed.DensityUtil;
import unnamed.DialogHelper;

/**
 * The user's cart: its lines under the shop of each, and the total; checkout opens the order
 * confirm page of the cart.
 */
public class WeShopCartView extends ScrollView
{
	public WeShopCartView( final Context context )
	{
		super( context );
	}

	public void setData( final BaseActivity activity, final CartListResult result )
	{
		final LinearLayout column = new LinearLayout( activity );
		column.setOrientation( LinearLayout.VERTICAL );
		this.addView( column );
		// An empty cart returns here, so it gets neither a total nor a checkout button.
		if ( result.items.isEmpty( ) )
		{
			this.text( column, activity.getString( R.string.cart_empty ) );
			return;
		}
		// 60 dp in pixels; the picture request and the picture's on-screen size both use it.
		final int size = DensityUtil.dipToPx( activity, 60 );
		double total = 0;
		for ( int i = 0; i < result.items.size( ); i++ )
		{
			final CartEntry item = result.items.get( i );
			final CartItemHolder holder = new CartItemHolder( this );
			holder.headerLayout = new LinearLayout( activity );
			column.addView( holder.headerLayout );
			// The header text is the name found in result.shops under the entry's storeId, drawn
			// in a fixed green.
			this.text( holder.headerLayout, result.shops.get( item.storeId ).name ).setTextColor( 0xFF2E7D32 );
			// a shop's name heads its first line only
			holder.headerLayout.setVisibility( i == 0 || result.items.get( i - 1 ).storeId != item.storeId ? View.VISIBLE : View.GONE );
			final LinearLayout line = new LinearLayout( activity );
			column.addView( line );
			holder.icon = new ImageView( activity );
			line.addView( holder.icon, new LinearLayout.LayoutParams( size, size ) );
			activity.imageLoader.loadImage( activity, ApiClient.getImageUrl( activity, item.imageUrl, size, size ), holder.icon, activity.defaultImage, size, size, null, 0 );
			final LinearLayout texts = new LinearLayout( activity );
			texts.setOrientation( LinearLayout.VERTICAL );
			line.addView( texts );
			holder.titleText = this.text( texts, item.title );
			holder.subtitleText = this.text( texts, item.description );
			holder.priceText = this.text( texts, item.price.format( ) );
			holder.countText = this.text( texts, "x" + item.quantity );
			// price.value is parsed as a double and multiplied by the quantity; for example
			// "12.50" with quantity 2 adds 25.0. A value that is not a number throws
			// NumberFormatException out of setData.
			total += Double.parseDouble( item.price.value ) * item.quantity;
		}
		// The total is printed with two decimals after the total and price-prefix strings; for
		// example 25.0 becomes "25.00".
		this.text( column, activity.getString( R.string.total ) + activity.getString( R.string.price_prefix ) + String.format( "%.2f", total ) );
		final Button checkout = new Button( activity );
		checkout.setText( R.string.checkout );
		checkout.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				final ActionItem confirm = new ActionItem( );
				confirm.actionType = 233;
				confirm.title = activity.getString( R.string.checkout );
				// The cart id travels as a query fragment in actionParam, and keepHistory is set
				// on the action before DialogHelper.handleAction receives it.
				confirm.actionParam = "&CartID=" + result.cartId;
				confirm.keepHistory = true;
				DialogHelper.handleAction( activity, confirm, null );
			}
		} );
		column.addView( checkout );
	}

	private TextView text( final LinearLayout parent, final String text )
	{
		// Each text gets 6 dp of padding and is appended to the parent. It is returned so the
		// caller can keep it in a holder or restyle it.
		final TextView view = new TextView( this.getContext( ) );
		view.setText( text );
		final int padding = DensityUtil.dipToPx( this.getContext( ), 6 );
		view.setPadding( padding, padding, padding, padding );
		parent.addView( view );
		return view;
	}
}
