/*
 * Fills BaseActivity's content area with a ManageAccountLayout; listView is a public field open to
 * other classes.
 */
package cn.zhui.client3507056;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * The account menu: user name, password, another login, the user page.
 */
public class ManageAccountActivity extends BaseActivity
{
	public ListView listView;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.contentLayout.addView( new ManageAccountLayout( this, this ), this.fill( ) );
	}
}
