/*
 * Click handler for the coupon code dialog. A non-empty code goes to the activity's draw step, and
 * the dialog closes on every click, including one with an empty field.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponDrawClickListener
  implements View.OnClickListener
{
  private MyCouponActivity couponActivity;
  private EditText codeField;
  private Dialog dialog;

  public CouponDrawClickListener(MyCouponActivity activity, EditText codeField, Dialog dialog)
  {
    this.couponActivity = activity;
    this.codeField = codeField;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v)
  {
    if ((this.codeField.getText().length() > 0) && (!this.codeField.getText().equals("")))
    {
      MyCouponActivity.drawCoupon(this.couponActivity, this.codeField.getText().toString());
    }
    // Runs after the draw call has returned, so the dialog also closes when nothing was drawn.
    this.dialog.dismiss();
  }
}
