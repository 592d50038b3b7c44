/*
 * List adapter for category action rows, each a text label with an optional icon. The row at the
 * view's selected index gets the highlight colour and every other row the normal colour. Tapping a
 * label hands its action to TextItemClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class TextListAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList items;
  final CListGridImgTxtView view;
  
  public TextListAdapter(CListGridImgTxtView view, ArrayList items)
  {
	  this.view = view;
    
    this.items = items;
    this.inflater = ((LayoutInflater)CListGridImgTxtView.getActivity(this.view).getSystemService("layout_inflater"));
  }
  
  @Override
  final public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  final public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  final public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  final public View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem item = (ActionItem)this.items.get(position);
    // A null entry returns the recycled view unchanged, which may itself be null.
    if (item == null){
      return convertView;
    }
    TextViewHolder holder;
    // Any tagged recycled view is cast to TextViewHolder; this adapter inflates only one row
    // layout.
    if ((convertView != null) && (convertView.getTag() != null)){
      holder = (TextViewHolder)convertView.getTag();
    }else {
      holder = new TextViewHolder(this);
      convertView = this.inflater.inflate(R.layout.category_level_list_text_item, null);
      holder.text = ((TextView)convertView.findViewById(R.id.category_level_list_text_item));
      holder.icon = ((ImageView)convertView.findViewById(R.id.category_level_list_image_item));
      convertView.setTag(holder);
    }
    // Both colours are set on each bind so a recycled row never keeps a stale highlight.
    if (CListGridImgTxtView.getSelectedIndex(this.view) == position) {
    	holder.text.setTextColor(this.view.getResources().getColor(R.color.category_second_hl));
    }else{
    	holder.text.setTextColor(this.view.getResources().getColor(R.color.category_second_normal));
    }
    // icon depends on the action type
    if (item.iconType == 10){
    	holder.icon.setImageResource(2130837515);
    }else if (item.iconType == 11){
    	holder.icon.setImageResource(2130837514);
    }else{
    	// Other icon types clear the image so a recycled row drops its previous icon.
    	holder.icon.setImageDrawable(null);
    }
    holder.text.setText(item.title);
    // A new listener on each bind ties a recycled label to its current item.
    holder.text.setOnClickListener(new TextItemClickListener(this, item));
    return convertView;
  }
}
