/*
 * Shows a confirmation page after an order: setData sets the header title, registers a back-key
 * listener and lays out a message and an OK button. OK runs the confirm listener and then finishes
 * the activity.
 */
package cn.zhui.client3507056.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ConfirmListener;
import unnamed.FinishBackListener;
import unnamed.FinishConfirmListener;

/**
 * The page after an order with nothing to pay: it says the order is placed. Back or OK closes it
 * with result 1.
 */
public class WeShopFinishView extends LinearLayout
{
	private BaseActivity activity;

	public WeShopFinishView( final Context context )
	{
		super( context );
	}

	public void setData( final BaseActivity activity )
	{
		this.activity = activity;
		activity.setHeaderTitle( activity.getString( R.string.order_done_title ) );
		activity.keyListener = new FinishBackListener( this );
		final ConfirmListener confirm = new FinishConfirmListener( this );
		this.setOrientation( VERTICAL );
		this.setGravity( Gravity.CENTER_HORIZONTAL );
		final TextView message = new TextView( activity );
		message.setText( R.string.order_done );
		message.setTextSize( 18 );
		// Forty raw pixels above and below, not converted from dp as other views are.
		message.setPadding( 0, 40, 0, 40 );
		this.addView( message );
		final Button ok = new Button( activity );
		ok.setText( R.string.ok );
		ok.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// onConfirm runs before finish, so whatever it sets on the activity is in place
				// when it closes.
				confirm.onConfirm( );
				activity.finish( );
			}
		} );
		this.addView( ok );
	}

	public static BaseActivity getActivity( final WeShopFinishView view )
	{
		return view.activity;
	}
}
