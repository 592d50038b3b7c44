/*
 * Touch listener that ignores the grid view it is given and returns false, so touches pass on to
 * default handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.view.CListGridView;

public final class NoOpTouchListener implements View.OnTouchListener{

	public NoOpTouchListener(CListGridView view){
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
