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

/**
 * Rows of image and text for the view's related items. The list is read once, at construction.
 */
public final class RelatedImageAdapter extends BaseAdapter
    {
		BaseActivity activity;
        private LayoutInflater inflater;
        private ArrayList items;

        public RelatedImageAdapter(CommodityDetailPageView pageView1, BaseActivity baseactivity)
        {
            activity = baseactivity;
            inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            items = CommodityDetailPageView.getRelatedItems(pageView1);
        }

        @Override
        public final int getCount()
        {
            return items.size();
        }

        @Override
        public final Object getItem(int i)
        {
            return items.get(i);
        }

        @Override
        public final long getItemId(int i)
        {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0L;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewgroup)
        {
            ImageItem imageitem = (ImageItem)items.get(i);
            // A null item returns the passed view as it is, with no binding.
            if(imageitem != null)
            {
                RelatedImageHolder relatedimageholder;
                // A recycled row is reused only if it carries a holder; otherwise a new row is
                // inflated.
                if(view != null && view.getTag() != null)
                {
                    relatedimageholder = (RelatedImageHolder)view.getTag();
                } else
                {
                    relatedimageholder = new RelatedImageHolder();
                    view = inflater.inflate(R.layout.commodityrelatedlistitem, null);
                    relatedimageholder.imageView = (ImageView)view.findViewById(R.id.RelatedListItemImageView);
                    relatedimageholder.titleView = (TextView)view.findViewById(R.id.RelatedListItemTextView);
                    view.setTag(relatedimageholder);
                }
                // An empty URL or text leaves a recycled row's earlier image or title in place.
                if(!imageitem.url.equals("")) {
					// The thumbnail is requested and loaded at the same square size.
					int size = DensityUtil.dipToPx(activity, 96F);
                	activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, imageitem.url, size, size), relatedimageholder.imageView, activity.defaultImage, size, size, null, 0);
				}
                if(!imageitem.text.equals(""))
                    relatedimageholder.titleView.setText(imageitem.text);
                // A new listener is set on each bind so clicks match the item now in this row.
                view.setOnClickListener(new RelatedImageClickListener(this, imageitem));
            }
			return view;
        }
    }
