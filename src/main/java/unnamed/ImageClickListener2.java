/*
 * Opens the page of the user who posted a picture. Tapping a grid image runs action type 200009
 * through the adapter's page activity, with that user's id as the hpUid parameter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

final class ImageClickListener2 implements View.OnClickListener {

	private PicItem picItem;
	private ImageGridAdapter2 adapter;

	ImageClickListener2(ImageGridAdapter2 adapter, PicItem picItem) {
		this.adapter = adapter;
		this.picItem = picItem;
	}

	@Override
	public final void onClick(View view) {
		ActionItem userPage = new ActionItem();
		userPage.actionType = 200009;
		userPage.actionParam = "&hpUid=" + picItem.userId;
		DialogHelper.handleAction(WeShopDetailPageView.getActivity(adapter.pageView), userPage, null);
	}

}
