package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
	private ModulePageView view;
	private PageResult info;
	private Context context;
	private CharSequence[] items;

	public ModulePageItemClickListener(ModulePageView view,
			PageResult info, Context context, CharSequence[] items) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.items = items;
	}

	/**
	 * An index below the item count opens that item. The index just past them reloads only when
	 * retryDisabled is false. Any other index does nothing.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if (which < this.info.actions.size()) {
			DialogHelper.handleAction(this.context,
					this.info.actions.get(which), null);
		} else if (which == this.info.actions.size() && !this.info.retryDisabled) {
			new Thread(ModulePageView.getLoader(this.view)).start();
		} else {
			CharSequence[] charSequenceArray = this.items;
		}
	}
}
