/*
 * Shows the shake view's fixed error alert, whose single cancel button is handled by
 * JsAlertCancelListener; a failure to show the alert is printed rather than thrown.
 */
package unnamed;

import cn.zhui.client3507056.view.CShakeView;

public final class ShakeErrorAlertTask implements Runnable {
    private CShakeView view;

    public ShakeErrorAlertTask(CShakeView shakeView) {
        view = shakeView;
    }

    public final void run() {
        try {
            (new android.app.AlertDialog.Builder(CShakeView.getActivity(view)))
                    .setIcon(2130837672).setTitle(2131165224)
                    .setMessage(2131165407)
                    .setNegativeButton(2131165225,
                    new JsAlertCancelListener(this)).show();
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
}
