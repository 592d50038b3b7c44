/*
 * The filtered coupon load posts this when coupons exist. On the UI thread it swaps the empty view
 * for the list and binds the filtered coupons to that list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.MyCouponActivity;

final class CouponShowListRunnable
  implements Runnable
{
  private CouponLoadTask loader;

  CouponShowListRunnable(CouponLoadTask loader)
  {
    this.loader = loader;
  }

  @Override
  public final void run()
  {
    // Each run builds a new adapter over the filtered coupons.
    MyCouponActivity.getListView(this.loader.couponActivity).setVisibility(View.VISIBLE);
    MyCouponActivity.getEmptyView(this.loader.couponActivity).setVisibility(View.GONE);
    // The adapter receives both the activity and its context. It reads the filtered list as stored
    // at the moment this runs.
    MyCouponActivity.getListView(this.loader.couponActivity).setAdapter(new CouponAdapter(this.loader.couponActivity, MyCouponActivity.getContext(this.loader.couponActivity), MyCouponActivity.getFilteredCoupons(this.loader.couponActivity)));
  }
}
