/*
 * Loads one page for the image/text grid in the background. It marks the view as loading and
 * fetches the current page with the view's request and page size. On success it hands the result
 * back through postLoadResult. A failed status is posted to the handler as a result dialog. A
 * thrown exception dismisses progress, clears the loading flag and posts an error dialog with a
 * retry button.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridImgTxtView;

public final class GridImgTxtLoader implements Runnable {

	final CListGridImgTxtView view;
	
	public GridImgTxtLoader(CListGridImgTxtView view)
	{
	  this.view = view;
	}
	
	@Override
	public final void run()
	{
	  CListGridImgTxtView.setLoading(this.view, true);
	  try
	  {
		  CListGridImgTxtView.setPageData(this.view, ApiClient.loadPage(CListGridImgTxtView.getActivity(this.view), CListGridImgTxtView.getRequest(this.view), "", CListGridImgTxtView.getPage(this.view), 0, CListGridImgTxtView.getPageSize(this.view)));
	    CListGridImgTxtView.setFirstLoad(this.view, false);
	    if (!CListGridImgTxtView.getPageData(this.view).status.success)
	    {
	      PageResult pageResult = CListGridImgTxtView.getPageData(this.view).status;
	      String message = CListGridImgTxtView.getPageData(this.view).status.message;
	      CListGridImgTxtView.getHandler(this.view).post(new LoadResultUpdater(this, pageResult, message));
	      return;
	    }
	        CListGridImgTxtView.postLoadResult(this.view);
	      }
	  catch (Exception e)
	  {
	    CListGridImgTxtView.getProgressDialog(this.view).dismiss();
	    CListGridImgTxtView.setLoading(this.view, false);
	    CListGridImgTxtView.getHandler(this.view).post(new ErrorDialogRunnable(this, e));
	  }
	}
}
