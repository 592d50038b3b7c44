/*
 * List adapter that turns each LogisticEntry into one inflated row showing an optional date label,
 * a time and the content text. Row widgets are cached in a LogisticViewHolder stored as the row
 * view's tag and reused on recycling. The first row gets its own background and white text, and
 * later rows a second background and grey text. setItems only swaps the backing list, so callers
 * notify the adapter afterwards, as LogisticLoadTask does.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
  private LayoutInflater inflater;

  private BaseActivity activity;

  private List items;

  private WeShopLogisticView view;

  public LogisticAdapter(WeShopLogisticView view, BaseActivity activity,
      List items) {
    this.view = view;
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    this.items = items;
  }

  public final void setItems(List items) {
    this.items = items;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int position) {
    return items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    LogisticViewHolder holder;

    // A recycled view with no tag is treated like a missing one and a fresh row is inflated.
    if (convertView == null || convertView.getTag() == null) {
      holder = new LogisticViewHolder(view);
      convertView = inflater.inflate(R.layout.weshop_logistic_row, null);
      // 日期文字
      holder.dateText = (TextView) convertView.findViewById(R.id.dateText);
      // 时间文字
      holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
      // 物流显示文字
      holder.contentText = (TextView) convertView
          .findViewById(R.id.contentText);
      holder.rowLayout = (RelativeLayout) convertView
          .findViewById(R.id.rowLayout);
      convertView.setTag(holder);
    } else {
      holder = (LogisticViewHolder) convertView.getTag();
    }

    // Background and colours are set on every bind in both branches, so a recycled first-row view
    // does not keep its white text at another position.
    if (position == 0) {
      holder.rowLayout.setBackgroundResource(R.drawable.weshop_logistic_bg1);
      holder.timeText.setTextColor(view.getResources().getColor(
          android.R.color.white));
      holder.contentText.setTextColor(view.getResources().getColor(
          android.R.color.white));
    } else {
      holder.rowLayout.setBackgroundResource(R.drawable.weshop_logistic_bg2);
      holder.timeText.setTextColor(Color.parseColor("#444649"));
      holder.contentText.setTextColor(Color.parseColor("#444649"));
    }

    LogisticEntry entry = (LogisticEntry) items.get(position);

    // An empty label hides the date; LogisticLoadTask empties it for entries on the same day as
    // the entry before.
    if (entry.dateLabel.equals(""))
      holder.dateText.setVisibility(View.GONE);
    else {
      holder.dateText.setVisibility(View.VISIBLE);
      holder.dateText.setText(entry.dateLabel);
    }

    // Keeps the text between the first space and the last colon, so a date part followed by
    // "14:25:30" shows "14:25".
    holder.timeText.setText(entry.dateTime.substring(
        entry.dateTime.indexOf(" ") + 1, entry.dateTime.lastIndexOf(":")));
    holder.contentText.setText(entry.content);

    return convertView;
  }

}
