/*
 * Runnable that sets the user-info view's action type, then loads a dynamic item's author avatar
 * into a round image view at 70 dp square.
 */
package unnamed;

import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class AvatarLoadRunnable implements Runnable {
	private WeShopUserInfoView view;
	private FriendDynamicItem dynamic;
	private RoundImageView avatar;
	
	public AvatarLoadRunnable(WeShopUserInfoView view, FriendDynamicItem dynamic, RoundImageView avatar) {
		this.view = view;
		this.dynamic = dynamic;
		this.avatar = avatar;
	}
	
	@Override
	public final void run() {
		WeShopUserInfoView.setActionType(view, 200009);
		// The same 70 dp converted to pixels sizes both the image URL request and the loader's
		// target, e.g. 140 by 140 at density 2; no placeholder image is passed.
		WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view),
				ApiClient.getImageUrl(WeShopUserInfoView.getActivity(view), this.dynamic.user.avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0f), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0f)),
				this.avatar, null,
				DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0f),
				DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0f),
				null, 0);
	}
}
