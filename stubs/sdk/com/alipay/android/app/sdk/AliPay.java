package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * STAND-IN for the Alipay payment SDK, which can't be had here. No money moves: pay answers that
 * the user cancelled, unless a test has set nextAnswer, which it answers once.
 */
public class AliPay
{
	/** Set by tests only: the answer of the next payment. */
	public static String nextAnswer;

	public AliPay( final Activity activity, final Handler handler )
	{
	}

	/**
	 * @return e.g. "resultStatus={6001};memo={..};result={}"; run it off the main thread
	 */
	public String pay( final String orderInfo )
	{
		synchronized ( AliPay.class )
		{
			final String answer = nextAnswer;
			nextAnswer = null;
			// Unlike the real SDK, no payment screen opens here; the canned answer comes back at
			// once.
			return answer != null ? answer : "resultStatus={6001};memo={用户中途取消};result={}";
		}
	}
}
