/*
 * Toggles the detail page's expandable panel through HeightAnimTask. A collapsed panel is made
 * visible and grown by 15 per frame, and an open one is shrunk by 22 per frame.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener {
			private WeShopDetailPageView pageView;

			public ExpandClickListener(WeShopDetailPageView pageView) {
				this.pageView = pageView;
			}

			@Override
			public final void onClick(View view) {
				// HeightAnimTask sets the animating flag in onPreExecute, which runs inside
				// execute on this thread, so a second tap during an animation is ignored.
				if (!WeShopDetailPageView.isAnimating(pageView)) {
					if (WeShopDetailPageView.isCollapsed(pageView)) {
						WeShopDetailPageView.getExpandPanel(pageView).setVisibility(View.VISIBLE);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							// setRotation exists only from API 11, so older devices keep the arrow
							// unrotated.
							WeShopDetailPageView.getArrowView(pageView).setRotation(180);
						}
						// Arguments are the distance and the step; the panel's current height is
						// the distance.
						new HeightAnimTask(pageView).execute(new Integer[] {
								Math.abs(WeShopDetailPageView.getExpandPanel(pageView).getHeight()), 15 });
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							WeShopDetailPageView.getArrowView(pageView).setRotation(360);
						}
						new HeightAnimTask(pageView).execute(new Integer[] {
								Math.abs(WeShopDetailPageView.getExpandPanel(pageView).getHeight()), -22 });
					}
				}
			}
		}
