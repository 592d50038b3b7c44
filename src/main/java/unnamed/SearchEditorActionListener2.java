/*
 * Runs a keyword search when the keyboard's search action fires in the shop home search field. It
 * marks a search as pending, leaves editing mode, hides the keyboard and resets paging to page 0.
 * It then stores the field text as keywords and calls searchItems with the view's category and an
 * empty tag. Afterwards it clears the keywords, empties the field, narrows it to wrap content and
 * makes it unfocusable. Every other action falls through, and false is returned in all cases, so
 * default editor handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class SearchEditorActionListener2
  implements TextView.OnEditorActionListener
{
  public SearchEditorActionListener2(WeShopShopHomeView homeView)
  {
    view = homeView;
  }

  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // 3 is the IME "search" action
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      // SearchSuccessRunnable clears this flag once results are applied to an existing adapter.
      WeShopShopHomeView.setSearchPending(view, true);
      WeShopShopHomeView.setEditing(view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // Page 0 restarts paging. SearchItemsTask reads the current page from the view when it
      // builds its request.
      WeShopShopHomeView.setCurrentPage(view, 0);
      if (!WeShopShopHomeView.getSearchEdit(view).getText().equals(""))
        WeShopShopHomeView.setKeywords(view, WeShopShopHomeView.getSearchEdit(view).getText().toString());
      else
        WeShopShopHomeView.setKeywords(view, "");
      // The keywords are read back from the view just before the next line clears them. So the
      // search uses the typed text, while the stored value ends empty.
      view.searchItems(WeShopShopHomeView.getCategoryId(view), "", WeShopShopHomeView.getKeywords(view));
      WeShopShopHomeView.setKeywords(view, "");
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchEdit(view).setText("");
      WeShopShopHomeView.getSearchEdit(view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
    }
    return false;
  }

  private WeShopShopHomeView view;
}
