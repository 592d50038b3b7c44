/*
 * Registration form view for RegActivity. It inflates the form into itself, hands the four input
 * fields to RegSubmitListener on the submit button, and sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.RegActivity;

public final class RegFormView extends RelativeLayout {
	final RegActivity activity;
	
	public RegFormView(RegActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
		
		inflate(context, 2130903242, this);
		
		EditText mobileTextView = (EditText) this.findViewById(R.id.phone_no);
		EditText captchaTextView = (EditText) this.findViewById(R.id.captcha);
		EditText passwordTextView = (EditText) this.findViewById(R.id.password);
		EditText nicknameTextView = (EditText) this.findViewById(R.id.nickname);
		
		TextView submitTextView = (TextView) this.findViewById(R.id.btn_submit);
		// The EditText views themselves are passed, so the listener reads their text at click time
		// and not at construction time.
		submitTextView.setOnClickListener(new RegSubmitListener(this, activity, mobileTextView, captchaTextView, passwordTextView, nicknameTextView));
		
		//设置窗口标题
		activity.setHeaderTitle(this.getResources().getString(2131165628));
	}
}
