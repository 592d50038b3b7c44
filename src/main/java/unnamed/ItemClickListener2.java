/*
 * Handles a tap on an action row by storing that action as the grid view's selection, then
 * triggering a load of the selection.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListGridView;

final class ItemClickListener2 implements View.OnClickListener {
    private ItemListAdapter adapter;
    private ActionItem item;

    ItemClickListener2(ItemListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View clicked) {
        CListGridView.setSelectedAction(adapter.view, item);
        CListGridView.loadSelectedAction(adapter.view);
    }
}
