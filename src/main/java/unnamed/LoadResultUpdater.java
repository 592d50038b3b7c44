/*
 * Runs on the UI thread when a page load returns a failure status, and shows the view's result
 * dialog for that status.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadResultUpdater implements Runnable
{
	private GridImgTxtLoader loader;
	private String text;
	private PageResult result;
  
	LoadResultUpdater(GridImgTxtLoader loader, PageResult result, String text)
	{
		this.loader = loader;
	  this.result = result;
	  this.text = text;
	}
  
	@Override
	final public void run()
	{
	  loader.view.showResultDialog(CListGridImgTxtView.getActivity(loader.view), this.result);
	  ArrayList list = new ArrayList();
	  HashMap map = new HashMap();
	  map.put("text", this.text);
	  list.add(map);
	}
}
