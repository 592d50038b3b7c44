/*
 * Shows each coupon item of a list as a single title row inflated from the
 * weshop_order_cart_groupby layout, with the text picked by the coupon's type from string
 * resources. Rows are reused through a CartViewHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class PromoListAdapter extends BaseAdapter {
	private WeShopOrderCartView view;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList items = null;

    /**
     * Keeps the list it is given; getCount and getItem read it directly, so it must be non-null.
     */
    public PromoListAdapter(WeShopOrderCartView cartView, Context context,
                                   ArrayList items) {
        super();
    	this.view = cartView;
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // Ids are positions, not values taken from the coupon.
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        CouponItem coupon = (CouponItem) this.items.get(position);
        CartViewHolder holder;
        if (convertView == null) {
            holder = new CartViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.weshop_order_cart_groupby, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.cart_store_title);
            convertView.setTag(holder);
        } else
            holder = (CartViewHolder) convertView.getTag();
        // The title is looked up again on every call, recycled or not, which overwrites the
        // holder's cached reference.
        holder.titleView = (TextView) convertView
                .findViewById(R.id.cart_store_title);
        // For type 1 the text is formatted with the threshold and reward amounts, and for type 3
        // with the reward amount only. Type 0 uses a fixed string. Any other type shows no text.
        if (coupon.type == 1) {
            // For example, with threshold "100" and amount "10", both values go, in that order,
            // into the activitypromofull format.
            holder.titleView.setText(String.format(
                view.getResources().getString(R.string.activitypromofull),
                new Object[] { coupon.threshold.value,
                        coupon.amount.value }));
        }
        else if (coupon.type == 3) {
            holder.titleView.setText(String.format(
                    view.getResources().getString(R.string.activitypromotop),
                    new Object[] { coupon.amount.value }));
        } else if (coupon.type == 0) {
            holder.titleView.setText(context.getResources().getString(
                R.string.activitypromogift));
        } else {
            // The empty text keeps a recycled row from still showing an earlier coupon's title.
            holder.titleView.setText("");
        }
        return convertView;
    }

}
