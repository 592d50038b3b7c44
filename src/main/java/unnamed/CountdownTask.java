/*
 * Runs a per-second countdown on the send-code button of the login view. The button is disabled
 * before starting, relabelled every second with the seconds left, and then re-enabled with its
 * original label. Starting at n publishes n+1 updates, so 60 shows 60 down to 0.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
	private WeShopLoginView loginView;
	
	CountdownTask(WeShopLoginView loginView)
	{
		this.loginView=loginView;
	}
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return this.countDown((Integer[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(true);
		WeShopLoginView.getSendCodeButton(this.loginView).setText(R.string.reg_verify);
	}
	
	@Override
	protected final void onProgressUpdate(Object[] values)
	{
		Integer[] remaining=(Integer[])values;
		// The string resource carries a "#" placeholder, which is replaced with the remaining
		// seconds; for example, 42 gives that text with 42 in place of "#".
		WeShopLoginView.getSendCodeButton(this.loginView).setText(WeShopLoginView.getActivity(this.loginView).getString(R.string.remind_verrety_timeount).replace("#",String.valueOf(remaining[0])));
	}
	
	@Override
	protected final void onPreExecute()
	{
		WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(false);
	}
	
	private Void countDown(Integer... params)
	{
		int second=params[0];
		while (second>=0)
		{
			this.publishProgress(new Integer[]{second});
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				// An interrupted sleep is only printed. The loop still decrements and carries on
				// counting.
				e.printStackTrace();
			}
			second--;
		}
		return null;
	}
}
