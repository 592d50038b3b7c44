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

  public CouponDrawClickListener(MyCouponActivity paramMyCouponActivity, EditText paramEditText, Dialog paramDialog)
  {
    this.couponActivity = paramMyCouponActivity;
    this.codeField = paramEditText;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Empty input skips the draw request. The dialog is closed in both cases.
    if ((this.codeField.getText().length() > 0) && (!this.codeField.getText().equals("")))
    {
      MyCouponActivity.drawCoupon(this.couponActivity, this.codeField.getText().toString());
    }
    this.dialog.dismiss();
  }
}
