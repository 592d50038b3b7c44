/*
 * Opens AlbumActivity when a commodity detail page's cover image is clicked. It sends isExtends
 * set to true and the page's full list of image URLs as piclist. The page comes from the
 * ContentBindTask that installed this listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.AlbumActivity;
import cn.zhui.client3507056.view.CommodityDetailPageView;

final class AlbumOpenClickListener implements View.OnClickListener
	{
		private ContentBindTask bind;
		
		AlbumOpenClickListener(ContentBindTask contentbindtask){
			bind = contentbindtask;
		}
		
		@Override
		public final void onClick(View view)
		{
			Intent intent = new Intent(CommodityDetailPageView.getActivity(bind.view), AlbumActivity.class);
	        intent.putExtra("isExtends", true);
	        intent.putExtra("piclist", CommodityDetailPageView.getImageUrls(bind.view));
	        CommodityDetailPageView.getActivity(bind.view).startActivity(intent);
		}
	}
