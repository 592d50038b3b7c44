/*
 * Binds recent conversations to list rows: each item with a nonzero id shows its name, an unread
 * badge, the last message text, a formatted time and an avatar, and a tap goes to
 * MessageLastItemClickListener. It holds a reference to the same items list as
 * WeShopMessageLastListView, which MessageLastUpdater appends to before notifying the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class MessageLastAdapter extends BaseShopAdapter {
	
	private List items;
	
	private LayoutInflater inflater;
	
	private WeShopMessageLastListView listView;
	
	BaseActivity activity;
	
	public MessageLastAdapter(WeShopMessageLastListView listView, BaseActivity activity, OrderListFilter orderListFilter, List items) {
		super(activity, orderListFilter, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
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
	public final View createItemView(int index, View view, ViewGroup viewGroup) {
		MessageLastItem item = (MessageLastItem) this.items.get(index);
		// Items with id 0 are not bound; the view passed in is returned as it is.
		if (((MessageLastItem)this.items.get(index)).id != 0) {
			MessageLastViewHolder viewHolder;
			// An untagged view has no holder from this method, so a new row and holder are created
			// for it.
			if (view == null || view.getTag() == null) {
				view = this.inflater.inflate(2130903196, null);
				viewHolder = new MessageLastViewHolder(this.listView);
				viewHolder.avatar = (ImageView) view.findViewById(2131361890);
				viewHolder.title = (TextView) view.findViewById(2131362436);
				viewHolder.badge = (TextView) view.findViewById(2131362437);
				viewHolder.time = (TextView) view.findViewById(2131362439);
				viewHolder.content = (TextView) view.findViewById(2131362438);
				view.setTag(viewHolder);
			} else {
				viewHolder = (MessageLastViewHolder) view.getTag();
			}
			viewHolder.title.setText(item.name);
			
			if (item.unreadCount == 0) {
				// INVISIBLE, unlike GONE, still takes the badge's space in the layout.
				viewHolder.badge.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.badge.setVisibility(View.VISIBLE);
				// Counts above 99 show as 99+: 150 shows 99+, while 99 shows 99.
				if (item.unreadCount > 99) {
					viewHolder.badge.setText("99+");
				} else {
					viewHolder.badge.setText("" + item.unreadCount);
				}
			}
			// The content view shows the message text; the formatted time goes into the time view.
			viewHolder.content.setText(item.lastMessage);
			
			// The time is cleared first because a recycled row still holds the previous item's
			// time.
			viewHolder.time.setText("");
			try {
				// A null, empty or unparsable time leaves the time view empty.
				if (item.time != null && !item.time.equals("")) {
					// The time string is read with the list view's parse format and shown with its
					// display format.
					viewHolder.time.setText(WeShopMessageLastListView.getDisplayFormat(this.listView).format(WeShopMessageLastListView.getParseFormat(this.listView).parse(item.time)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// The avatar is requested with width and height 0, unlike the sized thumbnails in the
			// history list.
			this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.avatarUrl, 0, 0), viewHolder.avatar, this.activity.defaultImage, 0, 0, null, 0);
			view.setOnClickListener(new MessageLastItemClickListener(this, item));
		}
		return view;
	}

}
