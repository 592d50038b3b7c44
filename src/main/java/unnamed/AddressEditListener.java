/*
 * Opens the editor for one receiver address. On click it shows the view's progress dialog and
 * starts BaseActivity with the address at the stored position as "ReceiverInfo" and an ActionItem
 * of type 200004. It then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressEditListener
  implements View.OnClickListener
{
  private AddressListAdapter adapter;
  /**
   * Row index into the view's address list, fixed when AddressListAdapter binds the row.
   */
  private int position;

  AddressEditListener(AddressListAdapter listAdapter, int pos)
  {
    this.adapter = listAdapter;
    this.position = pos;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).show();
    Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.addressView).items.get(this.position));
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 200004;
    intent.putExtra("ActionItem", actionItem);
    // The dialog is dismissed right after the launch, not when the result for request 60234 comes
    // back.
    this.adapter.activity.startActivityForResult(intent, 60234);
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).dismiss();
  }
}
