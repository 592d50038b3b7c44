package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * STAND-IN for the UnionPay payment SDK, which can't be had here. No money moves: its pay screen
 * closes at once and answers "pay_result" = "cancel", unless a test has set nextAnswer, which it
 * answers once.
 */
public class UPPayAssistEx
{
	/** Set by tests only: the answer of the next payment, e.g. "success". */
	public static String nextAnswer;

	/**
	 * Opens the pay screen for the trade number tn; it answers the activity's request 10.
	 *
	 * @return 0
	 */
	public static int startPay( final Activity activity, final String spId, final String sysProvider, final String tn, final String mode )
	{
		activity.startActivityForResult( new Intent( activity, PayActivity.class ).putExtra( "tn", tn ).putExtra( "mode", mode ), 10 );
		return 0;
	}

	/** The stand-in's pay screen. */
	public static class PayActivity extends Activity
	{
		@Override
		protected void onCreate( final Bundle state )
		{
			super.onCreate( state );
			final String answer = nextAnswer;
			nextAnswer = null;
			this.setResult( RESULT_OK, new Intent( ).putExtra( "pay_result", answer != null ? answer : "cancel" ) );
			this.finish( );
		}
	}
}
