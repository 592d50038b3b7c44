/*
 * Closes the dialog when any of its buttons is clicked; the which argument is not looked at, so
 * every button acts alike.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
	
	public DismissDialogListener3(WeShopMessageHistroyListView listView) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
