/*
 * Fills a shop detail screen from the view's loaded shop: name, image, hours, distance, address,
 * phone, embedded detail page and discount badge. It does nothing while no shop is loaded. Fields
 * are written only when non-empty, with fixed fallbacks for the title, hours and phone. It sets
 * views, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable {
	private WeShopAroundDetailView view;

	public ShopDetailUpdater(WeShopAroundDetailView view) {
		this.view = view;
	}

	public final void run() {
		if (WeShopAroundDetailView.getShop(this.view) != null) {
			// With a name, both the label and the header title get it. Without one, only the
			// activity title falls back to a string resource, and the label keeps its old text.
			if (!WeShopAroundDetailView.getShop(this.view).name.equals("")) {
				WeShopAroundDetailView.getNameLabel(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).name);
				WeShopAroundDetailView.getHostActivity(this.view).setHeaderTitle(
						WeShopAroundDetailView.getShop(this.view).name);
			} else {
				WeShopAroundDetailView.getHostActivity(this.view).setTitle(
						R.string.around_detail);
			}
			if (!WeShopAroundDetailView.getShop(this.view).imageUrl.equals("")) {
				// The image loads at 70 by 70, with the view's default image passed along.
				WeShopAroundDetailView.getHostActivity(this.view).imageLoader.loadImage(
						WeShopAroundDetailView.getHostActivity(this.view),
						WeShopAroundDetailView.getShop(this.view).imageUrl,
						WeShopAroundDetailView.getPhotoView(this.view),
						WeShopAroundDetailView.getDefaultImage(this.view), 70, 70, "",
						0);
			}
			// Empty hours still write the row, using a fixed placeholder after the same prefix.
			if (!WeShopAroundDetailView.getShop(this.view).businessHours.equals("")) {
				WeShopAroundDetailView.getHoursLabel(this.view).setText(
						"营业时间: "
								+ WeShopAroundDetailView.getShop(this.view).businessHours);
			} else {
				WeShopAroundDetailView.getHoursLabel(this.view)
						.setText("营业时间: 暂无");
			}
			// Empty distance, address and discount text leave those labels as they were.
			if (!WeShopAroundDetailView.getShop(this.view).distance.equals("")) {
				WeShopAroundDetailView.getDistanceLabel(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).distance);
			}
			if (!WeShopAroundDetailView.getShop(this.view).address.equals("")) {
				WeShopAroundDetailView.getAddressLabel(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).address);
			}
			if (!WeShopAroundDetailView.getShop(this.view).phone.equals("")) {
				WeShopAroundDetailView.getPhoneLabel(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).phone);
			} else {
				WeShopAroundDetailView.getPhoneLabel(this.view)
						.setText(R.string.no_phone);
			}
			// The embedded WebView loads the detail URL only when one is given.
			if (!WeShopAroundDetailView.getShop(this.view).detailUrl.equals("")) {
				WeShopAroundDetailView.getWebView(this.view).loadUrl(
						WeShopAroundDetailView.getShop(this.view).detailUrl);
			}
			if (!WeShopAroundDetailView.getShop(this.view).discountText
					.equals("")) {
				WeShopAroundDetailView.getDiscountLabel(this.view).setText(
						WeShopAroundDetailView.getShop(this.view).discountText);
			}
			// Only discountType 1 shows the badge, with a fixed character on the red color. Any
			// other value hides it but keeps its space, since INVISIBLE is used, not GONE.
			switch (WeShopAroundDetailView.getShop(this.view).discountType) {
			case 1:
				WeShopAroundDetailView.getDiscountBadge(this.view).setText(
						"折");
				WeShopAroundDetailView.getDiscountBadge(this.view)
						.setBackgroundColor(
								this.view.getResources().getColor(R.color.red));
				break;
			default:
				WeShopAroundDetailView.getDiscountBadge(this.view).setVisibility(
						View.INVISIBLE);
			}
		}
	}
}
