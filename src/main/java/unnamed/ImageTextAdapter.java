/*
 * Grid adapter for the view's grid items, with two layouts. Items whose style type is 1 are drawn
 * as goods cards from an inflated layout with an image, a title, a tab-coloured bar, a price, a
 * struck-through market price and a coloured tag. Every other item falls back to a
 * MyGridImageTextItem with an image, a title and a summary. Each layout keeps its own holder class
 * in the view tag, so a recycled view is reused only when its tag matches the layout needed.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.MyGridImageTextItem;
import cn.zhui.client3507056.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ImageTextAdapter extends BaseAdapter {
	
	private CListGridImgTxtView view;
	
	/**
	 * Package-visible so the refresher can point it at the view's current grid list. It starts as
	 * that list.
	 */
	ArrayList items;
	BaseActivity activity;
	private LayoutInflater inflater;
  
	ImageTextAdapter(CListGridImgTxtView view, BaseActivity activity)
	{
	  this.view = view;
	  this.items = CListGridImgTxtView.getGridItems(this.view);
	  this.activity = activity;
	  this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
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
	public final View getView(int position, View convertView, ViewGroup parent)
	{
	  // The inner width leaves 20 dp of margin. For example, a 200-pixel column where 20 dp
	  // converts to 30 pixels gives 170 pixels for the image and bar.
	  int width = CListGridImgTxtView.getColumnWidth(this.view) - DensityUtil.dipToPx(this.activity, 20.0F);
	  GridItem item = (GridItem)this.items.get(position);
	  View itemView;
	  if (item == null) {
	    itemView = null;
	  } else {
	  boolean handled = false;
	  
	  if ((item.style != null) && (item.style.type != 0))
	  {
	    switch (item.style.type)
	    {
	    case 1:
	    {
	      ImageHolder holder;
	      // A recycled view is reused only if it carries an ImageHolder. Anything else gets a
	      // freshly inflated card.
	      if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ImageHolder)))
	      {
	        holder = (ImageHolder)convertView.getTag();
	        
	      }
	      else
	      {
	        ApiClient.log("CListGridImageTxtActivity new holder");
	        holder = new ImageHolder(this, (byte) 0);
	        convertView = this.inflater.inflate(R.layout.image_text_item, null);
	        holder.image = ((ImageView)convertView.findViewById(R.id.image_text_item_imageview));
	        holder.title = ((TextView)convertView.findViewById(R.id.image_text_item_title));
	        holder.bar = ((RelativeLayout)convertView.findViewById(R.id.image_text_bar));
	        holder.tag = ((TextView)convertView.findViewById(R.id.image_text_item_tag));
	        holder.price = ((TextView)convertView.findViewById(R.id.image_text_item_price));
	        holder.marketPrice = ((TextView)convertView.findViewById(R.id.image_text_item_market_price));
	        // The image is square at the inner width, and the bar is a quarter of that width plus
	        // 10, e.g. 170 gives a 52-pixel bar.
	        holder.image.getLayoutParams().width = width;
	        holder.image.getLayoutParams().height = width;
	        holder.bar.getLayoutParams().width = width;
	        holder.bar.getLayoutParams().height = (10 + width / 4);
	        convertView.setTag(holder);
	      }
	      // Views are recycled, so each field sets its visibility in both branches rather than
	      // only hiding it.
	      if (item.style.goods.image.equals("")) {
	    	  holder.image.setVisibility(View.GONE);
	      }else{
	    	  holder.image.setVisibility(View.VISIBLE);
	    	  this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.style.goods.image, width, width), holder.image, this.activity.defaultImage, width, width, null, 0);	  
	      }
	      if (item.style.goods.title.equals("")) {
	    	  holder.title.setVisibility(View.GONE);
	      }else{
	    	  holder.title.setVisibility(View.VISIBLE);
	    	  holder.title.setText(Html.fromHtml(item.style.goods.title));
	      }
	      // A non-zero tab index picks a drawable named tab_ plus the index. When no such drawable
	      // resolves, TabImageLoader is started for the bar with that name instead.
	      if(item.style.goods.tabIndex != 0){
	    	  String tabName = "tab_" + item.style.goods.tabIndex;
	    	  int resId = DensityUtil.getDrawableId(this.activity, tabName);
	    	  if (resId == 0) {
	    		  new TabImageLoader(this.activity, holder.bar, tabName).execute();
	    	  }else{
	    		  holder.bar.setBackgroundResource(resId);
	    	  }
	      }else{
	    	  holder.bar.setBackgroundResource(R.drawable.default_goods_item_bg);
	      }
	      
	      // A price of exactly "0" hides the price. Otherwise the has_coupon_model string picks
	      // the format. "0" puts the currency before the raw price. "2" puts a yen sign after the
	      // formatted price. Any other value puts the currency before the formatted price.
	      if (item.style.goods.price.equals("0")){
	    	  holder.price.setVisibility(View.GONE);
	      }else{
	    	  holder.price.setVisibility(View.VISIBLE);
	    	  if (this.activity.getString(R.string.has_coupon_model).equals("0")){
	    		  holder.price.setText(this.activity.getString(R.string.currency) + item.style.goods.price);
	    	  }else if (this.activity.getString(R.string.has_coupon_model).equals("2")){
	    		  String formattedPrice = DensityUtil.formatPrice(item.style.goods.price);
	    		  holder.price.setText(formattedPrice + "円");
	    	  }else {
	    		  String formattedPrice = DensityUtil.formatPrice(item.style.goods.price);
	    		  holder.price.setText(this.activity.getString(R.string.currency) + formattedPrice);
	    	  }
	      }
	      // The market price shows only when it is neither "0" nor empty, with the strike-through
	      // flag set on its paint.
	      if (!item.style.goods.marketPrice.equals("0")){
	    	  if (!item.style.goods.marketPrice.equals("")){
	    		  holder.marketPrice.setVisibility(View.VISIBLE);
	    		  holder.marketPrice.setText(this.activity.getString(R.string.currency) + item.style.goods.marketPrice);
	    		  // strike-through
	    		  holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    	  }else{
	    		  holder.marketPrice.setVisibility(View.GONE);
	    	  }
	      }else{
	    	  holder.marketPrice.setVisibility(View.GONE);
	      }
	      
	      // With tabIndex 0 the tag has no colour, as in a new holder.
	      if (item.style.goods.tabIndex != 0){
	      // Tab indexes 1 to 4 each get their own tag colour. Any other non-zero index reuses the
	      // colour of index 3.
	      switch(item.style.goods.tabIndex)
	      {
			    case 1:
			    holder.tagColor=-7500403;
			    break;
			    case 2:
				holder.tagColor=-11499221;
				break;
			    case 3:
				holder.tagColor=-48636;
				break;
			    case 4:
				holder.tagColor=-15424599;
				break;
			    default:
				holder.tagColor=-48636;
				break;
			
	      }
	      }else{
	    	  holder.tagColor=0;
	      }
	      if (!item.style.goods.tag.equals("")){
	    	  holder.tag.setVisibility(View.VISIBLE);
	    	  holder.tag.setBackgroundColor(holder.tagColor);
	    	  holder.tag.setText(item.style.goods.tag);
	      }else{
	    	  holder.tag.setVisibility(View.GONE);
	      }
	      // The listeners are recreated on each bind so a recycled card acts on its current item.
	      convertView.setOnTouchListener(new PressTouchListener(this));
	      convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.grid_background));
	      convertView.setOnClickListener(new ItemClickListener(this, item));
	      handled = true;
	      itemView = convertView;
	      break ;
	    }
	    default: 
	    	itemView = convertView;
	    	break;
	  }
	}else{
		itemView = convertView;
	}
	  // Reached for items with no style, a style type of 0, or any type other than 1.
	  if (handled == false)
	  {
		  TextHolder textHolder;
		  // Reuse needs a TextHolder tag, so a goods card is never reused for a text item.
		  if ((itemView != null) && (itemView.getTag() != null) && ((itemView.getTag() instanceof TextHolder))){
			  textHolder = (TextHolder)itemView.getTag();
		  }else {
			  textHolder = new TextHolder(this, (byte) 0);
		      itemView = new MyGridImageTextItem(this.activity, width, true);
		      textHolder.image = ((MyGridImageTextItem)itemView).imageView;
		      textHolder.title = ((MyGridImageTextItem)itemView).titleView;
		      textHolder.summary = ((MyGridImageTextItem)itemView).summaryView;
		      itemView.setTag(textHolder);
		}
	    itemView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(this.view), AbsListView.LayoutParams.WRAP_CONTENT));
	    itemView.setClickable(true);
		textHolder.image.setAdjustViewBounds(false);
		textHolder.image.setScaleType(ImageView.ScaleType.CENTER);
		textHolder.title.setText(Html.fromHtml(item.title));
	    textHolder.summary.setText(Html.fromHtml(item.summary));
	    // The image is requested at 90% of the inner width, e.g. 153 pixels for 170.
	    this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.imageUrl, (int)(width * 0.9), 0), textHolder.image, this.activity.defaultImage, (int)(width * 0.9), 0, null, 0);
	    textHolder.image.setOnClickListener(new ItemClickListener(this, item));
	  }
	  }
	  return itemView;
	}
	  
}
