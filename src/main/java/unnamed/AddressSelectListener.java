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

  AddressSelectListener(AddressListAdapter paramAddressListAdapter, int paramInt)
  {
    this.adapter = paramAddressListAdapter;
    this.position = paramInt;
  }

  /**
   * Returns the chosen address to the caller with result code 10002 and closes the screen.
   * ReceiverInfo must be Serializable for the cast to succeed. The dialog is shown and dismissed
   * within this one call.
   */
  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).show();
    Intent localIntent = new Intent();
    localIntent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.addressView).items.get(this.position));
    this.adapter.activity.setResult(10002, localIntent);
    this.adapter.activity.finish();
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).dismiss();
  }
}
