/*
 * Turns a list of message history items into chat rows. Items with a nonzero id become outgoing or
 * incoming bubbles showing avatar, text, time and an optional image, and an item with id 0 becomes
 * a tappable load-more row. The items list is shared with WeShopMessageHistroyListView:
 * MessageHistoryUpdater either sets it on this adapter and calls notifyDataSetChanged or builds a
 * new adapter over it. Avatar and image taps go to MessageAvatarClickListener and
 * MessageImageClickListener, and a load-more tap goes to MessageHistoryRetryListener, which starts
 * the next page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter {
	
	private int TYPE_OUTGOING = 0;
	
	private int TYPE_INCOMING = 1;
	
	ArrayList items;
	
	final WeShopMessageHistroyListView listView;
	
	private LayoutInflater inflater;
	
	BaseActivity activity;
	
	private int thumbSize;
	
	public MessageHistoryAdapter(WeShopMessageHistroyListView listView, BaseActivity baseActivity, ArrayList items) {
		this.listView = listView;
		this.activity = baseActivity;
		this.items = items;
		this.inflater = LayoutInflater.from(baseActivity);
		// thumbSize, from DensityUtil.dipToPx for 48, is used as both width and height for every
		// avatar request and load.
		this.thumbSize = DensityUtil.dipToPx(baseActivity, 48.0F);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return (long)index;
	}
	
	@Override
	public final int getItemViewType(int position) {
		// Outgoing items map to type 0 and the rest to 1, matching getViewTypeCount of 2, so
		// ListView only hands back a recycled row of the same type and its layout fits
		// item.outgoing.
		if (((MessageHistoryItem)this.items.get(position)).outgoing) {
			return this.TYPE_OUTGOING;
		} else {
			return this.TYPE_INCOMING;
		}
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int index, View view, ViewGroup viewGroup) {
		MessageHistoryItem item = (MessageHistoryItem)this.items.get(index);
		MessageHistoryViewHolder viewHolder;
		if (item.id != 0) {
			// A load-more row carries no tag, so when one is handed back for a message it is not
			// reused; a new row is inflated and given a holder.
			if (view == null || view.getTag() == null) {
				viewHolder = new MessageHistoryViewHolder(this.listView);
				if (item.outgoing) {
					view = View.inflate(this.activity, 2130903179, (ViewGroup)null);
				} else {
					view = View.inflate(this.activity, 2130903180, (ViewGroup)null);
				}
				viewHolder.title = (TextView) view.findViewById(R.id.message_item_title);
				viewHolder.avatar = (ImageView) view.findViewById(R.id.message_item_avatar);
				view.findViewById(2131362311);
				viewHolder.content = (TextView) view.findViewById(R.id.message_item_content);
				view.findViewById(2131362313);
				viewHolder.image = (ImageView) view.findViewById(R.id.message_item_image);
				view.setTag(viewHolder);
			} else {
				viewHolder = (MessageHistoryViewHolder) view.getTag();
			}
			// 绘制头像
			this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.avatarUrl, this.thumbSize, this.thumbSize), 
					viewHolder.avatar, this.activity.defaultImage, this.thumbSize, this.thumbSize, null, 0);
			// Listeners are created on every bind because rows are recycled; each must capture the
			// item shown now, not the one the row held before.
			viewHolder.avatar.setOnClickListener(new MessageAvatarClickListener(this, item));
			// 绘制内容
			if (item.content == null || item.content.equals("")) {
				viewHolder.content.setVisibility(View.GONE);
			} else {
				viewHolder.content.setVisibility(View.VISIBLE);
				// Bubble text is capped at half the screen width, e.g. 540 on a screen 1080 wide.
				viewHolder.content.setMaxWidth(this.activity.screenWidth * 1 / 2);
				viewHolder.content.setText(item.content);
			}
			// MessageHistoryUpdater blanks item.time for messages less than 20 minutes from the
			// one before, which hides the time title here.
			if (item.time.equals("")) {
				viewHolder.title.setVisibility(View.GONE);
			} else {
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(item.time);
			}
			// 设置图片
			if (item.attachmentId == 0) {
				viewHolder.image.setVisibility(View.GONE);
			} else {
				viewHolder.image.setVisibility(View.VISIBLE);
				// The listener gets the item so a tap can look up the preview whose id equals
				// item.attachmentId.
				viewHolder.image.setOnClickListener(new MessageImageClickListener(this, item));
			}
		} else if (!WeShopMessageHistroyListView.isLoading(this.listView) || view == null || view.getTag() != null) {
			// The load-more row is inflated fresh each time and gets no holder tag. While loading,
			// an incoming load-more row is returned unchanged.
			view = this.inflater.inflate(2130903098, null);
			// Of the seven children set here, only this one stays visible; the other six are
			// hidden, so the row shows just this child.
			view.findViewById(2131361858).setVisibility(View.VISIBLE);
			view.findViewById(2131362041).setVisibility(View.GONE);
			view.findViewById(2131362056).setVisibility(View.GONE);
			view.findViewById(2131362044).setVisibility(View.GONE);
			view.findViewById(2131362045).setVisibility(View.GONE);
			view.findViewById(2131362043).setVisibility(View.GONE);
			view.findViewById(2131362008).setVisibility(View.GONE);
			// Tapping this row starts the next page through MessageHistoryRetryListener, which
			// ignores taps while a load runs.
			view.setOnClickListener(new MessageHistoryRetryListener(this));
		}
		return view;
	}

}
