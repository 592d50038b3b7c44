/*
 * Runs on a background thread to sign in with a name and password. It builds the UserLogin URL,
 * sends it through HttpClient and parses a LoginResponse. On success it stores the login string
 * and closes LoginActivity with RESULT_OK. A failed status or an exception is posted to the
 * activity's handler for display on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3507056.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    final LoginClickListener listener;
    private String password;
    private String username;

    LoginTask(LoginClickListener listener, String un, String pass) {
        this.listener = listener;
        this.username = un;
        this.password = pass;
    }

    @Override
    public final void run() {
        try {
            LoginActivity activity = this.listener.layout.activity;
            // Both credentials are URL-encoded before they are appended, so an & or a space in a
            // password cannot split the query.
            String url = ApiUrlBuilder.getBaseUrl(activity, "") + "/passport/UserLogin." + ApiUrlBuilder.extension + "?u=" + URLEncoder.encode(this.username) + "&p=" + URLEncoder.encode(this.password) + ApiUrlBuilder.getCommonParams(activity);
            LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
            if (response.status.success) {
                // The login string is kept both in ApiUrlBuilder's static field and in the login
                // preferences. The stored password is set to an empty string, not the typed one.
                ApiUrlBuilder.loginString = response.loginString;
                SharedPreferences.Editor editor = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", response.loginString);
                editor.putString("username", this.username);
                editor.putString("password", "");
                editor.commit();
                this.listener.layout.activity.setResult(Activity.RESULT_OK);
                this.listener.layout.activity.finish();
                return;
            }
            LoginActivity.getHandler(this.listener.layout.activity).post(new LoginResultRunnable(this, response));
        } catch (Exception ex) {
            LoginActivity.getHandler(this.listener.layout.activity).post(new LoginErrorRunnable(this, ex));
        }
    }
}
