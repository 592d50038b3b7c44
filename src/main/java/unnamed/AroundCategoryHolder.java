/*
 * Caches the name TextView of one category row; the view passed to the constructor is not stored.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopAroundView;

/**
 * 分类列表的item持有器
 * 
 * @title AroundCategoryHolder
 */
public final class AroundCategoryHolder {

    TextView nameText;

    public AroundCategoryHolder(WeShopAroundView aroundView) {
    }
    
}
