/*
 * Builds a title and a list of pay types from the ActionItem in the launch intent. The server's
 * pay parameters are kept through setPayResponse, and the waiting dialog through
 * setProgressDialog. Answers from a wallet provider come back through the handler, and answers
 * from a card provider come back through onActivityResult. Both end in an alert, and only the
 * success alert's button goes to PayDialogClickListener.
 */
package cn.zhui.client3507056;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.PayDialogClickListener;
import unnamed.PayListAdapter;
import unnamed.PayListItem;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * The generic pay of an ActionItem ("ActionItem"): lists its pay types; a type asks the server
 * (/pay/PayGet) for the pay parameters and hands them to its provider. Paid, it closes with the
 * item's uiControl; otherwise it says why not.
 */
public class PaylistActivity extends Activity
{
	public ActionItem actionItem;

	public final ArrayList<PayListItem> payListItems = new ArrayList<PayListItem>( );

	private PayResponse payResponse;

	private Dialog progressDialog;

	/** Gets Alipay's result. */
	private Handler handler;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// The ActionItem extra is required, because its pay types and title are read next.
		this.actionItem = ( ActionItem ) this.getIntent( ).getSerializableExtra( "ActionItem" );
		this.handler = new PayResultHandler( this );
		for ( final Integer type : this.actionItem.payTypeList )
		{
			// The label is looked up by resource name; for example, type 2 reads the string
			// pay_type_2.
			this.payListItems.add( new PayListItem( this, this.getString( this.getResources( ).getIdentifier( "pay_type_" + type, "string", this.getPackageName( ) ) ), type ) );
		}
		final LinearLayout column = new LinearLayout( this );
		column.setOrientation( LinearLayout.VERTICAL );
		final TextView title = new TextView( this );
		title.setText( this.actionItem.title );
		title.setTextSize( 18 );
		column.addView( title );
		final ListView list = new ListView( this );
		// The adapter gets this activity twice, once as a context and once for its list and
		// handlers.
		list.setAdapter( new PayListAdapter( this, this ) );
		column.addView( list );
		this.setContentView( column );
	}

	/** UnionPay's answer. */
	@Override
	protected void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// Success is only a pay_result extra equal to "success", ignoring case; no data, or any
		// other value, counts as unfinished.
		if ( data != null && "success".equalsIgnoreCase( data.getStringExtra( "pay_result" ) ) )
		{
			new AlertDialog.Builder( this ).setTitle( R.string.default_alert_header ).setMessage( R.string.pay_done ).setPositiveButton( R.string.ok, new PayDialogClickListener( this ) ).show( );
		}
		else
		{
			// Here the alert's button has no listener, so the screen stays open for another try.
			new AlertDialog.Builder( this ).setTitle( R.string.default_alert_header ).setMessage( R.string.pay_unfinished ).setPositiveButton( R.string.ok, null ).show( );
		}
	}

	public void dismissProgress( )
	{
		// Nothing has been shown yet when no dialog has been set.
		if ( this.progressDialog != null )
		{
			this.progressDialog.dismiss( );
		}
	}

	/**
	 * Static accessor for the handler that the wallet provider's result is posted to.
	 */
	public static Handler getHandler( final PaylistActivity activity )
	{
		return activity.handler;
	}

	public static PayResponse getPayResponse( final PaylistActivity activity )
	{
		return activity.payResponse;
	}

	/**
	 * Keeps the server's pay parameters for later steps of the same payment.
	 */
	public static void setPayResponse( final PaylistActivity activity, final PayResponse response )
	{
		activity.payResponse = response;
	}

	public static void setProgressDialog( final PaylistActivity activity, final Dialog dialog )
	{
		activity.progressDialog = dialog;
	}
}
