/*
 * Fetches user info off the main thread while a loading dialog is shown. It then either launches
 * BaseActivity with the info and the action's details or, for a negative mode, adds a user info
 * view to the given layout. The dialog is shown in the constructor and dismissed in onPostExecute
 * after every outcome. A failed status or a missing result is reported in a message dialog
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask {
    private Context context;
    private RelativeLayout.LayoutParams params;
    private LoadingDialog dialog;
    private String plusParams;
    private UserInfoResult userInfo;
    /**
     * A mode of 0 starts the activity, 1 starts it for a result, and a negative value embeds the
     * view instead.
     */
    private int mode;
    private Intent intent;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private ActionItem item;

    @Override
    protected final Object doInBackground(Object[] args) {
        return queryUserInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserInfoResult info = (UserInfoResult) result;
        // A null result means the query threw; a non-null one may still carry a failed status.
        if (info != null) {
            if (info.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("UserInfo", userInfo);
                    intent.putExtra("PlusParams", plusParams);
                    intent.putExtra("ActionItem", item);
                    intent.putExtra("ZID", item.zid);
                    intent.putExtra("ActionID", item.actionId);
                    intent.putExtra("SourceID", item.sourceId);
                    intent.putExtra("ActionParam", item.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without history, the launched activity is dropped from the back stack once
                    // the user leaves it.
                    if (!item.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // The embedded view requires the context to be a BaseActivity and the layout
                    // to be non-null.
                    WeShopUserInfoView userView = new WeShopUserInfoView(context);
                    userView.setLayoutParams(params);
                    userView.setUserInfo((BaseActivity) context, userInfo, plusParams);
                    layout.addView(userView);
                }
            } else {
                DialogHelper.showMessage((Activity) context, info.status.message, info.status);
            }
        } else {
            DialogHelper.showMessage((Activity) context, context.getString(2131165199), null);
        }
        dialog.dismiss();
        super.onPostExecute(info);
    }

    public UserInfoLoadTask(Context ctx, ActionItem action, String userParams, int launchMode, InnerItem inner, LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams){
        super();
        context = ctx;
        item = action;
        mode = launchMode;
        innerItem = inner;
        layout = container;
        params = layoutParams;
        plusParams = userParams;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    /**
     * Errors are printed and swallowed, so the method returns null when no info was loaded.
     */
    private UserInfoResult queryUserInfo()
    {
        try
        {
            userInfo = ApiClient.getUserInfo(context, plusParams);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return userInfo;
    }
}
