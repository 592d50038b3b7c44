/*
 * Pull-down header handler for the user-info view: a downward move shifts the header's top margin
 * by half the pull offset, and release starts a refresh or hides the tip, then runs a
 * ProgressAsyncTask. Returning false leaves every event to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class PullDownTouchListener implements View.OnTouchListener {
	private WeShopUserInfoView view;
	
	public PullDownTouchListener(WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 松开
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Release past offset -100 starts a refresh, e.g. -120 does; -80 only hides the tip.
			if(WeShopUserInfoView.getPullState(view).offset < -100){
				WeShopUserInfoView.startRefresh(view);
			}else{
				WeShopUserInfoView.getRefreshTip(view).setVisibility(View.GONE);
			}
		}

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderLayout(view).getLayoutParams();
		//下滑
		if (WeShopUserInfoView.getPullState(view).offset < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
			if(WeShopUserInfoView.getPullState(view).offset < -100){
				WeShopUserInfoView.getRefreshTip(view).setVisibility(View.VISIBLE);				
			}
			
			// At 150 dp = 300 px and offset -120 the margin is -(300 + (-60)) = -240; offset/2
			// truncates toward zero.
			lp.setMargins(0, -(DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 150.0f) + WeShopUserInfoView.getPullState(view).offset/2), 0, 0);
			WeShopUserInfoView.getHeaderLayout(view).setLayoutParams(lp);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// Visible header height: margin -240 at 300 px gives top = 300 - 240 = 60, passed with
			// -10 to the task.
			int top = DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 150.0f) - Math.abs(((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderLayout(view).getLayoutParams()).topMargin);
			new ProgressAsyncTask(view).execute(top,-10);
		}
		return false;
	}
}
