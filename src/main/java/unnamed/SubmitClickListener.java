/*
 * Submit button for the evaluation form. It hides the keyboard and refuses while picture uploads
 * are unfinished. Otherwise it joins the uploaded picture ids and hands them to a SubmitRunnable
 * on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
		final WeShopEvaluationView pageView;
		final ActionItem actionItem;

		public SubmitClickListener(WeShopEvaluationView pageView, ActionItem actionItem) {
			this.pageView = pageView;
			this.actionItem = actionItem;
		}

		@Override
		public final void onClick(View v) {
			// 提交
			//隐藏键盘
			WeShopEvaluationView.getInputManager(pageView).hideSoftInputFromWindow(WeShopEvaluationView.getContentEdit(pageView)
					.getWindowToken(), 0);
			//验证图片是否上传
			if (!WeShopEvaluationView.isUploadCompleted(pageView))
			{
				Toast.makeText(WeShopEvaluationView.getActivity(pageView), R.string.please_wait_for_upload_completed, Toast.LENGTH_SHORT).show();
				return;
			}
			//生成
			String pics = "";
			// Takes the first picture id of each upload result, each followed by a comma: ids 12
			// and 34 give "12,34,", and no results give "".
			for (int i = 0; i < WeShopEvaluationView.getUploadResults(pageView).size(); i++)
			{
				pics += WeShopEvaluationView.getUploadResults(pageView).get(i).pics.get(0).id + ",";
			}
			// The network call happens on this new thread, and its outcome comes back through the
			// UI handler.
			new Thread(new SubmitRunnable(SubmitClickListener.this, pics)).start();
		}
	}
