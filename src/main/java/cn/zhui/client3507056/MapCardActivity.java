/*
 * Shows one map place. onCreate reads the MapItem extra and adds MapCardLayout, which builds the
 * views and stores them here through the setters. loadData posts MapCardUpdater, which fills those
 * views from getCardInfo on the main thread. The views must be stored before the updater runs. The
 * picture size comes from BaseActivity's screenWidth.
 */
package cn.zhui.client3507056;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.GridItem;
import unnamed.MapCardLayout;
import unnamed.MapCardUpdater;

/**
 * The card of a place of a map (the extra "mapitem"): its picture, title, address, opening time
 * and phone; a tap on the phone dials it.
 */
public class MapCardActivity extends BaseActivity
{
	private GridItem.MapItem cardInfo;

	private ImageView photoView;

	private TextView titleView;

	private TextView addressView;

	private TextView openTimeView;

	private TextView expendableView;

	private RelativeLayout contactLayout;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Null when the intent has no "mapitem" extra.
		this.cardInfo = ( GridItem.MapItem ) this.getIntent( ).getSerializableExtra( "mapitem" );
		this.contentLayout.addView( new MapCardLayout( this, this ), this.fill( ) );
	}

	/** Fills the card once its views are there. */
	public static void loadData( final MapCardActivity activity )
	{
		// Posting rather than calling directly runs the updater after the current main-thread
		// work, such as building the layout, has finished.
		activity.handler.post( new MapCardUpdater( activity ) );
	}

	public static GridItem.MapItem getCardInfo( final MapCardActivity activity )
	{
		return activity.cardInfo;
	}

	/** The picture fills the width, at half its height. */
	public static int getImageWidth( final MapCardActivity activity )
	{
		return activity.screenWidth;
	}

	/**
	 * Integer division: a width of 720 gives 360, and 1081 gives 540.
	 */
	public static int getImageHeight( final MapCardActivity activity )
	{
		return activity.screenWidth / 2;
	}

	public static ImageView getPhotoView( final MapCardActivity activity )
	{
		return activity.photoView;
	}

	public static void setPhotoView( final MapCardActivity activity, final ImageView view )
	{
		activity.photoView = view;
	}

	public static TextView getTitleView( final MapCardActivity activity )
	{
		return activity.titleView;
	}

	public static void setTitleView( final MapCardActivity activity, final TextView view )
	{
		activity.titleView = view;
	}

	public static TextView getAddressView( final MapCardActivity activity )
	{
		return activity.addressView;
	}

	public static void setAddressView( final MapCardActivity activity, final TextView view )
	{
		activity.addressView = view;
	}

	public static TextView getOpenTimeView( final MapCardActivity activity )
	{
		return activity.openTimeView;
	}

	public static void setOpenTimeView( final MapCardActivity activity, final TextView view )
	{
		activity.openTimeView = view;
	}

	public static void setExpendableView( final MapCardActivity activity, final TextView view )
	{
		activity.expendableView = view;
	}

	public static RelativeLayout getContactLayout( final MapCardActivity activity )
	{
		return activity.contactLayout;
	}

	public static void setContactLayout( final MapCardActivity activity, final RelativeLayout layout )
	{
		activity.contactLayout = layout;
	}

	/** The phone, in the contact row. */
	public static TextView getPhoneView( final MapCardActivity activity )
	{
		// Searches only inside the contact row, so setContactLayout must have run first; before
		// that the call throws a NullPointerException.
		return ( TextView ) activity.contactLayout.findViewById( R.id.card_phone );
	}
}
