/*
 * Runnable that, when run, sets the application's back-pressed-once flag back to false through a
 * static MyApplication setter.
 */
package unnamed;

import cn.zhui.client3507056.MyApplication;

/**
 * 重置应用程序状态
 */
public final class ApplicationFlagResetTask implements Runnable {

    private MyApplication application;

    public ApplicationFlagResetTask(MyApplication application) {
        this.application = application;
    }

    public final void run() {
        MyApplication.setBackPressedOnce(application, false);
    }
}
