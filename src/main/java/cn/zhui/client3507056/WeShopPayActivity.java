/*
 * Lists the pay types for one or more orders, taken from the launch intent. The list adapter
 * starts each payment, storing the server's answer through setPayResponse and the loading dialog
 * through setLoadingDialog. A wallet answer arrives through payHandler and a card answer through
 * onActivityResult. Both go to answered(), which closes with the stored result code when paid or
 * shows an alert otherwise. When the plugin is missing, offerPluginDownload starts a flow that
 * downloads to saveDir. That flow reports through sendProgressMessage to PayProgressHandler and
 * ends in installApk.
 */
package cn.zhui.client3507056;

import java.io.File;
import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.PayItem;
import unnamed.PayProgressHandler;
import unnamed.PayResponse;
import unnamed.PayResultParser;
import unnamed.PayTypeAdapter;

/**
 * Pays orders: lists the pay types the server offers ("PayTypeList") for the order "TID" or the
 * orders "TIDs"; a type asks the server for its pay parameters and hands them to its provider. Paid,
 * it closes with "ResultCode"; otherwise it says the order is not paid. UMS needs its plugin, which
 * it offers to download.
 */
public class WeShopPayActivity extends Activity
{
	/**
	 * One entry per pay type, in the order of PayTypeList; the adapter reads it.
	 */
	public final ArrayList<PayItem> payItems = new ArrayList<PayItem>( );

	/** Bytes of the plugin downloaded, of totalSize. */
	public int progress;

	public int totalSize;

	/** Where the plugin is saved. */
	public String saveDir;

	/**
	 * The single order number; 0 when TID is missing.
	 */
	private long orderId;

	/**
	 * The list of orders as given; when empty, the single TID is used.
	 */
	private String orderIds;

	/**
	 * The code the activity closes with once paid.
	 */
	private int resultCode;

	/**
	 * The server's pay parameters; it must be set before the wallet answers, since its signKey is
	 * read then.
	 */
	private PayResponse payResponse;

	/**
	 * Shown while pay parameters are fetched or the plugin is looked for; dismissProgressDialog
	 * closes it.
	 */
	private ProgressDialog loadingDialog;

	/**
	 * The plugin download's dialog, which is separate from the loading dialog.
	 */
	private ProgressDialog progressDialog;

	/** Set while a web payment is open. */
	private boolean paying;

	/**
	 * Takes the download's state messages from sendProgressMessage.
	 */
	private Handler progressHandler;

	/** Gets Alipay's result. */
	private final Handler payHandler = new Handler( Looper.getMainLooper( ) )
	{
		@Override
		public void handleMessage( final Message message )
		{
			WeShopPayActivity.this.dismissProgressDialog( );
			// String.valueOf turns a null obj into "null", so the check below never sees null.
			final String result = String.valueOf( message.obj );
			// Counts as paid only when the text carries that status and the signature check
			// returns 2; anything else shows the unpaid alert.
			WeShopPayActivity.this.answered( result.contains( "resultStatus={9000}" ) && new PayResultParser( result ).checkSign( WeShopPayActivity.this.payResponse.signKey ) == 2 );
		}
	};

