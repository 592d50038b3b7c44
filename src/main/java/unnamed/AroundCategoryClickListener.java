/*
 * Applies the category tapped in the popup list, closes the popup and reloads the shop list for
 * that category from page one on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 分类列表的点击监听
 * 
 * @title AroundCategoryClickListener
 */
public final class AroundCategoryClickListener implements
        AdapterView.OnItemClickListener {

    private WeShopAroundView view;

    public AroundCategoryClickListener(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View row,
            int pos, long id) {
    	WeShopAroundView.setSelectedCategory(this.view, WeShopAroundView
                .getCategories(this.view).get(pos));
    	WeShopAroundView.getCategoryPopup().dismiss();
        // Page and shop list are reset before the load starts, because AroundLoadTask appends its
        // results to the current list.
        WeShopAroundView.setPage(this.view, 1);
        WeShopAroundView.getShops(this.view).clear();
        WeShopAroundView.getCategoryText(this.view).setText(
                WeShopAroundView.getSelectedCategory(this.view).name);
        new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
    }

}
