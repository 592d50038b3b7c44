/*
 * Positive-button handler of the exit dialog built by HtmlDragTouchListener. It reaches the HTML
 * activity through that listener's setup runnable and marks its result as OK before the
 * application's own exit logic runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3507056.MyApplication;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener
    {
        private HtmlDragTouchListener holder;
        ExitConfirmClickListener(HtmlDragTouchListener holder) {
            this.holder = holder;
        }
        public final void onClick(DialogInterface dialog, int which)
        {
            // After the application's own exit, the process is ended outright.
            holder.holder.host.activity.setResult(Activity.RESULT_OK);
            MyApplication.instance.exit();
            System.exit(0);
        }
    }
