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
        this.payInfo = info;
    }

    private AlarmAlert activity;
    private NewContentInfo payInfo;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent mainIntent = new Intent(this.activity, main.class);

        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle extras = new Bundle();
        // Each NewContentInfo field is copied under its own key; main reads them back by these names.
        extras.putInt("SCID", this.payInfo.scid);
        extras.putInt("SoftID", this.payInfo.softId);
        extras.putLong("NewLastID", this.payInfo.newLastId);
        extras.putString("NewContent", this.payInfo.newContent);
        extras.putInt("ZhuiType", this.payInfo.zhuiType);
        extras.putInt("ZhuiID", this.payInfo.zhuiId);
        mainIntent.putExtras(extras);
        this.activity.startActivity(mainIntent);
        // The alert finishes after starting main, so it does not stay behind it.
        this.activity.finish();
    }
}
