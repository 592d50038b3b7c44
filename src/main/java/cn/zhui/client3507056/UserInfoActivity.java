/*
 * Sets the header, makes a bare action item of type 200009, and lets the load task fetch the user
 * page and lay it out in the content area.
 */
package cn.zhui.client3507056;

import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.UserInfoLoadTask;

/**
 * The user page on its own, as the account menu opens it.
 */
public class UserInfoActivity extends BaseActivity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.setHeaderTitle( this.getString( R.string.menu_profile ) );
		this.actionItem = new ActionItem( );
		this.actionItem.actionType = 200009;
		new UserInfoLoadTask( this, this.actionItem, null, -1, null, this.contentLayout, this.fill( ) ).execute( );
	}
}
