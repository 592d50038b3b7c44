/*
 * Does the network half of submitting an evaluation and reports back only by posting runnables to
 * the page's UI handler. Success finishes the activity with a result code, a failed status shows
 * the server message, and any exception shows its message.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 * Sends the evaluation off the UI thread; pics holds the comma-joined picture ids, not the
 * typed text.
 */
final class SubmitRunnable implements Runnable {
		private String pics;
		final SubmitClickListener listener;

		SubmitRunnable(SubmitClickListener listener, String pics) {
			this.listener = listener;
			this.pics = pics;
		}

		@Override
		public final void run() {
			try {
				String content = WeShopEvaluationView.getContentEdit(listener.pageView)
						.getText().toString();
				// Text is needed only when there are no pictures; pictures sent with empty text
				// carry the default share text instead.
				if (content.equals("") && !pics.equals("")) {
					content = WeShopEvaluationView.getActivity(listener.pageView).getString(
							R.string.share_default_content);
				}
				// directSubmit picks the comment API; otherwise the order-finish URL is built by
				// hand below.
				if (listener.actionItem.directSubmit) {
					ApiResponse result = ApiClient.postComment(
							WeShopEvaluationView.getActivity(listener.pageView), 0, content, 0, 0, 0,
							pics,
							WeShopEvaluationView.getOrderParams(listener.pageView));
					if (!result.status.success) {
						WeShopEvaluationView.getUiHandler(listener.pageView).post(
								new ShowResultRunnable(SubmitRunnable.this, result));
					} else {
						WeShopEvaluationView.getUiHandler(listener.pageView).post(
								new FinishOnSuccessRunnable(SubmitRunnable.this));
					}
				} else {
					BaseActivity activity = WeShopEvaluationView.getActivity(listener.pageView);
					String orderParams = WeShopEvaluationView.getOrderParams(listener.pageView);;
					String msg = content;
					String picIds = pics;
					// The URL is built from the base URL, the WsOrderFinish path with the API
					// extension and the page's order parameters. Then come msg and PicIds, both
					// URL-encoded, with the common parameters appended last. The one-argument
					// encode uses the platform default charset.
					String url = ApiUrlBuilder.getBaseUrl(activity, "")+"/weshop/order/WsOrderFinish."+ ApiUrlBuilder.extension+"?"+ orderParams+"&msg="+ URLEncoder.encode(msg)+ "&PicIds="+ URLEncoder.encode(picIds) + ApiUrlBuilder.getCommonParams(activity);
					// Only the StatusInfo object of the response is read, and both success and
					// message come from it.
					PageResult result = new PageResult(HttpClient.request(activity,	url, 0, true, false).getJSONObject("StatusInfo"));
					

					if (!result.success) {
						WeShopEvaluationView.getUiHandler(listener.pageView).post(
								new ShowServerMessageRunnable(SubmitRunnable.this, result));
					} else {
						WeShopEvaluationView.getUiHandler(listener.pageView).post(
								new FinishWithResultRunnable(SubmitRunnable.this));
					}
				}

			} catch (Exception e) {
				// Covers both branches, including a failed request or a response without
				// StatusInfo.
				WeShopEvaluationView.getUiHandler(listener.pageView).post(
						new ShowExceptionRunnable(SubmitRunnable.this, e));
			}
		}
	}
