/*
 * Click handler bound to a dynamic item that runs its extra action through DialogHelper;
 * dynamic.extra is read at click time, so a later change to it takes effect.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ExtraThreeClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	
	public ExtraThreeClickListener(WeShopUserInfoView view, FriendDynamicItem dynamic) {
		this.view = view;
		this.dynamic = dynamic;
	}
	
	@Override
	public final void onClick(View v) {
		// Runs the action of dynamic.extra, the same action as ExtraOneClickListener.
		DialogHelper.handleAction(WeShopUserInfoView.getActivity(view), dynamic.extra.action, null);
	}
}
