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

    /**
     * Replaced by the caller's list in the constructor.
     */
    private ArrayList shops = new ArrayList();
    private BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopAroundView view;

    @Override
    public final Object getItem(int paramInt) {
        return (AroundShop) this.shops.get(paramInt);
    }

    AroundShopAdapter(WeShopAroundView a, BaseActivity paramBaseActivity,
            OrderListFilter paramOrderListFilter,
            ArrayList paramArrayList, ListView paramListView) {
        super(paramBaseActivity, paramOrderListFilter, paramArrayList);
        this.view = a;
        this.activity = paramBaseActivity;
        // Keeps a reference to the caller's list instead of a copy, so shops appended to it show
        // after notifyDataSetChanged.
        this.shops = paramArrayList;
        this.inflater = ((LayoutInflater) paramBaseActivity
                .getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount() {
        return this.shops.size();
    }

    @Override
    public final long getItemId(int paramInt) {
        // The id is the row position, not the shop id.
        return paramInt;
    }

    @Override
    protected final View createItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        AroundItemHolder holder;
        // A recycled row is reused only if its tag is an AroundItemHolder. Otherwise a fresh row
        // is inflated and tagged.
        if ((paramView != null) && (paramView.getTag() != null)
                && ((paramView.getTag() instanceof AroundItemHolder)))
            holder = (AroundItemHolder) paramView.getTag();
        else {
            paramView = this.inflater.inflate(R.layout.aroundshop_item, null);
            holder = new AroundItemHolder(this.view);
            holder.photo = ((RoundImageView) paramView
                    .findViewById(R.id.item_photo));
            holder.nameText = ((TextView) paramView
                    .findViewById(R.id.item_name));
            holder.tagText = ((TextView) paramView
                    .findViewById(R.id.item_tag));
            holder.hoursText = ((TextView) paramView
                    .findViewById(R.id.item_hours));
            holder.distanceText = ((TextView) paramView
                    .findViewById(R.id.item_dis));
            paramView.setTag(holder);
        }
        AroundShop localAroundShop = (AroundShop) this.shops.get(paramInt);
        if (localAroundShop != null) {
            // An empty field leaves whatever the recycled row showed before. Opening hours are the
            // exception and fall back to a placeholder text.
            if (!localAroundShop.imageUrl.equals(""))
                this.activity.imageLoader.loadImage(this.activity, localAroundShop.imageUrl,
                        holder.photo, null, 70, 70, "", 0);
            // The shop name goes into tagText. nameText is used as the discount badge below.
            if (!localAroundShop.name.equals(""))
                holder.tagText.setText(localAroundShop.name);
            if (!localAroundShop.businessHours.equals(""))
                holder.hoursText.setText("营业时间: " + localAroundShop.businessHours);
            else
                holder.hoursText.setText("营业时间: 暂无");
            if (!localAroundShop.distance.equals(""))
                holder.distanceText.setText(localAroundShop.distance);
            // discountType 1 shows the "折" badge on a colored background. Any other value sets the
            // badge INVISIBLE (4), which keeps its space in the layout.
            switch (localAroundShop.discountType) {
            case 1:
                holder.nameText.setText("折");
                holder.nameText.setVisibility(0);
                holder.nameText.setBackgroundColor(this.view.getResources().getColor(2131230808));
                break;
            default:
                holder.nameText.setVisibility(4);
                break;
            }
        }
        return paramView;
    }

}
