/*
 * Lists the cities for one level of the city picker. The current level is read from
 * WeShopSelectCityView, and rows below that position act as earlier picks and get their own tint.
 * Each bound row gets a touch listener for press feedback and a click listener that either drills
 * down or returns the choice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  /**
   * Replaced by the constructor's list, which is kept by reference. CityItemClickListener and
   * CityLoadTask read it to find the tapped city.
   */
  public ArrayList cities = new ArrayList();
  final WeShopSelectCityView citySelectView;

  public CityListAdapter(WeShopSelectCityView selectView, Context context, ArrayList cityList)
  {
    this.citySelectView = selectView;
    this.cities = cityList;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.cities.size();
  }

  @Override
  public final Object getItem(int pos)
  {
    return this.cities.get(pos);
  }

  @Override
  public final long getItemId(int pos)
  {
    return pos;
  }

  @Override
  public final View getView(final int position, View convertView, ViewGroup parent)
  {
    CityItem item = (CityItem)this.cities.get(position);
    CityViewHolder cityViewHolder = null;
    // A null entry is not bound, and convertView is returned as given, which may be null.
    if (item != null)
    {
      // The holder is reused only when the recycled view's tag is a CityViewHolder; otherwise a
      // new row is inflated.
      if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof CityViewHolder))) {
        cityViewHolder = (CityViewHolder)convertView.getTag();
      } else {
        cityViewHolder = new CityViewHolder(this, (byte) 0);
        convertView = this.inflater.inflate(2130903212, null);
        cityViewHolder.nameView = ((TextView)convertView.findViewById(2131362528));
        convertView.setTag(cityViewHolder);
      }
      // An empty name leaves whatever text a recycled row already showed.
      if (!item.name.equals("")) {
        cityViewHolder.nameView.setText(item.name);
      }
      convertView.setOnTouchListener(new CityItemTouchListener(this, position));
      // Level 1 tints row 0 only. Level 2 tints row 0 fully and row 1 at half alpha. Every other
      // row, and every row at other levels, gets the plain background.
      switch (WeShopSelectCityView.getLevel(this.citySelectView))
      {
      case 1:
        if (position == 0)
          convertView.setBackgroundResource(2131230814);
        else
          convertView.setBackgroundResource(2131230813);
        break;
      case 2:
        if (position == 0)
          convertView.setBackgroundResource(2131230814);
        else if (position == 1)
          convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.citySelectView).getString(2131230814).replace("#ff", "#7f")));
        else
          convertView.setBackgroundResource(2131230813);
        break;
      default:
        convertView.setBackgroundResource(2131230813);
      }
      convertView.setOnClickListener(new CityItemClickListener(this, position));
    }
    return convertView;
  }
}
