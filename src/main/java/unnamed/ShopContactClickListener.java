/*
 * On click, and only while the network is available, passes the shop's phone action from the page
 * data to DialogHelper.handleAction; with no network the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ShopContactClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopContactClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if(DensityUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.view))) {
            DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getPageData(this.view).shop.phone, null);
        }

    }
}
