/*
 * Supplies list rows for coupons shown by MyCouponActivity. Each getView call builds a new row in
 * code and does not reuse convertView. A row holds a text with the coupon's link title, its amount
 * and a suffix that depends on its type, and a type 1 coupon also gets its threshold text. While
 * the activity shows offers, each row also gets accept and reject buttons. Their tasks take the
 * activity and the coupon's id and run on new threads.
 */
package unnamed;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.MyCouponActivity;

/**
 * Rows of coupons: the shop and what the coupon takes off; a coupon offered to the user has its
 * accept and reject buttons.
 */
public final class CouponAdapter extends BaseAdapter
{
	private final MyCouponActivity activity;

	private final Context context;

	private final List<CouponItem> coupons;

	public CouponAdapter( final MyCouponActivity activity, final Context context, final List<CouponItem> coupons )
	{
		this.activity = activity;
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public int getCount( )
	{
		return this.coupons.size( );
	}

	@Override
	public Object getItem( final int position )
	{
		return this.coupons.get( position );
	}

	@Override
	public long getItemId( final int position )
	{
		return position;
	}

	@Override
	public View getView( final int position, final View convertView, final ViewGroup parent )
	{
		final CouponItem coupon = this.coupons.get( position );
		// Ten dip in pixels, used as the padding of the text and of both buttons.
		final int padding = DensityUtil.dipToPx( this.context, 10 );
		final LinearLayout row = new LinearLayout( this.context );
		final TextView text = new TextView( this.context );
		text.setPadding( padding, padding, padding, padding );
		// For example, a coupon whose link title is "Shop" and whose amount is 5 gives "Shop  5"
		// followed by the type's suffix; a coupon without a link gives only the amount and the
		// suffix.
		String line = ( coupon.link == null ? "" : coupon.link.title + "  " ) + coupon.amount.value + this.context.getString( coupon.type == 1 ? R.string.coupon_threshold_suffix : R.string.coupon_flat_suffix );
		if ( coupon.type == 1 )
		{
			line += this.context.getString( R.string.coupon_threshold, coupon.threshold.value );
		}
		text.setText( line );
		row.addView( text, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 ) );
		// Checked on every getView, so rows built after the activity changes mode follow the new
		// mode.
		if ( MyCouponActivity.isShowingOffers( this.activity ) )
		{
			this.button( row, R.string.coupon_accept, new CouponAcceptTask( this.activity, coupon.id ), padding );
			this.button( row, R.string.coupon_reject, new CouponRejectTask( this.activity, coupon.id ), padding );
		}
		return row;
	}

	/** A button that runs the task on a worker thread. */
	private void button( final LinearLayout row, final int text, final Runnable task, final int padding )
	{
		final TextView button = new TextView( this.context );
		button.setText( text );
		button.setPadding( padding, padding, padding, padding );
		// Each tap starts a new thread, so tapping again runs the task again.
		button.setOnClickListener( view -> new Thread( task ).start( ) );
		row.addView( button );
	}
}
