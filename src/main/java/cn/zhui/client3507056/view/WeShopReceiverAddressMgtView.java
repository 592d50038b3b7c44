/*
 * Shows the user's receivers in a list below an add button. The adapter is given this view and
 * reads the current AddressInfo through getAddressList, so replacing that field and notifying the
 * adapter is how the list refreshes. The add button opens the form for a new receiver with request
 * code 60234. The result listener set here reloads the receivers from the server on a background
 * thread when a result with that code comes back as 10001 or 10003.
 */
package cn.zhui.client3507056.view;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.AddressInfo;
import unnamed.AddressListAdapter;
import unnamed.ApiClient;
import unnamed.LoadingDialog;

/**
 * The user's receivers (code 210): a name answers the caller with that receiver, a phone opens
 * its detail; "add" opens the form. A receiver added, edited or made the default reloads the list.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout
{
	private BaseActivity activity;

	private AddressInfo addressList;

	private LoadingDialog progressDialog;

	private AddressListAdapter adapter;

	public WeShopReceiverAddressMgtView( final Context context )
	{
		super( context );
	}

	public void setData( final BaseActivity activity, final AddressInfo info )
	{
		this.activity = activity;
		this.addressList = info;
		this.progressDialog = LoadingDialog.create( activity );
		activity.setHeaderTitle( activity.getString( R.string.receiver_list_title ) );
		this.setOrientation( VERTICAL );
		final Button add = new Button( activity );
		add.setText( R.string.receiver_add_title );
		add.setOnClickListener( view -> {
			final ActionItem item = new ActionItem( );
			item.actionType = 211;
			// IsFirst is true when the user has no receivers yet, which makes the form check its
			// default box. The request code 60234 is the one the result listener below matches.
			activity.startActivityForResult( new Intent( activity, BaseActivity.class ).putExtra( "IsModify", false ).putExtra( "IsFirst", this.addressList.items.isEmpty( ) ).putExtra( "ActionItem", item ), 60234 );
		} );
		this.addView( add );
		final ListView list = new ListView( activity );
		this.adapter = new AddressListAdapter( this, activity );
		list.setAdapter( this.adapter );
		this.addView( list );
		activity.resultListener = ( requestCode, resultCode, data ) -> {
			if ( requestCode == 60234 && ( resultCode == 10001 || resultCode == 10003 ) )
			{
				// The network call runs off the UI thread. The new list is applied through
				// activity.handler, so the field write and the adapter notification happen
				// together on that handler's thread.
				new Thread( ( ) -> {
					try
					{
						final AddressInfo reloaded = ApiClient.getAddressInfo( activity );
						activity.handler.post( ( ) -> {
							this.addressList = reloaded;
							this.adapter.notifyDataSetChanged( );
						} );
					}
					catch ( final Exception e )
					{
						// A failed reload is only logged; the field keeps the previous
						// AddressInfo, so the list goes on showing the old receivers.
						ApiClient.logError( "ZhuiDebug", "receivers", e );
					}
				} ).start( );
			}
		};
	}

	public static AddressInfo getAddressList( final WeShopReceiverAddressMgtView view )
	{
		return view.addressList;
	}

	public static LoadingDialog getProgressDialog( final WeShopReceiverAddressMgtView view )
	{
		return view.progressDialog;
	}
}
