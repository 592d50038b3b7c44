/*
 * Handles touches routed through the app's TouchListener for the shop home view. It reports each
 * touch to the activity. When the search field is empty or holds only whitespace, it narrows the
 * field to wrap its content, makes it unfocusable, clears the editing flag and hides the soft
 * keyboard. Unlike the search box touch listeners, it leaves the panel alone and returns no
 * consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class ShopTouchHandler
  implements TouchListener
{
  public ShopTouchHandler(WeShopShopHomeView homeView)
  {
    view = homeView;
  }

  @Override
  public final void onTouchEvent(MotionEvent event)
  {
    WeShopShopHomeView.getActivity(view).onScreenTouched();
    if ("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
      // Narrowing the width does nothing visible until the params are set back on the field.
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchEdit(view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
      WeShopShopHomeView.setEditing(view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  private WeShopShopHomeView view;
}
