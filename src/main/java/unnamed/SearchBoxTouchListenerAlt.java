package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.view.WeShopShopHomeView;

/**
 * Same behaviour as SearchBoxTouchListener; keep both in step when editing.
 */
public final class SearchBoxTouchListenerAlt
  implements View.OnTouchListener
{
  public SearchBoxTouchListenerAlt(WeShopShopHomeView paramWeShopShopHomeView)
  {
    view = paramWeShopShopHomeView;
  }

  /**
   * Always returns false, so the touch still reaches other handlers.
   */
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    WeShopShopHomeView.getActivity(view).onScreenTouched();
    WeShopShopHomeView.getPanel(view).collapse();
    // A box holding only whitespace counts as empty and is collapsed.
    if ("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
      localLayoutParams.width = -2;
      WeShopShopHomeView.getSearchEdit(view).setLayoutParams(localLayoutParams);
      WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
      WeShopShopHomeView.setEditing(view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(view).getWindowToken(), 2);
    }
    return false;
  }

  private WeShopShopHomeView view;
}
