/*
 * On confirmation, sets result code 60235 on the history list's activity, the code
 * MessageLastActivityResultListener reloads the recent list on.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

public final class MessageHistoryFinisher implements ConfirmListener {
	
	private WeShopMessageHistroyListView listView;
	
	public MessageHistoryFinisher(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onConfirm() {
		WeShopMessageHistroyListView.getActivity(this.listView).setResult(60235);
	}

}
