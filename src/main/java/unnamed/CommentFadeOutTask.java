package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class CommentFadeOutTask implements Runnable {
    final ReportCommentTask parent;

    CommentFadeOutTask(ReportCommentTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Fades to transparent over 500 ms; the row is removed only when the animation ends.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation.setAnimationListener(new FadeOutAnimationListener(this));
        // ListView children cover only the visible rows, so the adapter position is offset.
        // Position 7 with first visible 5 is child 2. A row scrolled out of sight has no child to
        // fade, and goes at once.
        View row = WeShopCommentListView.getCommentListView(this.parent.parent.adapter.view).getChildAt(this.parent.parent.position - WeShopCommentListView.getCommentListView(this.parent.parent.adapter.view).getFirstVisiblePosition());
        if(row != null) {
            row.startAnimation(animation);
        } else {
            new FadeOutAnimationListener(this).onAnimationEnd(animation);
        }
    }
}
