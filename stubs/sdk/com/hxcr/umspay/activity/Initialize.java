package com.hxcr.umspay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * STAND-IN for the ChinaUMS payment SDK's pay screen, which can't be had here. No money moves: it
 * takes the order ("xml", "istest"), closes at once and answers "pay_result" = "cancel", unless a
 * test has set nextAnswer, which it answers once.
 */
public class Initialize extends Activity
{
	/** Set by tests only: the answer of the next payment, e.g. "success". */
	public static String nextAnswer;

	@Override
	protected void onCreate( final Bundle state )
	{
		super.onCreate( state );
		final String answer = nextAnswer;
		nextAnswer = null;
		// The order extras are never read here; the real screen pays with them.
		this.setResult( RESULT_OK, new Intent( ).putExtra( "pay_result", answer != null ? answer : "cancel" ) );
		this.finish( );
	}
}
