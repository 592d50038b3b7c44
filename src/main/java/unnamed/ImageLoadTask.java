/*
 * Runs off the UI thread and fetches shop detail data from the detailInfo imageUrl in the page
 * data. It posts ImageUpdateTask with the response on the page's handler only on success. A
 * refusal does nothing, and an exception is only printed.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ImageLoadTask implements Runnable {
    final WeShopDetailPageView view;

    public ImageLoadTask(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ShopDetailResponse response = ApiClient.fetchShopDetail(this.view.getContext(), WeShopDetailPageView.getPageData(this.view).shop.detailInfo.imageUrl);
            if(response.status.success) {
                WeShopDetailPageView.getHandler(this.view).post(new ImageUpdateTask(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
