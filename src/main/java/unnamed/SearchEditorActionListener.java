/*
 * Handles the keyboard's search, next, go and done actions in the around search box: closes the
 * keyboard, restores the idle hint and icon when the box is empty, and starts a fresh search for a
 * non-empty keyword.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 搜索框的 动作监听
 * 
 * @title SearchEditorActionListener
 */
public final class SearchEditorActionListener implements
        TextView.OnEditorActionListener {
    private WeShopAroundView view;

    public SearchEditorActionListener(WeShopAroundView aroundView) {
        this.view = aroundView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
            KeyEvent keyEvent) {
        // Other action ids return false so the system's default handling still runs.
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO)
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            // Keyboard and hint changes happen only while the input method is active; the keyword
            // is read either way.
            if (this.view.inputMethodManager.isActive()) {
                this.view.inputMethodManager.hideSoftInputFromWindow(
                        textView.getApplicationWindowToken(), 0);
                if (WeShopAroundView.getSearchEdit(this.view).getText().toString()
                        .equals("")) {
                    WeShopAroundView.getSearchEdit(this.view).setHint(R.string.inputkey);
                    WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
                }
                WeShopAroundView.getSearchEdit(this.view).setCursorVisible(false);
            }
            WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchEdit(this.view)
                    .getText().toString());
            // A non-empty keyword restarts from page 1 with a cleared list, because AroundLoadTask
            // appends results. An empty keyword is consumed without loading, as SearchTextWatcher
            // already reloads when the text becomes empty.
            if (!WeShopAroundView.getKeyword(this.view).equals("")) {
                WeShopAroundView.setPage(this.view, 1);
                WeShopAroundView.getShops(this.view).clear();
                new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
                handled = true;
            } else
                handled = true;
        }
        return handled;
    }

}
