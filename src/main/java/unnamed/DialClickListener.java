package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3507056.MapCardActivity;

final class DialClickListener implements View.OnClickListener {
   private MapCardUpdater updater;

    DialClickListener(MapCardUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.updater.activity).phone);
        Intent callIntent = new Intent("android.intent.action.DIAL", uri);
        this.updater.activity.startActivity(callIntent);
    }
}
