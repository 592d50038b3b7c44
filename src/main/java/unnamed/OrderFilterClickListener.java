/*
 * On tap, records action type 232 on the user-info view and runs a MyOrderTask for an ActionItem
 * of that type with the parameter "FilterType=6".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class OrderFilterClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView userInfoView;

  public OrderFilterClickListener(WeShopUserInfoView page)
  {
    this.userInfoView = page;
  }

@Override
public final void onClick(View v) {
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 232;
    // Stored so that UserInfoActivityResultListener refreshes the page when the order screen
    // returns.
    WeShopUserInfoView.setActionType(userInfoView, 232);
    actionItem.actionParam = "FilterType=6";
    new MyOrderTask(WeShopUserInfoView.getActivity(userInfoView), actionItem, 1, null, null, null).execute();
}
}
