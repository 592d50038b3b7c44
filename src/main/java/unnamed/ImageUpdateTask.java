/*
 * Once the shop detail has come, this hides the detail screen's picture grid when the response has
 * no pictures and shows it otherwise. It then gives the grid a new ImageGridAdapter2 over those
 * same pictures.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * Shows the visitors' pictures of the shop's detail in the detail screen's grid.
 */
final class ImageUpdateTask implements Runnable
{
	private final ImageLoadTask task;

	private final ShopDetailResponse response;

	ImageUpdateTask( final ImageLoadTask task, final ShopDetailResponse response )
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run( )
	{
		WeShopDetailPageView.getPicGrid( this.task.view ).setVisibility( this.response.pics.isEmpty( ) ? View.GONE : View.VISIBLE );
		WeShopDetailPageView.getPicGrid( this.task.view ).setAdapter( new ImageGridAdapter2( this.task.view, this.response.pics ) );
	}
}
