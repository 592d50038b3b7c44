/*
 * Returns from the list view's activity to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.main;
import cn.zhui.client3507056.view.CListView;

public final class HomeClickListener3 implements View.OnClickListener {
    private CListView listView;

    public HomeClickListener3(CListView listview) {
        listView = listview;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(CListView.getActivity(listView), main.class);
        // Clear-top with single-top reuses a running main instance and finishes the activities
        // above it, rather than stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(listView).startActivity(intent);
    }
}
