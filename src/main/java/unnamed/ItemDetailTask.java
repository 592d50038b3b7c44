/*
 * Loads item detail data in the background and then presents it. The constructor shows a loading
 * dialog at once. doInBackground builds the item-details URL from the action's parameter and the
 * common parameters, then parses the response into DetailParams. On the UI thread, onPostExecute
 * either starts BaseActivity with the data or adds a detail page view to the given container, and
 * shows an error message otherwise. It dismisses the loading dialog in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask
{
	private DetailParams itemInfo;
	private Intent intent;
	private Context context;
	private ActionItem actionItem;
	/**
	 * With launchMode 0 the activity is started, and with 1 it is started for a result with
	 * request code 60234. Any negative value embeds the view in the container. Other positive
	 * values launch nothing.
	 */
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	public ItemDetailTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;

		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return fetchItemInfo();
	}

	private DetailParams fetchItemInfo()
	{
		try
		{
			Context context = this.context;
			String queryParams = actionItem.actionParam;
			StringBuilder url = new StringBuilder().append(ApiUrlBuilder.getBaseUrl(context, "")).append("/weshop/item/WsItemDetails.").append(ApiUrlBuilder.extension).append("?").append(queryParams).append(ApiUrlBuilder.getCommonParams(context));
			// When the request or the parsing throws, itemInfo stays null and onPostExecute shows
			// a message from a string resource.
			itemInfo = new DetailParams(HttpClient.request(context, url.toString(), 0, true, false));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return itemInfo;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		DetailParams detail = (DetailParams) result;

		if (itemInfo != null)
		{
			if (itemInfo.status.success)
			{
				if (launchMode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WeShopItemInfo", itemInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					if (!actionItem.keepHistory)
					{
						// Without keepHistory the detail activity is not kept in the back stack
						// once the user leaves it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (launchMode == 0)
					{
						context.startActivity(intent);
					}
					else if (launchMode == 1)
					{
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					// For a negative launchMode the page is built in place, which needs context to
					// be a BaseActivity because of the cast below.
					WeShopDetailPageView view = new WeShopDetailPageView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, actionItem, itemInfo);
					container.addView(view);
				}
			}
			else
			{
				DialogHelper.showMessage((Activity) context, itemInfo.status.message, itemInfo.status);
			}
		}
		else
		{
			DialogHelper.showMessage((Activity) context, context.getString(2131165199), null);
		}

		loadingDialog.dismiss();
		super.onPostExecute(detail);
	}
}
