/*
 * Toggles the detail page's purchase panel: the first tap expands it, and a tap while expanded
 * submits a buy action.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * 展开面板，或在已展开时提交购买
 */
public final class ExpandToggleClickListener implements View.OnClickListener
{
	private WeShopDetailPageView detailView;
	
	public ExpandToggleClickListener(WeShopDetailPageView detailView)
	{
		this.detailView=detailView;
	}
	
	@Override
	public final void onClick(View clicked)
	{
		if (WeShopDetailPageView.isCollapsed(this.detailView))
		{
			// The panel is made visible before its height is read and passed, with 15, to
			// HeightAnimTask.
			WeShopDetailPageView.getExpandPanel(this.detailView).setVisibility(View.VISIBLE);
			// setRotation exists only from API 11 onward, so older devices expand without turning
			// the arrow.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
				WeShopDetailPageView.getArrowView(this.detailView).setRotation(180);
			}
			new HeightAnimTask(this.detailView)
					.execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandPanel(this.detailView).getHeight()),
							15});
		}
		else
		{
			// A purchase is sent only when the login check passes; otherwise the tap does nothing
			// here.
			if (DensityUtil.checkLogin(WeShopDetailPageView.getActivity(this.detailView))==true)
			{
				String actionParam="&SkuID="+WeShopDetailPageView.getSkuId(this.detailView)+"&BuyCount="+WeShopDetailPageView.getCountPicker(this.detailView).getValue();
				ActionItem action=new ActionItem();
				action.actionType=230;
				// The page's own action parameters come first, then the SKU and count. For
				// example, "&ID=5" with SKU 7 and count 2 becomes "&ID=5&SkuID=7&BuyCount=2".
				actionParam=WeShopDetailPageView.getActionItem(this.detailView).actionParam+actionParam;
				action.actionParam=actionParam;
				DialogHelper.handleAction(WeShopDetailPageView.getActivity(this.detailView),action,null);
			}
		}
	}
}
