/*
 * Finishes a search on the UI thread. The search box is emptied, the keyboard hidden, the
 * background reset and focus cleared; then the response entry goes into the page's history list
 * and the page switches to tab 0. The history list lives in the page data and is the list the
 * history adapter shows. For that reason each change is followed either by notifyDataSetChanged or
 * by binding a new adapter over the list.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import cn.zhui.client3507056.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Resets the search box, records response.entry at the top of the history list and switches to tab 0.
 * It touches views, so it must run on the UI thread.
 */
final class SearchHistoryUpdateTask implements Runnable {
    private SearchHistoryTask owner;
    private ApiResponse response;

    SearchHistoryUpdateTask(SearchHistoryTask owner, ApiResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.getSearchInput(owner.host.view).setText("");
        WeShopDetailPageView.getInputMethodManager(owner.host.view).hideSoftInputFromWindow(WeShopDetailPageView.getSearchInput(owner.host.view).getWindowToken(), 0);
        WeShopDetailPageView.getSearchInput(owner.host.view).setBackgroundResource(2130837522);
        WeShopDetailPageView.getSearchInput(owner.host.view).clearFocus();
        // Newest entry goes first; a list that already holds three entries drops its third one.
        if(WeShopDetailPageView.getPageData(owner.host.view).history.items != null && WeShopDetailPageView.getPageData(owner.host.view).history.items.size() > 0) {
            // Sizes 1 and 2 just grow the list. A size of 3 or more removes index 2 first, so
            // [c,b,a] becomes [new,c,b]. A longer list keeps its tail: [d,c,b,a] loses b and
            // becomes [new,d,c,a], so it stays at four entries.
            if(WeShopDetailPageView.getPageData(owner.host.view).history.items.size() > 0 && WeShopDetailPageView.getPageData(owner.host.view).history.items.size() <= 2) {
                WeShopDetailPageView.getPageData(owner.host.view).history.items.add(0, response.entry);
                WeShopDetailPageView.getHistoryAdapter(owner.host.view).notifyDataSetChanged();
            } else {
                WeShopDetailPageView.getPageData(owner.host.view).history.items.remove(2);
                WeShopDetailPageView.getPageData(owner.host.view).history.items.add(0, response.entry);
                WeShopDetailPageView.getHistoryAdapter(owner.host.view).notifyDataSetChanged();
            }
        } else {
            // A null or empty history gets a new list. The list and its ArrayAdapter are created
            // together, and the history view is made visible.
            WeShopDetailPageView.getPageData(owner.host.view).history.items = new ArrayList<>();
            WeShopDetailPageView.getHistoryView(owner.host.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getPageData(owner.host.view).history.items.add(response.entry);
            WeShopDetailPageView.setHistoryAdapter(owner.host.view, new ArrayAdapter<String>(WeShopDetailPageView.getActivity(owner.host.view), android.R.layout.simple_list_item_1, WeShopDetailPageView.getPageData(owner.host.view).history.items));
            WeShopDetailPageView.getHistoryView(owner.host.view).setAdapter(WeShopDetailPageView.getHistoryAdapter(owner.host.view));
        }
        owner.host.view.setTab(0);
    }
}
