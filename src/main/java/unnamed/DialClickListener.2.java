package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3507056.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
	private WeShopAroundDetailView view;
	private AroundShop info;

	public DialClickListener(WeShopAroundDetailView view, AroundShop info) {
		this.view = view;
		this.info = info;
	}

	public final void onClick(View v) {
		// An empty phone does nothing. ACTION_DIAL only fills in the number; the user still places
		// the call.
		if (!this.info.phone.equals("")) {
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + this.info.phone));
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(268435456);
			WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
		}
	}
}
