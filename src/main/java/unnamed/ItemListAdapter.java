/*
 * Lists action items as rows of a name and an icon, using a holder kept in each row's tag. The row
 * at the view's selected index gets a different text color, and tapping a name selects that action
 * through ItemClickListener2.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.view.CListGridView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
    final CListGridView view;
    private ArrayList items;
    private LayoutInflater inflater;

    public ItemListAdapter(CListGridView gridView, ArrayList actionItems) {
        super();
        view = gridView;

        items = actionItems;
        // The plain service name used here matches Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) CListGridView.getActivity(view).getSystemService("layout_inflater");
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
        ActionItemHolder holder;
        ActionItem actionItem = (ActionItem) items.get(position);
        if (actionItem != null) {
            // A recycled view without a holder tag is not reused, so a fresh row is inflated in
            // its place.
            if ((convertView == null) || (convertView.getTag() == null)) {
                holder = new ActionItemHolder(this);
                convertView = inflater.inflate(2130903089, null);
                holder.nameView = ((TextView) convertView.findViewById(2131361877));
                holder.iconView = ((ImageView) convertView.findViewById(2131362017));
                convertView.setTag(holder);
            } else {
                holder = (ActionItemHolder) convertView.getTag();
            }
            // Both branches set a color, so a recycled row never keeps the highlight of another
            // position.
            if (CListGridView.getSelectedIndex(view) == position) {
                holder.nameView.setTextColor(view.getResources().getColor(2131230820));
            } else {
                holder.nameView.setTextColor(view.getResources().getColor(2131230819));
            }
            // Only icon types 10 and 11 set an image; any other type leaves the icon the recycled
            // row showed before.
            if (actionItem.iconType == 10) {
                holder.iconView.setImageResource(2130837515);
            } else if (actionItem.iconType == 11) {
                holder.iconView.setImageResource(2130837514);
            }
            holder.nameView.setText(actionItem.title);
            holder.nameView.setOnClickListener(new ItemClickListener2(this, actionItem));
        }
        return convertView;
    }
}
