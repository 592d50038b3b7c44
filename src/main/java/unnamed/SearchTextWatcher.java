/*
 * Reloads the unfiltered shop list when the search text is emptied; other edits start no load and
 * wait for the editor action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 搜索文本变化的监听
 * 
 * @title SearchTextWatcher
 */
public final class SearchTextWatcher implements TextWatcher {
    private WeShopAroundView view;

    public SearchTextWatcher(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s,
            int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start,
            int before, int count) {
        // Fires for every change that leaves the box empty, such as deleting its last character,
        // resetting keyword, page and list before the load thread starts.
        if (s.length() <= 0) {
        	WeShopAroundView.setKeyword(this.view, "");
        	WeShopAroundView.setPage(this.view, 1);
        	WeShopAroundView.getShops(this.view).clear();
            new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
        }
    }

}
