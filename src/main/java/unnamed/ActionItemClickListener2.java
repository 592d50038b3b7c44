/*
 * On tap, opens the action of the first ShopItem in the friend dynamic's payload through
 * DialogHelper.handleAction, with the user-info view's activity as context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ActionItemClickListener2
  implements View.OnClickListener
{
  private FriendDynamicItem dynamic;
  private WeShopUserInfoView userInfoView;

  public ActionItemClickListener2(WeShopUserInfoView page, FriendDynamicItem dynamic)
  {
    this.userInfoView = page;
    this.dynamic = dynamic;
  }

  @Override
  public final void onClick(View v)
  {
    // Only index 0 is read, and an empty items list makes get throw.
    ShopItem shopItem = this.dynamic.payload.items.get(0);
    DialogHelper.handleAction(WeShopUserInfoView.getActivity(this.userInfoView), shopItem.action, null);
  }
}
