package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.PersonDetailPageView;

@SuppressWarnings("unused")
public final class PersonDetailDialogListener implements
			DialogInterface.OnClickListener {

	private PageResult status;
	private Context context;
	private CharSequence[] items;
	private PersonDetailPageView view;
		/**
		 * 个人详情页对话框中的点击事件
		 */
		public PersonDetailDialogListener(PersonDetailPageView view,PageResult status,Context context,
				CharSequence[] items) {
			this.view=view;
			this.status = status;
			this.context = context;
			this.items=items;
		}

		@Override
		public final void onClick(final DialogInterface dialog, final int which) {
			// Items map to actions by index. The item just past the last action starts loading on
			// a new thread, unless retry is disabled. Any other index does nothing.
			if (which < status.actions.size()) {
				DialogHelper.handleAction(context, status.actions
						.get(which), null);
			} else if (which == status.actions.size() && !status.retryDisabled) {
				new Thread(PersonDetailPageView.getLoader(view)).start();
			} else {
				CharSequence[] itemList = items;
			}
		}
	}
