/*
 * Opens the dialer with a phone number filled in. Which constructor built the listener decides
 * whether the number comes from a map card or from a shop.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3507056.MapCardActivity;
import cn.zhui.client3507056.view.WeShopAroundDetailView;

/**
 * Dials the phone of a map card, or of a shop's detail.
 */
public final class DialClickListener implements View.OnClickListener {
   /**
    * Only the map-card constructor sets this. When it is non-null, it takes precedence over the
    * shop fields.
    */
   private MapCardUpdater updater;
	private WeShopAroundDetailView view;
	private AroundShop info;

    DialClickListener(MapCardUpdater updater) {
        this.updater = updater;
    }

	public DialClickListener(WeShopAroundDetailView view, AroundShop info) {
		this.view = view;
		this.info = info;
	}

    @Override
    public final void onClick(View v) {
        // On the map-card path, the number is read from MapCardActivity's card info at click time,
        // so it reflects the card loaded most recently.
        if (this.updater != null) {
        Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.updater.activity).phone);
        Intent callIntent = new Intent("android.intent.action.DIAL", uri);
        this.updater.activity.startActivity(callIntent);
        return;
        }
		// An empty phone does nothing. ACTION_DIAL only fills in the number; the user still places
		// the call.
		if (!this.info.phone.equals("")) {
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + this.info.phone));
			// FLAG_ACTIVITY_NEW_TASK is set on the shop path only. That intent starts from the
			// detail view's host activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getHostActivity(this.view).startActivity(intent);
		}
	}
}
