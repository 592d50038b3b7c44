/*
 * Shows product photos as full-width list rows. Each image view is sized once when it is inflated,
 * and the same size is used to request and decode the image.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopDetailPageView;

import java.util.List;

/**
 * 图片列表适配器
 */
public final class ImageListAdapter extends BaseAdapter 
{
	private WeShopDetailPageView detailView;
	private List imageUrls;
	private LayoutInflater inflater;

	public ImageListAdapter(WeShopDetailPageView detailView,List imageUrls)
	{
		this.detailView=detailView;
		this.imageUrls=imageUrls;
		this.inflater=LayoutInflater.from(WeShopDetailPageView.getActivity(this.detailView));
	}

	@Override
	public final int getCount()
	{
		return this.imageUrls.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.imageUrls.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		ImageView imgView;
		if (convertView==null)
		{
			view=this.inflater.inflate(R.layout.photo_item,null);
			imgView=(ImageView)view.findViewById(R.id.image);
			// The width equals the screen width, and the height is 739/1000 of it in integer math.
			// For example, 1080 gives 798120/1000 = 798 pixels.
			imgView.getLayoutParams().width=WeShopDetailPageView.getActivity(this.detailView).screenWidth;
			imgView.getLayoutParams().height=WeShopDetailPageView.getActivity(this.detailView).screenWidth*739/1000;
			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The image view itself is the tag, with no separate holder class, because each row
			// has only this one view.
			view.setTag(imgView);
		}
		else
		{
			view=convertView;
			imgView=(ImageView)view.getTag();
		}
		// Every bind, including for recycled rows, requests the image for the current position at
		// the same width and height as the view.
		WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView),ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.detailView),(String)this.imageUrls.get(position),WeShopDetailPageView.getActivity(this.detailView).screenWidth,WeShopDetailPageView.getActivity(this.detailView).screenWidth*739/1000),imgView,WeShopDetailPageView.getActivity(this.detailView).defaultImage,WeShopDetailPageView.getActivity(this.detailView).screenWidth,WeShopDetailPageView.getActivity(this.detailView).screenWidth*739/1000,null,0);
		return view;
	}
}
