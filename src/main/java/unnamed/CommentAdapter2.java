/*
 * List adapter for a post's comment or repost rows. An item with an empty hint becomes a comment
 * row showing avatar, name and text through a recycled CommentViewHolder; a HintItem with a hint
 * becomes a gray load-next row whose click runs ReloadClickListener2. The items list is shared
 * with its creators, which may append the hint row after construction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class CommentAdapter2 extends BaseAdapter {
	
	/**
	 * Read by ReloadClickListener2, and used here for content text and colors.
	 */
	final WeiboDetailPageView view;
	
	/**
	 * Keeps the caller's list rather than a copy, so a row added to it later, such as the
	 * load-next HintItem, counts in getCount.
	 */
	public CommentAdapter2(WeiboDetailPageView view, BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Rows have no stable ids; every position reports 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WeiboItem item = (WeiboItem) items.get(position);
		if (item != null) {
			// item.hint must be non-null; an empty hint selects a comment row.
			if (item.hint.equals("")) {
				CommentViewHolder holder;
				// Recycles only views tagged with a CommentViewHolder; hint rows are inflated
				// without a tag, so they are never reused as comment rows.
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof CommentViewHolder)) {
					holder = new CommentViewHolder(this);
					convertView = this.inflater.inflate(
							R.layout.list_item_blog_comment, null);

					holder.avatarView = (ImageView) convertView
							.findViewById(R.id.list_item_blog_comment_imageview_avatar);
					holder.nameView = (TextView) convertView
							.findViewById(R.id.list_item_blog_comment_textview_title);
					holder.contentView = (TextView) convertView
							.findViewById(R.id.list_item_blog_comment_textview_content);

					// The blank text view is the hint slot, hidden on comment rows.
					convertView.findViewById(R.id.list_item_blog_comment_textview_blank).setVisibility(View.GONE);
					convertView.setTag(holder);
				} else {
					holder = (CommentViewHolder) convertView.getTag();
				}

				// Each branch sets visibility explicitly because a recycled row may still show
				// another item's state.
				if (!item.user.avatarUrl.equals("")) {
					holder.avatarView.setVisibility(View.VISIBLE);
					// 32 dp, e.g. 64 px at density 2, sizes both the URL request and the loader's
					// target; the activity's default image is passed along.
					int dimension = DensityUtil.dipToPx(activity, 32f);
					
					activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.user.avatarUrl, dimension, dimension), holder.avatarView, activity.defaultImage, dimension, dimension, null, 0);
					// A new listener on every bind ties a recycled row to its current item.
					holder.avatarView.setOnClickListener(new CommentImageClickListener(this, item));
				} else {
					holder.avatarView.setVisibility(View.GONE);
				}
				if (!item.user.name.equals("")) {
					holder.nameView.setVisibility(View.VISIBLE);
					holder.nameView.setText(item.user.name);
					holder.nameView.setOnClickListener(new CommentTextClickListener(this, item));
				} else {
					holder.nameView.setVisibility(View.GONE);
				}
				// Null or empty contents hide the text view.
				if (item.contents == null) {
					holder.contentView.setVisibility(View.GONE);
				} else if (item.contents.size() == 0) {
					holder.contentView.setVisibility(View.GONE);
				} else {
					holder.contentView.setVisibility(View.VISIBLE);
					view.setContentText(view, item.contents, holder.contentView);
				}
			} else {
				if(item instanceof HintItem){
					// Hint rows always inflate a fresh view and set no tag.
					convertView = this.inflater.inflate(
							R.layout.list_item_blog_comment, null);
					
					TextView hintTextView = (TextView) convertView.findViewById(R.id.list_item_blog_comment_textview_blank);
					hintTextView.setTextColor(view.getResources().getColor(R.color.gray));
					hintTextView.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.list_item_blog_comment_imageview_avatar).setVisibility(View.GONE);
					convertView.findViewById(R.id.list_item_blog_comment_textview_title).setVisibility(View.GONE);
					convertView.findViewById(R.id.list_item_blog_comment_textview_content).setVisibility(View.GONE);
					
					hintTextView.setText(item.hint);
					
					convertView.setOnClickListener(new ReloadClickListener2(this));
				}
			}
		}
		return convertView;
	}

	BaseActivity activity;
	private LayoutInflater inflater;
	ArrayList items;
}
