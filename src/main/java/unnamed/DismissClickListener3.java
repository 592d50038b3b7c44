/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
	public DismissClickListener3(WeShopUserInfoView view) { }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
