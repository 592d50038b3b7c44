/*
 * Reads the registration form on submit. It trims all four fields and starts RegTask on a new
 * thread only when the mobile number and the captcha are both non-empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3507056.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
	private EditText mobileTextView;
	private EditText captchaTextView;
	private EditText passwordTextView;
	private EditText nicknameTextView;
	
	final RegFormView formView;
	
	RegSubmitListener(RegFormView formView, RegActivity activity, EditText mobileTextView, EditText captchaTextView, EditText passwordTextView, EditText nicknameTextView) {
		this.formView = formView;
		this.mobileTextView = mobileTextView;
		this.captchaTextView = captchaTextView;
		this.passwordTextView = passwordTextView;
		this.nicknameTextView = nicknameTextView;
	}
	
	@Override
	public final void onClick(View v) {
		// Values are trimmed, so whitespace-only input counts as empty.
		final String mobileNo = this.mobileTextView.getText().toString().trim();
		final String captcha = this.captchaTextView.getText().toString().trim();
		final String password = this.passwordTextView.getText().toString().trim();
		final String nickname = this.nicknameTextView.getText().toString().trim();
		
		// Only mobile and captcha are required; password and nickname may be empty and are passed
		// as they are.
		if (mobileNo != null && captcha != null && ! mobileNo.equals("") && ! captcha.equals("")) {
			// RegTask runs on its own thread so that this click handler returns without blocking
			// the UI thread.
			new Thread(new RegTask(this, mobileNo, captcha, password, nickname)).start();
		}
	}
}
