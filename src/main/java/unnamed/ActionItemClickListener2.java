package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ActionItemClickListener2
  implements View.OnClickListener
{
  private FriendDynamicItem group;
  private WeShopUserInfoView userInfoView;

  public ActionItemClickListener2(WeShopUserInfoView paramWeShopUserInfoView, FriendDynamicItem paramFriendDynamicItem)
  {
    this.userInfoView = paramWeShopUserInfoView;
    this.group = paramFriendDynamicItem;
  }

  /**
   * Opens only the link of the first item in the payload. An empty items list throws
   * IndexOutOfBoundsException here.
   */
  @Override
  public final void onClick(View v)
  {
    ShopItem localShopItem = (ShopItem)this.group.payload.items.get(0);
    DialogHelper.handleAction(WeShopUserInfoView.getActivity(this.userInfoView), localShopItem.action, null);
  }
}
