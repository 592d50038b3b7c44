/*
 * Caches the avatar, name and text views of a row; the constructor keeps nothing from the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a row of reposts or replies.
 */
final class CommentViewHolder
{
	ImageView avatarView;

	TextView nameView;

	TextView contentView;

	CommentViewHolder( final CommentAdapter2 adapter )
	{
	}
}
