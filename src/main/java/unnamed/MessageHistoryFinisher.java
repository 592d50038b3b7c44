package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

/**
 * Confirm callback that only sets the activity result; it does not finish the activity.
 */
public final class MessageHistoryFinisher implements ConfirmListener {
	
	private WeShopMessageHistroyListView activity;
	
	public MessageHistoryFinisher(WeShopMessageHistroyListView activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onConfirm() {
		// MessageLastActivityResultListener reloads its list from page 1 when it sees 60235.
		WeShopMessageHistroyListView.getActivity(this.activity).setResult(60235);
	}

}
