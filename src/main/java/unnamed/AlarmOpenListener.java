package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3507056.AlarmAlert;
import cn.zhui.client3507056.main;

/**
 * Dialog button that opens main with the alert's PayInfo and then closes the alert.
 */
public final class AlarmOpenListener implements DialogInterface.OnClickListener {

    public AlarmOpenListener(AlarmAlert paramAlarmAlert, PayInfo paramPayInfo) {
        this.activity = paramAlarmAlert;
        this.payInfo = paramPayInfo;
    }

    private AlarmAlert activity;
    private PayInfo payInfo;

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Intent mainIntent = new Intent(this.activity, main.class);

        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        mainIntent.addFlags(268435456);

        Bundle localBundle = new Bundle();
        // Each PayInfo field is copied under its own key; main reads them back by these names.
        localBundle.putInt("SCID", this.payInfo.scid);
        localBundle.putInt("SoftID", this.payInfo.softId);
        localBundle.putLong("NewLastID", this.payInfo.newLastId);
        localBundle.putString("NewContent", this.payInfo.newContent);
        localBundle.putInt("ZhuiType", this.payInfo.zhuiType);
        localBundle.putInt("ZhuiID", this.payInfo.zhuiId);
        mainIntent.putExtras(localBundle);
        this.activity.startActivity(mainIntent);
        // The alert finishes after starting main, so it does not stay behind it.
        this.activity.finish();
    }
}
