/*
 * Closes the activity's options menu when the item is clicked, returning false so the click is not
 * consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3507056.view.ContentShowView;

/** 关闭选项菜单 */
public final class CloseMenuListener implements
		MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public CloseMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		view.context.closeOptionsMenu();
		return false;
	}

}
