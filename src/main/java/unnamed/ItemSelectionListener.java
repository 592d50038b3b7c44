/*
 * Highlights the selected grid cell with the focus colour and restores the previously selected
 * cell to the grid background colour.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CListGridView;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
	
	private int color;
  private CListGridView view;
  private View selectedView;
  
  public ItemSelectionListener(CListGridView view)
  {
    this.view = view;
    this.color = 0;
    this.selectedView = null;
  }
  
  @Override
  final public void onItemSelected(AdapterView parent, View itemView, int position, long id)
  {
    try
    {
      if (this.selectedView != null) {
        this.selectedView.setBackgroundColor(this.color);
      }
      // The background colour is stored before the new view is remembered. The next selection, or
      // onNothingSelected, can then reset this cell to the normal colour.
      this.color = this.view.getResources().getColor(R.color.grid_background);
      this.selectedView = itemView;
      itemView.setBackgroundColor(itemView.getResources().getColor(R.color.grid_focus_background));
      return;
    }
    catch (Exception e) {}
  }
  
  @Override
  final public void onNothingSelected(AdapterView parent)
  {
    // Clearing the selection restores the last highlighted cell but keeps the reference to it.
    if (this.selectedView != null) 
    	this.selectedView.setBackgroundColor(this.color);
  }
}
