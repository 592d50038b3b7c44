/*
 * Binds feed entries of a person detail page to list rows. Each row shows an avatar, user name,
 * text, the entry's own picture or a quoted post, and a site. Rows are recycled through a
 * PersonDetailHolder tag, and every optional part is shown or hidden on each bind so a reused row
 * keeps nothing from a previous entry. Pictures open through the image click listeners, and each
 * row also gets its own touch and click listeners.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.PersonDetailPageView;

import java.util.ArrayList;

public final class PersonDetailAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList items;
		BaseActivity activity;

		public PersonDetailAdapter(PersonDetailPageView view,BaseActivity act,ArrayList entries) {
			items = entries;
			activity=act;
			inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			View v = convertView;
			FeedItem item = (FeedItem) items.get(position);
			PersonDetailHolder holder;
			// Only non-null entries are bound; for a null entry the view that was passed in is
			// returned unchanged.
			if (item != null) {
				// A recycled view is reused only if its tag is a PersonDetailHolder; any other
				// view is replaced by a freshly inflated row.
				if (v == null
						|| (v != null && v.getTag() == null)
						|| !(v.getTag() instanceof PersonDetailHolder)) {
					holder = new PersonDetailHolder(this, (byte) 0);
					v = inflater.inflate(R.layout.ghr__personuserfriendcircleitem_data, null);
					holder.avatar = (ImageView) v
							.findViewById(R.id.personuserfriendcircle_list_item_touxiang);
					holder.userName = (TextView) v
							.findViewById(R.id.personuserfriendcircle_list_item_textuname);
					holder.text = (TextView) v
							.findViewById(R.id.personuserfriendcircle_list_item_texttext);
					holder.picture = (ImageView) v
							.findViewById(R.id.personuserfriendcircle_list_item_imagepic);
					holder.sourceLayout = (RelativeLayout) v
							.findViewById(R.id.personuserfriendcircle_list_item_rlsrc);
					holder.sourceUserName = (TextView) v
							.findViewById(R.id.personuserfriendcircle_list_item_textuname1);
					holder.sourceText = (TextView) v
							.findViewById(R.id.personuserfriendcircle_list_item_texttext1);
					holder.sourcePicture = (ImageView) v
							.findViewById(R.id.personuserfriendcircle_list_item_imagepic2);
					holder.site = (TextView) v
							.findViewById(R.id.personuserfriendcircle_list_item_site);
					holder.commentsText = (TextView) v
							.findViewById(R.id.personuserfriendcircle_list_item_textupdate);
					holder.agreeText = (TextView) v
							.findViewById(R.id.personuserfriendcircle_list_item_textstatus);
					v.setTag(holder);
				} else {
					holder = (PersonDetailHolder) v.getTag();
				}

				// load avatar of the user,if have one.
				if (!item.avatar.equals("")) {
					holder.avatar.setVisibility(View.VISIBLE);

					int imgSize = DensityUtil.dipToPx(
							activity, 32.0F);
					String avatarUrl = ApiClient.getImageUrl(
							activity, item.avatar, imgSize, imgSize);
					activity.imageLoader.loadImage(
							activity, avatarUrl, holder.avatar,
							activity.defaultImage, imgSize, imgSize, null, 0);
				} else {
					holder.avatar.setVisibility(View.GONE);
				}

				if (!item.userName.equals("")) {
					holder.userName.setVisibility(View.VISIBLE);
					holder.userName.setText(item.userName);
				} else {
					holder.userName.setVisibility(View.GONE);
				}

				if (!item.text.equals("")) {
					holder.text.setVisibility(View.VISIBLE);
					holder.text.setText(item.text);
				} else {
					holder.text.setVisibility(View.GONE);
				}

				// The entry's own picture takes precedence: when it is set the quote block is
				// hidden even if a quote exists. A quote appears only when the picture is empty
				// and quote is non-null.
				if (!item.picture.equals("")) {
					holder.picture.setVisibility(View.VISIBLE);
					holder.sourceLayout.setVisibility(View.GONE);
					// 150 dp converted to pixels serves as both width and height of the requested
					// picture.
					int imgSize = DensityUtil.dipToPx(
							activity, 150.0F);
					String imgUrl = ApiClient.getImageUrl(
							activity, item.picture, imgSize, imgSize);
					activity.imageLoader.loadImage(
							activity, imgUrl, holder.picture,
							activity.defaultImage, imgSize, imgSize, null, 0);
					// A new listener is created on every bind with this item, so a recycled row
					// always opens the current entry's picture.
					holder.picture.setOnClickListener(new ImageOpenClickListener(this,item));
				} else {
					if(item.quote == null){
						holder.sourceLayout.setVisibility(View.GONE);
						holder.picture.setVisibility(View.GONE);
					} else {
						holder.sourceLayout.setVisibility(View.VISIBLE);
						holder.picture.setVisibility(View.GONE);

						if(item.quote != null){
							FeedQuote quote =item.quote;

							if (!quote.userName.equals("")) {
								holder.sourceUserName.setVisibility(View.VISIBLE);
								holder.sourceUserName.setText(quote.userName);
							} else {
								holder.sourceUserName.setVisibility(View.GONE);
							}

							if (!quote.text.equals("")) {
								holder.sourceText.setVisibility(View.VISIBLE);
								holder.sourceText.setText(quote.text);
							} else {
								holder.sourceText.setVisibility(View.GONE);
							}

							if (!quote.picture.equals("")) {
								holder.sourcePicture.setVisibility(View.VISIBLE);
								int imgSize = DensityUtil.dipToPx(
										activity, 150.0F);
								String imgUrl = ApiClient.getImageUrl(
										activity, quote.picture, imgSize, imgSize);
								activity.imageLoader.loadImage(
										activity, imgUrl, holder.sourcePicture,
										activity.defaultImage, imgSize, imgSize, null, 0);						
								// The quote's picture opens through its own listener, which passes
								// the quote's picture value rather than the entry's.
								holder.sourcePicture.setOnClickListener(new ReplyImageClickListener(this,quote));
							} else {
								holder.sourcePicture.setVisibility(View.GONE);
							}
							// The comment and agree counts are written only for quoted entries,
							// each as a localized label followed by the number.
							holder.commentsText.setText(activity.getString(R.string.origin_comments_button) + quote.commentCount);
							holder.agreeText.setText(activity.getString(R.string.origin_agree_button) + quote.agreeCount);
						}
					}	
				}

				// site, if exist
				if (!item.site.equals("")) {
					holder.site.setVisibility(View.VISIBLE);
					holder.site.setText(item.site);
				} else {
					holder.site.setVisibility(View.GONE);
				}

				// set click effect
				v.setOnTouchListener(new PersonDetailTouchListener(this));
				v.setBackgroundColor(v.getResources().getColor(
						R.color.ghr__listview_touch_effect));
				v.setClickable(true);
				v.setOnClickListener(new PersonDetailClickListener(this,item));
			}

			return v;
		}
	}
