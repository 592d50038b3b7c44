/*
 * Handles a choice in the dialog shown for a page result: an index within the result's actions
 * runs that action through DialogHelper, and the next index, when retry is enabled, reloads
 * content.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.ContentShowView;

public final class ActionDialogClickListener2 implements
		DialogInterface.OnClickListener {

	private ContentShowView view;
	private PageResult info;
	private Context context;
	private CharSequence[] items;

	public ActionDialogClickListener2(ContentShowView view, PageResult info,
			Context context, CharSequence[] items) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.items = items;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes follow the result's actions, then a reload entry at index actions.size() unless
		// retryDisabled is set.
		if (which < info.actions.size()) {
			DialogHelper.handleAction(context,
					info.actions.get(which), null);
		} else if (which == info.actions.size() && !info.retryDisabled) {
			// loadContent runs on a new thread, so the fetch stays off the dialog's click
			// callback.
			new Thread(view.loadContent).start();
		} else {
			CharSequence[] itemList = items;
		}

	}

}
