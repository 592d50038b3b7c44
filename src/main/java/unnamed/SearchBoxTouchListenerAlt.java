/*
 * Touch listener for the shop home screen. It reports the touch to the activity and collapses the
 * panel. When the search field holds nothing but whitespace, it shrinks the field to wrap its
 * content, makes it unfocusable, leaves editing mode and hides the soft keyboard. Returning false
 * lets the touch continue to other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class SearchBoxTouchListenerAlt
  implements View.OnTouchListener
{
  public SearchBoxTouchListenerAlt(WeShopShopHomeView homeView)
  {
    view = homeView;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    WeShopShopHomeView.getActivity(view).onScreenTouched();
    WeShopShopHomeView.getPanel(view).collapse();
    // The text is trimmed first, so "   " is treated the same as an empty query and the box is
    // reset.
    if ("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
      // The changed width only takes effect once the params object is handed back through
      // setLayoutParams.
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchEdit(view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
      WeShopShopHomeView.setEditing(view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    return false;
  }

  private WeShopShopHomeView view;
}
