/*
 * On each touch event it receives, notifies the activity. It then locks the menu bar while the
 * filter is enabled and its spinner is off the first entry; otherwise the menu bar stays
 * touchable.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ScrollTouchListener implements TouchListener {
    private WeShopDetailPageView view;

    public ScrollTouchListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        WeShopDetailPageView.getActivity(view).onScreenTouched();
        if(WeShopDetailPageView.isFilterEnabled(view) && WeShopDetailPageView.getFilterSpinner(view).getSelectedItemPosition() != 0) {
            WeShopDetailPageView.getActivity(view).menuBar.setTouchable(false);
        } else {
            WeShopDetailPageView.getActivity(view).menuBar.setTouchable(true);
        }

    }
}
