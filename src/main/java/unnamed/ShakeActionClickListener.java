/*
 * Runs the first action of the shake view's current result when tapped; that result must have at
 * least one action, or get throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CShakeView;

final class ShakeActionClickListener implements View.OnClickListener {
    private ShakeResultHandler holder;

    ShakeActionClickListener(ShakeResultHandler holder) {
    	this.holder = holder;
    }

    public final void onClick(View clicked) {
        DialogHelper.handleAction(CShakeView.getActivity(holder.shakeView), CShakeView.getShakeResult(holder.shakeView).actions.get(0), null);
    }
}
