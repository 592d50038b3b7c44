/*
 * Binds comment rows for the comment list. Each row is inflated once and its child views are
 * cached in a CommentListHolder stored as the view tag. On every bind, each field of the current
 * comment is written and each visibility is set again. The adapter shares its comment list with
 * the list view, so rows added or removed there show after notifyDataSetChanged. Each bind also
 * installs new reply, approve, report and profile listeners that carry the adapter, the comment
 * and, where needed, its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseShopAdapter {
    /**
     * The owning list view; the click listeners reach its handler, edit box and request params
     * through it.
     */
    final WeShopCommentListView view;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The same list the view fills and empties, not a copy, so getCount and getItem read it live.
     */
    ArrayList comments;
    private int avatarSize;

    public CommentAdapter(WeShopCommentListView view, BaseActivity activity, OrderListFilter filter, ArrayList comments) {
        super(activity, filter, comments);
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;
        // 40 dp converted to pixels, used both as the requested image size and as the displayed
        // size of avatars.
        this.avatarSize = DensityUtil.dipToPx(activity, 40.0F);
    }

    @Override
    public final int getCount() {
        return this.comments.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is only the position, so after a row is removed the ids of the later rows shift
        // down by one.
        return position;
    }

    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent) {
        CommentItem comment = (CommentItem)this.comments.get(position);
        // A row whose comment or avatarUrl is null is not bound, and the convertView passed in is
        // returned unchanged.
        if(comment == null || comment.avatarUrl == null) {
            return convertView;
        }

        CommentListHolder holder;
        // A recycled row with a holder tag skips inflation and findViewById; a view without a tag
        // is replaced by a newly inflated row.
        if(convertView != null && convertView.getTag() != null) {
            holder = (CommentListHolder)convertView.getTag();
        } else {
            convertView = this.inflater.inflate(2130903183, null);
            holder = new CommentListHolder(this.view);
            holder.avatarView = (ImageView)convertView.findViewById(2131361890);
            holder.nameView = (TextView)convertView.findViewById(2131361826);
            holder.badgeView = (ImageView)convertView.findViewById(2131361976);
            holder.timeView = (TextView)convertView.findViewById(2131361891);
            holder.contentView = (TextView)convertView.findViewById(2131361825);
            holder.replyButton = (ImageView)convertView.findViewById(2131361999);
            holder.reportView = (TextView)convertView.findViewById(2131362394);
            holder.pictureView = (LayoutImageView)convertView.findViewById(2131361830);
            holder.likeCountView = (TextView)convertView.findViewById(2131362396);
            holder.likeButton = (LinearLayout)convertView.findViewById(2131362395);
            convertView.setTag(holder);
        }

        // Type 222 shows the like button and the like count text and hides replyButton; other
        // types do the reverse. Both visibilities are set each time because recycled rows keep
        // their old state.
        if(WeShopCommentListView.getRequestParams(this.view).actionType == 222) {
            holder.likeButton.setVisibility(View.VISIBLE);
            holder.replyButton.setVisibility(View.GONE);
            // The count text is a string resource, then a space, then replyCount.
            holder.likeCountView.setText(this.activity.getResources().getString(2131165653) + " " + comment.replyCount);
        } else {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.likeButton.setVisibility(View.GONE);
        }

        if(comment.images != null && comment.images.size() > 0) {
            holder.pictureView.setVisibility(View.VISIBLE);
            holder.pictureView.setImageResource(this.activity, comment.images);
        } else {
            holder.pictureView.setVisibility(View.GONE);
        }

        // avatarUrl is known to be non-null here; userName, date and content below are compared
        // with equals, so they must be non-null as well.
        if(!comment.avatarUrl.equals("")) {
            holder.avatarView.setVisibility(View.VISIBLE);
            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize), holder.avatarView, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
        } else {
            holder.avatarView.setVisibility(View.GONE);
        }

        if(!comment.userName.equals("")) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(comment.userName);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }

        // A vipLevel of 0 hides the badge, 1 picks one image, and any other value picks the
        // second.
        if(comment.vipLevel != 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            if(comment.vipLevel == 1) {
                holder.badgeView.setImageResource(2130837738);
            } else {
                holder.badgeView.setImageResource(2130837680);
            }
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        if(!comment.date.equals("")) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(comment.date);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        if(!comment.content.equals("")) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(comment.content);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        // The report listener gets the position so that the fade-out can find the row on screen.
        if(comment.canReport) {
            holder.reportView.setVisibility(View.VISIBLE);
            holder.reportView.setOnClickListener(new ReportClickListener(this, comment, position));
        } else {
            holder.reportView.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that a recycled row acts on its current comment;
        // the reply and approve buttons get them even while hidden.
        holder.replyButton.setOnClickListener(new ReplyClickListener(this, comment, position));
        holder.likeButton.setOnClickListener(new ApproveClickListener(this, comment, holder));
        holder.avatarView.setOnClickListener(new UserProfileClickListener(this, comment));
        return convertView;
    }
}
