/*
 * Endless-scroll trigger for the grid view. When the list reaches its last item and more pages
 * remain, it advances the page and loads it on a new thread, appending rather than clearing.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3507056.view.CListGridView;

public final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	
	private CListGridView view;
	
	public LoadMoreScrollListener(CListGridView view)
	{
	  this.view = view;
	}
	
	
	@Override
	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	  // Fires only when the list overflows the screen, the last item is visible, and this
	  // first-visible position was not already handled. For example, 12 visible of 20 items at
	  // position 8 triggers once.
	  if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != CListGridView.getLastScrollPosition(this.view)))
	  {
		  CListGridView.setLastScrollPosition(this.view, firstVisibleItem);
	    // A load already in progress blocks a second one.
	    if ((CListGridView.getPageIndex(this.view) < CListGridView.getPageCount(this.view)) && (!CListGridView.isLoading(this.view)))
	    {
	      CListGridView.setClearOnLoad(this.view, false);
	      CListGridView.nextPage(this.view);
	      CListGridView.getProgressDialog(this.view).show();
	      new Thread(CListGridView.getLoadTask(this.view)).start();
	    }
	  }
	}
	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState){}
}
