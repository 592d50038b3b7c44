/*
 * Grid adapter that shows the view's image items as tiles. Each picture is loaded at the column
 * width through the activity's image loader. Tapping a tile hands its item to ImageClickListener,
 * which reloads using the item's id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.MyGridImageView;
import cn.zhui.client3507056.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
  private BaseActivity activity;
  /**
   * Package-visible so the refresher can swap in the view's current list before notifying. It
   * starts as the view's image list.
   */
  ArrayList items;

  final CListGridImgTxtView view;
  
  ImageGridAdapter(CListGridImgTxtView view, BaseActivity activity)
  {
	  this.view = view;
    this.items = CListGridImgTxtView.getImageItems(this.view);
    this.activity = activity;
  }
  
  @Override
  final public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  final public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  final public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  final public View getView(int position, View convertView, ViewGroup parent)
  {
    MyGridImageView imageView = null;
    if (convertView == null)
    {
      if (this.items.get(position) == null)
      {
        return imageView;
      }
      imageView = new MyGridImageView(this.activity, true);
      // A tile is one column wide and 30 pixels taller than wide, e.g. 150 by 180 for a 150-pixel
      // column.
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(this.view), 30 + CListGridImgTxtView.getColumnWidth(this.view)));
      imageView.setAdjustViewBounds(false);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
    {
      // Recycled tiles keep their layout; only the image and the click listener are rebound below.
      imageView = (MyGridImageView)convertView;
    }
    
    ImageItem imageItem = (ImageItem)this.items.get(position);
    this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, imageItem.url, CListGridImgTxtView.getColumnWidth(this.view), 0), imageView, this.activity.defaultImage, CListGridImgTxtView.getColumnWidth(this.view), 0, null, 0);
    imageView.setClickable(true);
    imageView.setOnClickListener(new ImageClickListener(this, imageItem));
    return imageView;
  }
}
