/*
 * Keeps the evaluation text to at most 140 characters and shows how many remain in the counter
 * view; only the after-change callback does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher {
	
	private WeShopEvaluationView pageView;

	
	public CharCountWatcher(WeShopEvaluationView pageView) {
		this.pageView = pageView;
	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Held at 140 characters, as the form's comment box; the remaining count goes in place of
		// '#' in the hint.
		if (s.length() > 140) {
			// Deleting edits s again, so this watcher runs once more; by then the length is 140
			// and nothing further is deleted.
			s.delete(140, s.length());
		}
		// Example: 20 typed characters give 120 remaining; a 150-character paste is cut to 140 and
		// shows 0.
		final int len = 140 - s.length();
		WeShopEvaluationView.getCountView(pageView).setText(
				WeShopEvaluationView.getActivity(pageView).getString(R.string.weshop_eval_float_hint)
						.replace("#", String.valueOf(len)));
	}
}
