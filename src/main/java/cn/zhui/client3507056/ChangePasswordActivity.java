/*
 * Shows the password-change form in the base frame's content, passing itself as context and owner.
 * It exposes the inherited handler through a static accessor.
 */
package cn.zhui.client3507056;

import android.os.Bundle;
import android.os.Handler;

import unnamed.PasswordChangeLayout;

public class ChangePasswordActivity extends BaseActivity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.contentLayout.addView( new PasswordChangeLayout( this, this ), this.fill( ) );
	}

	public static Handler getHandler( final ChangePasswordActivity activity )
	{
		return activity.handler;
	}
}
