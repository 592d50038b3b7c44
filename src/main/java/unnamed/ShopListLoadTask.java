/*
 * AsyncTask that fetches one page of ten shops for a district, then either opens an activity with
 * the list or adds a list view into a given layout. The constructor shows a loading dialog. The
 * background step fetches through ApiClient, and onPostExecute routes the result by mode and
 * dismisses the dialog. A null result, from a failed network check or an exception, shows a
 * generic message. An unsuccessful result shows the server's status message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask
{
  private ArrayList districtList = new ArrayList();
  private Context context;
  private ActionItem actionItem;
  private LoadingDialog progressDialog;
  private ShopListResult shopList;
  private int mode;
  private Intent intent;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams params;
  private int pageNo;

  protected final Object doInBackground(Object[] args)
  {
    return fetchShops();
  }

  protected final void onPostExecute(Object loaded)
  {
    ShopListResult listResult = (ShopListResult)loaded;
    if (listResult != null)
    {
      if (listResult.status.success)
      {
        // A negative mode skips the intent and builds the view in place. Modes 0 and 1 both need
        // the intent filled first.
        if (mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          // The extras carry the shop list and the districts. The action item is sent whole and
          // also as its zid, action id, source id and action parameter.
          this.intent.putExtra("ShopList", listResult);
          this.intent.putExtra("DistrictList", this.districtList);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          // Mode 0 starts BaseActivity directly. Mode 1 starts it with request code 60234, so the
          // context must be an Activity.
          if (mode == 0)
            this.context.startActivity(this.intent);
          else if (mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          WeShopAroundView aroundView = new WeShopAroundView(this.context);
          // The params given to the constructor decide where the view sits inside container.
          aroundView.setLayoutParams(params);
          aroundView.bind((BaseActivity)context, districtList, actionItem, listResult);
          this.container.addView(aroundView);
        }
      }
      else
      {
        DialogHelper.showMessage((Activity)this.context, listResult.status.message, listResult.status);
      }
    }
    else
    {
      DialogHelper.showMessage((Activity)this.context, this.context.getString(2131165199), null);
    }
    progressDialog.dismiss();
    super.onPostExecute(listResult);
  }

  public ShopListLoadTask(Context ctx, ActionItem item, int openMode, ArrayList districts, int pageNumber, InnerItem inner, LayoutRelative parentLayout, RelativeLayout.LayoutParams layoutParams)
  {
    this.actionItem = item;
    this.context = ctx;
    this.mode = openMode;
    this.container = parentLayout;
    this.params = layoutParams;
    this.districtList = districts;
    this.pageNo = pageNumber;
    // The dialog appears as soon as the task is constructed, before execute is called.
    this.progressDialog = LoadingDialog.create(ctx);
    this.progressDialog.show();
  }

  private ShopListResult fetchShops()
  {
    try
    {
      if (DensityUtil.isNetworkAvailable(this.context))
      {
        // The first district's id filters the shops, and with no districts 0 is sent. For example,
        // districts [city 12, city 30] request city 12's shops at page pageNo with size 10.
        if (this.districtList.size() > 0)
        {
          this.shopList = ApiClient.getShopList(this.context, ((CityItem)this.districtList.get(0)).id, "", this.pageNo, 10);
        }
        else
        {
          this.shopList = ApiClient.getShopList(this.context, 0, "", this.pageNo, 10);
        }
      }
      else
      {
        DialogHelper.showMessage((Activity)this.context, this.context.getString(2131165639), null);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      this.progressDialog.dismiss();
    }
    // shopList stays null when the network check fails or the fetch throws, and onPostExecute
    // reports that with the generic message.
    return this.shopList;
  }
}
