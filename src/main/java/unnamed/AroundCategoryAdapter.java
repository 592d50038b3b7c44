package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 城市列表的适配器
 * 
 * @title AroundCategoryAdapter
 */
public final class AroundCategoryAdapter extends BaseAdapter {
    private ArrayList categories = new ArrayList();
    private LayoutInflater inflater;
    private WeShopAroundView view;

    @Override
    public final Object getItem(int paramInt) {
        return (CityItem) this.categories.get(paramInt);
    }

    /**
     * Keeps the caller's list, so changes to it show after notifyDataSetChanged.
     */
    public AroundCategoryAdapter(WeShopAroundView a, BaseActivity paramBaseActivity, ArrayList paramArrayList) {
    	this.view = a;
        this.categories = paramArrayList;
        this.inflater = ((LayoutInflater) paramBaseActivity.getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final long getItemId(int paramInt) {
        // The id is the row position.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        AroundCategoryHolder holder;
        // A recycled row is reused only if its tag is an AroundCategoryHolder. Otherwise a new row
        // is inflated and tagged.
        if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof AroundCategoryHolder))) {
            holder = (AroundCategoryHolder) paramView.getTag();
        } else {
            paramView = this.inflater.inflate(R.layout.aroundcategory_item, null);
            holder = new AroundCategoryHolder(this.view);
            holder.nameText = ((TextView) paramView.findViewById(2131362286));
            paramView.setTag(holder);
        }
        CityItem localCityItem = (CityItem) this.categories.get(paramInt);
        // A null item leaves the recycled row's previous name in place.
        if (localCityItem != null)
            holder.nameText.setText(localCityItem.name);
        return paramView;
    }
}
