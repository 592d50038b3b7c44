/*
 * Builds the receiver form in code inside a scroll view. Its behaviour is left to listeners that
 * are given this view and read or write the form through the static accessors. setData must run
 * before anything else. It fills the fields from the receiver, replaces the activity's result
 * listener with CityPickerResultListener and creates the loading dialog, so every field and
 * accessor is null until then. The region row and the save button hand their clicks to
 * AddAddressClickListener and AddressSaveClickListener. The region picked is kept through
 * setCityList.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.AddAddressClickListener;
import unnamed.AddressSaveClickListener;
import unnamed.CityItem;
import unnamed.CityPickerResultListener;
import unnamed.DensityUtil;
import unnamed.DialogNoopListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * The form of a receiver, new (code 211) or to edit (213): the region, picked level by level from
 * the server's list, the street, the name, the mobile, the postcode and whether it is the default.
 * Saving sends it to the server, which checks it; the screen then answers with the receiver.
 */
public class WeShopReceiverAddressAddView extends ScrollView
{
	/** Shown while the regions load and while the receiver is saved. */
	public LoadingDialog loadingDialog;

	private BaseActivity activity;

	private ReceiverInfo receiverInfo;

	private boolean modify;

	/**
	 * Created when the view is constructed, so it is bound to the looper of the thread that built
	 * the view; listeners reach it through getMainHandler to post work back to that thread.
	 */
	private final Handler mainHandler = new Handler( );

	private TextView provinceText;

	private TextView cityText;

	private TextView districtText;

	private EditText addressEdit;

	private EditText nameEdit;

	private EditText mobileEdit;

	private EditText postCodeEdit;

	private CheckBox defaultCheck;

	/** The region picked: province, city and district. */
	private ArrayList<CityItem> cityList;

	public WeShopReceiverAddressAddView( final Context context )
	{
		super( context );
	}

	/**
	 * @param info
	 *            the receiver to edit, or null for a new one
	 * @param first
	 *            the user has no receiver yet: the new one is the default
	 */
	public void setData( final BaseActivity activity, final ReceiverInfo info, final boolean modify, final boolean first )
	{
		this.activity = activity;
		// A null receiver becomes a fresh ReceiverInfo, so the receiver itself is never null; a
		// new receiver's form starts from whatever values ReceiverInfo holds by default.
		this.receiverInfo = info == null ? new ReceiverInfo( ) : info;
		this.modify = modify;
		this.loadingDialog = LoadingDialog.create( activity );
		activity.setHeaderTitle( activity.getString( modify ? R.string.receiver_edit_title : R.string.receiver_add_title ) );
		// Assigning the activity's single resultListener field replaces any listener set before,
		// so results of activities started from this form reach CityPickerResultListener until
		// another view sets its own.
		activity.resultListener = new CityPickerResultListener( this );
		final LinearLayout column = new LinearLayout( activity );
		column.setOrientation( LinearLayout.VERTICAL );
		final int padding = DensityUtil.dipToPx( activity, 10 );
		column.setPadding( padding, padding, padding, padding );
		// A ScrollView takes only one direct child, so every row of the form goes into this
		// vertical column.
		this.addView( column );

		final LinearLayout region = new LinearLayout( activity );
		region.setPadding( 0, padding, 0, padding );
		// The whole row is the click target, not just the label or the three region texts.
		region.setOnClickListener( new AddAddressClickListener( this ) );
		column.addView( region );
		// The first text is the fixed label; the next three stay empty until an edited receiver's
		// address or a picked region fills them.
		this.text( region ).setText( R.string.receiver_region );
		this.provinceText = this.text( region );
		this.cityText = this.text( region );
		this.districtText = this.text( region );
		// an edited receiver's region, from its full address "province city district street"
		final String[ ] parts = this.receiverInfo.fullAddress.split( " ", 4 );
		// The limit of 4 keeps the spaces of the street inside the fourth part. For example, "P C
		// D 12 Main St" gives P, C, D and "12 Main St". A full address with fewer than four parts
		// leaves all three region texts blank rather than filling some of them.
		if ( parts.length == 4 )
		{
			this.provinceText.setText( parts[ 0 ] );
			this.cityText.setText( parts[ 1 ] );
			this.districtText.setText( parts[ 2 ] );
		}
		this.addressEdit = this.edit( column, R.string.receiver_address_hint, this.receiverInfo.address, InputType.TYPE_CLASS_TEXT );
		this.nameEdit = this.edit( column, R.string.receiver_name_hint, this.receiverInfo.name, InputType.TYPE_CLASS_TEXT );
		// The mobile field gets the phone keyboard and the postcode the number keyboard; this sets
		// only the keyboard and does not check the input.
		this.mobileEdit = this.edit( column, R.string.receiver_mobile_hint, this.receiverInfo.mobile, InputType.TYPE_CLASS_PHONE );
		this.postCodeEdit = this.edit( column, R.string.receiver_postcode_hint, this.receiverInfo.postCode, InputType.TYPE_CLASS_NUMBER );
		this.defaultCheck = new CheckBox( activity );
		this.defaultCheck.setText( R.string.receiver_set_default );
		// Checked when the receiver already is the default, or when first says the user has none
		// yet. The user can still uncheck it before saving.
		this.defaultCheck.setChecked( this.receiverInfo.isDefault || first );
		column.addView( this.defaultCheck );
		final Button save = new Button( activity );
		save.setText( R.string.receiver_save );
		save.setOnClickListener( new AddressSaveClickListener( this ) );
		column.addView( save );
	}

