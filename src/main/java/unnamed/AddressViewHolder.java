/*
 * Holds the five text views of one address row, found once in AddressListAdapter.getView and kept
 * in the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopReceiverAddressMgtView;

public final class AddressViewHolder
{
  TextView addressView;
  /**
   * Visible only for the default address.
   */
  TextView defaultFlagView;
  TextView nameView;
  TextView phoneView;
  TextView zipView;
  
	AddressViewHolder(final WeShopReceiverAddressMgtView addressMgt){
  }
}
