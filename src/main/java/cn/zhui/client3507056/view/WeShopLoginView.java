/*
 * Builds a vertical phone-login form in code once setData is called: a phone field, a send-code
 * button, a code field, a login button and two link buttons. Each button passes its click to a
 * listener class constructed with this view. The constructor adds nothing, so setData must run
 * before the view is shown and before any listener fires, because the fields it sets start null.
 * The listeners reach the activity, its handler, the input manager and the fields only through the
 * static getters, and showMessage shows an alert whose OK button gets another listener holding the
 * view.
 */
package cn.zhui.client3507056.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;
import unnamed.ApiUrlBuilder;
import unnamed.DensityUtil;
import unnamed.EmptyDialogClickListener;
import unnamed.LoginClickListener;
import unnamed.OpenFirstLinkClickListener;
import unnamed.OpenSecondLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * The login by phone and code: the phone gets a code by text message, the code logs in. Links to
 * the user agreement and the privacy policy.
 */
public class WeShopLoginView extends LinearLayout
{
	private BaseActivity activity;

	private InputMethodManager inputManager;

	private EditText phoneEdit;

	private EditText codeEdit;

	private TextView sendCodeButton;

	public WeShopLoginView( final Context context )
	{
		super( context );
	}

	/**
	 * The children are added in call order, so the screen reads phone, send code, code, login,
	 * first link, second link; a second call would append a second set.
	 */
	public void setData( final BaseActivity activity )
	{
		// This is stored first because edit and button create their widgets with this.activity as
		// context.
		this.activity = activity;
		// It is kept so that listeners can get it through getInputManager.
		this.inputManager = ( InputMethodManager ) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
		// the agreement pages of the app's server
		MyApplication.firstLink = ApiUrlBuilder.getBaseUrl( activity, "" ) + activity.getString( R.string.first_link_path );
		MyApplication.secondLink = ApiUrlBuilder.getBaseUrl( activity, "" ) + activity.getString( R.string.second_link_path );
		activity.setHeaderTitle( activity.getString( R.string.phone_login ) );
		this.setOrientation( VERTICAL );
		// 12 dp is converted to pixels for this screen's density and used on all four sides.
		final int padding = DensityUtil.dipToPx( activity, 12 );
		this.setPadding( padding, padding, padding, padding );
		// Only the send-code button is kept in a field, so a listener can reach it through
		// getSendCodeButton; the login and link buttons are not kept.
		this.phoneEdit = this.edit( R.string.phone_hint, InputType.TYPE_CLASS_PHONE );
		this.sendCodeButton = this.button( R.string.reg_verify, new SendCodeClickListener( this ) );
		this.codeEdit = this.edit( R.string.code_hint, InputType.TYPE_CLASS_NUMBER );
		this.button( R.string.login, new LoginClickListener( this ) );
		// button() gives every button a grey background, and these two links override it after it
		// returns.
		this.button( R.string.first_link_title, new OpenFirstLinkClickListener( this ) ).setBackgroundColor( Color.TRANSPARENT );
		this.button( R.string.second_link_title, new OpenSecondLinkClickListener( this ) ).setBackgroundColor( Color.TRANSPARENT );
	}

	/**
	 * Creates an input with the given hint resource and InputType, appends it at the end of this
	 * layout with default params, and returns it so setData can keep it.
	 */
	private EditText edit( final int hint, final int type )
	{
		final EditText edit = new EditText( this.activity );
		edit.setHint( hint );
		edit.setInputType( type );
		this.addView( edit );
		return edit;
	}

	/**
	 * A clickable TextView serves as the button: 16sp text, a grey 0xFFE0E0E0 background, 10 dp
	 * padding, and the same 10 dp as top margin to space it from the row above, wrapping its
	 * content both ways.
	 */
	private TextView button( final int text, final View.OnClickListener listener )
	{
		final TextView button = new TextView( this.activity );
		button.setText( text );
		button.setTextSize( 16 );
		button.setBackgroundColor( 0xFFE0E0E0 );
		final int padding = DensityUtil.dipToPx( this.activity, 10 );
		button.setPadding( padding, padding, padding, padding );
		button.setOnClickListener( listener );
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		params.topMargin = padding;
		this.addView( button, params );
		return button;
	}

	public static BaseActivity getActivity( final WeShopLoginView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final WeShopLoginView view )
	{
		// The handler belongs to the activity rather than this view, so setData must have run
		// first.
		return view.activity.handler;
	}

	public static InputMethodManager getInputManager( final WeShopLoginView view )
	{
		return view.inputManager;
	}

	public static EditText getPhoneEdit( final WeShopLoginView view )
	{
		return view.phoneEdit;
	}

	public static EditText getCodeEdit( final WeShopLoginView view )
	{
		return view.codeEdit;
	}

	public static TextView getSendCodeButton( final WeShopLoginView view )
	{
		return view.sendCodeButton;
	}

	public static void showMessage( final WeShopLoginView view, final BaseActivity activity, final String message )
	{
		// The dialog uses the activity passed in as its context, not the stored one.
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new EmptyDialogClickListener( view ) ).show( );
	}
}
