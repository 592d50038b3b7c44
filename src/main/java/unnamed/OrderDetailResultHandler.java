package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopOrderDetailPage;

/**
 * Reacts only to result code 60234. The request code and the intent are ignored.
 */
public final class OrderDetailResultHandler implements ActivityResultListener {
    final WeShopOrderDetailPage page;

    public OrderDetailResultHandler(WeShopOrderDetailPage weshopOrderDetailPage) {
        this.page = weshopOrderDetailPage;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == 60234)
            new Thread(new PaymentResultTask(this, resultCode));
    }
}
