/*
 * Builds the change-password screen from changepassword_layout and wires a button to
 * PasswordSubmitListener with the old and new password fields. PasswordChangeTask uses the
 * activity field to post results and to finish the screen.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.ChangePasswordActivity;
import cn.zhui.client3507056.R;

public final class PasswordChangeLayout extends RelativeLayout {
   final ChangePasswordActivity activity;

    public PasswordChangeLayout(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changepassword_layout, this);
        EditText oldPassword = (EditText) findViewById(R.id.oldpassword);
        EditText newPassword = (EditText) findViewById(R.id.newpassword);
        ((TextView) findViewById(2131361882)).setOnClickListener(new PasswordSubmitListener(this, activity, oldPassword, newPassword));
        activity.setHeaderTitle(getResources().getString(2131165350));
    }
}
