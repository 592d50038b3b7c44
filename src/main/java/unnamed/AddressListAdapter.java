/*
 * Feeds receiver addresses into list rows. getCount and getItem read the items list held by
 * WeShopReceiverAddressMgtView on each call, so the adapter keeps no copy of its own. getView
 * inflates or recycles a row, fills in name, mobile, post code and address, and shows the default
 * flag only for the default entry. It then attaches listeners: the name selects the address and
 * the phone edits it, and both reach back through this adapter's activity and addressView fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopReceiverAddressMgtView;

public final class AddressListAdapter extends BaseAdapter
{
  /**
   * Package-visible so the row listeners can start activities and set results on it.
   */
  BaseActivity activity;
  private LayoutInflater inflater;
  final WeShopReceiverAddressMgtView addressView;

  public AddressListAdapter(WeShopReceiverAddressMgtView mgtView, BaseActivity baseActivity)
  {
    this.addressView = mgtView;
    this.activity = baseActivity;
    this.inflater = LayoutInflater.from(baseActivity);
  }

  @Override
  public final int getCount() {
    return WeShopReceiverAddressMgtView.getAddressList(this.addressView).items.size();
  }

  @Override
  public final Object getItem(int pos) {
    return WeShopReceiverAddressMgtView.getAddressList(this.addressView).items.get(pos);
  }

  @Override
  public final long getItemId(int pos) {
    // The position doubles as the id, so ids shift when the list changes.
    return pos;
  }

  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {
    AddressViewHolder viewHolder = null;
    // The holder is made once per inflated row and kept in its tag, so recycled rows skip
    // findViewById.
    if (convertView == null) {
      convertView = this.inflater.inflate(2130903165, null);
      viewHolder = new AddressViewHolder(this.addressView);
      viewHolder.nameView = ((TextView)convertView.findViewById(2131362246));
      viewHolder.phoneView = ((TextView)convertView.findViewById(2131362247));
      viewHolder.zipView = ((TextView)convertView.findViewById(2131362250));
      viewHolder.addressView = ((TextView)convertView.findViewById(2131362248));
      viewHolder.defaultFlagView = ((TextView)convertView.findViewById(2131362238));
      convertView.setTag(viewHolder);
    }else{
      viewHolder = (AddressViewHolder)convertView.getTag();
    }
    ReceiverInfo item = WeShopReceiverAddressMgtView.getAddressList(this.addressView).items.get(position);
    // Visibility is set in both branches because a recycled row may still show an earlier entry's
    // flag.
    if (item.isDefault)
      viewHolder.defaultFlagView.setVisibility(View.VISIBLE);
    else
      viewHolder.defaultFlagView.setVisibility(View.GONE);
    viewHolder.nameView.setText(item.name);
    viewHolder.phoneView.setText(item.mobile);
    viewHolder.zipView.setText(item.postCode);
    viewHolder.addressView.setText(item.address);
    // Listeners are replaced on every bind, so a recycled row acts on its current position and not
    // on the one it was first built for.
    viewHolder.nameView.setOnClickListener(new AddressSelectListener(this, position));
    viewHolder.phoneView.setOnClickListener(new AddressEditListener(this, position));
    return convertView;
  }
}
