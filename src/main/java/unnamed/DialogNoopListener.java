/*
 * Dialog button listener that ignores the form passed to its constructor and does nothing when
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;

public final class DialogNoopListener implements DialogInterface.OnClickListener
{

	public DialogNoopListener(WeShopReceiverAddressAddView formView) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
