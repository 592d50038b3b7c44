/*
 * Requests one page of shop items matching a category, tag and keywords, and merges the answer
 * into the home view's state. Every successful page grows the view's item list. Rows are rebuilt
 * from all items when the view asks for a rebuild, and otherwise from the new page only. The
 * current page, page count and the list's allLoaded flag follow the response. The outcome goes to
 * SearchSuccessRunnable, SearchFailureRunnable or SearchErrorRunnable through the view's UI
 * handler.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsTask
  implements Runnable
{
  public SearchItemsTask(WeShopShopHomeView homeView, long category, String tag, String keywords)
  {
    view = homeView;
    cid = category;
    this.tag = tag;
    this.keywords = keywords;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopShopHomeView.getActivity(view);
      String actionParam = WeShopShopHomeView.getActionItem(view).actionParam;
      int page = WeShopShopHomeView.getCurrentPage(view);
      // Only the keywords are URL-encoded; the action parameter and tag go in as given. For cid 5,
      // an empty tag and keywords "red tea", the query holds cid=5&tag=&keywords=red+tea, then the
      // page, a fixed page size of 20 and the common parameters.
      String url = ApiUrlBuilder.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + ApiUrlBuilder.extension + "?" + actionParam + "&cid=" + cid + "&tag=" + tag + "&keywords=" + URLEncoder.encode(keywords) + "&CurrentPage=" + page + "&PageSize=20" + ApiUrlBuilder.getCommonParams(activity);
      SearchResponse response = new SearchResponse(HttpClient.request(activity, url, 0, true, false));
      if (response.status.success)
      {
        WeShopShopHomeView.getAllItems(view).addAll(response.items);
        // A rebuild turns the whole accumulated list into rows. Without one, only this page's
        // items become rows.
        if (WeShopShopHomeView.isRebuildNeeded(view))
        {
          WeShopShopHomeView.setRows(view, WeShopShopHomeView.buildRows(view, WeShopShopHomeView.getAllItems(view)));
          WeShopShopHomeView.setRebuildNeeded(view, false);
        }
        else
        {
          WeShopShopHomeView.setRows(view, WeShopShopHomeView.buildRows(view, response.items));
        }
        WeShopShopHomeView.setCurrentPage(view, response.pageInfo.currentPage);
        WeShopShopHomeView.setPageCount(view, response.pageInfo.pageCount);
        // Matching numbers, for example page 3 of 3, mark the list fully loaded. Any other pair
        // allows further loading.
        if (WeShopShopHomeView.getCurrentPage(view) == WeShopShopHomeView.getPageCount(view))
          WeShopShopHomeView.getListView(view).allLoaded = true;
        else
          WeShopShopHomeView.getListView(view).allLoaded = false;
        WeShopShopHomeView.setRebuildNeeded(view, false);
        // Adapter and dialog work is posted to the UI handler, and the success runnable reads the
        // rows stored above.
        WeShopShopHomeView.getUiHandler(view).post(new SearchSuccessRunnable(this));
      }
      else
      {
        WeShopShopHomeView.getUiHandler(view).post(new SearchFailureRunnable(this, response));
      }
    }
    catch (Exception e)
    {
      // Any exception, from the request, the URL or the parsing, only closes the progress dialog
      // and is logged.
      WeShopShopHomeView.getUiHandler(view).post(new SearchErrorRunnable(this));
      e.printStackTrace();
    }
  }

  final WeShopShopHomeView view;
  private long cid;
  private String tag;
  private String keywords;
}
