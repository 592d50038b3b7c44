/*
 * Moves the content view forward in its history when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ForwardClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.forward();

	}
}