	@Override
	@SuppressWarnings( "unchecked" )
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		final Intent intent = this.getIntent( );
		this.orderId = intent.getLongExtra( "TID", 0 );
		this.orderIds = intent.getStringExtra( "TIDs" ) == null ? "" : intent.getStringExtra( "TIDs" );
		// Without ResultCode, a paid order closes with RESULT_OK.
		this.resultCode = intent.getIntExtra( "ResultCode", RESULT_OK );
		// PayTypeList is required, because it is read with no fallback.
		for ( final Integer type : ( ArrayList<Integer> ) intent.getSerializableExtra( "PayTypeList" ) )
		{
			this.payItems.add( new PayItem( this, this.getString( this.getResources( ).getIdentifier( "pay_type_" + type, "string", this.getPackageName( ) ) ), type ) );
		}
		// The plugin is saved in the app's cache directory.
		this.saveDir = this.getCacheDir( ).getPath( );
		// Progress messages are handled on the main looper, so a download thread can send them.
		this.progressHandler = new PayProgressHandler( this, this.getMainLooper( ) );
		final LinearLayout column = new LinearLayout( this );
		column.setOrientation( LinearLayout.VERTICAL );
		final TextView title = new TextView( this );
		title.setText( R.string.choose_pay_type );
		title.setTextSize( 18 );
		column.addView( title );
		final TextView order = new TextView( this );
		// For example, TIDs "12,13" is shown as given; with no TIDs, TID 42 is shown as 42.
		order.setText( this.getString( R.string.order_number ) + ( this.orderIds.equals( "" ) ? String.valueOf( this.orderId ) : this.orderIds ) );
		column.addView( order );
		final ListView list = new ListView( this );
		list.setAdapter( new PayTypeAdapter( this, this ) );
		column.addView( list );
		this.setContentView( column );
	}

	/** UnionPay's and UMS's answer. */
	@Override
	protected void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// The request and result codes are ignored; only a pay_result of "success", ignoring case,
		// counts as paid, and no data counts as unpaid.
		this.answered( data != null && "success".equalsIgnoreCase( data.getStringExtra( "pay_result" ) ) );
	}

	private void answered( final boolean paid )
	{
		if ( paid )
		{
			// The caller receives the code from ResultCode.
			this.setResult( this.resultCode );
			this.finish( );
			return;
		}
		new AlertDialog.Builder( this ).setTitle( R.string.default_alert_header ).setMessage( R.string.pay_unfinished ).setPositiveButton( R.string.ok, new DismissClickListener( this ) ).show( );
	}

	public void dismissProgressDialog( )
	{
		// Nothing is shown when no loading dialog has been set.
		if ( this.loadingDialog != null )
		{
			this.loadingDialog.dismiss( );
		}
	}

	/** Without the UMS plugin: offers to download it. */
	public void offerPluginDownload( )
	{
		// The loading dialog from the plugin check is closed before asking.
		this.dismissProgressDialog( );
		new AlertDialog.Builder( this ).setTitle( R.string.default_alert_header ).setMessage( R.string.ums_plugin_missing ).setPositiveButton( R.string.download, new DownloadClickListener( this ) ).setNegativeButton( R.string.cancel, new DismissClickListener( this ) ).show( );
	}

	public static long getOrderId( final WeShopPayActivity activity )
	{
		return activity.orderId;
	}

	public static String getOrderIds( final WeShopPayActivity activity )
	{
		return activity.orderIds;
	}

	public static PayResponse getPayResponse( final WeShopPayActivity activity )
	{
		return activity.payResponse;
	}

	public static void setPayResponse( final WeShopPayActivity activity, final PayResponse response )
	{
		activity.payResponse = response;
	}

	/** The handler that Alipay's result goes to. */
	public static Handler getHandler( final WeShopPayActivity activity )
	{
		return activity.payHandler;
	}

	public static void setLoadingDialog( final WeShopPayActivity activity, final ProgressDialog dialog )
	{
		activity.loadingDialog = dialog;
	}

	/** The plugin download's progress. */
	public static ProgressDialog getProgressDialog( final WeShopPayActivity activity )
	{
		return activity.progressDialog;
	}

	public static void setProgressDialog( final WeShopPayActivity activity, final ProgressDialog dialog )
	{
		activity.progressDialog = dialog;
	}

	/**
	 * @param what
	 *            0 started, 1 progress, 2 done, -1 failed
	 */
	public static void sendProgressMessage( final WeShopPayActivity activity, final int what )
	{
		// The state goes in the message's what, and only a failure adds an error text to its data
		// bundle.
		final Message message = activity.progressHandler.obtainMessage( what );
		if ( what == -1 )
		{
			message.getData( ).putString( "error", activity.getString( R.string.plugin_download_failed ) );
		}
		activity.progressHandler.sendMessage( message );
	}

	/** Hands the downloaded plugin to the system's installer. */
	public static void installApk( final WeShopPayActivity activity, final String path )
	{
		// A file Uri with the package type opens the system installer on the saved file; NEW_TASK
		// starts it as its own task.
		activity.startActivity( new Intent( Intent.ACTION_VIEW ).setDataAndType( Uri.fromFile( new File( path ) ), "application/vnd.android.package-archive" ).addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) );
	}

	public static void setPaying( final WeShopPayActivity activity, final boolean paying )
	{
		activity.paying = paying;
	}

	/** Whether the UMS plugin is installed. */
	public static boolean isPluginInstalled( final WeShopPayActivity activity )
	{
		try
		{
			// getPackageInfo throws NameNotFoundException when the package named in
			// ums_plugin_package is absent, and any return means it is installed.
			activity.getPackageManager( ).getPackageInfo( activity.getString( R.string.ums_plugin_package ), 0 );
			return true;
		}
		catch ( final PackageManager.NameNotFoundException e )
		{
			return false;
		}
	}

	/** Shows that the UMS plugin is being looked for. */
	public static ProgressDialog showPluginCheckDialog( final WeShopPayActivity activity, final Context context, final String message )
	{
		// An untitled dialog with the message, which is shown on the given context.
		return ProgressDialog.show( context, "", message );
	}
}
