/*
 * Adds the registration form, which is given this activity as both context and owner, to the
 * content area from BaseActivity, using the layout parameters from fill().
 */
package cn.zhui.client3507056;

import android.os.Bundle;

import unnamed.RegFormView;

/**
 * The registration by phone and code: RESULT_OK once registered and logged in.
 */
public class RegActivity extends BaseActivity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.contentLayout.addView( new RegFormView( this, this ), this.fill( ) );
	}
}
