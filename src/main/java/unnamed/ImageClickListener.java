/*
 * Tap on a category image in the grid. It restarts at page 1 with the image's id as the request's
 * category, sets the clear flag so existing items are dropped, shows progress and runs the view's
 * load runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListGridImgTxtView;

final class ImageClickListener implements View.OnClickListener
{
	private ImageGridAdapter adapter;
	private ImageItem item;
  ImageClickListener(ImageGridAdapter adapter, ImageItem item)
  {
	  this.adapter = adapter;
	  this.item = item;
  }
  @Override
  public final void onClick(View clickedView)
  {
	  CListGridImgTxtView.setPage(adapter.view, 1);
	  CListGridImgTxtView.getRequest(adapter.view).categoryId = item.id;
    CListGridImgTxtView.setClearData(adapter.view, true);
    CListGridImgTxtView.getProgressDialog(adapter.view).show();
    new Thread(CListGridImgTxtView.getLoadRunnable(adapter.view)).start();
  }
}
