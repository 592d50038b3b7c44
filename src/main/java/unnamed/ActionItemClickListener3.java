/*
 * Handles a pick in a dialog whose entries are a page result's actions followed by a retry entry.
 * An index inside the action list hands that action to DialogHelper with the stored context. The
 * index just past the actions starts the view's load runnable on a new thread, unless the result
 * disables retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeiboDetailPageView;

public final class ActionItemClickListener3
  implements DialogInterface.OnClickListener
{
  private WeiboDetailPageView view;
  /**
   * Supplies both the action list, indexed by dialog position, and the flag that suppresses the
   * retry entry.
   */
  private PageResult status;
  private Context context;
  private CharSequence[] items;

  public ActionItemClickListener3(WeiboDetailPageView pageView, PageResult result, Context ctx, CharSequence[] titles)
  {
    this.view = pageView;
    this.status = result;
    this.context = ctx;
    this.items = titles;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // With two actions, index 0 or 1 runs that action and index 2 retries unless retry is disabled.
    // Any other index does nothing.
    if (which < this.status.actions.size())
      DialogHelper.handleAction(this.context, this.status.actions.get(which), null);
    else if ((which == this.status.actions.size()) && (!this.status.retryDisabled))
      new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
    else
    {
      CharSequence[] arrayOfCharSequence = this.items;
    }
  }
}
