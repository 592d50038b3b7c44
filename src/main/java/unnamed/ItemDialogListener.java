/*
 * Button handler for a result dialog whose entries are the result's actions followed by a retry
 * slot. Picking an action index runs that action through DialogHelper. Picking the slot just after
 * the actions reruns the view's load runnable on a new thread, unless retry is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.CListGridImgTxtView;

public final class ItemDialogListener implements DialogInterface.OnClickListener{

	private CharSequence[] items;
  private CListGridImgTxtView view;
  private PageResult result;
  private Context context;
  
  public ItemDialogListener(CListGridImgTxtView view, PageResult result, Context context, CharSequence[] items)
  {
    this.view = view;
    this.result = result;
    this.context = context;
    this.items = items;
  }
  
  @Override
  final public void onClick(DialogInterface dialog, int which)
  {
    CListGridImgTxtView.getProgressDialog(this.view).dismiss();
    // For example, with 2 actions, which 0 or 1 runs an action and which 2 retries.
    if (which < this.result.actions.size()) {
      DialogHelper.handleAction(this.context, this.result.actions.get(which), null);}
    else if ((which == this.result.actions.size()) && (this.result.retryDisabled == false))
    {
      new Thread(CListGridImgTxtView.getLoadRunnable(this.view)).start();
    }
    else
    {
      CharSequence[] items = this.items;
    }
  }
}
