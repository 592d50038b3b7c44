/*
 * Click handler that dispatches a dynamic item's footer action through DialogHelper;
 * dynamic.footer is read at click time and must be non-null then.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class FooterClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public FooterClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.footer.action, null);
	}
}
