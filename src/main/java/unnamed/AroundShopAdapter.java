/*
 * Binds the view's shop list to rows of the around list. The adapter keeps the same list it passes
 * to BaseShopAdapter, which is the list AroundLoadTask appends to, so new pages appear once
 * notifyDataSetChanged is called. createItemView reuses a recycled row when its tag is an
 * AroundItemHolder, otherwise inflates a row and caches its five views, then fills them from the
 * AroundShop at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.RoundImageView;
import cn.zhui.client3507056.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 商家列表适配器
 */
public final class AroundShopAdapter extends BaseShopAdapter {

    private ArrayList shops = new ArrayList();
    private BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopAroundView view;

    @Override
    public final Object getItem(int pos) {
        return (AroundShop) this.shops.get(pos);
    }

    AroundShopAdapter(WeShopAroundView aroundView, BaseActivity baseActivity,
            OrderListFilter filter,
            ArrayList shopList, ListView listView) {
        super(baseActivity, filter, shopList);
        this.view = aroundView;
        this.activity = baseActivity;
        this.shops = shopList;
        this.inflater = ((LayoutInflater) baseActivity
                .getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount() {
        return this.shops.size();
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    protected final View createItemView(int pos, View convertView, ViewGroup parent) {
        AroundItemHolder holder;
        if ((convertView != null) && (convertView.getTag() != null)
                && ((convertView.getTag() instanceof AroundItemHolder)))
            holder = (AroundItemHolder) convertView.getTag();
        else {
            convertView = this.inflater.inflate(R.layout.aroundshop_item, null);
            holder = new AroundItemHolder(this.view);
            holder.photo = ((RoundImageView) convertView
                    .findViewById(R.id.item_photo));
            holder.badgeText = ((TextView) convertView
                    .findViewById(R.id.item_name));
            holder.titleText = ((TextView) convertView
                    .findViewById(R.id.item_tag));
            holder.hoursText = ((TextView) convertView
                    .findViewById(R.id.item_hours));
            holder.distanceText = ((TextView) convertView
                    .findViewById(R.id.item_dis));
            convertView.setTag(holder);
        }
        AroundShop aroundShop = (AroundShop) this.shops.get(pos);
        // A null shop leaves the recycled or fresh row as it is.
        if (aroundShop != null) {
            // An empty imageUrl skips loading, so a recycled row keeps its previous photo; images
            // are requested at 70 by 70.
            if (!aroundShop.imageUrl.equals(""))
                this.activity.imageLoader.loadImage(this.activity, aroundShop.imageUrl,
                        holder.photo, null, 70, 70, "", 0);
            // The shop name goes into titleText. badgeText is used as the discount badge below.
            if (!aroundShop.name.equals(""))
                holder.titleText.setText(aroundShop.name);
            // Hours always get a value: "9:00-21:00" shows as "营业时间: 9:00-21:00" and an empty
            // string as "营业时间: 暂无", so a recycled row never keeps old hours.
            if (!aroundShop.businessHours.equals(""))
                holder.hoursText.setText("营业时间: " + aroundShop.businessHours);
            else
                holder.hoursText.setText("营业时间: 暂无");
            // As with the name above, an empty distance skips setText, so a recycled row keeps its
            // earlier text.
            if (!aroundShop.distance.equals(""))
                holder.distanceText.setText(aroundShop.distance);
            // Only discount type 1 shows the "折" badge with colour resource 2131230808; every
            // other value makes it INVISIBLE, which still keeps its space in the layout.
            switch (aroundShop.discountType) {
            case 1:
                holder.badgeText.setText("折");
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setBackgroundColor(this.view.getResources().getColor(2131230808));
                break;
            default:
                holder.badgeText.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return convertView;
    }

}
