/*
 * TimerTask that toggles the soft keyboard for the shop home view's activity when it fires, so
 * toggling can be delayed through a Timer. It passes no show flags and HIDE_NOT_ALWAYS as the hide
 * flag.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3507056.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask
{
  public ShowKeyboardTask(WeShopShopHomeView homeView)
  {
    view = homeView;
  }

  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getActivity(view).getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  private WeShopShopHomeView view;
}
