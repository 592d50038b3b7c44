/*
 * Holds slots for the views of one row of a person's feed, split into the entry's own views and
 * the quoted post's views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of a row of a person's feed: the entry and the post it quotes.
 */
final class PersonDetailHolder
{
	ImageView avatar;

	TextView userName;

	TextView text;

	ImageView picture;

	RelativeLayout sourceLayout;

	TextView sourceUserName;

	TextView sourceText;

	ImageView sourcePicture;

	TextView site;

	TextView commentsText;

	TextView agreeText;

	/**
	 * Neither argument is kept; the byte is not used.
	 */
	PersonDetailHolder( final PersonDetailAdapter adapter, final byte unused )
	{
	}
}
