/*
 * Lets the user drag the toolbar and its menu vertically and treats a tap without a drag as back.
 * ACTION_DOWN records the start y and arms dragging, ACTION_MOVE moves both views once the step
 * exceeds 5 px while keeping them between 0 and screenHeight, and ACTION_UP goes back or finishes
 * only if no move was applied.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.view.ContentShowView;

public final class ToolbarDragListener implements View.OnTouchListener {
    private ContentShowView view;

    public ToolbarDragListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top, bottom, left, right, menuleft, menuright;

        switch (event.getAction()) {
            // touch_down
            case MotionEvent.ACTION_DOWN:
                view.webviewtool_y = (int)event.getRawY();
                view.canscroll = true;
                view.wasDragged = false;
                break;
            // touch_up
            case MotionEvent.ACTION_UP:
                // Only a touch with no applied move counts as a tap; a drag does not navigate.
                if (!view.wasDragged) {
                    if (view.historyback.size() > 1) {
                        view.back();
                    } else {
                        view.context.finish();
                    }
                }
                view.canscroll = false;
                break;
            // touch_move
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int)event.getRawY() - view.webviewtool_y;

                left = v.getLeft();
                menuleft = view.menu.getLeft();

                top = v.getTop() + deltaY;
                right = v.getRight();
                menuright = view.menu.getRight();

                bottom = v.getBottom() + deltaY;

                // The reference y resets only after a move is applied, so small steps add up until
                // one exceeds 5 px; a 4 px step alone leaves the views in place and wasDragged
                // false.
                if (view.canscroll && (Math.abs(top - v.getTop()) > 5
                        || Math.abs(bottom - v.getBottom()) > 5)) {

                    // Clamping keeps the height: top -12 with height 80 becomes 0 to 80.
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    if (bottom > view.screenHeight) {
                        bottom = view.screenHeight;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // The menu takes the same top and bottom, so it stays aligned with the
                    // toolbar.
                    view.menu.layout(menuleft, top,
                            menuright, bottom);
                    // The reference resets after each move, so deltaY is the step since the last
                    // layout.
                    view.webviewtool_y = (int)event.getRawY();
                    view.wasDragged = true;
                }
                break;
        }
        // Returning false leaves each event to other handlers too.
        return false;
    }
}
