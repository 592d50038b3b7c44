/*
 * Fills a commodity detail page from a DetailResponse. First it stores the four actions, image
 * URLs and related items on the view. Then it sets up the cover image, text fields, both button
 * rows, the second and fourth layouts, the related strip and the share button. Last, it reports
 * the view's detail to the activity. The click listeners it installs keep this task and read its
 * view, activity and data only when clicked, so these final fields stay the ones used at bind
 * time. An empty string counts as absent: either the widget's old text is kept or the widget is
 * hidden.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CommodityDetailPageView;

/**
 * Copies a detail response into the view's fields and widgets, then shows the detail. A null
 * response, or one without its page, skips binding, but the detail is still shown.
 */
public final class ContentBindTask implements Runnable {
	/**
	 * The page whose static accessors hold the stored actions, image URLs and related items; every
	 * installed listener reaches the page through this field.
	 */
	final CommodityDetailPageView view;
	/**
	 * The response, which ShareClickListener reads again at click time for the title and first
	 * image.
	 */
	final DetailResponse data;
	/**
	 * The context handed to the image loader, ApiClient.getImageUrl and, through the action
	 * listeners, DialogHelper.handleAction.
	 */
	final Activity activity;
	
	/**
	 * Takes no null checks; run copes with a null response or a missing page.
	 */
	public ContentBindTask(CommodityDetailPageView pageView, DetailResponse commodityData, Activity hostActivity){
		view = pageView;
		data = commodityData;
		activity = hostActivity;
	}
	
