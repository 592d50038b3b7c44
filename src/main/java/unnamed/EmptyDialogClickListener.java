/*
 * The class has no fields, so every instance behaves the same, whether it was made for an activity
 * or for a login view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * Button click does nothing beyond what the dialog does on its own.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(BaseActivity activity) {
    }

	public EmptyDialogClickListener(WeShopLoginView loginView)
	{
		
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
