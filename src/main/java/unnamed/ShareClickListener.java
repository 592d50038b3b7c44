/*
 * Opens ShareActivity for the page's commodity, with the bound title and first image URL; with no
 * images the URL extra is an empty string. Both values are read from the bind task's response at
 * click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ShareActivity;
import cn.zhui.client3507056.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener
	{
		private ContentBindTask task;
		ShareClickListener(ContentBindTask bindTask){
			task = bindTask;
		}
		@Override
		public final void onClick(View view){
			Intent intent = new Intent(CommodityDetailPageView.getActivity(task.view), ShareActivity.class);
            intent.putExtra("ActionItem", CommodityDetailPageView.getCommodity(task.view));
            intent.putExtra("Title", task.data.page.title);
            intent.putExtra("ImageURL", task.data.page.images.length > 0 ? task.data.page.images[0] : "");
            CommodityDetailPageView.getActivity(task.view).startActivity(intent);
		}
	}
