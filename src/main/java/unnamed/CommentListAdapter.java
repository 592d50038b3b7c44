/*
 * Binds comment entries to list rows on the product detail page, reusing each row's views through
 * a holder kept as the row's tag. Each bind shows or hides the images, avatar, name, badge, text,
 * tag and delete icon depending on which fields are filled. It then attaches fresh listeners for
 * delete, reply and avatar taps. The item list is shared: the delete, reply and removal classes
 * read and change it through this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.LayoutImageView;
import cn.zhui.client3507056.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public final class CommentListAdapter extends BaseAdapter 
{
	/**
	 * Package-visible so that the row listeners and the deletion chain can reach the hosting
	 * detail view and its activity.
	 */
	final WeShopDetailPageView detailView;
	private LayoutInflater inflater;
	private int iconSize;
	/**
	 * Holds CommentItem objects. RemoveAnimationListener removes entries from this same list after
	 * a deletion.
	 */
	ArrayList items;

	public CommentListAdapter(WeShopDetailPageView detailView, ArrayList items)
	{
		this.detailView=detailView;
		this.inflater=LayoutInflater.from(WeShopDetailPageView.getActivity(this.detailView));
		this.items=items;
		// Avatar edge length in pixels, converted from 40dp for the current screen density. It is
		// used both for the image request size and for the decode size.
		this.iconSize=DensityUtil.dipToPx(WeShopDetailPageView.getActivity(this.detailView),40.0F);
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view=convertView;
		ItemViewHolder2 holder;
		
		// A null entry skips all binding, and the row is returned as it came in.
		CommentItem item=(CommentItem)this.items.get(position);
		if (item!=null)
		{
			// Only a new row is inflated and looked up. A recycled row already carries its holder
			// from an earlier bind.
			if (convertView==null)
			{
				view=this.inflater.inflate(R.layout.comment_item,null);
				holder=new ItemViewHolder2(this);
				holder.avatarView=(ImageView)view.findViewById(R.id.comment_avatar);
				holder.nameView=(TextView)view.findViewById(R.id.comment_name);
				holder.badgeView=(ImageView)view.findViewById(R.id.comment_badge);
				holder.contentView=(TextView)view.findViewById(R.id.comment_content);
				holder.tagView=(TextView)view.findViewById(R.id.comment_tag);
				holder.deleteIcon=(ImageView)view.findViewById(R.id.comment_delete_icon);
				holder.replyView=(TextView)view.findViewById(R.id.comment_reply);
				holder.imagesView=(LayoutImageView)view.findViewById(R.id.comment_images);
				
				// The holder is stored as the tag so the else branch can get it back without
				// calling findViewById again.
				view.setTag(holder);
			}
			else
			{
				holder=(ItemViewHolder2)view.getTag();
			}
			// Images are shown only when the list exists and is non-empty. Both null and an empty
			// list hide the image strip.
			if (!(item.images==null||item.images.size()<=0)) 
			{
				holder.imagesView.setVisibility(View.VISIBLE);
				holder.imagesView.setImageResource(WeShopDetailPageView.getActivity(this.detailView),item.images);
			}
			else
			{
				holder.imagesView.setVisibility(View.GONE);
			}
			// Every optional field resets visibility both ways, so a recycled row never keeps a
			// view left visible by its previous item.
			if (!item.avatarUrl.equals(""))
			{
				holder.avatarView.setVisibility(View.VISIBLE);
				WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.detailView),item.avatarUrl,this.iconSize,this.iconSize),holder.avatarView,WeShopDetailPageView.getActivity(this.detailView).defaultImage,this.iconSize,this.iconSize,null,0);
			}
			else
			{
				holder.avatarView.setVisibility(View.GONE);
			}
			if (!item.userName.equals(""))
			{
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(item.userName);
			}
			else
			{
				holder.nameView.setVisibility(View.GONE);
			}
			// Badge type 0 hides the badge, type 1 picks the first image, and any other non-zero
			// value picks the second.
			if (item.badgeType!=0)
			{
				holder.badgeView.setVisibility(View.VISIBLE);
				if (item.badgeType==1){
					holder.badgeView.setImageResource(R.drawable.coment_badge_qiancha);
				} else {
					holder.badgeView.setImageResource(R.drawable.coment_badge_haoping);
				}
			}
			else
			{
				holder.badgeView.setVisibility(View.GONE);
			}
			if (!item.content.equals(""))
			{
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(item.content);
			}
			else
			{
				holder.contentView.setVisibility(View.GONE);
			}
			if (!item.tagText.equals(""))
			{
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(item.tagText);
			}
			else
			{
				holder.tagView.setVisibility(View.GONE);
			}
			// The delete icon appears only on comments flagged as deletable.
			if (item.deletable==true)
			{
				holder.deleteIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.deleteIcon.setVisibility(View.GONE);
			}
          
			// Listeners are replaced on every bind with the current item and position, so a
			// recycled row acts on the comment now shown rather than an old one.
			holder.deleteIcon.setOnClickListener(new DeleteClickListener(this,item,position));//删除图标
			holder.replyView.setOnClickListener(new ReplyClickListener2(this,item,position));//回复按钮
			holder.avatarView.setOnClickListener(new UserProfileClickListener2(this,item));//点击头像，看到用户资料
		}
		
		return view;
	}
}
