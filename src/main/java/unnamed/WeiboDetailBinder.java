/*
 * Runnable that copies loaded WeiboDetailData onto a WeiboDetailPageView: the author's avatar,
 * name and text, then either the post image or a repost block, the time, and the two tab labels
 * with their listeners. It then builds the comment list adapter for whichever tab is current and
 * binds the reply, compose and share buttons. Every listener it creates receives this binder, so
 * all of them read the same view, data and activity fields. It changes views, so Android requires
 * it to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class WeiboDetailBinder implements Runnable {

	public WeiboDetailBinder(WeiboDetailPageView view, WeiboDetailData data, BaseActivity activity) {
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A null data binds nothing, not even the share button; a null weibo skips the header and
		// tab labels but still fills the list and buttons.
		if (data != null) {
			if (data.weibo != null) {
				WeiboItem item = data.weibo;
				ContentItem author = item.user;
				if (author != null) {
					// 头像昵称
					if (!author.largeAvatarUrl.equals("")) {
						// 48 dp square, e.g. 96 px at density 2, sizes both the URL request and
						// the loader's target.
						int dimension = DensityUtil.dipToPx(activity, 48f);
						view.getActivity(view).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, author.largeAvatarUrl, dimension, dimension), view.getAvatarView(view),
								view.getActivity(view).defaultImage, dimension, dimension, null, 0);
						WeiboDetailPageView.getAvatarView(view).setOnClickListener(new AvatarClickListener(this, item));
					}
					if (!author.name.equals("")) {
						WeiboDetailPageView.getNameView(view).setText(author.name);
						WeiboDetailPageView.getNameView(view).setOnClickListener(new TextClickListener(this, item));
					}
					// 内容
					if (item.contents != null && item.contents.size() != 0) {
						// Content is bound only when there are parts; this method never hides the
						// content view.
						WeiboDetailPageView.setContentText(view, item.contents, WeiboDetailPageView.getContentView(view));
					}
				}
				// 图片
				if (item.image != null && !item.image.url.equals("")) {
					// An image takes precedence over a repost: when both exist only the image
					// shows and the repost block is hidden.
					WeiboDetailPageView.getImageView(view).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getRepostLayout(view).setVisibility(View.GONE);

					int dimension = DensityUtil.dipToPx(activity, 150.0f);
					view.getActivity(view).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.image.url, dimension, dimension), WeiboDetailPageView.getImageView(view),
							view.getActivity(view).defaultImage, dimension, dimension, null, 0);
					WeiboDetailPageView.getImageView(view).setOnClickListener(new SourceImageClickListener(this, item));
				} else if (item.repostItem != null) { // 转发
					WeiboDetailPageView.getRepostLayout(view).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);

					if (item.repostItem != null) {
						WeiboItem original = item.repostItem;
						// original.user must be non-null; an empty name hides the repost name view
						// instead of leaving old text.
						if (!original.user.name.equals("")) {
							WeiboDetailPageView.getRepostNameView(view).setVisibility(View.VISIBLE);

							WeiboDetailPageView.getRepostNameView(view).setText(original.user.name);
							WeiboDetailPageView.getRepostNameView(view).setOnClickListener(new RepostTextClickListener(this, original));
						} else {
							WeiboDetailPageView.getRepostNameView(view).setVisibility(View.GONE);
						}
						// 内容
						if (original.contents == null || original.contents.size() == 0) {
							WeiboDetailPageView.getRepostContentView(view).setVisibility(View.GONE);
						} else {
							WeiboDetailPageView.getRepostContentView(view).setVisibility(View.VISIBLE);
							WeiboDetailPageView.setContentText(view, original.contents, WeiboDetailPageView.getRepostContentView(view));
						}
						// 图片
						if (original.image != null && !original.image.url.equals("")) {
							WeiboDetailPageView.getRepostImageView(view).setVisibility(View.VISIBLE);
							// 150 dp square, e.g. 300 px at density 2, the same size as the main
							// post image.
							int dimension = DensityUtil.dipToPx(activity, 150.0f);
							view.getActivity(view).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, original.image.url, dimension, dimension),
									WeiboDetailPageView.getRepostImageView(view), view.getActivity(view).defaultImage, dimension, dimension, null, 0);
							WeiboDetailPageView.getRepostImageView(view).setOnClickListener(new RepostImageClickListener(this, original));
						} else {
							WeiboDetailPageView.getRepostImageView(view).setVisibility(View.GONE);
						}

						// These labels have no separator, the Repost string followed directly by
						// the count, and they show the original's counts rather than this post's.
						WeiboDetailPageView.getRepostCountView(view).setText(view.getActivity(view).getString(R.string.Repost) + original.repostCount);
						WeiboDetailPageView.getReplyCountView(view).setText(view.getActivity(view).getString(R.string.Reply) + original.replyCount);
					}
				} else { // 无转发无图片
					WeiboDetailPageView.getRepostLayout(view).setVisibility(View.GONE);
					WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);
				}

				// 时间来源
				if (!item.time.equals("")) {
					// Reached only for a non-empty time; an empty one leaves the time view's
					// previous text.
					WeiboDetailPageView.getTimeView(view).setText(item.time);
				}

				// tab
				WeiboDetailPageView.getReplyTab(view).setText(view.getActivity(view).getString(R.string.Reply) + ":" + item.replyCount);
				// The reply tab label above is the Reply string, a colon and the count, e.g. ":12"
				// after it for 12 replies; its listener switches to tab 2.
				WeiboDetailPageView.getReplyTab(view).setOnClickListener(new TabTwoClickListener(this));
				// Only the repost tab's color is set here; the reply tab keeps its layout color
				// until a tab runnable recolors both.
				WeiboDetailPageView.getRepostTab(view).setTextColor(view.getResources().getColor(R.color.gray_light));
				WeiboDetailPageView.getRepostTab(view).setText(view.getActivity(view).getString(R.string.Repost) + ":" + item.repostCount);
				WeiboDetailPageView.getRepostTab(view).setOnClickListener(new TabOneClickListener(this));
			}

			// Only the current tab's list is built, and values other than 1 and 2 build none;
			// unlike the tab runnables, this always makes a fresh adapter, replacing any stored
			// earlier.
			switch (WeiboDetailPageView.getCurrentTab(view)) {
			case 1:
				// A missing or empty page leaves the comment list as it was.
				if (data.repostPage == null) {
					break;
				}
				if (data.repostPage.items.size() <= 0) {
					break;
				}
				WeiboDetailPageView.setRepostAdapter(view, new CommentAdapter2(view, activity, data.repostPage.items));

				if (data.repostPage.nextPage != null) {
					// The adapter shares data.repostPage.items, so this load-next row lands in the
					// page list itself and CommentAdapter2 binds its reload click.
					WeiboDetailPageView.getRepostAdapter(view).items.add(new HintItem(view.getActivity(view).getString(R.string.LoadNext)));
					WeiboDetailPageView.setFirstPage(view, data.repostPage.nextPage);
				}
				WeiboDetailPageView.getCommentListView(view).setAdapter(WeiboDetailPageView.getRepostAdapter(view));
				// Called after setAdapter so the height pass works on the new adapter.
				view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getCommentListView(view));
				break;
			case 2:
				if (data.replyPage == null) {
					break;
				}
				if (data.replyPage.items.size() <= 0) {
					break;
				}
				WeiboDetailPageView.setReplyAdapter(view, new CommentAdapter2(view, activity, data.replyPage.items));

				if (data.replyPage.nextPage != null) {
					WeiboDetailPageView.getReplyAdapter(view).items.add(new HintItem(view.getActivity(view).getString(R.string.LoadNext)));

					// Stores the reply page's next page on the view, as the repost branch above does.
					WeiboDetailPageView.setSecondPage(view, data.replyPage.nextPage);
				}
				WeiboDetailPageView.getCommentListView(view).setAdapter(WeiboDetailPageView.getReplyAdapter(view));
				view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getCommentListView(view));
				break;
			}

			// The reply and compose buttons get listeners only when the data carries the matching
			// action; otherwise any earlier listener stays.
			if (data.replyAction != null) {
				WeiboDetailPageView.getReplyButton(view).setOnClickListener(new ReplyButtonClickListener(this));
			}
			if (data.composeAction != null) {
				WeiboDetailPageView.getComposeButton(view).setOnClickListener(new ComposeClickListener(this));
			}
			// Bound whenever data is non-null; on click the listener reads data.weibo, its author
			// and its contents.
			WeiboDetailPageView.getShareButton(view).setOnClickListener(new ShareClickListener3(this));
		}
	}

	/**
	 * Read directly by the listeners built in run(), which receive this binder itself.
	 */
	final WeiboDetailPageView view;
	final WeiboDetailData data;
	final BaseActivity activity;
}
