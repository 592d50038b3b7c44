/*
 * Lays out one receiver as a column of text lines followed by an edit button and a set-default
 * button. The button listeners are given this view and read the activity, the receiver, the
 * loading dialog and the handler through the static getters. setData must run first. It also
 * replaces the activity's result listener, so that a result from the edit form closes this screen
 * and passes that same result on to the screen that opened it.
 */
package cn.zhui.client3507056.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.AddressSetDefaultClickListener;
import unnamed.AddressEditClickListener;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * A receiver of the user's (code 200004): edit opens the form with it and answers the list with
 * the receiver edited; the other button makes it the default.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout
{
	private BaseActivity activity;

	private ReceiverInfo receiverInfo;

	private LoadingDialog loadingDialog;

	/**
	 * Bound to the looper of the thread that built the view; exposed through getMainHandler for
	 * the listeners.
	 */
	private final Handler mainHandler = new Handler( );

	public WeShopReceiverAddressDetailView( final Context context )
	{
		super( context );
	}

	public void setData( final BaseActivity activity, final ReceiverInfo info )
	{
		this.activity = activity;
		this.receiverInfo = info;
		this.loadingDialog = LoadingDialog.create( activity );
		activity.setHeaderTitle( activity.getString( R.string.receiver_detail_title ) );
		this.setOrientation( VERTICAL );
		final int padding = DensityUtil.dipToPx( activity, 10 );
		this.setPadding( padding, padding, padding, padding );
		// Six lines in a fixed order: name, mobile, phone, address, postcode and the default mark.
		// The full address, which carries the region, is preferred, and the bare street is used
		// only when it is empty. A receiver that is not the default still gets an empty sixth
		// line.
		for ( final String line : new String[ ] { info.name, info.mobile, info.phone, info.fullAddress.equals( "" ) ? info.address : info.fullAddress, info.postCode, info.isDefault ? activity.getString( R.string.receiver_default ) : "" } )
		{
			final TextView text = new TextView( activity );
			text.setText( line );
			text.setTextSize( 16 );
			this.addView( text );
		}
		final Button edit = new Button( activity );
		edit.setText( R.string.receiver_edit_title );
		edit.setOnClickListener( new AddressEditClickListener( this ) );
		this.addView( edit );
		final Button setDefault = new Button( activity );
		setDefault.setText( R.string.receiver_set_default );
		setDefault.setOnClickListener( new AddressSetDefaultClickListener( this ) );
		this.addView( setDefault );
		activity.resultListener = ( requestCode, resultCode, data ) -> {
			// Only request code 60234, the code the list also uses to open the form, together with
			// result 10001 is acted on; any other result, a cancel included, leaves this screen
			// open and showing the receiver as it was loaded.
			if ( requestCode == 60234 && resultCode == 10001 )
			{
				// The Intent is forwarded unchanged with the same result code, so the screen below
				// receives exactly what the form returned.
				activity.setResult( 10001, data );
				activity.finish( );
			}
		};
	}

	public static BaseActivity getBaseActivity( final WeShopReceiverAddressDetailView view )
	{
		return view.activity;
	}

	public static ReceiverInfo getReceiverInfo( final WeShopReceiverAddressDetailView view )
	{
		return view.receiverInfo;
	}

	public static LoadingDialog getLoadingDialog( final WeShopReceiverAddressDetailView view )
	{
		return view.loadingDialog;
	}

	public static Handler getMainHandler( final WeShopReceiverAddressDetailView view )
	{
		return view.mainHandler;
	}
}
