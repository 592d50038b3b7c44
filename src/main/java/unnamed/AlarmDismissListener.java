/*
 * Dialog click handler that closes the AlarmAlert activity given at construction, whichever button
 * was pressed. Neither the dialog nor the button index is read.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {

    public AlarmDismissListener(AlarmAlert alarm) {
        this.activity = alarm;
    }

    private AlarmAlert activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
