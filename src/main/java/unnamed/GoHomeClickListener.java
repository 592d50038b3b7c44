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
        // CLEAR_TOP with SINGLE_TOP brings back the existing main screen
        // and drops the screens above it instead of stacking a new copy.
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(this.view).startActivity(intent);
    }

    private WeShopMyOrderView view;
}
