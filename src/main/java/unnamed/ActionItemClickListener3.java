package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.WeiboDetailPageView;

/**
 * Maps a dialog choice to an action or a retry.
 */
public final class ActionItemClickListener3
  implements DialogInterface.OnClickListener
{
  private WeiboDetailPageView view;
  private PageResult entry;
  private Context context;
  private CharSequence[] items;

  public ActionItemClickListener3(WeiboDetailPageView paramWeiboDetailPageView, PageResult paramPageResult, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = paramWeiboDetailPageView;
    this.entry = paramPageResult;
    this.context = paramContext;
    this.items = paramArrayOfCharSequence;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // With two actions, index 0 or 1 runs that action and index 2 retries unless retry is disabled.
    // Any other index does nothing.
    if (paramInt < this.entry.actions.size())
      DialogHelper.handleAction(this.context, (ActionItem)this.entry.actions.get(paramInt), null);
    else if ((paramInt == this.entry.actions.size()) && (!this.entry.retryDisabled))
      new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
    else
    {
      CharSequence[] arrayOfCharSequence = this.items;
    }
  }
}
