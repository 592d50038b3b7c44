/*
 * Ends a comment row's fade-out. When the animation finishes, the reported comment is removed from
 * the list's backing collection and the adapter is told, so the row disappears. Start and repeat
 * need no action.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3507056.view.WeShopCommentListView;

final class FadeOutAnimationListener implements Animation.AnimationListener {
    private CommentFadeOutTask task;

    FadeOutAnimationListener(CommentFadeOutTask task) {
        this.task = task;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        WeShopCommentListView.getCommentList(this.task.parent.parent.adapter.view).remove(this.task.parent.parent.comment);
        WeShopCommentListView.getAdapter(this.task.parent.parent.adapter.view).notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
