/*
 * Fetches one page of content for the content view, using the view's shared fields as both input
 * and output. It does nothing while loading is set, fetches with the stored NoOptimize setting and
 * the view's request state, then either opens the action dialog for a failed result or posts
 * ContentReadyRunnable to the view's handler. Any exception clears loading, closes the progress
 * dialog and posts ContentErrorRunnable.
 */
package unnamed;

import cn.zhui.client3507056.view.ContentShowView;

public final class ContentLoader implements Runnable {
    final ContentShowView view;

    public ContentLoader(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // A run that finds loading already set returns without fetching.
            if (!view.loading) {
                ApiClient.log("ZhuiDebug", "screenwidth"
                        + view.screenwidth + ":");

                view.loading = true;
                // Page 1 starts a fresh HTML buffer; later pages keep what was built so far.
                if (view.CurrentPage == 1)
                    view.webcontent = new StringBuilder();
                int NoOptimize = view.settings.getInt(
                        "NoOptimize", 0);
                // NightMode is read into the view here but is not passed to the request.
                view.NightMode = view.settings.getBoolean(
                        "NightMode", false);

                view.contentshowInfo = ApiClient
                        .getContentShow(view.context,
                                view.actionItem.sourceId,
                                view.actionItem.actionType,
                                view.url, view.actionItem.actionParam,
                                view.CurrentPage,
                                NoOptimize,
                                view.NavID,view.Refresh,
                                view.screenwidth,
                                view.actionItem,
                                view.Refresh.equals("1"));
                // Refresh is reset after the request, so only the fetch right after a refresh sees
                // "1".
                view.Refresh="0";
                view.progressDialog.dismiss();
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");

                // A failed page result opens the action dialog. loading is cleared either way, so
                // the dialog's retry and the menu's reloads can run.
                if (!view.contentshowInfo.pageResult.success) {
                    view.progressDialog.dismiss();
                    view.loading = false;
                    PageResult result = view.contentshowInfo.pageResult;
                    view.showActionDialog(view.context,
                            result);
                } else {
                    view.mHandler.post(new ContentReadyRunnable(this));
                    view.loading = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.loading = false;
            view.progressDialog.dismiss();
            view.mHandler.post(new ContentErrorRunnable(this, e));
        }

    }

}
