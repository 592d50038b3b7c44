/*
 * On click, builds an action of type 200009 whose parameter is "&hpUid=" followed by the shop's
 * hpUid, and passes it to DialogHelper.handleAction with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class HpUidClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public HpUidClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200009;
        actionItem.actionParam = "&hpUid=" + WeShopDetailPageView.getPageData(this.view).shop.hpUid;
        DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.view), actionItem, null);
    }
}
