/*
 * Fills BaseActivity's content area with a LoginLayout; the layout posts through the activity's
 * handler, which it gets from getHandler.
 */
package cn.zhui.client3507056;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * The login by name and password: RESULT_OK once logged in.
 */
public class LoginActivity extends BaseActivity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.contentLayout.addView( new LoginLayout( this, this ), this.fill( ) );
	}

	public static Handler getHandler( final LoginActivity activity )
	{
		return activity.handler;
	}
}
