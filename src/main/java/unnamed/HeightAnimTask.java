/*
 * Animates the detail page's panel height. doInBackground publishes one progress step per frame,
 * onProgressUpdate turns each step into a height change on the page view, and onPostExecute flips
 * the collapsed flag. The animating flag is set before the run and cleared after it, and
 * ExpandClickListener checks that flag to ignore taps.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class HeightAnimTask extends AsyncTask {
	private WeShopDetailPageView pageView;

	HeightAnimTask(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return animateHeight((Integer[])args);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A panel that is not collapsed at this point means this run was a collapse, so the panel
		// is hidden before the flag flips.
		if (!WeShopDetailPageView.isCollapsed(pageView)) {
			WeShopDetailPageView.getExpandPanel(pageView).setVisibility(View.INVISIBLE);
		}
		WeShopDetailPageView.setCollapsed(pageView, !WeShopDetailPageView.isCollapsed(pageView));
		WeShopDetailPageView.setAnimating(pageView, false);

		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] params = (Integer[]) values;
		// Turns frame i into a delta: the full step while distance remains, then only the
		// remainder. With height 100 and step 15, frames 1 to 6 give 15; frame 7 has offset 105
		// and newHeight -5, giving 15 - 5 = 10, for 100 in total. Step -22 ends with -12 the same
		// way.
		int offset = Math.abs(params[1]) * params[2];
		int newHeight = params[0] - offset;
		if (params[1] < 0) {
			newHeight = newHeight > 0 ? params[1]
					: -(Math.abs(params[1]) - Math.abs(newHeight));
		} else {
			newHeight = newHeight > 0 ? params[1] : Math.abs(params[1])
					- Math.abs(newHeight);
		}
		WeShopDetailPageView.changePanelHeight(pageView, newHeight);
	}

	@Override
	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(pageView, true);
		// onPreExecute runs on the UI thread, so this raises the UI thread's priority.
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	private Void animateHeight(Integer... change) {
		if (change.length != 2) {
			return null;
		}
		// Rounds the frame count up: 100 / 15 is 6 with 10 left over, so there are 7 frames.
		int loop = change[0] / Math.abs(change[1]);
		if (change[0] % Math.abs(change[1]) != 0) {
			loop++;
		}
		for (int i = 0; i < loop; i++) {
			publishProgress(new Integer[] { change[0], change[1], i + 1 });
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// when expanding, overshoot by a tenth of the height and then settle back
		if (change[1] > 0) {
			// For height 100 and step 15, the bounce is 10 and the bounce step is 15 / 4 = 3. That
			// gives 4 frames each way, with deltas of -3, -3, -3 and -1, then the same upward.
			int bounceHeight = change[0] * 10 / 100;
			loop = bounceHeight / Math.abs(change[1] / 4);
			if (bounceHeight % Math.abs(change[1] / 4) != 0) {
				loop++;
			}
			for (int i = 0; i < loop; i++) {
				publishProgress(new Integer[] { bounceHeight, -change[1] / 4, i + 1 });
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			for (int i = 0; i < loop; i++) {
				publishProgress(new Integer[] { bounceHeight, change[1] / 4, i + 1 });
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
