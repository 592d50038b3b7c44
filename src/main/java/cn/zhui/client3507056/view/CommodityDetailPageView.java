/*
 * Builds a commodity page in code and fills it from the server in stages. setData creates a top
 * row with the share button, then a scroll column of text rows, four action blocks and a hidden
 * related list. It then registers AssignCommodityCallback for reloads and calls bindAndLoad, which
 * shows the loading dialog and runs the HtmlLoadTask on a new thread. Code outside fills detail,
 * the four actions, the picture URLs and the related items through the static setters, and reads
 * the widgets through the getters. setUI posts a ContentBindTask that binds detail.commodity on
 * the handler's thread, and showFailure offers the server's actions instead.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.DialogHelper;
import unnamed.ActionItem;
import unnamed.AssignCommodityCallback;
import unnamed.ContentBindTask;
import unnamed.ContentData;
import unnamed.DensityUtil;
import unnamed.HtmlLoadTask;
import unnamed.ItemDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.RefreshCommodityCallback;

/**
 * A commodity page (code 451, the commodity's sourceId): its pictures, title, shop, brand, prices,
 * sales, stock and tag, four blocks that run their actions (the buy button, the offer, a second
 * button, the shop), the related commodities, and share. A failed load offers retry or finish; the
 * menu's refresh loads the page again.
 */
public class CommodityDetailPageView extends LinearLayout
{
	/**
	 * Null until bindAndLoad runs, because setData does not set it itself.
	 */
	private BaseActivity activity;

	/**
	 * Created with the view, so work posted to it runs on the thread that built the view.
	 */
	private final Handler handler = new Handler( );

	/**
	 * The ActionItem the page was opened with; outside code reads it through getCommodity.
	 */
	private ActionItem commodity;

	/**
	 * Only held here; other code reads and writes it through isLoading and setLoading.
	 */
	private boolean loading;

	/**
	 * Filled through setDetail; setUI reads its commodity, so it must be set before setUI is
	 * called.
	 */
	private ContentData detail;

	/**
	 * The four actions start as null and are set from outside through their setters.
	 */
	private ActionItem firstAction;

	private ActionItem secondAction;

	private ActionItem thirdAction;

	private ActionItem fourthAction;

	/**
	 * Starts as a one-element array and is replaced whole through setImageUrls, never changed in
	 * place here.
	 */
	private String[ ] imageUrls = new String[ ] { "" };

	/**
	 * A raw list, replaced whole through setRelatedItems.
	 */
	private ArrayList relatedItems = new ArrayList( );

	private LoadingDialog progressDialog;

	private HtmlLoadTask loadTask;

	private ImageView coverImage;

	private TextView titleView;

	private TextView nameView;

	private TextView brandView;

	private TextView oldPriceView;

	private TextView countView;

	private TextView stockView;

	private TextView tagView;

	private LinearLayout firstButton;

	private TextView firstButtonText;

	private LinearLayout secondLayout;

	private TextView secondTitleView;

	private TextView secondSubtitleView;

	private TextView secondPriceView;

	private LinearLayout thirdButton;

	private TextView thirdButtonText;

	private LinearLayout fourthLayout;

	private ImageView fourthImage;

	private TextView fourthTitleView;

	private ImageView fourthIconView;

	private TextView fourthButton;

	private LinearLayout relatedLayout;

	private ListView relatedList;

	private ImageView shareButton;

