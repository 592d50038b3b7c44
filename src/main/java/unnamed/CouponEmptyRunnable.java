/*
 * The paged coupon load posts this when the merged list is empty. On the UI thread it hides the
 * list view and shows the empty-state view in its place.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.MyCouponActivity;

final class CouponEmptyRunnable
  implements Runnable
{
  private CouponPageLoadTask loader;

  CouponEmptyRunnable(CouponPageLoadTask loader)
  {
    this.loader = loader;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.getListView(this.loader.couponActivity).setVisibility(View.GONE);
    MyCouponActivity.getEmptyView(this.loader.couponActivity).setVisibility(View.VISIBLE);
  }
}
