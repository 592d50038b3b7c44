/*
 * Touch listener for a content view's web page. Unless the action item's display mode is 1, every
 * touch hides the toolbar and shows the menu and back controls. It records where a drag starts and
 * moves in the view's shared downX and moveX fields, and from these decides whether the menu bar
 * may take touches. It returns false, so the touched view still handles every event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.view.ContentShowView;

public final class ContentTouchListener implements android.view.View.OnTouchListener {
	private ContentShowView contentView;
	private ActionItem item;

	public ContentTouchListener(ContentShowView contentshowview, ActionItem actionitem) {
		super();
		contentView = contentshowview;
		item = actionitem;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
        if(item.displayMode != 1){
        	contentView.toolbar.setVisibility(View.GONE);
        	contentView.menu.setVisibility(View.VISIBLE);
        	contentView.goback.setVisibility(View.VISIBLE);
        }
		switch(motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			contentView.downX = motionevent.getX();
			if(!view.hasFocus())
				view.requestFocus();
			break;
		case MotionEvent.ACTION_MOVE:
			contentView.moveX = motionevent.getX();
			// The menu bar takes touch only on a rightward drag of an unscrolled page. For
			// example, downX 100 and moveX 150 give -50, so touch is enabled; moveX 80 gives 20,
			// so it is disabled.
			if (view.getScrollX()!=0||contentView.downX-contentView.moveX>=0) {
				contentView.context.menuBar.setTouchable(false);
				break;
			}
			contentView.context.menuBar.setTouchable(true);
			break;
		case MotionEvent.ACTION_UP:
			if(!view.hasFocus())
				view.requestFocus();
			break;
		default:
			break;
		}
		return false;
	}
}
