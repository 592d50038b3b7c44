/*
 * List adapter for the image viewer's action items. Each row inflates the action item layout once,
 * keeps its icon and text in a ThumbnailHolder tag, and fills them according to the item's action
 * type. Type 100 becomes a home button that relaunches the main class, type 105 becomes a
 * thumbnail button that starts a thumbnail load, and other types are left unchanged. The context
 * field is read by HomeClickListener and the activity field by ThumbnailClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.ImageViewerActivity;
import cn.zhui.client3507056.R;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    Context context;
    private ArrayList items;
    final ImageViewerActivity activity;

    public ThumbnailAdapter(ImageViewerActivity activity, Context context, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // The position is used as the ID, so an ID stays the same only while the list order does.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ThumbnailHolder holder = null;
        // A recycled row is reused only when its tag is a ThumbnailHolder; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ThumbnailHolder)
        {
            holder = (ThumbnailHolder) convertView.getTag();
        }
        else
        {
            holder = new ThumbnailHolder(this);
            convertView = inflater.inflate(R.layout.action_item, null);
            holder.icon = ((ImageView) convertView.findViewById(R.id.actionbar_item_icon));
            holder.text = ((TextView) convertView.findViewById(R.id.actionbar_item_text));
            convertView.setTag(holder);
        }

        ActionItem item = (ActionItem) this.items.get(position);
        switch (item.actionType)
        {
            //主页按钮
            case 100:
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_btn_home));
                holder.text.setText(activity.getResources().getString(R.string.home));
                // A new listener is attached each time the row is bound, replacing whatever
                // listener the row had before.
                convertView.setOnClickListener(new HomeClickListener(this));
                break;
            case 105:
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_btn_thumbnail));
                holder.text.setText(activity.getResources().getString(R.string.view_thumbnail));
                convertView.setOnClickListener(new ThumbnailClickListener(this));
                break;
            // Other action types set nothing on the row.
            default:
                break;
        }
        return convertView;
    }
}
