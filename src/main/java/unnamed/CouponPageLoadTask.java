/*
 * Background task that loads one page of up to 20 coupons for the activity's current page. The
 * response is stored on the activity and read back for each later step. From it the task updates
 * the page counters, the last-page flag and the coupon list, then posts a show or an empty
 * runnable to the activity's handler.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3507056.MyCouponActivity;

public final class CouponPageLoadTask
  implements Runnable
{
  final MyCouponActivity couponActivity;

  public CouponPageLoadTask(MyCouponActivity activity)
  {
    this.couponActivity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      Context context = MyCouponActivity.getContext(this.couponActivity);
      int page = MyCouponActivity.getCurrentPage(this.couponActivity);
      String url = ApiUrlBuilder.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + page + "&PageSize=20" + ApiUrlBuilder.getCommonParams(context);
      MyCouponActivity.setCouponResponse(this.couponActivity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
      if (MyCouponActivity.getCouponResponse(this.couponActivity).status.success)
      {
        if (MyCouponActivity.getCouponResponse(this.couponActivity).pageInfo != null)
        {
          // Page numbers from the server override the local ones. Without pageInfo, the counters
          // from the previous load stay in force.
          MyCouponActivity.setCurrentPage(this.couponActivity, MyCouponActivity.getCouponResponse(this.couponActivity).pageInfo.currentPage);
          MyCouponActivity.setPageCount(this.couponActivity, MyCouponActivity.getCouponResponse(this.couponActivity).pageInfo.pageCount);
        }
        // For example, current page 3 with a pageCount of 3 marks the list as on its last page,
        // while page 2 of 3 clears the flag.
        if (MyCouponActivity.getCurrentPage(this.couponActivity) == MyCouponActivity.getPageCount(this.couponActivity))
          MyCouponActivity.getListView(this.couponActivity).isLastPage = true;
        else
          MyCouponActivity.getListView(this.couponActivity).isLastPage = false;
        // later pages are appended, the first page replaces the list
        if (MyCouponActivity.getCurrentPage(this.couponActivity) > 1)
          MyCouponActivity.getCoupons(this.couponActivity).addAll(MyCouponActivity.getCouponResponse(this.couponActivity).coupons);
        else
          MyCouponActivity.setCoupons(this.couponActivity, MyCouponActivity.getCouponResponse(this.couponActivity).coupons);
        // Extra coupons are appended after the page's own coupons on every load, including page 1.
        if ((MyCouponActivity.getCouponResponse(this.couponActivity).extraCoupons != null) && (MyCouponActivity.getCouponResponse(this.couponActivity).extraCoupons.size() > 0))
          MyCouponActivity.getCoupons(this.couponActivity).addAll(MyCouponActivity.getCouponResponse(this.couponActivity).extraCoupons);
        // The empty check uses the merged list, so a page with no coupons but some extra coupons
        // still shows the list.
        if ((MyCouponActivity.getCoupons(this.couponActivity) != null) && (MyCouponActivity.getCoupons(this.couponActivity).size() > 0))
        {
          MyCouponActivity.getHandler(this.couponActivity).post(new CouponListShowRunnable(this));
        }
        else
        {
          MyCouponActivity.getHandler(this.couponActivity).post(new CouponEmptyRunnable(this));
        }
      }
    }
    catch (Exception e)
    {
      // Exceptions are only logged and nothing is posted, so the list and empty views keep their
      // previous state.
      e.printStackTrace();
    }
  }
}
