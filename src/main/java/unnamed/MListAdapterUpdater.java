/*
 * Merges the latest fetched page into the list view's items and updates the adapter. Page 1
 * replaces the items while later pages append to them. The first run creates the adapter and
 * attaches it to the list; later runs hand the adapter the current list and notify it.
 */
package unnamed;

import cn.zhui.client3507056.view.MListView;

public final class MListAdapterUpdater implements Runnable {
    private MListView listView;

    public MListAdapterUpdater(MListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        if (MListView.getCurrentPage(listView) > 1)
            MListView.getItems(listView).addAll(MListView.getOrderResult(listView).items);
        else
            MListView.setItems(listView, MListView.getOrderResult(listView).items);
        if (MListView.getAdapter(listView) == null) {
            MListView.setAdapter(listView, new MListAdapter(listView,
                    MListView.getActivity(listView), MListView.getFilter(listView),
                    MListView.getItems(listView)));
            MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
        } else {
            MListView.getAdapter(listView).items = MListView.getItems(listView);
            MListView.getAdapter(listView).notifyDataSetChanged();
        }
    }
}
