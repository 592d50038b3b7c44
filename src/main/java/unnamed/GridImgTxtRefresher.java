/*
 * Merges a fetched page into the view's displayed lists on the UI thread. When the clear flag is
 * set it empties both lists; otherwise it strips a trailing placeholder item. It then updates page
 * info and appends the page's grid items, or its image items if it has no grid items. Next it
 * binds or refreshes the matching adapter. Last, it clears the loading flag, notifies the activity
 * and dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridImgTxtView;

public final class GridImgTxtRefresher implements Runnable {

	private CListGridImgTxtView view;
	
	public GridImgTxtRefresher(CListGridImgTxtView view)
	{
	  this.view = view;
	}
	
	@Override
	public final void run()
	{
	  // The clear flag is set by callers that restart from page 1, such as ImageClickListener.
	  if (CListGridImgTxtView.isClearData(this.view))
	  {
	    CListGridImgTxtView.getGridItems(this.view).clear();
	    CListGridImgTxtView.getImageItems(this.view).clear();
	  }
	  else
	  {
	    int last;
	    // drop the trailing "loading" placeholder before appending the new page
	    if (CListGridImgTxtView.getGridItems(this.view).size() > 0)
	    {
	      last = CListGridImgTxtView.getGridItems(this.view).size() - 1;
	      if ((CListGridImgTxtView.getGridItems(this.view).get(last) instanceof GridPlaceholderItem))
	      {
	        CListGridImgTxtView.getGridItems(this.view).remove(last);
	        // In display mode 1 the adapter is notified at once so the placeholder disappears even
	        // if the page adds nothing. The cast requires a text adapter to be bound.
	        if (CListGridImgTxtView.getDisplayMode(this.view) == 1)
	        {
	        	ImageTextAdapter adapter = (ImageTextAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
	          adapter.items = CListGridImgTxtView.getGridItems(this.view);
	          adapter.notifyDataSetChanged();
	        }
	      }
	    }
	    if (CListGridImgTxtView.getImageItems(this.view).size() > 0)
	    {
	      last = CListGridImgTxtView.getImageItems(this.view).size() - 1;
	      if ((CListGridImgTxtView.getImageItems(this.view).get(last) instanceof ImagePlaceholderItem))
	      {
	        CListGridImgTxtView.getImageItems(this.view).remove(last);
	        if (CListGridImgTxtView.getDisplayMode(this.view) == 1)
	        {
	        	ImageGridAdapter adapter = (ImageGridAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
	          adapter.items = CListGridImgTxtView.getImageItems(this.view);
	          adapter.notifyDataSetChanged();
	        }
	      }
	    }
	  }
	  // Existing items mean a page is being appended, so page info is updated. With both lists
	  // empty, page info is initialised instead.
	  if ((CListGridImgTxtView.getGridItems(this.view).size() > 0) || (CListGridImgTxtView.getImageItems(this.view).size() > 0)) {
		  CListGridImgTxtView.updatePageInfo(this.view, CListGridImgTxtView.getPageData(this.view).pageInfo);}
	  else {
	  	this.view.initPageInfo(CListGridImgTxtView.getPageData(this.view).pageInfo);
	  }
	  
	  // Grid items take priority. Image items are used only when the page has no grid items, so
	  // one page never fills both lists.
	  if (CListGridImgTxtView.getPageData(this.view).gridItems.size() > 0)
	  {
	    for (GridItem gridItem : CListGridImgTxtView.getPageData(this.view).gridItems)
	    {
	      CListGridImgTxtView.getGridItems(this.view).add(gridItem);
	    }
	    // Pages after the first reuse the bound adapter and notify it. Page 1 binds a new adapter,
	    // whose constructor reads the view's current list.
	    if (CListGridImgTxtView.getPage(this.view) > 1) {
	      try
	      {
	      	ImageTextAdapter imageTextAdapter = (ImageTextAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
	        imageTextAdapter.items = CListGridImgTxtView.getGridItems(this.view);
	        imageTextAdapter.notifyDataSetChanged();
	      }
	      catch (Exception e) {}
	    }
	    else {
	      CListGridImgTxtView.getGridView(this.view).setAdapter(new ImageTextAdapter(this.view, CListGridImgTxtView.getActivity(this.view)));
	    }
	  }
	  else {
	  	    if (CListGridImgTxtView.getPageData(this.view).imageItems.size() > 0) {
		    for (ImageItem imageItem : CListGridImgTxtView.getPageData(this.view).imageItems)
		    {
		      CListGridImgTxtView.getImageItems(this.view).add(imageItem);
		    }
		    if (CListGridImgTxtView.getPage(this.view) > 1) {
		      try
		      {
		      	ImageGridAdapter imageGridAdapter = (ImageGridAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
		        imageGridAdapter.items = CListGridImgTxtView.getImageItems(this.view);
		        imageGridAdapter.notifyDataSetChanged();
		      }
		      catch (Exception e) {}
		    }
		    else {
		      CListGridImgTxtView.getGridView(this.view).setAdapter(new ImageGridAdapter(this.view, CListGridImgTxtView.getActivity(this.view)));
		    }
	    }
	  }
	  // The dismiss comes last, after the activity has received the page data.
	  CListGridImgTxtView.setLoading(this.view, false);
	  CListGridImgTxtView.getActivity(this.view).onPageLoaded(CListGridImgTxtView.getPageData(this.view));
	  
	  CListGridImgTxtView.getProgressDialog(this.view).dismiss();
	}
}
