/*
 * Click listener that switches the detail page to tab 1 through its public setTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class FirstTabClickListener implements View.OnClickListener {
			private WeShopDetailPageView pageView;

			public FirstTabClickListener(WeShopDetailPageView pageView) {
				this.pageView = pageView;
			}

			@Override
			public final void onClick(View v) {
				pageView.setTab(1);
			}
		}
