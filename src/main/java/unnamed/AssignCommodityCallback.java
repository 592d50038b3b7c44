/*
 * A deferred callback that binds and loads the held commodity detail page with that page's own
 * activity when it executes.
 */
package unnamed;

import cn.zhui.client3507056.view.CommodityDetailPageView;

public final class AssignCommodityCallback implements DataCallback {
	private CommodityDetailPageView view;
	public AssignCommodityCallback(CommodityDetailPageView pageView) {
		view = pageView;
	}
	@Override
	public final void execute(){
		CommodityDetailPageView.bindAndLoad(view, CommodityDetailPageView.getActivity(view));
	}
}