	/**
	 * Adds a 16sp text with 8dp of right padding. The row keeps LinearLayout's default horizontal
	 * orientation, so the label and the three region texts sit side by side.
	 */
	private TextView text( final LinearLayout parent )
	{
		final TextView view = new TextView( this.activity );
		view.setTextSize( 16 );
		view.setPadding( 0, 0, DensityUtil.dipToPx( this.activity, 8 ), 0 );
		parent.addView( view );
		return view;
	}

	/**
	 * The hint is a string resource id. The field starts with the receiver's value and is added in
	 * call order, so the fields appear as street, name, mobile, postcode.
	 */
	private EditText edit( final LinearLayout parent, final int hint, final String text, final int type )
	{
		final EditText edit = new EditText( this.activity );
		edit.setHint( hint );
		edit.setText( text );
		edit.setInputType( type );
		parent.addView( edit );
		return edit;
	}

	/** Shows a message of the form or the server, with an OK button. */
	public static void showMessage( final WeShopReceiverAddressAddView view, final BaseActivity activity, final String message )
	{
		// The dialog is built and shown on the calling thread, so callers must be on the UI
		// thread; the OK listener is given the view.
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new DialogNoopListener( view ) ).show( );
	}

	public static BaseActivity getBaseActivity( final WeShopReceiverAddressAddView view )
	{
		return view.activity;
	}

	public static ReceiverInfo getReceiverInfo( final WeShopReceiverAddressAddView view )
	{
		return view.receiverInfo;
	}

	public static boolean isModify( final WeShopReceiverAddressAddView view )
	{
		return view.modify;
	}

	/**
	 * Reads the checkbox at the time of the call, so it gives the user's latest choice rather than
	 * receiverInfo.isDefault.
	 */
	public static boolean isDefaultAddress( final WeShopReceiverAddressAddView view )
	{
		return view.defaultCheck.isChecked( );
	}

	public static Handler getMainHandler( final WeShopReceiverAddressAddView view )
	{
		return view.mainHandler;
	}

	public static ArrayList<CityItem> getCityList( final WeShopReceiverAddressAddView view )
	{
		// Null until setCityList has been called, as for a form where no region has been picked.
		return view.cityList;
	}

	public static void setCityList( final WeShopReceiverAddressAddView view, final ArrayList<CityItem> cityList )
	{
		// Keeps the list passed in as it is, so later changes the caller makes to it show here
		// too.
		view.cityList = cityList;
	}

	public static TextView getProvinceText( final WeShopReceiverAddressAddView view )
	{
		return view.provinceText;
	}

	public static TextView getCityText( final WeShopReceiverAddressAddView view )
	{
		return view.cityText;
	}

	public static TextView getDistrictText( final WeShopReceiverAddressAddView view )
	{
		return view.districtText;
	}

	public static EditText getAddressEdit( final WeShopReceiverAddressAddView view )
	{
		return view.addressEdit;
	}

	public static EditText getNameEdit( final WeShopReceiverAddressAddView view )
	{
		return view.nameEdit;
	}

	public static EditText getMobileEdit( final WeShopReceiverAddressAddView view )
	{
		return view.mobileEdit;
	}

	public static EditText getPostCodeEdit( final WeShopReceiverAddressAddView view )
	{
		return view.postCodeEdit;
	}
}
