package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

/**
 * Reacts only to request code 60234, the one the pay screen is started with; PaymentResultTask
 * reloads the detail when the result is 60235 (paid). The intent is ignored.
 */
public final class OrderDetailResultHandler implements ActivityResultListener {
    final WeShopOrderDetailPage page;

    public OrderDetailResultHandler(WeShopOrderDetailPage weshopOrderDetailPage) {
        this.page = weshopOrderDetailPage;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60234)
            new Thread(new PaymentResultTask(this, resultCode)).start();
    }
}
