/*
 * Opens WeShopPayActivity for result with request code 60234, passing a TID or toUID taken from
 * actionParam along with the action's pay type list, while a LoadingDialog is shown. The intent is
 * built and the activity started inside doInBackground; onPostExecute only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.WeShopPayActivity;

public final class PayTask extends AsyncTask {

    public PayTask(Context context, ActionItem item) {
        this.context = context;
        this.item = item;
        this.dialog = LoadingDialog.create(this.context);
        this.dialog.show();
    }

    private Context context;
    private ActionItem item;
    private LoadingDialog dialog;

    @Override
    protected Object doInBackground(Object[] params) {
        long tid = 0L;
        long uid = 0L;
        // Pairs are split on '&' and keys are matched as substrings. The loop stops at the first
        // pair that matches, so at most one of tid and uid is set and the other stays 0. For
        // example, TID=12&toUID=7 gives tid 12 and uid 0.
        String[] parameters = this.item.actionParam.split("&");
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i].indexOf("TID") >= 0) {
                // A matching pair without '=' or without a numeric value throws here and ends the
                // task.
                tid = Long.parseLong(parameters[i].split("=")[1]);
                break;
            } else if (parameters[i].indexOf("toUID") >= 0) {
                uid = Long.parseLong(parameters[i].split("=")[1]);
                break;
            }
        }
        Intent intent = new Intent(this.context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", uid);
        intent.putExtra("PayTypeList", this.item.payTypeList);
        // 60235 travels as an extra to the pay activity, separate from the request code 60234 used
        // to start it.
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity) this.context).startActivityForResult(intent, 60234);

        // No result is produced; the activity start above is the whole effect.
        return null;
    }

    @Override
    protected void onPostExecute(Object loaded) {
        dialog.dismiss();
        super.onPostExecute(loaded);
    }
}
