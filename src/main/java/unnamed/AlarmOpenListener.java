package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3507056.AlarmAlert;
import cn.zhui.client3507056.main;

/**
 * Dialog button that opens main with the alert's NewContentInfo and then closes the alert.
 */
public final class AlarmOpenListener implements DialogInterface.OnClickListener {

    public AlarmOpenListener(AlarmAlert alarm, NewContentInfo info) {
        this.activity = alarm;
        this.info = info;
    }

    private AlarmAlert activity;
    private NewContentInfo info;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent mainIntent = new Intent(this.activity, main.class);

        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle extras = new Bundle();
        // Each NewContentInfo field is copied under its own key; main reads them back by these names.
        extras.putInt("SCID", this.info.scid);
        extras.putInt("SoftID", this.info.softId);
        extras.putLong("NewLastID", this.info.newLastId);
        extras.putString("NewContent", this.info.newContent);
        extras.putInt("ZhuiType", this.info.zhuiType);
        extras.putInt("ZhuiID", this.info.zhuiId);
        mainIntent.putExtras(extras);
        this.activity.startActivity(mainIntent);
        // The alert finishes after starting main, so it does not stay behind it.
        this.activity.finish();
    }
}
