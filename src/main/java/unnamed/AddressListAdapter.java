package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopReceiverAddressMgtView;

/**
 * Reads the address list from the view on every call, so counts and rows always follow the view's
 * current list. Every item must be a ReceiverInfo.
 */
public final class AddressListAdapter extends BaseAdapter
{
  BaseActivity activity;
  private LayoutInflater inflater;
  final WeShopReceiverAddressMgtView addressView;

  public AddressListAdapter(WeShopReceiverAddressMgtView paramWeShopReceiverAddressMgtView, BaseActivity paramBaseActivity)
  {
    this.addressView = paramWeShopReceiverAddressMgtView;
    this.activity = paramBaseActivity;
    this.inflater = LayoutInflater.from(paramBaseActivity);
  }

  @Override
  public final int getCount() {
    return WeShopReceiverAddressMgtView.getAddressList(this.addressView).items.size();
  }

  @Override
  public final Object getItem(int paramInt) {
    return WeShopReceiverAddressMgtView.getAddressList(this.addressView).items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt) {
    return paramInt;
  }

  /**
   * A holder is created once per inflated row and kept as the tag.
   */
  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {
    AddressViewHolder holdViewHolder = null;
    if (convertView == null) {
      convertView = this.inflater.inflate(2130903165, null);
      holdViewHolder = new AddressViewHolder(this.addressView);
      holdViewHolder.nameView = ((TextView)convertView.findViewById(2131362246));
      holdViewHolder.phoneView = ((TextView)convertView.findViewById(2131362247));
      holdViewHolder.zipView = ((TextView)convertView.findViewById(2131362250));
      holdViewHolder.addressView = ((TextView)convertView.findViewById(2131362248));
      holdViewHolder.defaultFlagView = ((TextView)convertView.findViewById(2131362238));
      convertView.setTag(holdViewHolder);
    }else{
      holdViewHolder = (AddressViewHolder)convertView.getTag();
    }
    ReceiverInfo item = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressList(this.addressView).items.get(position);
    // Both branches set the visibility, so a recycled row never keeps the default flag of an
    // earlier address.
    if (item.isDefault)
      holdViewHolder.defaultFlagView.setVisibility(View.VISIBLE);
    else
      holdViewHolder.defaultFlagView.setVisibility(View.GONE);
    holdViewHolder.nameView.setText(item.name);
    holdViewHolder.phoneView.setText(item.mobile);
    holdViewHolder.zipView.setText(item.postCode);
    holdViewHolder.addressView.setText(item.address);
    // The name view selects the address and the phone view opens it for editing. Both listeners
    // are recreated on each bind so they carry the current position.
    holdViewHolder.nameView.setOnClickListener(new AddressSelectListener(this, position));
    holdViewHolder.phoneView.setOnClickListener(new AddressEditListener(this, position));
    return convertView;
  }
}
