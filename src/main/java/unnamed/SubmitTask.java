/*
 * Reads the order state the view holds (SKU, buy count, comment, receiver, coupon, deliver value
 * and order identity) and sends it as query parameters of the order-submit URL through HttpClient.
 * The progress dialog that SubmitClickListener2 showed is dismissed once the response arrives or
 * the request throws. On success, needPay chooses between the payment activity and BaseActivity
 * with action type 200003, both under request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.WeShopPayActivity;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

/**
 * Submits the order on a worker thread. It then opens payment or the success page, or posts the
 * server's error message, or the network error, to the UI thread.
 */
final class SubmitTask implements Runnable
{
	final SubmitClickListener2 outer;
	SubmitTask(SubmitClickListener2 outer)
	{
		this.outer = outer;
	}
	@Override
	public final void run()
	{
		try
		{
			if (!WeShopOrderSubmitView.getCommentEdit(outer.orderView).getText().equals(""))
			{
				WeShopOrderSubmitView.setComment(outer.orderView, WeShopOrderSubmitView.getCommentEdit(outer.orderView).getText().toString());
			}

			// A couponId of -1 means no coupon; any other id is appended to this run's deliver
			// before deliver goes into the URL, so that a retry does not send it twice.
			String coupon = "";
			if (WeShopOrderSubmitView.getCouponId(outer.orderView) != -1)
			{
				coupon = "&couponId=" + WeShopOrderSubmitView.getCouponId(outer.orderView);
			}

			BaseActivity activity = WeShopOrderSubmitView.getActivity(outer.orderView);
			int buyCount = WeShopOrderSubmitView.getSkuInfo(outer.orderView).buyCount;
			long itemId = WeShopOrderSubmitView.getSkuInfo(outer.orderView).itemId;
			long skuId = WeShopOrderSubmitView.getSkuInfo(outer.orderView).skuId;
			String buyComment = WeShopOrderSubmitView.getComment(outer.orderView);
			long receiverId = WeShopOrderSubmitView.getReceiverId(outer.orderView);
			String orderIdentity = WeShopOrderSubmitView.getOrderInfo(outer.orderView).orderIdentity;
			String deliver = WeShopOrderSubmitView.getDeliver(outer.orderView) + coupon;
			// Only the buy comment is URL-encoded; orderIdentity and deliver are appended as they
			// are.
			StringBuilder url = new StringBuilder().append(ApiUrlBuilder.getBaseUrl(activity, "")).append("/weshop/order/WsOrderSubmit.").append(ApiUrlBuilder.extension).append("?BuyCount=").append(buyCount).append("&ItemId=").append(itemId).append("&SkuId=").append(skuId).append("&BuyComment=").append(URLEncoder.encode(buyComment)).append("&ReceiverId=").append(receiverId).append("&OrderIdentity=").append(orderIdentity).append("&deliver=").append(deliver).append(ApiUrlBuilder.getCommonParams(activity));
			SubmitResult submitResult = new SubmitResult(HttpClient.request(activity, url.toString(), 0, true, false));
			// Dismissed before the branches, so the dialog closes for every server answer, success
			// or not.
			WeShopOrderSubmitView.getProgressDialog(outer.orderView).dismiss();

			if (submitResult.status.success)
			{
				if (submitResult.needPay)
				{
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(outer.orderView), WeShopPayActivity.class);
					// Both branches take the first shop of the order. An empty list throws here
					// and ends in the catch below, which reports a network error.
					intent.putExtra("toUID", WeShopOrderSubmitView.getOrderInfo(outer.orderView).shops.get(0).payeeId);
					intent.putExtra("TID", submitResult.tradeId);
					intent.putExtra("PayTypeList", submitResult.payTypes);
					WeShopOrderSubmitView.getActivity(outer.orderView).startActivityForResult(intent, 60234);
				}
				else
				{
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(outer.orderView), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("toUID", WeShopOrderSubmitView.getOrderInfo(outer.orderView).shops.get(0).userId);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderSubmitView.getActivity(outer.orderView).startActivityForResult(intent, 60234);
				}
			}
			else
			{
				// Posted to the UI handler so that showMessage runs on the UI thread.
				WeShopOrderSubmitView.getUiHandler(outer.orderView).post(new SubmitResultPoster(this, submitResult));
			}
		}
		catch (Exception e)
		{
			// Any exception ends here, including one from the request, from parsing or from an
			// empty shop list. The dialog is dismissed and a network error string is shown on the
			// UI thread.
			WeShopOrderSubmitView.getProgressDialog(outer.orderView).dismiss();
			e.printStackTrace();
			WeShopOrderSubmitView.getUiHandler(outer.orderView).post(() -> WeShopOrderSubmitView.showMessage(outer.orderView, WeShopOrderSubmitView.getActivity(outer.orderView), WeShopOrderSubmitView.getActivity(outer.orderView).getString(R.string.network_error)));
		}
	}
}
