/*
 * List adapter for a commodity page's related strip. It shows each related ImageItem as a square
 * image with a caption and makes each row clickable. The list is taken from the page once at
 * construction, so the page's later setRelatedItems calls reach this adapter only if the same list
 * object is kept. Rows are recycled through a RelatedImageHolder stored as the row view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class RelatedImageAdapter extends BaseAdapter
    {
		BaseActivity activity;
        private LayoutInflater inflater;
        /**
         * Raw list whose elements getView casts to ImageItem.
         */
        private ArrayList items;

        public RelatedImageAdapter(CommodityDetailPageView pageView, BaseActivity baseActivity)
        {
            activity = baseActivity;
            inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            items = CommodityDetailPageView.getRelatedItems(pageView);
        }

        @Override
        public final int getCount()
        {
            return items.size();
        }

        @Override
        public final Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position)
        {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0L;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent)
        {
            ImageItem imageItem = (ImageItem)items.get(position);
            if(imageItem != null)
            {
                RelatedImageHolder rowHolder;
                // A recycled row is reused only if it carries a holder tag; otherwise a fresh row
                // is inflated and tagged.
                if(view != null && view.getTag() != null)
                {
                    rowHolder = (RelatedImageHolder)view.getTag();
                } else
                {
                    rowHolder = new RelatedImageHolder();
                    view = inflater.inflate(R.layout.commodityrelatedlistitem, null);
                    rowHolder.imageView = (ImageView)view.findViewById(R.id.RelatedListItemImageView);
                    rowHolder.titleView = (TextView)view.findViewById(R.id.RelatedListItemTextView);
                    view.setTag(rowHolder);
                }
                if(!imageItem.url.equals("")) {
					// The image is 96 dp square, turned into pixels for the current screen; at
					// density 2 that is 192 px.
					int size = DensityUtil.dipToPx(activity, 96F);
                	activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, imageItem.url, size, size), rowHolder.imageView, activity.defaultImage, size, size, null, 0);
				}
                // An empty text leaves the caption a recycled row already showed.
                if(!imageItem.text.equals(""))
                    rowHolder.titleView.setText(imageItem.text);
                // A new listener is set on every bind, so a recycled row always opens its current
                // item.
                view.setOnClickListener(new RelatedImageClickListener(this, imageItem));
            }
			return view;
        }
    }
