/*
 * When the exit dialog button is pressed, marks the HTML-mode activity with RESULT_OK, then exits
 * through MyApplication and kills the process. The activity is reached through the stop-button
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3507056.MyApplication;

final class ExitConfirmListenerTwo implements DialogInterface.OnClickListener {
    private HtmlStopClickListener owner;

    ExitConfirmListenerTwo(HtmlStopClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.setupRunnable.host.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exit();
        System.exit(0);
    }
}
