package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3507056.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginLayout layout;
    private EditText password;
    private EditText username;

    LoginClickListener(LoginLayout layout, LoginActivity activity, EditText username, EditText password) {
        this.layout = layout;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onClick(View v) {
        String un = this.username.getText().toString().trim();
        String pass = this.password.getText().toString().trim();
        if (un != null && pass != null && !un.equals("") && !pass.equals("")) {
            new Thread(new LoginTask(this, un, pass)).start();
        }
    }
}
