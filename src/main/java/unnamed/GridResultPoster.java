/*
 * Carries a failed page status and its message from the query task to the view's handler, where
 * the view's action dialog opens for that status on the activity.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridResultPoster implements Runnable {
    private GridQueryTask task;
    private PageResult info;
    private String text;

    GridResultPoster(GridQueryTask task, PageResult info, String text) {
        this.task = task;
        this.info = info;
        this.text = text;
    }

    public final void run() {
        task.view.showActionDialog(CListGridView.getActivity(task.view), info);
        ArrayList arraylist = new ArrayList();
        java.util.Map map = new HashMap();
        map.put("text", text);
        arraylist.add(map);
    }
}
