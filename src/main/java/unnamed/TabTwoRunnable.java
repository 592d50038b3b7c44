/*
 * Deferred switch to the reply tab: recolors both tab labels, attaches the reply adapter to the
 * comment list, creating it on first use from the binder's data, then resizes the list, dismisses
 * the dialog and marks tab 2 current.
 */
package unnamed;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeiboDetailPageView;

final class TabTwoRunnable implements Runnable {
	private TabTwoClickListener listener;

	TabTwoRunnable(TabTwoClickListener clickListener) {
		this.listener = clickListener;
	}

	@Override
	public final void run() {
		// Reply tab gets gray_light and repost tab gray, the reverse of TabOneRunnable.
		WeiboDetailPageView.getReplyTab(listener.binder.view).setTextColor(
				listener.binder.view.getResources().getColor(R.color.gray_light));
		WeiboDetailPageView.getRepostTab(listener.binder.view).setTextColor(listener.binder.view.getResources().getColor(R.color.gray));

		// The adapter is built only once; later switches reuse it, so this runnable adds the
		// load-next row at most once.
		if (WeiboDetailPageView.getReplyAdapter(listener.binder.view) == null) {
			// With no reply page or an empty one, no adapter is set and the list keeps its
			// previous adapter, yet tab 2 is still marked current below.
			if (listener.binder.data.replyPage != null) {
				if (listener.binder.data.replyPage.items.size() > 0) {
					WeiboDetailPageView.setReplyAdapter(listener.binder.view,
							new CommentAdapter2(listener.binder.view,
									listener.binder.activity, listener.binder.data.replyPage.items));

					if (listener.binder.data.replyPage.nextPage != null) {
						// The adapter holds the page's own list, so this row is also appended to
						// data.replyPage.items.
						WeiboDetailPageView.getReplyAdapter(listener.binder.view).items.add(new HintItem(listener.binder.view
								.getActivity(listener.binder.view).getString(R.string.LoadNext)));

						WeiboDetailPageView.setSecondPage(listener.binder.view, listener.binder.data.replyPage.nextPage);
					}
					WeiboDetailPageView.getCommentListView(listener.binder.view).setAdapter(
							WeiboDetailPageView.getReplyAdapter(listener.binder.view));
				}
			}
		} else {
			WeiboDetailPageView.getCommentListView(listener.binder.view).setAdapter(
					WeiboDetailPageView.getReplyAdapter(listener.binder.view));
		}
		listener.binder.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getCommentListView(listener.binder.view));
		WeiboDetailPageView.getProgressDialog(listener.binder.view).dismiss();
		// Set last, after the list height is recomputed and the dialog is dismissed.
		WeiboDetailPageView.setCurrentTab(listener.binder.view, (byte) 2);
	}
}
