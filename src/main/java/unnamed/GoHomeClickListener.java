package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.main;
import cn.zhui.client3507056.view.WeShopMyOrderView;

public final class GoHomeClickListener
    implements android.view.View.OnClickListener
{

    public GoHomeClickListener(WeShopMyOrderView weshopmyorderview)
    {
        view = weshopmyorderview;
    }

    @Override
    public final void onClick(View view)
    {
        // CLEAR_TOP (0x4000000) with SINGLE_TOP (0x20000000) brings back the existing main screen
        // and drops the screens above it instead of stacking a new copy.
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
        intent.setFlags(0x4000000);
        intent.addFlags(0x20000000);
        WeShopMyOrderView.getActivity(this.view).startActivity(intent);
    }

    private WeShopMyOrderView view;
}
