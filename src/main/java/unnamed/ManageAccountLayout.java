/*
 * Builds the account management screen. It inflates manageaccount_layout, stores the list view on
 * the activity, fills the list with four text rows and hands row taps to AccountItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.ManageAccountActivity;
import cn.zhui.client3507056.R;

public final class ManageAccountLayout extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.manageaccount_layout, this);
        activity.listView = (ListView) findViewById(R.id.userdetail);
        activity.listView.setDividerHeight(1);
        // The order of these four labels must match the position cases in
        // AccountItemClickListener, which chooses a screen by index.
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(2131165349), activity.getString(R.string.setting), activity.getString(R.string.profile), activity.getString(R.string.setting_local) }));
        activity.listView.setOnItemClickListener(new AccountItemClickListener(this, activity));
        activity.setHeaderTitle(getResources().getString(R.string.manage_account));
    }
}
