/*
 * Loads the user's avatar into the avatar view. The image URL is requested at 70dp by 70dp
 * converted to pixels, the same size is passed to the image loader, and no default image is given.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class AvatarLoadTask
  implements Runnable
{
  private WeShopUserInfoView userInfoView;

  public AvatarLoadTask(WeShopUserInfoView page)
  {
    this.userInfoView = page;
  }

@Override
public final void run() {
    // The view's user data must already be set when this runs, because avatarUrl is read from it
    // without a check.
    WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(userInfoView), ApiClient.getImageUrl(
        WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getUserData(userInfoView).avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)), WeShopUserInfoView.getAvatarView(userInfoView), null, DensityUtil.dipToPx(
        WeShopUserInfoView.getActivity(userInfoView), 70.0F), DensityUtil.dipToPx(
        WeShopUserInfoView.getActivity(userInfoView), 70.0F), null, 0); } 
}
