/*
 * A refresh hook that reports the page's current detail to its activity again through
 * onPageLoaded, without fetching anything. This is the same call that ends ContentBindTask.run.
 */
package unnamed;

import cn.zhui.client3507056.view.CommodityDetailPageView;

public final class RefreshCommodityCallback implements Refreshable
{
    private CommodityDetailPageView view;
    
    public RefreshCommodityCallback(CommodityDetailPageView pageView)
    {
        view = pageView;
    }//end method RefreshCommodityCallback
    
    @Override
    final public void refresh()
    {
        CommodityDetailPageView.getActivity(view).onPageLoaded(CommodityDetailPageView.getDetail(view));
    }//end method refresh
}
