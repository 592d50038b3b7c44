/*
 * Toggles the stored ShowImg flag between 1 and 0, retitles the menu item and reloads content from
 * page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ContentShowView;

/** 无图模式开关 */
public final class ShowImageToggleListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ShowImageToggleListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences prefs = view.context
				.getSharedPreferences("htmlshow",
						android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// A missing ShowImg counts as 1, so the first click stores (1 + 1) % 2 = 0.
		int ShowImg = prefs.getInt("ShowImg", 1);
		ShowImg = (ShowImg + 1) % 2;
		edit.putInt("ShowImg", ShowImg);
		edit.commit();
		item.setTitle(ShowImg == 0 ? view.context
				.getString(R.string.toolbar_no_image) : view.context
				.getString(R.string.toolbar_show_image));
		// Page 1 makes ContentLoader start a new HTML buffer.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
