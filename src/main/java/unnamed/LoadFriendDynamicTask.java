/*
 * Loads the first page of friend dynamics in the background. It then either opens a BaseActivity
 * screen with the data or, for a negative mode, adds a WeShopFriendDynamicView to the given
 * container. The constructor shows a loading dialog, so the task must be built where a dialog can
 * be shown; onPostExecute closes it.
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
import cn.zhui.client3507056.view.WeShopFriendDynamicView;

public final class LoadFriendDynamicTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private Intent intent;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Set by loadData on the worker thread and read in onPostExecute, which checks this field, not
	 * its own result parameter.
	 */
	private FriendDynamicData result;
	private LoadingDialog loadingDialog;
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null result means the fetch threw, and the generic data error is shown.
		if (this.result != null) {
			if (this.result.status.success) {
				// Mode 0 starts the screen plainly, and mode 1 starts it for a result with 60234
				// and needs an Activity context; a negative mode shows the data inline.
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the started screen is left out of the back stack once
					// the user navigates away.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopFriendDynamicView view = new WeShopFriendDynamicView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, this.result);
					container.addView(view);
				}
			} else {
				DialogHelper.showMessage((Activity) context, this.result.status.message, this.result.status);
			}
		} else {
			DialogHelper.showMessage((Activity) context, context.getString(R.string.err_data), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public LoadFriendDynamicTask(Context ctx,
			ActionItem actionItem, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = ctx;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(ctx);
		loadingDialog.show();
	}

	private FriendDynamicData loadData() {
		try {
			// Page 1 with 20 items; any exception leaves result null for onPostExecute to report.
			result = ApiClient.getFriendDynamics(context, 1, 20);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}
		return result;
	}
}
