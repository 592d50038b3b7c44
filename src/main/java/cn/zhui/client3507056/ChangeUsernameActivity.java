/*
 * Shows the username-change form in the base frame's content, passing itself as both context and
 * owner.
 */
package cn.zhui.client3507056;

import android.os.Bundle;

import unnamed.UsernameChangeLayout;

public class ChangeUsernameActivity extends BaseActivity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.contentLayout.addView( new UsernameChangeLayout( this, this ), this.fill( ) );
	}
}
