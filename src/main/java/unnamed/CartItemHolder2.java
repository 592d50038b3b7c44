/*
 * Holds one cart row's views for CartAdapter: a plain row fills titleView through optionText, a
 * complex row fills nameView, priceView, quantityInput and its watcher, and the unset fields
 * reveal a recycled row's layout.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopOrderCartView;

public final class CartItemHolder2 {

	CartItemHolder2(WeShopOrderCartView orderCartView) {
	}

	TextView titleView;
    TextView subtitleView;
    TextView detailView;
    TextView countView;
    TextView noteView;
    TextView extraView;
    TextView promoText;
    TextView nameView;
    TextView priceView;
    TextView optionText;
    EditText quantityInput;
    QuantityTextWatcher quantityWatcher;
    LinearLayout promoLayout;
    RelativeLayout promoContainer;
    RelativeLayout optionLayout;
}
