/*
 * Passes its arguments straight to UPPayAssistEx.startPay and returns that call's value.
 */
package unnamed;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * Pays through UnionPay: its pay screen answers the activity with "pay_result".
 */
public final class PayResultDispatcher
{
	/**
	 * @param mode
	 *            "00" for real payments
	 * @return 0 once the pay screen has opened
	 */
	public static int startPay( final Activity activity, final String spId, final String sysProvider, final String tn, final String mode )
	{
		return UPPayAssistEx.startPay( activity, spId, sysProvider, tn, mode );
	}
}
