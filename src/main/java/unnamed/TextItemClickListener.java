/*
 * Tap on a category text row. It records the row's action as the view's selected action, then lets
 * the view handle the category selection.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListGridImgTxtView;

final class TextItemClickListener implements View.OnClickListener
{
	private TextListAdapter adapter;
	private ActionItem item;
  TextItemClickListener(TextListAdapter adapter, ActionItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  final public void onClick(View clickedView)
  {
	  CListGridImgTxtView.setSelectedAction(adapter.view, item);
	  CListGridImgTxtView.onCategorySelected(adapter.view);
  }
}
