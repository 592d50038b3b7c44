/*
 * Shows a list of order groups, one row per group. Each row holds the group title, the first
 * item's image and name, the price, the time, the item count, and up to two action buttons. Rows
 * are recycled through an OrderItemHolder stored as the row's tag. The items list is the one
 * passed in; OrderListFillRunnable points the adapter at the view's list when later pages load.
 * Row and button clicks go to listeners that receive this adapter and the group.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseShopAdapter
{

    public OrderListAdapter(WeShopMyOrderView weshopmyorderview, BaseActivity baseactivity, OrderListFilter orderlistfilter, ArrayList orders)
    {
        super(baseactivity, orderlistfilter, orders);
        // This empty list is replaced a few lines down by the caller's list, so the adapter works
        // on that same list object and shows changes made to it.
        items = new ArrayList();
        view = weshopmyorderview;
        activity = baseactivity;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
        items = orders;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so ids follow list order rather than the order groups
        // themselves.
        return position;
    }

    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent)
    {
        OrderItemHolder orderitemholder;
        OrderGroup ordergroup;
        ordergroup = (OrderGroup)items.get(position);
        // A null group, a group with a non-positive id, or a group with no items gets no row of
        // its own: convertView is returned as it came in. This guard also keeps the items.get(0)
        // calls below from running on an empty list.
        if (ordergroup == null || ordergroup.id <= 0 || ordergroup.items == null || ordergroup.items.size() <= 0)
            return convertView;
        // A recycled row without a holder tag is inflated again like a new one.
        if (convertView != null && convertView.getTag() != null)
            orderitemholder = (OrderItemHolder)convertView.getTag();
        else
        {
            orderitemholder = new OrderItemHolder(view);
            convertView = inflater.inflate(2130903200, null);
            orderitemholder.titleText = (TextView)convertView.findViewById(2131362455);
            orderitemholder.icon = (ImageView)convertView.findViewById(2131362305);
            orderitemholder.priceText = (TextView)convertView.findViewById(2131362457);
            orderitemholder.subtitleText = (TextView)convertView.findViewById(2131362458);
            orderitemholder.dateText = (TextView)convertView.findViewById(2131362133);
            orderitemholder.countText = (TextView)convertView.findViewById(2131362459);
            orderitemholder.actionText1 = (TextView)convertView.findViewById(2131362460);
            orderitemholder.actionText2 = (TextView)convertView.findViewById(2131362461);
            convertView.setTag(orderitemholder);
        }
        orderitemholder.titleText.setText(ordergroup.title);
        // Only the first item's image stands for the whole group.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, ordergroup.items.get(0).imageUrl, 0, 0), orderitemholder.icon, activity.defaultImage, 0, 0, null, 0);
        orderitemholder.priceText.setText(ordergroup.price);
        orderitemholder.subtitleText.setText(ordergroup.items.get(0).name);
        orderitemholder.dateText.setText(ordergroup.time.format());
        // The "#" in the count resource string is replaced by the number of items. For example, a
        // group with 3 items puts "3" where "#" was.
        orderitemholder.countText.setText(activity.getString(2131165605).replace("#", String.valueOf(ordergroup.items.size())));
        // Every bind sets both buttons so recycled rows don't keep
        // buttons from another group.
        if (ordergroup.actions != null && ordergroup.actions.size() > 0)
        {
            orderitemholder.actionText1.setVisibility(View.VISIBLE);
            orderitemholder.actionText1.setText(ordergroup.actions.get(0).title);
            // A new listener is attached on every bind, so a recycled row acts on the group it
            // currently shows.
            orderitemholder.actionText1.setOnClickListener(new OrderFirstActionListener(this, ordergroup));
        } else
        {
            orderitemholder.actionText1.setVisibility(View.GONE);
        }
        // The second button needs at least two actions. With exactly one action, only the first
        // button is shown.
        if (ordergroup.actions != null && ordergroup.actions.size() >= 2)
        {
            orderitemholder.actionText2.setVisibility(View.VISIBLE);
            orderitemholder.actionText2.setText(ordergroup.actions.get(1).title);
            orderitemholder.actionText2.setOnClickListener(new OrderSecondActionListener(this, ordergroup));
        } else
        {
            orderitemholder.actionText2.setVisibility(View.GONE);
        }
        // The row click listener is likewise rebuilt each time for the current group.
        convertView.setOnClickListener(new OrderRowClickListener(this, ordergroup));
        return convertView;
    }

    /**
     * OrderPayClickListener reaches the activity and view through the adapter, so these fields are
     * not private.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * OrderListFillRunnable reassigns this list when later pages arrive.
     */
    ArrayList items;
    final WeShopMyOrderView view;
}
