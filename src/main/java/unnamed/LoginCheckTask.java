/*
 * Checks the login state on a background thread. On success it copies the cookie, user name and
 * uid into static fields of MyApplication and marks the user as logged in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;

/**
 * 登录校验异步类，获取cookie以及相关参数保存
 */
public final class LoginCheckTask extends AsyncTask<Object, Void, LoginResult> {

	private Context context;
	private LoginResult result;

	public LoginCheckTask(Context ctx) {
		this.context = ctx;
	}

	@Override
	protected LoginResult doInBackground(Object... params) {
		return checkLogin();
	}

	@Override
	protected void onPostExecute(LoginResult loginResult) {
		// A null result shows the login error dialog; a non-null result whose status is not
		// success changes nothing and shows nothing.
		if (loginResult != null) {
			if (loginResult.status.success) {
				MyApplication.sCookie = result.cookie;
				MyApplication.UserName = result.userName;
				MyApplication.current_user_uid = result.uid;
				MyApplication.loggedIn = true;
			}
		} else {
			DialogHelper.showMessage((Activity) context, context.getString(R.string.login_error),
					null);
		}
		super.onPostExecute(loginResult);
	}

	/**
	 * Builds the URL from the base URL, a fixed path, the configured extension and the common
	 * query parameters. A failure is only logged, and since an AsyncTask runs once the result
	 * field is then still null.
	 */
	private LoginResult checkLogin() {
			try {
				Context cw = context;
				String requestUrl = ApiUrlBuilder.getBaseUrl(cw, "")
						+ "/weshop/login/WsUserLoginCheck."
						+ ApiUrlBuilder.extension + "?"
						+ ApiUrlBuilder.getCommonParams(cw);
				result = new LoginResult(HttpClient.request(
						cw, requestUrl, 0, true, false));
			} catch (Exception e) {
				e.printStackTrace();
			}
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
