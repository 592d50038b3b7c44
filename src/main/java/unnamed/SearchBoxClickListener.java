/*
 * Tapping the search box shows its cursor, clears the hint and removes the search icon from the
 * layout with GONE, undoing what AroundScrollListener and SearchEditorActionListener set when the
 * box is idle and empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 搜索框的 单击监听
 * 
 * @title SearchBoxClickListener
 */
public final class SearchBoxClickListener implements View.OnClickListener {
    private WeShopAroundView view;

    public SearchBoxClickListener(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final void onClick(View v) {
        WeShopAroundView.getSearchEdit(this.view).setCursorVisible(true);
        WeShopAroundView.getSearchEdit(this.view).setHint(null);
        WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
    }
}
