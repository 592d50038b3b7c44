/*
 * Adapter that turns a list of ShopItem objects into rows of the shopitem layout, reusing each
 * row's view holder when a view is recycled. A row shows the item's first image at 95 dp when that
 * entry is non-empty, its HTML-formatted title when non-empty, and its count text when present;
 * the time, tag, arrow and extra views are always hidden. A row click runs the item's action.
 * MListAdapterUpdater swaps items and calls notifyDataSetChanged when new pages arrive.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseShopAdapter {
    private BaseActivity context;
    private LayoutInflater inflater;
    final MListView listView;
    /**
     * Package-visible so MListAdapterUpdater can swap the backing list; getCount and getItem read
     * it on each call.
     */
    List items;

    public MListAdapter(MListView listView, BaseActivity context,
            OrderListFilter orderFilter, List list) {
        super(context, orderFilter, list);
        this.listView = listView;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids change when items shift.
        return position;
    }

    @Override
    protected final View createItemView(int position, View convertView, ViewGroup parent) {

        // Every element must be a ShopItem, or the cast throws ClassCastException.
        final ShopItem info = (ShopItem) items.get(position);

        final ItemViewHolder holder;

        if (convertView == null) {
            holder = new ItemViewHolder(listView);
            // Inflating with a null parent drops the row layout's root layout parameters.
            convertView = inflater.inflate(R.layout.shopitem, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.count = (TextView) convertView.findViewById(R.id.leavecount);
            holder.tag = (TextView) convertView.findViewById(R.id.tagLeft);

            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            holder.extra = (TextView) convertView.findViewById(R.id.infocount);

            // The holder rides in the tag so a recycled row is refilled without new lookups.
            convertView.setTag(holder);

        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // images must hold at least one entry; get(0) throws on an empty list.
        if (!info.images.get(0).equals("")) {
            holder.icon.setVisibility(View.VISIBLE);
            // One pixel size, from 95 dp, is used for both the requested image and the loader's
            // target size.
            int size = DensityUtil.dipToPx(context, 95.0F);
            context.imageLoader.loadImage(context, ApiClient.getImageUrl(context,
                    info.images.get(0), size, size), holder.icon,
                    context.defaultImage, size, size, null, 0);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        if (!info.title.equals("")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(Html
                    .fromHtml(info.title));
        } else {
            holder.title.setVisibility(View.GONE);
        }

        if (info.countInfo != null) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText((info.countInfo.getText()));
        } else {

            holder.count.setVisibility(View.GONE);
        }

        // Hidden on every bind, since this adapter never fills these views.
        holder.time.setVisibility(View.GONE);
        holder.tag.setVisibility(View.GONE);
        holder.arrow.setVisibility(View.GONE);
        holder.extra.setVisibility(View.GONE);
        // A new listener is set on each bind, so a recycled row clicks through to its current
        // item.
        convertView.setOnClickListener(new ItemClickListener3(this, info));

        return convertView;
    }
}
