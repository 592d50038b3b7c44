/*
 * Stores the given menu on the ContentShowView and reloads it, passing whether the view's OrgURL
 * is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3507056.view.ContentShowView;

public class MenuUpdater {
   public final ContentShowView view;
   
   public MenuUpdater(ContentShowView view) {
      this.view = view;
   }
   
   public void update(Menu menu) {
      view.mMenu = menu;
      view.reloadMenu(!view.OrgURL.equals(""));
   }
}
