package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopShopHomeView;

import java.net.URLEncoder;

/**
 * Loads one page of shop items on a worker thread and posts the UI update to the view's handler.
 */
public final class SearchItemsTask
  implements Runnable
{
  public SearchItemsTask(WeShopShopHomeView paramWeShopShopHomeView, long paramLong, String paramString1, String paramString2)
  {
    view = paramWeShopShopHomeView;
    cid = paramLong;
    tag = paramString1;
    keywords = paramString2;
  }

  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopShopHomeView.getActivity(view);
      String str1 = WeShopShopHomeView.getActionItem(view).actionParam;
      long l = cid;
      String str2 = tag;
      String str3 = keywords;
      int i = WeShopShopHomeView.getCurrentPage(view);
      // Twenty items per page. Only keywords are URL-encoded; the action param and tag are
      // inserted as given.
      String str4 = ApiUrlBuilder.getBaseUrl(localBaseActivity, "") + "/weshop/shop/WsSearchItems." + ApiUrlBuilder.extension + "?" + str1 + "&cid=" + l + "&tag=" + str2 + "&keywords=" + URLEncoder.encode(str3) + "&CurrentPage=" + i + "&PageSize=20" + ApiUrlBuilder.getCommonParams(localBaseActivity);
      SearchResponse localSearchResponse = new SearchResponse(HttpClient.request(localBaseActivity, str4, 0, true, false));
      if (localSearchResponse.status.success)
      {
        // Items keep accumulating across pages.
        WeShopShopHomeView.getAllItems(view).addAll(localSearchResponse.items);
        // After a rebuild request, rows are built from every loaded item; otherwise only from the
        // new page.
        if (WeShopShopHomeView.isRebuildNeeded(view))
        {
          WeShopShopHomeView.setRows(view, WeShopShopHomeView.buildRows(view, WeShopShopHomeView.getAllItems(view)));
          WeShopShopHomeView.setRebuildNeeded(view, false);
        }
        else
        {
          WeShopShopHomeView.setRows(view, WeShopShopHomeView.buildRows(view, localSearchResponse.items));
        }
        WeShopShopHomeView.setCurrentPage(view, localSearchResponse.pageInfo.currentPage);
        WeShopShopHomeView.setPageCount(view, localSearchResponse.pageInfo.pageCount);
        // For example, page 3 of 3 marks the list as fully loaded. Any other page allows more
        // loading.
        if (WeShopShopHomeView.getCurrentPage(view) == WeShopShopHomeView.getPageCount(view))
          WeShopShopHomeView.getListView(view).allLoaded = true;
        else
          WeShopShopHomeView.getListView(view).allLoaded = false;
        WeShopShopHomeView.setRebuildNeeded(view, false);
        WeShopShopHomeView.getUiHandler(view).post(new SearchSuccessRunnable(this));
      }
      else
      {
        WeShopShopHomeView.getUiHandler(view).post(new SearchFailureRunnable(this, localSearchResponse));
      }
    }
    catch (Exception localException)
    {
      WeShopShopHomeView.getUiHandler(view).post(new SearchErrorRunnable(this));
      localException.printStackTrace();
    }
  }

  final WeShopShopHomeView view;
  private long cid;
  private String tag;
  private String keywords;
}
