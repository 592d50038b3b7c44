/*
 * Fetches one page of coupon entries, 20 per page, for the list view's current filter and page,
 * and stores the result on the list view. A failed status marks the page failed and posts a
 * failure toast; a non-empty result updates the page bounds and the no-more-data flag, then
 * notifies the list. An exception gets the same failure handling, with its message in the toast.
 */
package unnamed;

import cn.zhui.client3507056.view.MListView;

public final class MListLoadTask implements Runnable {
    final MListView listView;

    public MListLoadTask(MListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        try {
        	MListView.setOrderResult(listView, ApiClient
                    .getCouponList(MListView.getActivity(listView),
                    		MListView.getFilter(listView).params,
                    		MListView.getCurrentPage(listView),
                            20));
            if (!MListView.getOrderResult(listView).status.success) {
                MListView.pageFailed(listView);
                MListView.getHandler(listView).post(new LoadFailureToast(this));
            } else if (MListView.getOrderResult(listView).items.size() > 0) {
                if (MListView.getOrderResult(listView).pageInfo != null) {
                    MListView.setMinValue(listView, MListView.getOrderResult(listView).pageInfo.minValue);
                    MListView.setMaxValue(listView, MListView.getOrderResult(listView).pageInfo.maxValue);
                    // Reaching the total page count marks the end: page 3 of 3 sets noMoreData,
                    // page 2 of 3 clears it.
                    if (MListView.getCurrentPage(listView) == MListView.getTotalPage(listView)) {
                        MListView.getListView(listView).noMoreData = true;
                    } else {
                        MListView.getListView(listView).noMoreData = false;
                    }
                }
                MListView.notifyLoaded(listView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MListView.pageFailed(listView);
            MListView.getHandler(listView).post(new LoadErrorToast(this, e));
        }
    }
}
