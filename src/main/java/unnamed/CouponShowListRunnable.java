package unnamed;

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
    // 0 is VISIBLE and 8 is GONE. Each run builds a new adapter over the filtered coupons.
    MyCouponActivity.getListView(this.loader.couponActivity).setVisibility(0);
    MyCouponActivity.getEmptyView(this.loader.couponActivity).setVisibility(8);
    MyCouponActivity.getListView(this.loader.couponActivity).setAdapter(new CouponAdapter(this.loader.couponActivity, MyCouponActivity.getContext(this.loader.couponActivity), MyCouponActivity.getFilteredCoupons(this.loader.couponActivity)));
  }
}
