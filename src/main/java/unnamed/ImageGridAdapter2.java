/*
 * Adapter for a grid of picture items on the detail page. Each cell is a square ImageView one
 * eighth of the screen width, loaded through the activity's image loader. Tapping a cell opens the
 * poster's page through ImageClickListener2.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ImageGridAdapter2 extends BaseAdapter {

	private ArrayList items;
	final WeShopDetailPageView pageView;

	public ImageGridAdapter2(WeShopDetailPageView pageView, ArrayList items) {
		this.pageView = pageView;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each call builds a new ImageView, and a null item leaves
		// convertView as it was passed in.
		PicItem item = (PicItem) getItem(position);
		if(item != null)
		{
		convertView = new ImageView(WeShopDetailPageView.getActivity(pageView));
		// On a 720-pixel-wide screen each cell is 90 by 90, and the image is requested at that
		// size too.
		convertView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(pageView).screenWidth
				/ 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8));
		WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(
				WeShopDetailPageView.getActivity(pageView), item.imageUrl,
				((ImageView) convertView), null, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8,
				null, 0);
		convertView.setOnClickListener(new ImageClickListener2(this,
				item));
	}
		return convertView;
	}

	

}
