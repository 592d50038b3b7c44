/*
 * Calls the content view's refresh when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.ContentShowView;

public final class RefreshClickListener2 implements View.OnClickListener {
    private ContentShowView view;

    public RefreshClickListener2(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.refresh();

    }
}
