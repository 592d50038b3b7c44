/*
 * Handles the return from the picture picker for the evaluation form. When the request and result
 * codes match, it stores the returned selection on the page view and switches between the single
 * image view and the thumbnail grid. It also starts an UploadTask for each grid picture whose
 * progress is not yet 100. Uploads from every handler instance share the one static pool.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ActivityResultHandler implements ActivityResultListener {
	
	/** The uploads' one pool: three at a time, the rest wait their turn. */
	private static final ThreadPoolExecutor uploadPool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue());

	private WeShopEvaluationView pageView;

	
	public ActivityResultHandler(WeShopEvaluationView pageView) {
		this.pageView = pageView;
	}


	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 60234 is the request code PicPickClickListener launches the picker with; any other pair
		// is ignored.
		if (requestCode == 60234 && resultCode == 50000) {
			ArrayList pics = data
					.getParcelableArrayListExtra("SelectedPics");
			// A missing extra keeps the earlier selection, and the size test below then uses that
			// selection.
			if (pics != null) {
				WeShopEvaluationView.setSelectedPics(pageView, pics);
			}
			if (WeShopEvaluationView.getSelectedPics(pageView).size() > 1) {
				WeShopEvaluationView.getSingleImageView(pageView).setVisibility(View.GONE);
				WeShopEvaluationView.getThumbGridView(pageView).setVisibility(View.VISIBLE);
				WeShopEvaluationView.setImageAdapter(pageView,
						new ImageAdapter(pageView, WeShopEvaluationView.getSelectedPics(pageView)));
				WeShopEvaluationView.getThumbGridView(pageView).setAdapter(WeShopEvaluationView.getImageAdapter(pageView));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(pageView)
						.getLayoutParams();
				// Anchors the text area below the thumbnail grid now that the grid is shown.
				params.addRule(RelativeLayout.BELOW, R.id.weshop_eval_img_thumb);
				WeShopEvaluationView.getContentLayout(pageView).setLayoutParams(params);
				// Runs i from 0 to getCount() - 2; with four adapter slots it checks 0, 1 and 2.
				// Pictures already at 100 are skipped, so returning to the form does not upload
				// them again.
				for (int i = 0; i < WeShopEvaluationView.getImageAdapter(pageView).getCount() - 1; i++) {
					if (WeShopEvaluationView.getImageAdapter(pageView).getPic(i).progress != 100) {
						UploadTask task = new UploadTask(
								pageView, i);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							task.executeOnExecutor(uploadPool, new Void[0]);
						} else {
							task.execute(new Void[0]);
						}

					}
				}
			} else {
				WeShopEvaluationView.getSingleImageView(pageView).setVisibility(View.VISIBLE);
				WeShopEvaluationView.getThumbGridView(pageView).setVisibility(View.GONE);

			}
		}

	}
}
