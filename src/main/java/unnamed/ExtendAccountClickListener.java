/*
 * Dialog button listener that opens the account management screen from the host's parent activity
 * with the isExtends extra set to true. The chosen button is not examined.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3507056.ManageAccountActivity;

final class ExtendAccountClickListener
  implements DialogInterface.OnClickListener
{
  private ExtendAccountHost owner;

  ExtendAccountClickListener(ExtendAccountHost host)
  {
    this.owner = host;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    Intent intent = new Intent(this.owner.parent.activity, ManageAccountActivity.class);
    intent.putExtra("isExtends", true);
    this.owner.parent.activity.startActivity(intent);
  }
}
