/*
 * Click handler for the first action button. It passes the action stored on the page at click
 * time, with the bind task's activity, to DialogHelper.handleAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CommodityDetailPageView;

final class FirstActionClickListener implements android.view.View.OnClickListener
	{
		private ContentBindTask task;
		FirstActionClickListener(ContentBindTask contentbindtask){
			task = contentbindtask;
		}
		@Override
		public final void onClick(View view){
			DialogHelper.handleAction(task.activity, CommodityDetailPageView.getFirstAction(task.view), null);
		}
	}
