/*
 * Drives the detail page's picture gallery from a background thread. It reads and flips the page
 * view's backward flag to choose each step's direction.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * Every 3 seconds it moves the gallery one step, bouncing between first and last picture, until its
 * thread is interrupted.
 */
public final class AutoScrollRunnable implements Runnable {
		private WeShopDetailPageView pageView;

		public AutoScrollRunnable(WeShopDetailPageView pageView) {
			this.pageView = pageView;
		}

		@Override
		public final void run() {
			while (true) {
				try {
					// The interrupt is only noticed here, while sleeping, and it is the one way
					// out of the loop.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					return;
				}
				// Read before scrolling, so the ends are tested against the picture that was
				// shown. With four pictures, moving forward from index 3 flips the direction, and
				// moving back from index 0 flips it again.
				final int position = WeShopDetailPageView.getGallery(pageView).getSelectedItemPosition();
				WeShopDetailPageView.setUserScrolling(pageView, false);
				if (WeShopDetailPageView.isScrollingBackward(pageView)) {
					WeShopDetailPageView.getGallery(pageView).scrollToPrevious();
					if (position <= 0) {
						WeShopDetailPageView.setScrollingBackward(pageView, !WeShopDetailPageView.isScrollingBackward(pageView));
					}
				} else {
					WeShopDetailPageView.getGallery(pageView).scrollToNext();
					if (position >= WeShopDetailPageView.getPageData(pageView).detail.picList.size() - 1) {
						WeShopDetailPageView.setScrollingBackward(pageView, !WeShopDetailPageView.isScrollingBackward(pageView));
					}
				}

			}
		}
	}
