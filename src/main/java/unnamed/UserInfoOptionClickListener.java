/*
 * On a click, opens the option list screen from the user-info view's activity, marked as extended
 * and as coming from user info, and waits for its result under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.OptionListActivity;
import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class UserInfoOptionClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
		
	public UserInfoOptionClickListener(WeShopUserInfoView userInfoView) {
		this.view = userInfoView;
	}
	@Override
	public final void onClick(View v) {
		// 修改配置
		Intent intent = new Intent(WeShopUserInfoView.getActivity(view),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// HideAccount is sent only for "1" or "0"; any other value leaves the extra out.
		if (WeShopUserInfoView.getHideAccount(view).equals("1"))
			intent.putExtra("HideAccount", true);
		else if (WeShopUserInfoView.getHideAccount(view).equals("0"))
			intent.putExtra("HideAccount", false);
		WeShopUserInfoView.getActivity(view).startActivityForResult(intent, 60234);
	}
}