	@Override
	public final void run() {
		if(data != null && data.page != null) {
			// These lines read second, third and fourth, which must be non-null whenever data is;
			// a response without its page binds nothing, as a null one.
			CommodityDetailPageView.setFirstAction(view, data.page.action);
    		// Storing the actions before any widget setup matters. The button and layout checks
    		// below read them back through the getters, and a null action hides its button or
    		// leaves its layout without a click listener.
    		CommodityDetailPageView.setSecondAction(view, data.second.action);
    		// Stored here so that the cover check below and the AlbumOpenClickListener read the
    		// same array through getImageUrls.
    		CommodityDetailPageView.setImageUrls(view, data.page.images);
    		CommodityDetailPageView.setThirdAction(view, data.third.action);
    		CommodityDetailPageView.setFourthAction(view, data.fourth.action);
    		// Stored before the related adapter is built, because RelatedImageAdapter takes its
    		// list from getRelatedItems.
    		CommodityDetailPageView.setRelatedItems(view, data.related);
    		
    		if(data.page != null) {
    			// Only the first image URL decides whether the cover is set up; with none there is no
    			// cover.
    			if(CommodityDetailPageView.getImageUrls(view).length != 0 && !CommodityDetailPageView.getImageUrls(view)[0].equals("")) {
    				// The cover is square and 95 percent of the screen width, in integer pixels: a
    				// 720 px wide screen gives 720 * 95 / 100 = 684.
    				int size = CommodityDetailPageView.getActivity(view).screenWidth * 95 / 100;
    				CommodityDetailPageView.getCoverImage(view).getLayoutParams().width = size;
    				CommodityDetailPageView.getCoverImage(view).getLayoutParams().height = size;
    				// Requests the first image scaled to the square size, showing the activity's
    				// default image until it loads.
    				CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, CommodityDetailPageView.getImageUrls(view)[0], size, size), CommodityDetailPageView.getCoverImage(view), CommodityDetailPageView.getActivity(view).defaultImage, size, size, null, 0);
    				CommodityDetailPageView.getCoverImage(view).setOnClickListener(new AlbumOpenClickListener(this));
    			}
    			// An empty title, shop name or brand leaves whatever text those views already had.
    			if(!data.page.title.equals(""))
    				CommodityDetailPageView.getTitleView(view).setText(data.page.title);
    			if(!data.page.shopName.equals(""))
    				CommodityDetailPageView.getNameView(view).setText(data.page.shopName);
    			if(!data.page.brand.equals(""))
    				CommodityDetailPageView.getBrandView(view).setText(data.page.brand);
    			// The old price shows struck through.
    			if(!data.page.oldPrice.equals("")) {
    				CommodityDetailPageView.getOldPriceView(view).setVisibility(View.VISIBLE);
    				CommodityDetailPageView.getOldPriceView(view).setText(data.page.oldPrice);
    				// Paint.setFlags replaces the paint's whole flag set with the strike-through
    				// flag alone.
    				CommodityDetailPageView.getOldPriceView(view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    			} else {
    				CommodityDetailPageView.getOldPriceView(view).setVisibility(View.GONE);
    			}
    			// Count, stock and tag follow the old-price rule: non-empty shows the text, and
    			// empty sets the view to GONE so it takes no space.
    			if(!data.page.count.equals("")) {
    				CommodityDetailPageView.getCountView(view).setVisibility(View.VISIBLE);
    				CommodityDetailPageView.getCountView(view).setText(data.page.count);
    			} else {
    				CommodityDetailPageView.getCountView(view).setVisibility(View.GONE);
    			}
    			if(!data.page.stock.equals("")) {
    				CommodityDetailPageView.getStockView(view).setVisibility(View.VISIBLE);
    				CommodityDetailPageView.getStockView(view).setText(data.page.stock);
    			} else {
    				CommodityDetailPageView.getStockView(view).setVisibility(View.GONE);
    			}
    			if(!data.page.tag.equals("")) {
    				CommodityDetailPageView.getTagView(view).setVisibility(View.VISIBLE);
    				CommodityDetailPageView.getTagView(view).setText(data.page.tag);
    			} else {
    				CommodityDetailPageView.getTagView(view).setVisibility(View.GONE);
    			}
    			// The first button shows only when the response has a button spec, an action was
    			// stored and the spec's visible flag is set; any other case hides it.
    			if(data.page.button == null || CommodityDetailPageView.getFirstAction(view) == null) {
    				CommodityDetailPageView.getFirstButton(view).setVisibility(View.GONE);
    			} else if(data.page.button.visible) {
    				CommodityDetailPageView.getFirstButton(view).setVisibility(View.VISIBLE);
    				CommodityDetailPageView.getFirstButton(view).setClickable(true);
    				CommodityDetailPageView.getFirstButtonText(view).setText(data.page.button.text);
    				// A disabled button still shows and is clickable, but it gets the
    				// qrcodetoolbar background and no click listener. For an enabled one, style 0,
    				// 1 or 2 picks the background. Any other style, say 5, keeps the current
    				// background but still gets the listener.
    				if(!data.page.button.disabled) {
    					switch(data.page.button.style) {
    					case 0:
    						CommodityDetailPageView.getFirstButton(view).setBackgroundResource(R.drawable.qrcodetoolbar);
    						break;
    					case 1:
    						CommodityDetailPageView.getFirstButton(view).setBackgroundResource(R.drawable.qrcodediscount3tb);
    						break;
    					case 2:
    						CommodityDetailPageView.getFirstButton(view).setBackgroundResource(R.drawable.sharetoolbar);
    						break;
    					default:
    						break;
    					}
        				CommodityDetailPageView.getFirstButton(view).setOnClickListener(new FirstActionClickListener(this));
    				} else {
    					CommodityDetailPageView.getFirstButton(view).setBackgroundResource(R.drawable.qrcodetoolbar);
    				}
    			} else {
    				CommodityDetailPageView.getFirstButton(view).setVisibility(View.GONE);
    			}
    			// The second layout hangs on its title: an empty title hides the whole row. An
    			// empty subtitle or price keeps the old text, and the row is clickable only if a
    			// second action was stored.
    			if(data.second.title.equals("")) {
    				CommodityDetailPageView.getSecondLayout(view).setVisibility(View.GONE);
    			} else {
    				CommodityDetailPageView.getSecondLayout(view).setVisibility(View.VISIBLE);
    				if(!data.second.title.equals(""))
    					CommodityDetailPageView.getSecondTitleView(view).setText(data.second.title);
    				if(!data.second.subtitle.equals(""))
    					CommodityDetailPageView.getSecondSubtitleView(view).setText(data.second.subtitle);
    				if(!data.second.price.equals(""))
    					CommodityDetailPageView.getSecondPriceView(view).setText(data.second.price);
    				if(CommodityDetailPageView.getSecondAction(view) != null)
    					CommodityDetailPageView.getSecondLayout(view).setOnClickListener(new SecondActionClickListener(this));
    			}
    			// The third button follows the same visible, disabled and style rules as the
    			// first, using its own spec and stored action.
    			if(data.third.button == null || CommodityDetailPageView.getThirdAction(view) == null) {
    				CommodityDetailPageView.getThirdButton(view).setVisibility(View.GONE);
    			} else if(data.third.button.visible) {
    				CommodityDetailPageView.getThirdButton(view).setVisibility(View.VISIBLE);
    				CommodityDetailPageView.getThirdButton(view).setClickable(true);
    				CommodityDetailPageView.getThirdButtonText(view).setText(data.third.button.text);
    				if(!data.third.button.disabled) {
    					switch(data.third.button.style) {
    					case 0:
    						CommodityDetailPageView.getThirdButton(view).setBackgroundResource(R.drawable.qrcodetoolbar);
    						break;
    					case 1:
    						CommodityDetailPageView.getThirdButton(view).setBackgroundResource(R.drawable.qrcodediscount3tb);
    						break;
    					case 2:
    						CommodityDetailPageView.getThirdButton(view).setBackgroundResource(R.drawable.sharetoolbar);
    						break;
    					default:
    						break;
    					}
        				CommodityDetailPageView.getThirdButton(view).setOnClickListener(new ThirdActionClickListener(this));
    				} else {
    					CommodityDetailPageView.getThirdButton(view).setBackgroundResource(R.drawable.qrcodetoolbar);
    				}
    			} else {
    				CommodityDetailPageView.getThirdButton(view).setVisibility(View.GONE);
    			}
    			// An empty fourth title hides the fourth layout, and the image, icon and listener
    			// inside it are then left untouched.
    			if(data.fourth.title.equals("")) {
    				CommodityDetailPageView.getFourthLayout(view).setVisibility(View.GONE);
    			} else {
    				CommodityDetailPageView.getFourthLayout(view).setVisibility(View.VISIBLE);
    				if(!data.fourth.imageUrl.equals("")) {
    					// The size is the image view's width in pixels, set when the page was built.
    					int imageSize = CommodityDetailPageView.getFourthImage(view).getLayoutParams().width;
    					CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, data.fourth.imageUrl, imageSize, imageSize), CommodityDetailPageView.getFourthImage(view), CommodityDetailPageView.getActivity(view).defaultImage, imageSize, imageSize, null, 0);
    				}
    				if(!data.fourth.title.equals(""))
    					CommodityDetailPageView.getFourthTitleView(view).setText(data.fourth.title);
    				if(!data.fourth.iconName.equals("")) {
    					// The icon name is first looked up as a drawable resource. A result of 0
    					// means none was found, so the name is loaded as a png image at the icon
    					// view's current width and height.
    					int resId = DensityUtil.getDrawableId(CommodityDetailPageView.getActivity(view), data.fourth.iconName);
    					if(resId == 0) {
    						CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, data.fourth.iconName, CommodityDetailPageView.getFourthIconView(view), CommodityDetailPageView.getActivity(view).defaultImage, CommodityDetailPageView.getFourthIconView(view).getWidth(), CommodityDetailPageView.getFourthIconView(view).getHeight(), "png", 1);
    					} else {
        					CommodityDetailPageView.getFourthIconView(view).setImageResource(resId);
    					}
    				}
    				// The listener goes on the fourth button, not on the fourth layout as it does
    				// for the second row.
    				if(CommodityDetailPageView.getFourthAction(view) != null) {
    					CommodityDetailPageView.getFourthButton(view).setOnClickListener(new FourthActionClickListener(this));
    				}
    			}
    			// The related strip appears only for a non-empty list whose first entry has a URL;
    			// later entries are not checked here.
    			if(data.related != null && data.related.size() != 0 && !data.related.get(0).url.equals("")) {
    				CommodityDetailPageView.getRelatedLayout(view).setVisibility(View.VISIBLE);
    				RelatedImageAdapter adapter = new RelatedImageAdapter(view, CommodityDetailPageView.getActivity(view));
    				CommodityDetailPageView.getRelatedList(view).setAdapter(adapter);
    			} else {
    				CommodityDetailPageView.getRelatedLayout(view).setVisibility(View.GONE);
    			}
    			// Whenever a page is present, the share button gets its icon and a listener that
    			// reads this task's data when clicked.
    			CommodityDetailPageView.getShareButton(view).setImageResource(R.drawable.titlebar_share_no_xml);
    			CommodityDetailPageView.getShareButton(view).setOnClickListener(new ShareClickListener(this));
			}
		}
		// This also runs when data or its page is null, with whatever detail the view already holds.
		CommodityDetailPageView.getActivity(view).onPageLoaded(CommodityDetailPageView.getDetail(view));
	}
}
