/*
 * Runs a list item's action through DialogHelper when its row is clicked, using the activity
 * obtained from the adapter's list view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.MListView;

final class ItemClickListener3 implements View.OnClickListener {
	private MListAdapter adapter;
	private ShopItem item;

	ItemClickListener3(MListAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		DialogHelper.handleAction(MListView.getActivity(adapter.listView),
				item.action, null);

	}
}
