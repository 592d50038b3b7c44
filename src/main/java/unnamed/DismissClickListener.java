/*
 * Dialog button listener that only dismisses its dialog; the activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.WeShopPayActivity;

//点击后关闭对话框
public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(WeShopPayActivity activity) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
