/*
 * Opens a single-choice dialog of small, normal and large text sizes, preselecting the size stored
 * under txtSize, and keeps the dialog on the view. TextSizeChoiceListener handles the choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ContentShowView;

public final class TextSizeMenuListener implements
		MenuItem.OnMenuItemClickListener {
	final ContentShowView view;

	public TextSizeMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences prefs = view.context
				.getSharedPreferences("htmlshow",
						android.content.Context.MODE_PRIVATE);
		// A missing txtSize defaults to the Small style, which preselects the first row.
		int textSize = prefs
				.getInt("txtSize",
						android.R.style.TextAppearance_Small);
		// The stored style id maps to a row: Small is 0, Medium is 1, and any other value is 2.
		int selected = textSize == android.R.style.TextAppearance_Small ? 0
				: (textSize == android.R.style.TextAppearance_Medium ? 1
						: 2);
		view.dialog = new AlertDialog.Builder(
				view.context)
				.setIcon(R.drawable.zhuiicon48x48)
				.setTitle(R.string.text_size)
				.setSingleChoiceItems(new CharSequence[] {
						view.context
								.getString(R.string.text_size_small),
						view.context
								.getString(R.string.text_size_normal),
						view.context
								.getString(R.string.text_size_large) },
						selected, new TextSizeChoiceListener(this)).show();
		return false;
	}

}
