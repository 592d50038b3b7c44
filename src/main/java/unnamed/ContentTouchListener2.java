/*
 * Lets the user drag a view up and down with a finger, moving the content view's goback control
 * along with it, and treats a release without a drag as a tap. The drag state lives in fields of
 * the ContentShowView: the last raw Y, canscroll and wasDragged. A down event sets them, a move
 * updates them and an up event reads them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.view.ContentShowView;

public final class ContentTouchListener2
			implements View.OnTouchListener {

		private ContentShowView contentView;
		private ActionItem pageState;

		/***
		 * 内容查看控件的触摸监听器
		 */
		public ContentTouchListener2(ContentShowView contentView,
				ActionItem pageState) {
			this.contentView = contentView;
			this.pageState = pageState;
		}

		@Override
		public final boolean onTouch(final View button, final MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				contentView.webviewtool_y = (int) motionEvent.getRawY();//记录当前触点坐标
				contentView.canscroll = true;
				contentView.wasDragged=false;
				break;
			case MotionEvent.ACTION_MOVE: {
				int webviewtool_curLeft;
				int webviewtool_curTop;
				int webviewtool_curRight;
				int webviewtool_curBottom;
				int go_curLeft;
				int go_curRight;
				// offY is measured from the last Y that produced a move, not from the touch-down
				// point, so small moves add up until they pass the threshold.
				int offY = (int) motionEvent.getRawY() - contentView.webviewtool_y;
				// 获得控件当前坐标
				go_curLeft = contentView.goback.getLeft();
				webviewtool_curLeft = button.getLeft();
				webviewtool_curTop = button.getTop() + offY;
				go_curRight = contentView.goback.getRight();
				webviewtool_curRight = button.getRight();
				webviewtool_curBottom = button.getBottom() + offY;

				// 如果移动距离大于5像素才算移动控件
				if (contentView.canscroll) {
					// A move of 5 px or less is ignored and does not set wasDragged, so the release
					// still counts as a tap. canscroll is only true between a down and an up.
					if (Math.abs(webviewtool_curTop - button.getTop()) > 5
							|| Math.abs(webviewtool_curBottom - button.getBottom()) > 5) {// 移动控件
						// 如果最top坐标小于最小高度则设置为满顶距，bottom坐标加上一个控件高度度
						if (webviewtool_curTop < 0) {
							// The view is clamped between 0 and screenHeight while keeping its
							// height. With top 100, bottom 200 and offY -150, the top becomes 0
							// and the bottom becomes 100.
							webviewtool_curTop = 0;
							webviewtool_curBottom = button.getHeight()
									+ webviewtool_curTop;
						}
						// 如果底坐标大于屏幕高，设置底距，顶坐标减去一个控件高
						if (webviewtool_curBottom > contentView.screenHeight) {
							webviewtool_curBottom = contentView.screenHeight;
							webviewtool_curTop = webviewtool_curBottom
									- button.getHeight();
						}
						button.layout(webviewtool_curLeft, webviewtool_curTop,
								webviewtool_curRight, webviewtool_curBottom);
						// goback gets the same vertical bounds with its own left and right, so the
						// two stay aligned.
						contentView.goback.layout(go_curLeft, webviewtool_curTop,
								go_curRight, webviewtool_curBottom);
						contentView.webviewtool_y = (int) motionEvent.getRawY();
						contentView.wasDragged=true;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				// canscroll is reset on every release below, so moves that arrive without a new
				// down are ignored.
				if (!contentView.wasDragged && pageState.displayMode != 1) {
					contentView.goback.setVisibility(View.GONE);
					contentView.menu.setVisibility(View.GONE);
					contentView.toolbar.setVisibility(View.VISIBLE);
				}
				contentView.canscroll = false;
				break;
			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// receives it.
			return false;
		}

	}
