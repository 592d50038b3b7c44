/*
 * Returns the tapped address to the screen that opened this one. It puts the address at the stored
 * position into an intent as "ReceiverInfo", sets result 10002 and finishes the activity, with the
 * progress dialog shown around the work.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressSelectListener
  implements View.OnClickListener
{
  private AddressListAdapter adapter;
  private int position;

  AddressSelectListener(AddressListAdapter listAdapter, int pos)
  {
    this.adapter = listAdapter;
    this.position = pos;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).show();
    Intent intent = new Intent();
    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.addressView).items.get(this.position));
    // setResult comes before finish so that the caller receives 10002 together with the address.
    this.adapter.activity.setResult(10002, intent);
    this.adapter.activity.finish();
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).dismiss();
  }
}
