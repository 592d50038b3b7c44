/*
 * Opens the detail of the tapped shop by running a ShopDetailTask with an ActionItem of type 281
 * and that shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * Around列表的点击监听
 * 
 * @title AroundItemClickListener
 */
public final class AroundItemClickListener implements
        AdapterView.OnItemClickListener {

    private WeShopAroundView view;

    public AroundItemClickListener(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View row,
            int pos, long rowId) {
        ActionItem item = new ActionItem();
        item.actionType = 281;
        // pos indexes the view's shop list directly, the same list the shop adapter shows.
        new ShopDetailTask(WeShopAroundView.getHostActivity(this.view), item, 1,
                WeShopAroundView.getShops(this.view).get(pos).id,
                null, null, null).execute();
    }

}
