/*
 * Asks the server to pay an order in the background, then acts on the reply by payment type on the
 * UI thread. requestPayment stores the parsed PayResponse on WeShopPayActivity and returns its
 * success flag. onPostExecute reads that stored response to hand payInfo to the matching payment
 * path, or shows an error. A null stored response means the request itself failed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3507056.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

/**
 * 
 * 异步请求订单支付，并按支付类型处理返回结果
 *
 */
public final class OrderPayTask extends AsyncTask<Object, Object, Object> {
	final WeShopPayActivity payActivity;
	private String orderIds;
	private long orderId;
	private Context context;
	private int payType;
	
	public OrderPayTask(WeShopPayActivity activity, String orderIds, long orderId, Context context, int payType) {
		this.payActivity = activity;
		this.orderId = orderId;
		this.orderIds = orderIds;
		this.context = context;
		this.payType = payType;
	}
	
	@Override
    protected final Object doInBackground(Object... params) {
        return this.requestPayment();
    }
	
	@Override
	protected final void onPostExecute(Object result) {
		// requestPayment returns true or false and never null, so this unboxing is always valid.
		Boolean isSuccess = (Boolean) result;
		
		if (isSuccess) {
			try {
				ActionItem actionItem = new ActionItem();
				
				// Unknown payType values do nothing here, and the loading dialog is left as it is.
				switch (payType) {
				// payInfo goes to PayConfirmer together with the activity handler; only if it
				// accepts is the progress dialog replaced by a loading dialog.
				case 1:
					PayConfirmer confirmer = new PayConfirmer();
					if (confirmer.pay(WeShopPayActivity.getPayResponse(payActivity).payInfo, WeShopPayActivity.getHandler(payActivity), payType, payActivity)) {
						payActivity.dismissProgressDialog();
						WeShopPayActivity.setLoadingDialog(payActivity, ApiClient.showProgress(payActivity, null, payActivity.getString(2131165265), false));
					}
					break;
				// A non-zero result from startPay opens a retry or cancel alert, handled by
				// PayRetryListener and PayCancelListener with this task.
				case 2:
					payActivity.dismissProgressDialog();
					
					String params = WeShopPayActivity.getPayResponse(payActivity).payInfo;
					if (PayResultDispatcher.startPay(payActivity, null, null, params, "00") != 0) {
						AlertDialog.Builder alert = new AlertDialog.Builder(payActivity);
						alert.setIcon(2130837672).setTitle(2131165224).setMessage(2131165522)
							.setPositiveButton(2131165445, new PayRetryListener(this))
							.setNegativeButton(2131165436, new PayCancelListener(this));
						alert.create().show();
					}
					break;
				case 3:
					payActivity.dismissProgressDialog();
					
					// Types 3 and 4 share this path: payInfo becomes action type 10, and the
					// paying flag is set before dispatch.
					actionItem.actionType = 10;
					actionItem.value = WeShopPayActivity.getPayResponse(payActivity).payInfo;
					WeShopPayActivity.setPaying(payActivity, true);
					
					DialogHelper.handleAction(context, actionItem, null);
					break;
				case 4:
					payActivity.dismissProgressDialog();
					
					actionItem.actionType = 10;
					actionItem.value = WeShopPayActivity.getPayResponse(payActivity).payInfo;
					WeShopPayActivity.setPaying(payActivity, true);
					
					DialogHelper.handleAction(context, actionItem, null);
					break;
				case 5:
					payActivity.dismissProgressDialog();
					
					if (WeShopPayActivity.getPayResponse(payActivity).payInfo != null)
					{
						// The split uses an escaped regex so that '|' is a literal separator;
						// payInfo "a|b|c" gives "c" at index 2.
						String[] payInfo = WeShopPayActivity.getPayResponse(payActivity).payInfo.split("\\|");
						if (payInfo[2].equals("") || payInfo[2] == null)
						{
							Toast.makeText(payActivity, payActivity.getResources().getString(2131165698),
									Toast.LENGTH_LONG).show();
						}
						else {
							// The whole payInfo, not the split parts, goes to Initialize as the
							// "xml" extra, with request code 0.
							Intent intent = new Intent(payActivity, Initialize.class);
							intent.putExtra("xml", WeShopPayActivity.getPayResponse(payActivity).payInfo);
							intent.putExtra("istest", "0");
							payActivity.startActivityForResult(intent, 0);
						}
					}
					else {
						Toast.makeText(payActivity, payActivity.getResources().getString(2131165526),
								Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			} catch(Exception ex) {
				// Any exception while handling the reply shows a short generic toast.
				Toast.makeText(payActivity, 2131165418, Toast.LENGTH_SHORT).show();
			}
		} else {
			// refused: the waiting dialog goes and the server's message shows (not answered: the pay error)
			payActivity.dismissProgressDialog();
			// A null response means the request threw, so a generic string is shown instead of the
			// server's message.
			Toast.makeText(payActivity, WeShopPayActivity.getPayResponse(payActivity) == null ? payActivity.getString(2131165418) : WeShopPayActivity.getPayResponse(payActivity).status.message, Toast.LENGTH_LONG).show();
		}
		
		super.onPostExecute(isSuccess);
	}
    
    private Boolean requestPayment() {
    	try {
    		// Example: orderId 42, orderIds "42,43" and payType 2 give
    		// ".../weshop/order/WsOrderPay.<extension>?TID=42&TIDs=42,43&PayType=2" followed by
    		// the common params.
    		String url = ApiUrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderPay." + ApiUrlBuilder.extension + "?TID=" + orderId + "&TIDs=" + orderIds + "&PayType=" + payType + ApiUrlBuilder.getCommonParams(context);
			// The response is stored on the activity so that onPostExecute and the dialog
			// listeners read the same object.
			WeShopPayActivity.setPayResponse(payActivity, new PayResponse(HttpClient.request(context, url, 0, true, false)));
			return WeShopPayActivity.getPayResponse(payActivity).status.success;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Cleared on failure so that onPostExecute takes the generic-error branch.
			WeShopPayActivity.setPayResponse(payActivity, null);
			return false;
		}
    }
}
