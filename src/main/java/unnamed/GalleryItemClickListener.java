/*
 * Item click handler for a gallery screen. It looks up the tapped grid item in the view's item
 * list and runs one of its actions through DialogHelper, preferring an action flagged as default.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	 private CListGalleryView view;
	  
	  public GalleryItemClickListener(CListGalleryView view)
	  {
	    this.view = view;
	  }
	  
	  @Override
	  final public void onItemClick(AdapterView parent, View itemView, int position, long id)
	  {
	    // Taps are ignored when the list is empty or the position is past its end, e.g. position 3
	    // with 3 items.
	    if ((CListGalleryView.getItems(this.view).size() <= 0) || (CListGalleryView.getItems(this.view).size() <= position)) {
		      return;
	    } else {
	    	GridItem gridItem= CListGalleryView.getItems(this.view).get(position);
	    	// Items with a null or empty action list do nothing.
	    	if ((gridItem.actions != null) && (gridItem.actions.size() > 0)) {
	    	  // prefer the action flagged as default, else the first one
	    	  ActionItem action = gridItem.actions.get(0);			  
			  for (int index = 0; index < gridItem.actions.size(); index++)
			  {
				  if (gridItem.actions.get(index).isDefault) {
					action = gridItem.actions.get(index);
					break;  
			    }
			  }
			  if (action != null) {
				  DialogHelper.handleAction(CListGalleryView.getActivity(this.view), action, null);
			  }
			  return;
	    	}		    
	    }
	    
	  }
}
