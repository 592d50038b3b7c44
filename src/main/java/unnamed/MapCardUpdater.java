/*
 * Fills the map card views from MapCardActivity's card info. It loads the photo at the activity's
 * image size, sets the title, address, opening time and phone text, makes the contact area dial
 * the number and uses the title as the header. Because it changes views, it must run on the UI
 * thread after the views and card info are set.
 */
package unnamed;

import cn.zhui.client3507056.MapCardActivity;

public final class MapCardUpdater implements Runnable {
   final MapCardActivity activity;

    public MapCardUpdater(MapCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).image, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getPhotoView(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
        MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
        MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
        MapCardActivity.getOpenTimeView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).openTime);
        MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
        // DialClickListener reads the phone number again at click time rather than using the text
        // shown here.
        MapCardActivity.getContactLayout(this.activity).setOnClickListener(new DialClickListener(this));
        this.activity.setHeaderTitle(MapCardActivity.getCardInfo(this.activity).title);
    }
}
