/*
 * Touch handler that works like HtmlDragTouchListener but moves the back button together with the
 * view it is attached to. Both stay between the top and the activity's max bottom. A tap while the
 * toolbar is hidden brings the toolbar back and hides both floating buttons. It writes the same
 * last-Y, dragging and moved state in HtmlModeActivity as the drag listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.HtmlModeActivity;

final class HtmlSwipeTouchListener implements View.OnTouchListener {
        private WebViewSetupRunnable holder;

        HtmlSwipeTouchListener(WebViewSetupRunnable holder) {
            this.holder = holder;
        }

        /**
         * Every path returns false, so events are never consumed here.
         */
        public final boolean onTouch(View view, MotionEvent event) {
            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen Y is used because the view moves under the finger. moved is
                    // cleared so each gesture counts as a tap until it passes the threshold.
                    HtmlModeActivity.setLastY(holder.host.activity, ((int) event.getRawY()));
                    HtmlModeActivity.setMoved(holder.host.activity, false);
                    HtmlModeActivity.setDragging(holder.host.activity, true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // drawY is the travel since the last recorded Y. For example, recorded 500 and
                    // now 480 give -20, which shifts top and bottom up by 20.
                    int drawY = ((int) event.getRawY() - HtmlModeActivity.getLastY(holder.host.activity));
                    int backLeft = HtmlModeActivity.getBackButton(holder.host.activity).getLeft();
                    //水平不能移动
                    int viewLeft = view.getLeft();
                    //水平不能移动
                    int backRight = HtmlModeActivity.getBackButton(holder.host.activity).getRight();
                    //水平不能移动
                    int viewRight = view.getRight();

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
                        // Moves of 5 px or less leave lastY unchanged, so they add up across
                        // events until the total exceeds 5.
                        break;
                    }
                    //朝上移动到了顶部
                    if (newTop < 0)
                    {
                        // Clamped at the top while keeping the view's height.
                        newBottom = view.getHeight();
                        newTop = 0;
                    }
                    //朝下移动到了底部
                    if (newBottom > HtmlModeActivity.getMaxBottom(holder.host.activity))
                    {
                        // Clamped at the bottom. For example, max bottom 900 and height 100 give a
                        // top of 800.
                        newBottom = HtmlModeActivity.getMaxBottom(holder.host.activity);
                        newTop = (newBottom - view.getHeight());
                    }
                    //移动控件
                    view.layout(viewLeft, newTop, viewRight, newBottom);
                    //水平不能移动
                    HtmlModeActivity.getBackButton(holder.host.activity).layout(backLeft, newTop, backRight, newBottom);
                    //记录当前位置,当用户移动了第一个控件之后，需要同移动第二个控件，这里记录的就是当前移动后的位置
                    HtmlModeActivity.setLastY(holder.host.activity, (int) event.getRawY());
                    // Marks the gesture as a drag, so ACTION_UP does not treat it as a tap.
                    HtmlModeActivity.setMoved(holder.host.activity, true);
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a tap (no drag) while the toolbar is not visible restores it; the
                    // opposite swap is done by HtmlFocusTouchListener in full-screen mode.
                    if(!HtmlModeActivity.isMoved(holder.host.activity) && HtmlModeActivity.getToolbar(holder.host.activity).getVisibility() != View.VISIBLE)
                    {
                        HtmlModeActivity.getToolbar(holder.host.activity).setVisibility(View.VISIBLE);
                        //关闭Web控件
                        HtmlModeActivity.getBackButton(holder.host.activity).setVisibility(View.GONE);
                        //关闭Web控件
                        HtmlModeActivity.getRestoreButton(holder.host.activity).setVisibility(View.GONE);
                    }
                    // Dragging is cleared on every release, tap or drag; the drag listener clears
                    // it only after a drag.
                    HtmlModeActivity.setDragging(holder.host.activity, false);
                    break;
            }
            return false;
        }
    }
