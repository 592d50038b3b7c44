/*
 * Each click starts a new thread running a PasswordChangeTask, which reads the two fields and the
 * layout through this listener. Repeated clicks start parallel requests.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3507056.ChangePasswordActivity;

final class PasswordSubmitListener implements View.OnClickListener {
    final PasswordChangeLayout layout;
    final EditText oldPassword;
    final EditText newPassword;

    PasswordSubmitListener(PasswordChangeLayout layout, ChangePasswordActivity activity, EditText oldPassword, EditText newPassword) {
        this.layout = layout;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new PasswordChangeTask(this)).start();
    }
}
