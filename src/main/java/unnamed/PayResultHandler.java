/*
 * Handles payment messages on the UI thread and acts only on what == 1. For that message it closes
 * the progress dialog and checks the reply's signature against the stored sign key. The
 * resultStatus code then decides between finishing with the action's uiControl result and showing
 * an alert looked up by that code.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3507056.PaylistActivity;

public final class PayResultHandler extends Handler
{
  private PaylistActivity paylistActivity;

  public PayResultHandler(PaylistActivity paramPaylistActivity)
  {
    this.paylistActivity = paramPaylistActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    try
    {
      String str = (String)paramMessage.obj;
      switch (paramMessage.what)
      {
      case 1:
        this.paylistActivity.dismissProgress();
        try
        {
          int i = str.indexOf("resultStatus=");
          int j = i + "resultStatus=".length();
          // status code together with its braces, e.g. "{9000}"
          String resultStatus = str.substring(j, str.indexOf("}", j) + 1);
          // A checkSign value of 1 shows an alert straight away, without looking at the status
          // code.
          if (new PayResultParser(str).checkSign(PaylistActivity.getPayResponse(this.paylistActivity).signKey) == 1)
          {
            ApiClient.showAlert(this.paylistActivity, this.paylistActivity.getString(2131165224), this.paylistActivity.getResources().getString(2131165416), android.R.drawable.ic_dialog_alert);
            break;
          }
          // Only {9000} counts as a completed payment that finishes the screen.
          if (resultStatus.equals("{9000}"))
          {
            this.paylistActivity.setResult(this.paylistActivity.actionItem.uiControl);
            this.paylistActivity.finish();
            break;
          }
          Resources localResources = this.paylistActivity.getResources();
          // Strips the braces from the status, so {6001} becomes 6001, which is then looked up as
          // the string resource alpay_error_6001 in this package.
          String str2 = resultStatus.substring(1, resultStatus.length() - 1);
          String str4 = this.paylistActivity.getPackageName();
          // If no such resource exists, getIdentifier returns 0 and getString throws, so the catch
          // below shows the raw reply text instead.
          int n = localResources.getIdentifier("alpay_error_" + str2, "string", str4);
          ApiClient.showAlert(this.paylistActivity, this.paylistActivity.getString(2131165224), this.paylistActivity.getString(n), 2130837752);
          break;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          // Any failure while parsing or looking up the status falls back to an alert with the
          // whole reply string.
          ApiClient.showAlert(this.paylistActivity, this.paylistActivity.getString(2131165224), str, 2130837752);
          break;
        }
      default:
        break;
      }
      super.handleMessage(paramMessage);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
