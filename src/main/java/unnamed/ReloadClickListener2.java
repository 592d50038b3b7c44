/*
 * Click handler for the comment list's load-next row: shows the detail view's progress dialog,
 * then runs its load-more task on a new background thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeiboDetailPageView;

final class ReloadClickListener2 implements View.OnClickListener {
	private CommentAdapter2 adapter;

	ReloadClickListener2(CommentAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		WeiboDetailPageView.getProgressDialog(adapter.view).show();
		new Thread(WeiboDetailPageView.getLoadMoreTask(adapter.view)).start();
	}
}
