/*
 * Builds the login screen from login_layout and wires its login button to a LoginClickListener
 * that holds the account and password fields. It also sets the activity header. LoginTask later
 * reads the activity field to post results and to finish the screen.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.LoginActivity;
import cn.zhui.client3507056.R;

public final class LoginLayout extends RelativeLayout {
    final LoginActivity activity;

    public LoginLayout(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.login_layout, this);
        EditText username = (EditText) findViewById(R.id.account);
        EditText password = (EditText) findViewById(R.id.password);
        ((TextView) findViewById(R.id.login)).setOnClickListener(new LoginClickListener(this, activity, username, password));
        activity.setHeaderTitle(getResources().getString(R.string.change_userphoto));
    }
}
