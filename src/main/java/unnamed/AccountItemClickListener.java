/*
 * Turns a tap on one of the four account rows built by ManageAccountLayout into a launch of the
 * matching screen, started from the layout's activity. The row position picks the target class,
 * and every launched intent carries the extra isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.ChangePasswordActivity;
import cn.zhui.client3507056.ChangeUsernameActivity;
import cn.zhui.client3507056.LoginActivity;
import cn.zhui.client3507056.ManageAccountActivity;
import cn.zhui.client3507056.UserInfoActivity;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private ManageAccountLayout layout;

    AccountItemClickListener(ManageAccountLayout layout, ManageAccountActivity activity) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Positions follow the order of the four labels that ManageAccountLayout puts in its
        // adapter. For example, position 1 opens ChangePasswordActivity and position 3 opens
        // UserInfoActivity.
        switch (position) {
            case 0:
                intent.setClass(this.layout.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(this.layout.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(this.layout.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(this.layout.activity, UserInfoActivity.class);
                break;
        }
        intent.putExtra("isExtends", true);
        this.layout.activity.startActivity(intent);
    }
}
