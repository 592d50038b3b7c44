/*
 * Starts a login request on a background thread when the login button is clicked. The constructor
 * used picks one of two flows, and the request runnables read their inputs back through this
 * listener's fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3507056.LoginActivity;
import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 提交登录信息: by name and password (LoginLayout), or by phone and code (WeShopLoginView).
 */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * Each constructor sets one of layout and loginView and leaves the other null. onClick uses
     * loginView to pick the flow.
     */
    final LoginLayout layout;
    private EditText password;
    private EditText username;
	final WeShopLoginView loginView;

    LoginClickListener(LoginLayout layout, LoginActivity activity, EditText username, EditText password) {
        this.layout = layout;
        this.username = username;
        this.password = password;
        this.loginView = null;
    }

	public LoginClickListener(WeShopLoginView loginView)
	{
		this.loginView=loginView;
		this.layout = null;
	}

    @Override
    public final void onClick(View v) {
		if (this.loginView != null)
		{
		// The keyboard is hidden before the request thread starts; no input check happens here.
		WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.loginView).getWindowToken(),0);
		
		new Thread(new LoginRequestRunnable(this)).start();
		return;
		}
        String un = this.username.getText().toString().trim();
        String pass = this.password.getText().toString().trim();
        // A blank or whitespace-only name or password starts no request and shows no message. Both
        // values are trimmed before they are sent.
        if (un != null && pass != null && !un.equals("") && !pass.equals("")) {
            new Thread(new LoginTask(this, un, pass)).start();
        }
    }
}
