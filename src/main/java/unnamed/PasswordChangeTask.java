/*
 * Runs on a background thread to change the password. It reads both fields, sends them URL-encoded
 * to UserPswEdit through HttpClient and parses a PasswordChangeResponse. Once a reply is parsed,
 * the server message is posted to the activity handler. An exception posts an error runnable
 * instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3507056.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordChangeTask implements Runnable {
    final PasswordSubmitListener listener;

    PasswordChangeTask(PasswordSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The fields are read untrimmed and sent even when empty.
            String oldPassword = this.listener.oldPassword.getText().toString();
            String newPassword = this.listener.newPassword.getText().toString();
            ChangePasswordActivity activity = this.listener.layout.activity;
            String url = ApiUrlBuilder.getBaseUrl(activity, "") + "/passport/UserPswEdit." + ApiUrlBuilder.extension + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword) + ApiUrlBuilder.getCommonParams(activity);
            PasswordChangeResponse response = new PasswordChangeResponse(HttpClient.request(activity, url, 0, false, true));
            String result = response.status.message;
            ChangePasswordActivity.getHandler(this.listener.layout.activity).post(new PasswordChangeResultRunnable(this, result));
            // The message is posted before this check, so the user sees it on both success and
            // failure. Success then clears the stored password and closes the screen.
            if (response.status.success) {
                SharedPreferences.Editor editor = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                this.listener.layout.activity.finish();
            }
        } catch (Exception e) {
            ChangePasswordActivity.getHandler(this.listener.layout.activity).post(new PasswordChangeErrorRunnable(this, e));
        }
    }
}
