/*
 * Refresh callback that reloads the evaluation page by passing the page view's stored load
 * parameters back to its loadData.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements Refreshable {
	
	private WeShopEvaluationView pageView;

	
	public EvaluationRefreshCallback(WeShopEvaluationView pageView) {
		this.pageView = pageView;
	}


	@Override
	public final void refresh() {
		WeShopEvaluationView.loadData(pageView,
				WeShopEvaluationView.getLoadParams(pageView));
	}
}
