/*
 * Opens a BaseActivity screen for the page's pictures. The intent carries the pictures under
 * "Pictures" and an action of type 200002 under "ActionItem", and the page's activity starts it.
 * These two keys must match what the started screen reads.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public PicturesClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getPageData(this.view).pictures);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200002;
        intent.putExtra("ActionItem", actionItem);
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }
}
