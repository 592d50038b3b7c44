/*
 * Lays out shop items two to a row, one ShopHomeItem per row with a left and a right ShopItem.
 * getView sizes both image areas from the width read from WeShopShopHomeView and loads each item's
 * first image through the activity's image loader. It also fills in the title and formatted price,
 * and makes each half open its item on click. setItems and the constructor keep the caller's list
 * by reference.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter
{
    /**
     * Supplies the image loader, the default image and the density context used for sizing.
     */
    BaseActivity activity;
    /**
     * Each element is cast to ShopHomeItem in getView.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    private WeShopShopHomeView shopHomeView;

    /**
     * Does not call notifyDataSetChanged, so the list redraws only when the caller triggers it.
     */
    public final void setItems(ArrayList rows)
    {
        this.items = rows;
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = null;
        ShopHomeViewHolder rowHolder = null;
        ShopItem leftItem = ((ShopHomeItem)this.items.get(position)).left;
        ShopItem rightItem = ((ShopHomeItem)this.items.get(position)).right;
        // The holder is made once per inflated row and stored in its tag, so recycled rows skip
        // findViewById.
        if (convertView == null)
        {
            rowHolder = new ShopHomeViewHolder(this.shopHomeView);
            convertView = this.inflater.inflate(2130903191, null);
            rowHolder.leftContainer = ((LinearLayout)convertView.findViewById(2131362176));
            rowHolder.leftImage = ((ImageView)convertView.findViewById(2131362177));
            rowHolder.leftTitle = ((TextView)convertView.findViewById(2131362178));
            rowHolder.leftPrice = ((TextView)convertView.findViewById(2131362179));
            rowHolder.leftInfoLayout = ((RelativeLayout)convertView.findViewById(2131362419));
            rowHolder.rightInfoLayout = ((RelativeLayout)convertView.findViewById(2131362420));
            rowHolder.rightContainer = ((LinearLayout)convertView.findViewById(2131362180));
            rowHolder.rightImage = ((ImageView)convertView.findViewById(2131362181));
            rowHolder.rightTitle = ((TextView)convertView.findViewById(2131362182));
            rowHolder.rightPrice = ((TextView)convertView.findViewById(2131362183));
            convertView.setTag(rowHolder);
            view = convertView;
        }
        else
        {
            rowHolder = (ShopHomeViewHolder)convertView.getTag();
            view = convertView;
        }
        if (leftItem != null)
        {
            // These casts depend on the layout's parents: leftImage must sit in a RelativeLayout
            // and leftInfoLayout in a LinearLayout, or a ClassCastException follows.
            RelativeLayout.LayoutParams leftImageParams = (RelativeLayout.LayoutParams)rowHolder.leftImage.getLayoutParams();
            LinearLayout.LayoutParams leftInfoParams = (LinearLayout.LayoutParams)rowHolder.leftInfoLayout.getLayoutParams();
            // Each half is (width − 30dp) / 2 tall; for example, if the width is 1080px and
            // dipToPx turns 30dp into 90px, the height is (1080 − 90) / 2 = 495px.
            leftImageParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
            leftInfoParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
            rowHolder.leftInfoLayout.setLayoutParams(leftInfoParams);
            rowHolder.leftImage.setLayoutParams(leftImageParams);
            // The image is requested and decoded at (width − 15dp) / 2 square; with the same
            // numbers that is (1080 − 45) / 2 = 517px after integer division. images.get(0) throws
            // if the item has no images.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, leftItem.images.get(0), (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2), rowHolder.leftImage, this.activity.defaultImage, (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
            rowHolder.leftTitle.setText(leftItem.title);
            rowHolder.leftPrice.setText(leftItem.price.format());
            rowHolder.leftContainer.setOnClickListener(new LeftItemClickListener(this, leftItem));
            // INVISIBLE rather than GONE keeps the right slot's space in the layout.
            if (rightItem == null)
                rowHolder.rightContainer.setVisibility(View.INVISIBLE);
            else
            {
                // Set back to VISIBLE because a recycled row may have hidden this half for an
                // earlier row.
                rowHolder.rightContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams)rowHolder.rightImage.getLayoutParams();
                LinearLayout.LayoutParams rightInfoParams = (LinearLayout.LayoutParams)rowHolder.rightInfoLayout.getLayoutParams();
                rightImageParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
                rightInfoParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
                rowHolder.rightInfoLayout.setLayoutParams(rightInfoParams);
                rowHolder.rightImage.setLayoutParams(rightImageParams);
                this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, rightItem.images.get(0), (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2), rowHolder.rightImage, this.activity.defaultImage, (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getViewWidth(shopHomeView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
                rowHolder.rightTitle.setText(rightItem.title);
                rowHolder.rightPrice.setText(rightItem.price.format());
                // The right half uses the same listener class, given the right item.
                rowHolder.rightContainer.setOnClickListener(new LeftItemClickListener(this, rightItem));
            }
        }else{
        	// a row without a left item has no view
        	view = null;
        }
        return view;
    }

    /**
     * Takes the inflater from the activity, so the activity must be set before it.
     */
    public ShopHomeAdapter(WeShopShopHomeView homeView, BaseActivity activity, ArrayList rows)
    {
    	shopHomeView = homeView;
        this.activity = activity;
        this.items = rows;
        this.inflater = LayoutInflater.from(this.activity);
    }
}
