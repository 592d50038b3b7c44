/*
 * Requests pay parameters off the UI thread, then starts the payment that payType selects. The
 * background step stores the server's pay response on the activity. On the UI thread,
 * onPostExecute reads that response's payInfo: type 1 goes through a pay confirmer handed the
 * activity's handler, and type 2 goes through a payment start call that can lead to a
 * retry-or-cancel dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3507056.PaylistActivity;

public final class PayTask2 extends AsyncTask
{
  private Context context;
  /**
   * Sent as PayType in the request URL. onPostExecute acts only on 1 and 2, so any other value
   * does nothing after a successful request.
   */
  private int payType;
  private ActionItem payParams;
  final PaylistActivity paylistActivity;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return requestPay();
  }

  @Override
  protected final void onPostExecute(Object loaded)
  {
    // A false result closes the waiting dialog and shows the server's message (no answer: the pay error).
    Boolean success = (Boolean)loaded;
    if (success.booleanValue())
    {
      try
      {
        switch (this.payType)
        {
        case 1:
          boolean started = new PayConfirmer().pay(PaylistActivity.getPayResponse(this.paylistActivity).payInfo, PaylistActivity.getHandler(this.paylistActivity), 1, this.paylistActivity);
          // When the confirmer starts, the request's progress dialog is closed and a new one is
          // stored on the activity, where the result handler's dismissProgress call can close it
          // later.
          if (started)
          {
            this.paylistActivity.dismissProgress();
            PaylistActivity.setProgressDialog(this.paylistActivity, ApiClient.showProgress(this.paylistActivity, null, this.paylistActivity.getString(2131165265), false));
          }
          break;
        case 2:
          this.paylistActivity.dismissProgress();
          String payInfo = PaylistActivity.getPayResponse(this.paylistActivity).payInfo;
          // Any return value other than 0 opens an alert whose retry and cancel buttons are
          // handled by listeners that hold this task.
          if (PayResultDispatcher.startPay(this.paylistActivity, null, null, payInfo, "00") != 0)
          {
            AlertDialog.Builder alert = new AlertDialog.Builder(this.paylistActivity);
            alert.setIcon(2130837672).setTitle(2131165224).setMessage(2131165522)
                .setPositiveButton(2131165445, new PayRetryListener(this))
                .setNegativeButton(2131165436, new PayCancelListener(this));
            alert.create().show();
          }
          break;
        default:
          break;
        }
      }
      catch (Exception e)
      {
        // An exception while starting either payment only shows the short pay error toast.
        Toast.makeText(this.paylistActivity, 2131165418, Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      this.paylistActivity.dismissProgress();
      // A null stored response means requestPay threw, so the generic pay error string is shown
      // instead of a server message.
      Toast.makeText(this.paylistActivity, PaylistActivity.getPayResponse(this.paylistActivity) == null ? this.paylistActivity.getString(2131165418) : PaylistActivity.getPayResponse(this.paylistActivity).status.message, Toast.LENGTH_LONG).show();
    }
    super.onPostExecute(success);
  }

  public PayTask2(PaylistActivity activity, ActionItem item, Context context, int payType)
  {
    this.paylistActivity = activity;
    this.payParams = item;
    this.context = context;
    this.payType = payType;
  }

  /**
   * The response is stored on the activity before its status is checked, so onPostExecute can read
   * payInfo. Any exception clears it and returns false.
   */
  private Boolean requestPay()
  {
    boolean bool;
    try
    {
      bool = true;
      String str3 = ApiUrlBuilder.getBaseUrl(this.context, this.payParams.serverKey) + "/pay/PayGet." + ApiUrlBuilder.extension
          + "?ActionID=" + this.payParams.actionId + "&SourceID=" + this.payParams.sourceId + "&ZID=" + this.payParams.zid
          + this.payParams.extraParams + "&PayType=" + this.payType + "&UIControl=" + this.payParams.uiControl
          + ApiUrlBuilder.getCommonParams(this.context);
      // The fourth argument is true when cacheTime is 0 or more, so a cacheTime of 0 passes true
      // and -1 passes false.
      PayResponse localPayResponse = new PayResponse(HttpClient.request(this.context, str3, this.payParams.cacheTime, this.payParams.cacheTime >= 0, false));
      // The response is stored before its status is checked, so a failed status still leaves its
      // message available to onPostExecute.
      PaylistActivity.setPayResponse(this.paylistActivity, localPayResponse);
      if (!PaylistActivity.getPayResponse(this.paylistActivity).status.success)
        bool = false;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      PaylistActivity.setPayResponse(this.paylistActivity, null);
      bool = false;
    }
    return bool;
  }
}
