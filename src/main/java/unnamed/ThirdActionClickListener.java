/*
 * Click handler for the third button. It passes the third action stored on the page at click time,
 * with the bind task's activity, to DialogHelper.handleAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CommodityDetailPageView;

final class ThirdActionClickListener implements android.view.View.OnClickListener
	{
		private ContentBindTask task;
		ThirdActionClickListener(ContentBindTask bindTask){
			task = bindTask;
		}
		@Override
		public final void onClick(View view){
			DialogHelper.handleAction(task.activity, CommodityDetailPageView.getThirdAction(task.view), null);
		}
	}
