/*
 * Calls the view's static refreshView helper on the personal center it was built with.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterRefresher(WeShopPersonalCenterView weshopPersonalCenterView) {
        this.view = weshopPersonalCenterView;
    }

    public final void run() {
        WeShopPersonalCenterView.refreshView(this.view);
    }
}
