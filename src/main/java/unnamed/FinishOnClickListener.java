/*
 * Dialog button handler that finishes the activity of the detail page whose failed load the owning
 * error dialog reported.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.CommodityDetailPageView;

final class FinishOnClickListener implements DialogInterface.OnClickListener
	{
		private ErrorDialogTask owner;
		FinishOnClickListener(ErrorDialogTask errordialogtask){
			owner = errordialogtask;
		}
		@Override
		public final void onClick(DialogInterface dialoginterface, int which){
			CommodityDetailPageView.getActivity(owner.task.view).finish();
		}
	}
