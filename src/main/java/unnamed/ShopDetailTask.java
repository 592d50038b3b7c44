/*
 * Loads one shop location's detail in the background and shows it. The constructor shows a loading
 * dialog at once. doInBackground requests the detail by location id. onPostExecute then opens
 * BaseActivity with the detail and the action item, adds a WeShopAroundDetailView to the given
 * container, or shows an error message, and finally dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask {
	private LoadingDialog progressDialog;
	private ShopDetailResult shopDetail;
	private ActionItem actionItem;
	private Context context;
	/**
	 * Open mode 0 starts the screen, and 1 starts it for a result with request code 60234. Any
	 * negative value embeds the view in the container. Other positive values open nothing.
	 */
	private int mode;
	private int locId;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	@Override
	protected final Object doInBackground(final Object[] args) {
		return this.loadShopDetail();
	}

	@Override
	protected final void onPostExecute(final Object loaded) {
		ShopDetailResult detail = (ShopDetailResult) loaded;
		// Both the result and its shopInfo must be present. With no network, or after an
		// exception, the result is null and the error branch runs.
		if ((detail != null) && (detail.shopInfo != null)) {
			// A negative mode shows the detail inside the container instead of a new screen
			if (mode >= 0) {
				ApiClient.log(
						"ZhuiDebug",
						"ActionHandle  shopDetail...."
								+ actionItem.actionType);
				ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...."
						+ detail);
				intent = new Intent(context,
						BaseActivity.class);
				intent.putExtra("AroundShopDetail", detail.shopInfo);
				intent.putExtra("ActionItem", actionItem);
				intent.putExtra("ZID", actionItem.zid);
				intent.putExtra("ActionID", actionItem.actionId);
				intent.putExtra("SourceID", actionItem.sourceId);
				intent.putExtra("ActionParam", actionItem.actionParam);
				intent.putExtra("InnerItem", innerItem);
				// Without keepHistory, the launched screen is flagged so that it is not kept in
				// the back stack.
				if (!actionItem.keepHistory) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				if (mode == 0) {
					context
							.startActivity(intent);
				} else if (mode == 1) {
					((Activity)context).startActivityForResult(this.intent,
							60234);
				}
			} else {
				final WeShopAroundDetailView detailView = new WeShopAroundDetailView(
						context);
				detailView.setLayoutParams(this.layoutParams);
				detailView.setShopInfo((BaseActivity) context, detail.shopInfo);
				container.addView(detailView);
			}
		} else {
			// A null result has no status, so the message falls back to a resource string.
			// Otherwise the server's status message is shown.
			DialogHelper.showMessage((Activity)context, detail != null ? detail.status.message : context.getString(R.string.error_message_about_us_phone_default),
					null);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(detail);
	}

	public ShopDetailTask(Context ctx,
			ActionItem item, int openMode, int locationId, InnerItem inner,
			LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.actionItem = item;
		this.context = ctx;
		this.mode = openMode;
		this.innerItem = inner;
		this.container = container;
		this.layoutParams = params;
		this.locId = locationId;
		this.progressDialog = LoadingDialog.create(ctx);
		this.progressDialog.show();
	}

	private ShopDetailResult loadShopDetail() {
		try {
			if (DensityUtil.isNetworkAvailable(this.context)) {
				Context context = this.context;
				String actionParam = actionItem.actionParam;
				int locId = this.locId;
				String url = ApiUrlBuilder.getBaseUrl(context, "") + "/weshop/shoploc/wslocdetails."
						+ ApiUrlBuilder.extension + "?locId=" + locId + ApiUrlBuilder.getCommonParams(context);
				shopDetail = new ShopDetailResult(HttpClient.request(context, url, 0, true, false));
			} else {
				DialogHelper.showMessage((Activity)this.context,
						this.context.getString(R.string.network_not_connected), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
		// Returns the field, which stays null when the request is skipped or throws.
		return shopDetail;
	}
}
