/*
 * Feeds a ListView of category rows, each showing the name field of a CityItem. The adapter holds
 * the very list passed in, so rows follow later changes to it once the list view is notified.
 * getView reuses a recycled row only when its tag is an AroundCategoryHolder; otherwise it
 * inflates a new row and caches its TextView in a new holder.
 */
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
    public final Object getItem(int pos) {
        return (CityItem) this.categories.get(pos);
    }

    /**
     * The default empty list is replaced by the caller's list. Entries are cast to CityItem in
     * getItem and getView, so any other type throws ClassCastException.
     */
    public AroundCategoryAdapter(WeShopAroundView aroundView, BaseActivity activity, ArrayList districts) {
    	this.view = aroundView;
        this.categories = districts;
        this.inflater = ((LayoutInflater) activity.getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        AroundCategoryHolder holder;
        if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof AroundCategoryHolder))) {
            holder = (AroundCategoryHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.aroundcategory_item, null);
            holder = new AroundCategoryHolder(this.view);
            holder.nameText = ((TextView) convertView.findViewById(2131362286));
            convertView.setTag(holder);
        }
        CityItem category = (CityItem) this.categories.get(pos);
        // A null entry skips setText, so the row keeps whatever text it showed before.
        if (category != null)
            holder.nameText.setText(category.name);
        return convertView;
    }
}
