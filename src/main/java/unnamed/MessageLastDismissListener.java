/*
 * Closes the dialog when any of its buttons is clicked, since the which argument is never checked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopMessageLastListView;

public final class MessageLastDismissListener implements DialogInterface.OnClickListener {
	
	public MessageLastDismissListener(WeShopMessageLastListView listView) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
