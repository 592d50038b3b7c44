/*
 * Opens the first configured link page from the login screen. If the link is missing, it shows a
 * failure toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 打开第一个链接页面
 */
public final class OpenFirstLinkClickListener implements View.OnClickListener
{
	private WeShopLoginView loginView;
	
	public OpenFirstLinkClickListener(WeShopLoginView loginView)
	{
		this.loginView=loginView;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The null test comes first so that equals is never called on a null link.
		if (MyApplication.firstLink==null  || MyApplication.firstLink.equals("")){
			Toast.makeText(WeShopLoginView.getActivity(this.loginView),WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.warning_failure),Toast.LENGTH_SHORT).show();
		} else {
			ActionItem action=new ActionItem(); 
			// The action uses id 20 and type 10, with the link as its source id, and
			// DialogHelper.handleAction decides what to open.
			action.actionId=20;
			action.actionType=10;
			action.sourceId=MyApplication.firstLink;
			DialogHelper.handleAction(WeShopLoginView.getActivity(this.loginView),action,null);
		}
	}
}
