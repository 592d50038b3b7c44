/*
 * Click listener that switches the detail page to tab 2 through its public setTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class SecondTabClickListener implements View.OnClickListener {
			private WeShopDetailPageView pageView;

			public SecondTabClickListener(WeShopDetailPageView pageView) {
				this.pageView = pageView;
			}

			@Override
			public final void onClick(View v) {
				pageView.setTab(2);
			}
		}
