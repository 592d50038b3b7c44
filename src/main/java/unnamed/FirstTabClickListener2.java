/*
 * Switches the detail page to its first tab, index 0, when tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * 选择第一个选卡事件
 */
public final class FirstTabClickListener2 implements View.OnClickListener
{
	private WeShopDetailPageView detailView;
	
	public FirstTabClickListener2(WeShopDetailPageView detailView)
	{
		this.detailView=detailView;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.detailView.setTab(0);
	}
}
