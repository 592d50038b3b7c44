/*
 * Dialog button listener that closes the dialog whichever button is pressed; the page view passed
 * in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopEvaluationView;

public final class DismissDialogListener2 implements
		DialogInterface.OnClickListener {

	public DismissDialogListener2(WeShopEvaluationView pageView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
