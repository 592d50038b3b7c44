/*
 * Deferred switch to the repost tab: recolors both tab labels, attaches the repost adapter to the
 * comment list, creating it on first use from the binder's data, then resizes the list, dismisses
 * the dialog and marks tab 1 current.
 */
package unnamed;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeiboDetailPageView;

final class TabOneRunnable implements Runnable {
	private TabOneClickListener listener;

	TabOneRunnable(TabOneClickListener clickListener) {
		this.listener = clickListener;
	}

	@Override
	public final void run() {
		// Repost tab gets gray_light and reply tab gray, the reverse of TabTwoRunnable.
		WeiboDetailPageView.getRepostTab(listener.binder.view).setTextColor(
				listener.binder.view.getResources().getColor(R.color.gray_light));
		WeiboDetailPageView.getReplyTab(listener.binder.view).setTextColor(listener.binder.view.getResources().getColor(R.color.gray));

		// The adapter is built only once; later switches reuse it, so this runnable adds the
		// load-next row at most once.
		if (WeiboDetailPageView.getRepostAdapter(listener.binder.view) == null) {
			// With no repost page or an empty one, no adapter is set and the list keeps its
			// previous adapter, yet tab 1 is still marked current below.
			if (listener.binder.data.repostPage != null) {
				if (listener.binder.data.repostPage.items.size() > 0) {
					WeiboDetailPageView.setRepostAdapter(listener.binder.view,
							new CommentAdapter2(listener.binder.view,
									listener.binder.activity, listener.binder.data.repostPage.items));

					if (listener.binder.data.repostPage.nextPage != null) {
						// The adapter holds the page's own list, so this row is also appended to
						// data.repostPage.items.
						WeiboDetailPageView.getRepostAdapter(listener.binder.view).items.add(new HintItem(listener.binder.view
								.getActivity(listener.binder.view).getString(R.string.LoadNext)));

						// Records the repost page's next page on the view, as the bind does.
						WeiboDetailPageView.setFirstPage(listener.binder.view, listener.binder.data.repostPage.nextPage);
					}
					WeiboDetailPageView.getCommentListView(listener.binder.view).setAdapter(
							WeiboDetailPageView.getRepostAdapter(listener.binder.view));
				}
			}
		} else {
			WeiboDetailPageView.getCommentListView(listener.binder.view).setAdapter(
					WeiboDetailPageView.getRepostAdapter(listener.binder.view));
		}
		listener.binder.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getCommentListView(listener.binder.view));
		WeiboDetailPageView.getProgressDialog(listener.binder.view).dismiss();
		WeiboDetailPageView.setCurrentTab(listener.binder.view, (byte) 1);
	}
}
