/*
 * Loads a user's personal-center data in the background and then either opens it in a new activity
 * or inserts it inline. The loading dialog appears as soon as the task is constructed. The fetch
 * result is kept in a field, which onPostExecute reads to choose between an error message,
 * launching BaseActivity, or adding a WeShopPersonalCenterView to the given container. The dialog
 * is dismissed at the end of onPostExecute in every branch.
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
import cn.zhui.client3507056.view.WeShopPersonalCenterView;

/**
 * 用户个人中心数据加载任务
 */
public final class HomePageLoadTask extends AsyncTask 
{
	private Context context;
	private LoadingDialog progressDialog;
	private ActionItem actionItem;
	private HomePageData homePage;
	/**
	 * Zero starts the activity, 1 starts it for a result, and a negative value builds the view
	 * inline in the container.
	 */
	private int launchMode;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public HomePageLoadTask(Context context,ActionItem actionItem,int launchMode,InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams)
	{
		this.context=context;
		this.actionItem=actionItem;
		this.launchMode=launchMode;
		this.innerItem=innerItem;
		this.container=container;
		this.layoutParams=layoutParams;
		// The dialog is shown in the constructor, so the task must be created on the UI thread
		// with a context that can host a dialog.
		this.progressDialog=LoadingDialog.create(context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return this.loadHomePage();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		HomePageData value=(HomePageData)result;
		
		// A null result means the request threw, and the generic network warning is shown.
		if (this.homePage!=null)
		{
			if (this.homePage.status.success==true)
			{
				// Only these two branches cast the context, to Activity for startActivityForResult
				// and to BaseActivity for init, so the context must really be one of them.
				if (this.launchMode>=0)
				{
					this.intent=new Intent(this.context,BaseActivity.class);
					this.intent.putExtra("HomePage",this.homePage);
					this.intent.putExtra("ActionItem",this.actionItem);
					this.intent.putExtra("ZID",this.actionItem.zid);
					this.intent.putExtra("ActionID",this.actionItem.actionId);
					this.intent.putExtra("SourceID",this.actionItem.sourceId);
					this.intent.putExtra("ActionParam",this.actionItem.actionParam);
					this.intent.putExtra("InnerItem",this.innerItem);
					// Without history the launched screen is not kept on the back stack once the
					// user leaves it.
					if (this.actionItem.keepHistory==false)
					{
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.launchMode==0)
					{
						this.context.startActivity(this.intent);
					}
					else if (this.launchMode==1)
					{
						((Activity)this.context).startActivityForResult(this.intent,60234);
					}
				}
				else
				{
					WeShopPersonalCenterView centerView=new WeShopPersonalCenterView(this.context);
					centerView.setLayoutParams(this.layoutParams);
					centerView.init((BaseActivity)this.context,this.actionItem,this.homePage);
					this.container.addView(centerView);
				}
			}
			else
			{
				// The server's own status message is shown when the request succeeded but reported
				// failure.
				DialogHelper.showMessage((Activity)this.context,this.homePage.status.message,this.homePage.status);
			}
		}
		else
		{
			DialogHelper.showMessage((Activity)this.context,this.context.getString(R.string.warning_net_exception),null);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(value);
	}
	/**
	 * 加载主页信息
	 */
	private HomePageData loadHomePage()
	{
		try
		{
			// The actionParam of the action item is passed as the request parameter, together with
			// the fixed arguments 1 and 20.
			this.homePage=ApiClient.getHomePage(this.context,this.actionItem.actionParam,1,20);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The dialog is also dismissed here, so a failed load closes it before onPostExecute
			// runs.
			this.progressDialog.dismiss();
		}
		return this.homePage;
	}
}
