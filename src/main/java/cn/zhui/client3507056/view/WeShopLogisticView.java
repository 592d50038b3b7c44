/*
 * Shows an order's shipment tracking: a text line on top, a row of parcel tabs, and a list below
 * that fills the remaining height through a LogisticAdapter. setData builds the adapter over an
 * empty list and fires the click listener of each selected parcel, so its events load at once.
 * showItems redraws the tabs and gives each tab such a listener, holding the whole parcel list.
 * The handler, loading dialog, date format, text line, tab row and the year, month and day fields
 * are all reached by the helper classes through static accessors that take the view.
 */
package cn.zhui.client3507056.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.DismissClickListener2;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticEntry;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticRequest;

/**
 * The logistics of an order: how long since it was shipped, its parcels to choose from, and the
 * events of the parcel chosen, newest first under their date labels.
 */
public class WeShopLogisticView extends LinearLayout
{
	private BaseActivity activity;

	/**
	 * The handler is created on the thread that builds the view, normally the UI thread, so
	 * runnables posted through it run there.
	 */
	private final Handler handler = new Handler( );

	/**
	 * Pattern for full timestamps to the second. SimpleDateFormat keeps internal state, so this
	 * instance must be used from only one thread at a time.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

	/** The date of the event labelled last, as Date gives it. */
	private int year;

	private int month;

	private int day;

	private final TextView daysText;

	private final LinearLayout itemLayout;

	private final ListView listView;

	/**
	 * Null until setData runs, so getAdapter returns null before then.
	 */
	private LogisticAdapter adapter;

	/**
	 * Also null until setData runs.
	 */
	private LoadingDialog loadingDialog;

	public WeShopLogisticView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
		final int padding = DensityUtil.dipToPx( context, 10 );
		this.daysText = new TextView( context );
		this.daysText.setPadding( padding, padding, padding, padding );
		this.addView( this.daysText );
		// This row starts empty, and the constructor adds no tabs to it.
		this.itemLayout = new LinearLayout( context );
		this.addView( this.itemLayout );
		this.listView = new ListView( context );
		// Height 0 with weight 1 makes the list take all height left after the text line and the
		// tab row.
		this.addView( this.listView, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
	}

	/**
	 * Shows the order's parcels and loads the events of the one selected.
	 */
	public void setData( final BaseActivity activity, final LogisticRequest result )
	{
		this.activity = activity;
		this.loadingDialog = LoadingDialog.create( activity );
		// The adapter starts on an empty list of its own; entries reach it later, not here.
		this.adapter = new LogisticAdapter( this, activity, new ArrayList<LogisticEntry>( ) );
		this.listView.setAdapter( this.adapter );
		// Every item marked selected has its listener's onClick called directly, with this view as
		// the clicked view. If none is selected nothing loads, and if several are, each one fires
		// in list order.
		for ( final ActionItem item : result.items )
		{
			if ( item.selected )
			{
				new LogisticItemClickListener( this, result.items, item ).onClick( this );
			}
		}
	}

	/**
	 * Shows the parcels in the layout, the selected one marked; a parcel loads its events.
	 */
	public void showItems( final List<ActionItem> items, final LinearLayout layout )
	{
		// The layout is cleared first, so repeated calls replace the tabs rather than append to
		// them. Each tab's listener gets the full list and its own item; for example, three items
		// give three tabs whose listeners share one list.
		layout.removeAllViews( );
		final int padding = DensityUtil.dipToPx( this.getContext( ), 10 );
		for ( final ActionItem item : items )
		{
			final TextView tab = new TextView( this.getContext( ) );
			tab.setText( item.title );
			tab.setPadding( padding, padding, padding, padding );
			tab.setTextColor( item.selected ? 0xFFE65100 : 0xFF444649 );
			tab.setOnClickListener( new LogisticItemClickListener( this, items, item ) );
			layout.addView( tab );
		}
	}

	/** Shows the server's message. */
	public static void showMessage( final WeShopLogisticView view, final Context context, final String message )
	{
		// The dialog uses the given context, and the OK listener holds this view.
		new AlertDialog.Builder( context ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new DismissClickListener2( view ) ).show( );
	}

	public static BaseActivity getActivity( final WeShopLogisticView view )
	{
		return view.activity;
	}

	public static Context getContext( final WeShopLogisticView view )
	{
		// This static overload takes the view and forwards to the instance method View.getContext.
		return view.getContext( );
	}

	public static Handler getHandler( final WeShopLogisticView view )
	{
		return view.handler;
	}

	public static LoadingDialog getLoadingDialog( final WeShopLogisticView view )
	{
		return view.loadingDialog;
	}

	public static LogisticAdapter getAdapter( final WeShopLogisticView view )
	{
		return view.adapter;
	}

	public static SimpleDateFormat getDateFormat( final WeShopLogisticView view )
	{
		return view.dateFormat;
	}

	public static TextView getDaysText( final WeShopLogisticView view )
	{
		return view.daysText;
	}

	public static LinearLayout getItemLayout( final WeShopLogisticView view )
	{
		return view.itemLayout;
	}

	public static int getYear( final WeShopLogisticView view )
	{
		// The year, month and day fields all start at 0 until a setter runs.
		return view.year;
	}

	public static void setYear( final WeShopLogisticView view, final int year )
	{
		view.year = year;
	}

	public static int getMonth( final WeShopLogisticView view )
	{
		return view.month;
	}

	public static void setMonth( final WeShopLogisticView view, final int month )
	{
		view.month = month;
	}

	public static int getDay( final WeShopLogisticView view )
	{
		return view.day;
	}

	public static void setDay( final WeShopLogisticView view, final int day )
	{
		view.day = day;
	}
}
