/*
 * Click handler that opens ShareActivity for the current post, passing the view's action params, a
 * title formatted with the author's name, the image URL or an empty string, and the post text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.ShareActivity;
import cn.zhui.client3507056.view.WeiboDetailPageView;

final class ShareClickListener3 implements View.OnClickListener {
	private WeiboDetailBinder binder;

	ShareClickListener3(WeiboDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(binder.activity, ShareActivity.class);
		intent.putExtra("ActionItem", WeiboDetailPageView.getParams(binder.view));
		intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(binder.view).getString(R.string.ShareWeiboDetail),
				binder.data.weibo.user.name));
		intent.putExtra("ImageURL", binder.data.weibo.image != null ? binder.data.weibo.image.url : "");

		// Parts are joined with no separator, so "Hi " and "there" give "Hi there"; contents must
		// be non-null.
		StringBuffer sb = new StringBuffer();
		for (ContentPart cp : binder.data.weibo.contents) {
			sb.append(cp.text);
		}
		intent.putExtra("Description", sb.toString());
		WeiboDetailPageView.getActivity(binder.view).startActivity(intent);
	}
}
