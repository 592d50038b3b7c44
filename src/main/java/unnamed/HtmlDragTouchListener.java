/*
 * Touch handler for the view it is attached to, which moves that view and the restore button up or
 * down together, kept between the top and the activity's max bottom. A tap with no drag goes back
 * in the web view, or asks whether to exit when there is no history. The drag state (last Y,
 * dragging, moved) lives in HtmlModeActivity and is written through the same accessors that
 * HtmlSwipeTouchListener uses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.HtmlModeActivity;
import cn.zhui.client3507056.R;

final class HtmlDragTouchListener implements View.OnTouchListener {
        final WebViewSetupRunnable holder;

        HtmlDragTouchListener(WebViewSetupRunnable holder) {
            this.holder = holder;
        }

        /**
         * Returns true only for a tap that goes back in the web view; every other path returns
         * false.
         */
        public final boolean onTouch(View view, MotionEvent event) {
            boolean handled=false;
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen Y is stored instead of view-relative Y, because the view itself
                    // moves during the drag and relative coordinates would shift with it.
                    HtmlModeActivity.setLastY(holder.host.activity, (int) event.getRawY());
                    HtmlModeActivity.setDragging(holder.host.activity, true);
                    HtmlModeActivity.setMoved(holder.host.activity, false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // drawY is the finger's travel since the last recorded Y. For example, last Y
                    // 400 and raw Y 430 give drawY 30, so a top of 100 becomes 130.
                    int drawY = ((int) event.getRawY() - HtmlModeActivity.getLastY(holder.host.activity));
                    int restoreLeft = HtmlModeActivity.getRestoreButton(holder.host.activity).getLeft();
                    //水平不能移动
                    int viewLeft = view.getLeft();
                    //水平不能移动
                    int restoreRight = HtmlModeActivity.getRestoreButton(holder.host.activity).getRight();
                    //水平不能移动
                    int viewRight = view.getRight();

                    // Top and bottom both shift by drawY, so the height stays the same. The
                    // 5-pixel test below therefore amounts to ignoring moves of 5 px or less.
                    int newTop = (view.getTop() + drawY);
                    int newBottom = (view.getBottom() + drawY);
                    //如果是为处于拖动状态，则不响应
                    if (!HtmlModeActivity.isDragging(holder.host.activity))
                    {
                        break;
                    }
                    //如果移动范围没有超过5则不响应
                    if (Math.abs(newTop - view.getTop()) <= 5 && Math.abs(newBottom - view.getBottom()) <= 5)
                    {
                        // lastY is not updated on this path, so small moves add up. For example,
                        // three 2 px moves give drawY 6 on the third event, and the view then
                        // moves 6 px.
                        break;
                    }
                    //朝上移动到了顶部
                    if (newTop < 0)
                    {
                        // Clamped at the top while keeping the height: with top 0, the bottom
                        // equals the height.
                        newBottom = view.getHeight();
                        newTop = 0;
                    }
                    //朝下移动到了底部
                    if (newBottom > HtmlModeActivity.getMaxBottom(holder.host.activity))
                    {
                        // Clamped at the bottom in the same way. For example, max bottom 800 and
                        // height 120 give a top of 680.
                        newBottom = HtmlModeActivity.getMaxBottom(holder.host.activity);
                        newTop = (newBottom - view.getHeight());
                    }
                    //移动控件
                    view.layout(viewLeft, newTop, viewRight, newBottom);
                    //水平不能移动
                    HtmlModeActivity.getRestoreButton(holder.host.activity).layout(restoreLeft, newTop, restoreRight, newBottom);
                    //记录当前位置,当用户移动了第一个控件之后，需要同移动第二个控件，这里记录的就是当前移动后的位置
                    HtmlModeActivity.setLastY(holder.host.activity, (int) event.getRawY());
                    // moved marks this gesture as a drag, so the ACTION_UP that follows is not
                    // treated as a tap.
                    HtmlModeActivity.setMoved(holder.host.activity, true);
                    break;
                case MotionEvent.ACTION_UP:
                    // After a drag, the release only clears the dragging state; it neither goes
                    // back nor opens the exit dialog.
                    if (HtmlModeActivity.isMoved(holder.host.activity))
                    {
                        HtmlModeActivity.setDragging(holder.host.activity, false);
                        break;
                    }
                    // A tap first steps back through the web history; the exit dialog is shown
                    // only when there is no history.
                    if (holder.host.activity.webView.canGoBack())
                    {
                        holder.host.activity.webView.goBack();
                        handled = true;
                        break;
                    }
                    // Close runs ExitConfirmClickListener, which exits the app; Cancel is handled
                    // by JsAlertCancelListener.
                    new AlertDialog.Builder(holder.host.activity)
                            .setIcon(R.drawable.icon_small)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.exit_dialog_message)
                            .setPositiveButton(R.string.btn_close, new ExitConfirmClickListener(this))
                            .setNegativeButton(R.string.btn_cancel, new JsAlertCancelListener(this))
                            .show();
                    break;
            }
            return handled;
        }
    }