	public CommodityDetailPageView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
	}

	/**
	 * Builds the page and loads the commodity of the item's sourceId.
	 */
	public void setData( final BaseActivity activity, final ActionItem commodity )
	{
		this.commodity = commodity;
		// The dialog and the task must exist before bindAndLoad at the end, which shows one and
		// starts the other.
		this.progressDialog = LoadingDialog.create( activity );
		this.loadTask = new HtmlLoadTask( this );
		final int padding = DensityUtil.dipToPx( activity, 8 );

		final LinearLayout top = new LinearLayout( activity );
		// The share button sits right-aligned in its own row above the scroll view, so it stays in
		// view while the page scrolls.
		top.setGravity( Gravity.RIGHT );
		this.shareButton = new ImageView( activity );
		this.shareButton.setPadding( padding, padding, padding, padding );
		top.addView( this.shareButton );
		this.addView( top );
		final ScrollView scroll = new ScrollView( activity );
		final LinearLayout column = new LinearLayout( activity );
		column.setOrientation( VERTICAL );
		column.setGravity( Gravity.CENTER_HORIZONTAL );
		scroll.addView( column );
		// A height of 0 with weight 1 gives the scroll view all the height left under the top row.
		this.addView( scroll, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );

		this.coverImage = new ImageView( activity );
		// Added at 0 by 0 pixels, so the cover takes no space until its layout parameters are
		// changed.
		column.addView( this.coverImage, new LayoutParams( 0, 0 ) );
		// Rows appear top to bottom in the order these text calls add them.
		this.titleView = this.text( column, 18, padding );
		this.nameView = this.text( column, 14, padding );
		this.brandView = this.text( column, 14, padding );
		this.oldPriceView = this.text( column, 14, padding );
		this.countView = this.text( column, 14, padding );
		this.stockView = this.text( column, 14, padding );
		this.tagView = this.text( column, 14, padding );
		this.firstButton = new LinearLayout( activity );
		this.firstButtonText = this.text( this.firstButton, 16, padding );
		column.addView( this.firstButton );
		this.secondLayout = new LinearLayout( activity );
		this.secondLayout.setOrientation( VERTICAL );
		this.secondTitleView = this.text( this.secondLayout, 16, padding );
		this.secondSubtitleView = this.text( this.secondLayout, 14, padding );
		this.secondPriceView = this.text( this.secondLayout, 16, padding );
		column.addView( this.secondLayout, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
		this.thirdButton = new LinearLayout( activity );
		this.thirdButtonText = this.text( this.thirdButton, 16, padding );
		column.addView( this.thirdButton );
		this.fourthLayout = new LinearLayout( activity );
		this.fourthLayout.setGravity( Gravity.CENTER_VERTICAL );
		final int size = DensityUtil.dipToPx( activity, 48 );
		this.fourthImage = new ImageView( activity );
		this.fourthLayout.addView( this.fourthImage, new LayoutParams( size, size ) );
		this.fourthTitleView = this.text( this.fourthLayout, 16, padding );
		this.fourthIconView = new ImageView( activity );
		// The icon is half the 48 dp picture, so 24 dp square.
		this.fourthLayout.addView( this.fourthIconView, new LayoutParams( size / 2, size / 2 ) );
		this.fourthButton = this.text( this.fourthLayout, 14, padding );
		this.fourthButton.setText( R.string.commodity_enter );
		column.addView( this.fourthLayout, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
		this.relatedLayout = new LinearLayout( activity );
		this.relatedLayout.setOrientation( VERTICAL );
		this.text( this.relatedLayout, 16, padding ).setText( R.string.commodity_related );
		this.relatedList = new ListView( activity );
		// The list gets a fixed 300 dp height, because it sits inside the scroll view.
		this.relatedLayout.addView( this.relatedList, new LayoutParams( LayoutParams.MATCH_PARENT, DensityUtil.dipToPx( activity, 300 ) ) );
		// Stays hidden until other code shows it.
		this.relatedLayout.setVisibility( GONE );
		column.addView( this.relatedLayout, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );

		// The activity's reload path goes through this callback.
		activity.reloadCallback = new AssignCommodityCallback( this );
		// Both the first load and later reloads run through bindAndLoad.
		bindAndLoad( this, activity );
	}

	/**
	 * Makes a padded TextView of the given size, appends it to the parent and returns it, so the
	 * order of calls decides the order of rows.
	 */
	private TextView text( final LinearLayout parent, final int size, final int padding )
	{
		final TextView view = new TextView( this.getContext( ) );
		view.setTextSize( size );
		view.setPadding( padding, padding, padding, padding );
		parent.addView( view );
		return view;
	}

	/**
	 * The commodity has come: its parts are bound on the UI thread, and the screen shows them again
	 * whenever it comes to the front. The header takes the page's title as the parts show.
	 */
	public void setUI( final BaseActivity activity, final String title )
	{
		// From now on, the activity's refresh goes through RefreshCommodityCallback.
		activity.refreshable = new RefreshCommodityCallback( this );
		// Posted rather than run directly, so the binding happens on the handler's thread even
		// when setUI is called from the loader thread. It throws if detail is still null.
		this.handler.post( new ContentBindTask( this, this.detail.commodity, activity ) );
	}

	/**
	 * The server failed the page: its message with its actions to choose from, and retry unless it
	 * is disabled.
	 */
	public void showFailure( final BaseActivity activity, final PageResult result )
	{
		// The loading dialog from bindAndLoad closes before the failure dialog opens.
		this.progressDialog.dismiss( );
		final CharSequence[ ] items = DialogHelper.actionTitles( activity, result );
		// The listener gets the same titles that are shown, so it can map the chosen row back to
		// an action of the result. The dialog is shown directly here, so this must run on the UI
		// thread.
		new AlertDialog.Builder( activity ).setIcon( R.drawable.emoji_11 ).setTitle( result.message ).setItems( items, new ItemDialogClickListener( this, result, activity, items ) ).show( );
	}

	/**
	 * The activity set by bindAndLoad, or null before it has run.
	 */
	public static BaseActivity getActivity( final CommodityDetailPageView view )
	{
		return view.activity;
	}

	/**
	 * Binds the page to the activity and loads the commodity, as the menu's refresh does again.
	 */
	public static void bindAndLoad( final CommodityDetailPageView view, final BaseActivity activity )
	{
		// Called again on refresh, which rebinds the activity and reuses the same dialog and task.
		view.activity = activity;
		view.progressDialog.show( );
		// A new thread is started each time, but the same HtmlLoadTask instance runs on all of
		// them.
		new Thread( view.loadTask ).start( );
	}

	public static ActionItem getCommodity( final CommodityDetailPageView view )
	{
		return view.commodity;
	}

	public static boolean isLoading( final CommodityDetailPageView view )
	{
		return view.loading;
	}

	public static void setLoading( final CommodityDetailPageView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static ContentData getDetail( final CommodityDetailPageView view )
	{
		return view.detail;
	}

	public static void setDetail( final CommodityDetailPageView view, final ContentData detail )
	{
		view.detail = detail;
	}

	public static Handler getHandler( final CommodityDetailPageView view )
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog( final CommodityDetailPageView view )
	{
		return view.progressDialog;
	}

	public static HtmlLoadTask getLoadTask( final CommodityDetailPageView view )
	{
		return view.loadTask;
	}

	/**
	 * The getters and setters below only read or replace fields; none of them touches the views.
	 */
	public static ActionItem getFirstAction( final CommodityDetailPageView view )
	{
		return view.firstAction;
	}

	public static void setFirstAction( final CommodityDetailPageView view, final ActionItem action )
	{
		view.firstAction = action;
	}

	public static ActionItem getSecondAction( final CommodityDetailPageView view )
	{
		return view.secondAction;
	}

	public static void setSecondAction( final CommodityDetailPageView view, final ActionItem action )
	{
		view.secondAction = action;
	}

	public static ActionItem getThirdAction( final CommodityDetailPageView view )
	{
		return view.thirdAction;
	}

	public static void setThirdAction( final CommodityDetailPageView view, final ActionItem action )
	{
		view.thirdAction = action;
	}

	public static ActionItem getFourthAction( final CommodityDetailPageView view )
	{
		return view.fourthAction;
	}

	public static void setFourthAction( final CommodityDetailPageView view, final ActionItem action )
	{
		view.fourthAction = action;
	}

	public static String[ ] getImageUrls( final CommodityDetailPageView view )
	{
		return view.imageUrls;
	}

	public static void setImageUrls( final CommodityDetailPageView view, final String[ ] urls )
	{
		view.imageUrls = urls;
	}

	public static ArrayList getRelatedItems( final CommodityDetailPageView view )
	{
		return view.relatedItems;
	}

	public static void setRelatedItems( final CommodityDetailPageView view, final ArrayList items )
	{
		view.relatedItems = items;
	}

	public static ImageView getCoverImage( final CommodityDetailPageView view )
	{
		return view.coverImage;
	}

	public static TextView getTitleView( final CommodityDetailPageView view )
	{
		return view.titleView;
	}

	public static TextView getNameView( final CommodityDetailPageView view )
	{
		return view.nameView;
	}

	public static TextView getBrandView( final CommodityDetailPageView view )
	{
		return view.brandView;
	}

	public static TextView getOldPriceView( final CommodityDetailPageView view )
	{
		return view.oldPriceView;
	}

	public static TextView getCountView( final CommodityDetailPageView view )
	{
		return view.countView;
	}

	public static TextView getStockView( final CommodityDetailPageView view )
	{
		return view.stockView;
	}

	public static TextView getTagView( final CommodityDetailPageView view )
	{
		return view.tagView;
	}

	public static LinearLayout getFirstButton( final CommodityDetailPageView view )
	{
		return view.firstButton;
	}

	public static TextView getFirstButtonText( final CommodityDetailPageView view )
	{
		return view.firstButtonText;
	}

	public static LinearLayout getSecondLayout( final CommodityDetailPageView view )
	{
		return view.secondLayout;
	}

	public static TextView getSecondTitleView( final CommodityDetailPageView view )
	{
		return view.secondTitleView;
	}

	public static TextView getSecondSubtitleView( final CommodityDetailPageView view )
	{
		return view.secondSubtitleView;
	}

	public static TextView getSecondPriceView( final CommodityDetailPageView view )
	{
		return view.secondPriceView;
	}

	public static LinearLayout getThirdButton( final CommodityDetailPageView view )
	{
		return view.thirdButton;
	}

	public static TextView getThirdButtonText( final CommodityDetailPageView view )
	{
		return view.thirdButtonText;
	}

	public static LinearLayout getFourthLayout( final CommodityDetailPageView view )
	{
		return view.fourthLayout;
	}

	public static ImageView getFourthImage( final CommodityDetailPageView view )
	{
		return view.fourthImage;
	}

	public static TextView getFourthTitleView( final CommodityDetailPageView view )
	{
		return view.fourthTitleView;
	}

	public static ImageView getFourthIconView( final CommodityDetailPageView view )
	{
		return view.fourthIconView;
	}

	/**
	 * Returns the fourth block's "enter" text row, typed as a plain View.
	 */
	public static View getFourthButton( final CommodityDetailPageView view )
	{
		return view.fourthButton;
	}

	public static LinearLayout getRelatedLayout( final CommodityDetailPageView view )
	{
		return view.relatedLayout;
	}

	public static ListView getRelatedList( final CommodityDetailPageView view )
	{
		return view.relatedList;
	}

	public static ImageView getShareButton( final CommodityDetailPageView view )
	{
		return view.shareButton;
	}
}
