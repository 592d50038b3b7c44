/*
 * Builds the change-username screen from changeusername_layout and wires a button to
 * UsernameSubmitListener with the old and new username fields. It then sets the activity header,
 * and the listener reaches the activity through the activity field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.ChangeUsernameActivity;
import cn.zhui.client3507056.R;

public final class UsernameChangeLayout extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public UsernameChangeLayout(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changeusername_layout, this);
        EditText oldUsername = (EditText) findViewById(R.id.oldusername);
        EditText newUsername = (EditText) findViewById(R.id.newusername);
        ((TextView) findViewById(2131361867)).setOnClickListener(new UsernameSubmitListener(this, activity, oldUsername, newUsername));
        activity.setHeaderTitle(getResources().getString(2131165349));
    }
}
