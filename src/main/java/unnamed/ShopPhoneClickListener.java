/*
 * On click, and only while the network is available, passes the shop's phone field as the action
 * to DialogHelper.handleAction; with no network the click is ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ShopPhoneClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopPhoneClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if(DensityUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
            DialogHelper.handleAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageData(view).shop.phone, null);
        }
    }
}
