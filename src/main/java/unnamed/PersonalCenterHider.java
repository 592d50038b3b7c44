/*
 * Sets the personal center's loading view to GONE when run; it keeps only the view it was built
 * with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterHider(WeShopPersonalCenterView weshopPersonalCenterView) {
        this.view = weshopPersonalCenterView;
    }

    public final void run() {
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
    }
}
