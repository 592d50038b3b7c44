package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The social screens: "comments" (comments.json) hang on an item of a shop (itemId, shopId) or on
 * a post (postId), keep the uids that liked them ("likes") and may be reported away by others;
 * "posts" with their reposts (repostOf) and replies (the post's comments); "messages" between two
 * users (from, to, read) with the pictures some carry ("messageImages", by attachmentId; a chat
 * gets those of its messages); and the friends' feed, the
 * "dynamics" of the user page. Lists are paged as asked (Page, PageSize).
 */
final class SocialRoutes
{
	static void register( final StubServer server )
	{
		server.route( "/weshop/item/WsCommentList", request -> {
			final JSONObject user = request.user( );
			if ( request.param( "self" ).equals( "1" ) && user == null )
			{
				return StubServer.fail( "请先登录" );
			}
			final JSONArray comments = new JSONArray( );
			for ( final JSONObject comment : comments( server, request.intParam( "ItemId", 0 ), request.intParam( "ShopId", 0 ) ) )
			{
				if ( !request.param( "self" ).equals( "1" ) || comment.getString( "userId" ).equals( user.getString( "uid" ) ) )
				{
					comments.put( shown( comment, user ) );
				}
			}
			return paged( StubServer.ok( ), "comments", comments, request );
		} );
		CheckoutRoutes.route( server, "/weshop/item/WsCommentApproval", ( request, user, uid ) -> {
			final JSONObject comment = server.find( "comments", "commentId", request.param( "commentId" ) );
			if ( comment == null )
			{
				return StubServer.fail( "该评论已不存在" );
			}
			final JSONArray likes = comment.getJSONArray( "likes" );
			for ( int i = 0; i < likes.length( ); i++ )
			{
				if ( likes.getString( i ).equals( uid ) )
				{
					return StubServer.fail( "您已经赞过了" );
				}
			}
			likes.put( uid );
			return done( "点赞成功" );
		} );
		CheckoutRoutes.route( server, "/weshop/item/WsCommentReport", ( request, user, uid ) -> {
			final JSONObject comment = server.find( "comments", "commentId", request.param( "CommentId" ) );
			if ( comment == null || comment.getString( "userId" ).equals( uid ) )
			{
				return StubServer.fail( "不能举报这条评论" );
			}
			server.data.getJSONArray( "comments" ).remove( index( server.data.getJSONArray( "comments" ), comment ) );
			return done( "举报成功，该评论已删除" );
		} );
		CheckoutRoutes.route( server, "/weshop/item/WsCommentAdd", ( request, user, uid ) -> {
			if ( request.param( "Content" ).trim( ).isEmpty( ) )
			{
				return StubServer.fail( "请输入评论内容" );
			}
			final JSONObject comment = new JSONObject( ).put( "commentId", server.nextId( ) ).put( "userId", uid ).put( "userName", user.getString( "nickName" ) ).put( "avatarUrl", user.optString( "avatarUrl" ) ).put( "date", now( ) ).put( "content", request.param( "Content" ) ).put( "parentId", request.intParam( "ReplyCommentId", 0 ) ).put( "replyUserId", request.intParam( "ReplyUserId", 0 ) ).put( "likes", new JSONArray( ) ).put( "images", new JSONArray( ) );
			for ( final String id : request.param( "PicIds" ).split( "," ) )
			{
				if ( !id.isEmpty( ) )
				{
					comment.getJSONArray( "images" ).put( "/image/upload_" + id + ".png" );
				}
			}
			if ( !request.param( "TID" ).isEmpty( ) )
			{
				// the evaluation of a shipped or received order: a comment on its goods
				final JSONObject order = CheckoutRoutes.mine( server, "orders", uid, request.param( "TID" ) );
				if ( order == null || OrdersRoutes.state( order ) != 5 && OrdersRoutes.state( order ) != 6 )
				{
					return StubServer.fail( "该订单不在待评价状态" );
				}
				comment.put( "itemId", CheckoutRoutes.item( server, order.getJSONArray( "items" ).getJSONObject( 0 ).getInt( "skuId" ) ).get( "itemId" ) ).put( "shopId", order.get( "shopId" ) );
			}
			else if ( request.intParam( "ShopId", 0 ) == 0 )
			{
				comment.put( "postId", request.intParam( "ItemId", 0 ) );
			}
			else
			{
				comment.put( "itemId", request.intParam( "ItemId", 0 ) ).put( "shopId", request.intParam( "ShopId", 0 ) );
			}
			server.data.getJSONArray( "comments" ).put( comment );
			return done( "评论成功" ).put( "data", shown( comment, user ) );
		} );
		server.route( "/weshop/weibo/WsWeiboDetail", request -> {
			final JSONObject post = server.find( "posts", "id", request.param( "WeiboId" ) );
			if ( post == null )
			{
				final JSONObject answer = StubServer.fail( "该动态不存在" );
				answer.getJSONObject( "StatusInfo" ).put( "actions", new JSONArray( ).put( new JSONObject( ).put( "title", "我的私信" ).put( "actionType", 442 ) ) );
				return answer;
			}
			final int page = request.intParam( "Page", 1 );
			final JSONArray reposts = new JSONArray( );
			final JSONArray posts = server.data.getJSONArray( "posts" );
			for ( int i = posts.length( ) - 1; i >= 0; i-- )
			{
				if ( posts.getJSONObject( i ).optInt( "repostOf" ) == post.getInt( "id" ) )
				{
					reposts.put( weibo( server, posts.getJSONObject( i ) ) );
				}
			}
			final JSONArray replies = new JSONArray( );
			for ( final JSONObject comment : comments( server, post.getInt( "id" ), 0 ) )
			{
				replies.put( new JSONObject( ).put( "user", author( server, comment.getString( "userId" ) ) ).put( "contents", new JSONArray( ).put( new JSONObject( ).put( "text", comment.getString( "content" ) ) ) ).put( "time", comment.getString( "date" ) ) );
			}
			final JSONObject detail = new JSONObject( ).put( "weibo", weibo( server, post ) ).put( "repostPage", page( reposts, page ) ).put( "replyPage", page( replies, page ) );
			detail.put( "replyAction", new JSONObject( ).put( "title", "评论" ).put( "actionType", 440 ).put( "actionParam", "Type=440&ItemId=" + post.get( "id" ) + "&ShopId=0" ) );
			final JSONArray listed = request.param( "Repost" ).equals( "1" ) ? reposts : replies;
			return StubServer.ok( ).put( "detail", detail ).put( "pageInfo", pageInfo( listed.length( ), page, 10 ) );
		} );
		server.route( "/weshop/weibo/WsUserWeibo", request -> {
			final JSONObject person = server.find( "users", "uid", request.param( "Uid" ) );
			if ( person == null )
			{
				return StubServer.fail( "该用户不存在" );
			}
			final JSONArray items = new JSONArray( );
			final JSONArray posts = server.data.getJSONArray( "posts" );
			for ( int i = posts.length( ) - 1; i >= 0; i-- )
			{
				final JSONObject post = posts.getJSONObject( i );
				if ( post.getString( "uid" ).equals( person.getString( "uid" ) ) )
				{
					final JSONObject item = new JSONObject( ).put( "userName", person.getString( "nickName" ) ).put( "avatar", person.optString( "avatarUrl" ) ).put( "text", post.getString( "text" ) ).put( "picture", post.optString( "picture" ) ).put( "site", post.optString( "site" ) );
					item.put( "action", new JSONObject( ).put( "title", "动态详情" ).put( "actionType", 441 ).put( "sourceId", post.get( "id" ).toString( ) ) );
					final JSONObject quoted = server.find( "posts", "id", post.optInt( "repostOf" ) );
					if ( quoted != null )
					{
						item.put( "quote", new JSONObject( ).put( "userName", author( server, quoted.getString( "uid" ) ).getString( "name" ) ).put( "text", quoted.getString( "text" ) ).put( "picture", quoted.optString( "picture" ) ).put( "commentCount", comments( server, quoted.getInt( "id" ), 0 ).size( ) ).put( "agreeCount", quoted.optInt( "agreeCount" ) ) );
					}
					items.put( item );
				}
			}
			return StubServer.ok( ).put( "items", items );
		} );
		CheckoutRoutes.route( server, "/weshop/user/WsMsgHistory", ( request, user, uid ) -> {
			final String other = request.param( "ToUID" );
			final JSONArray messages = new JSONArray( );
			final JSONArray images = new JSONArray( );
			final JSONArray all = server.data.getJSONArray( "messages" );
			for ( int i = all.length( ) - 1; i >= 0; i-- )
			{
				final JSONObject message = all.getJSONObject( i );
				final boolean outgoing = message.getString( "from" ).equals( uid ) && message.getString( "to" ).equals( other );
				if ( outgoing || message.getString( "from" ).equals( other ) && message.getString( "to" ).equals( uid ) )
				{
					message.put( "read", message.getBoolean( "read" ) || !outgoing );
					messages.put( shown( server, message, uid ) );
					if ( message.has( "attachmentId" ) )
					{
						images.put( server.find( "messageImages", "id", message.get( "attachmentId" ) ) );
					}
				}
			}
			return paged( StubServer.ok( ), "messages", messages, request ).put( "imageInfos", images );
		} );
		CheckoutRoutes.route( server, "/weshop/user/WsMsgAdd", ( request, user, uid ) -> {
			if ( request.param( "Msg" ).trim( ).isEmpty( ) )
			{
				return StubServer.fail( "消息内容不能为空" );
			}
			if ( server.find( "users", "uid", request.param( "ToUID" ) ) == null )
			{
				return StubServer.fail( "该用户不存在" );
			}
			final JSONObject message = new JSONObject( ).put( "id", server.nextId( ) ).put( "from", uid ).put( "to", request.param( "ToUID" ) ).put( "content", request.param( "Msg" ) ).put( "time", now( ) ).put( "read", false );
			server.data.getJSONArray( "messages" ).put( message );
			return done( "发送成功" ).put( "data", shown( server, message, uid ) );
		} );
		CheckoutRoutes.route( server, "/weshop/user/WsMsgLast", ( request, user, uid ) -> {
			// the chats, by the other user, the one of the latest message first
			final List<String> others = new ArrayList<String>( );
			final List<JSONObject> chats = new ArrayList<JSONObject>( );
			final JSONArray all = server.data.getJSONArray( "messages" );
			for ( int i = all.length( ) - 1; i >= 0; i-- )
			{
				final JSONObject message = all.getJSONObject( i );
				final String other = message.getString( message.getString( "from" ).equals( uid ) ? "to" : "from" );
				if ( !message.getString( "from" ).equals( uid ) && !message.getString( "to" ).equals( uid ) )
				{
					continue;
				}
				if ( !others.contains( other ) )
				{
					final JSONObject person = author( server, other );
					others.add( other );
					chats.add( new JSONObject( ).put( "id", Long.parseLong( other ) ).put( "name", person.getString( "name" ) ).put( "avatarUrl", person.getString( "avatarUrl" ) ).put( "lastMessage", message.getString( "content" ) ).put( "time", message.getString( "time" ) ).put( "unreadCount", 0 ) );
				}
				if ( message.getString( "to" ).equals( uid ) && !message.getBoolean( "read" ) )
				{
					final JSONObject chat = chats.get( others.indexOf( other ) );
					chat.put( "unreadCount", chat.getInt( "unreadCount" ) + 1 );
				}
			}
			return paged( StubServer.ok( ), "items", new JSONArray( chats ), request );
		} );
		CheckoutRoutes.route( server, "/weshop/user/WsFriendDynamic", ( request, user, uid ) -> {
			// the dynamics of the user's "friends"
			final JSONArray all = server.data.getJSONArray( "dynamics" );
			final JSONArray dynamics = new JSONArray( );
			for ( int i = 0; i < all.length( ); i++ )
			{
				if ( StubServer.listed( user.optJSONArray( "friends" ), all.getJSONObject( i ).getJSONObject( "user" ).getString( "uid" ) ) )
				{
					dynamics.put( all.get( i ) );
				}
			}
			return paged( StubServer.ok( ), "items", dynamics, request );
		} );
	}

	private static JSONObject done( final String message ) throws JSONException
	{
		final JSONObject answer = StubServer.ok( );
		answer.getJSONObject( "StatusInfo" ).put( "message", message );
		return answer;
	}

	/** The page of the request (Page, PageSize, 20 by default) of all, with its numbers. */
	private static JSONObject paged( final JSONObject answer, final String key, final JSONArray all, final StubServer.Request request ) throws JSONException
	{
		final int page = request.intParam( "Page", 1 );
		final int size = request.intParam( "PageSize", 20 );
		return answer.put( key, StubServer.page( all, page, size ) ).put( "pageInfo", pageInfo( all.length( ), page, size ) );
	}

	/** At least one page, the empty one. */
	private static JSONObject pageInfo( final int count, final int page, final int size ) throws JSONException
	{
		return new JSONObject( ).put( "pageCount", Math.max( 1, ( count + size - 1 ) / size ) ).put( "recordCount", count ).put( "currentPage", page );
	}

	/** Page of the reposts or replies, 10 a page, with the number of the next. */
	private static JSONObject page( final JSONArray all, final int page ) throws JSONException
	{
		final JSONObject result = new JSONObject( ).put( "items", StubServer.page( all, page, 10 ) );
		return page * 10 < all.length( ) ? result.put( "nextPage", page + 1 ) : result;
	}

	/** The comments of the item of the shop, or of the post itemId when shopId is 0, newest first. */
	private static List<JSONObject> comments( final StubServer server, final int itemId, final int shopId ) throws JSONException
	{
		final List<JSONObject> found = new ArrayList<JSONObject>( );
		final JSONArray all = server.data.getJSONArray( "comments" );
		for ( int i = all.length( ) - 1; i >= 0; i-- )
		{
			final JSONObject comment = all.getJSONObject( i );
			if ( shopId == 0 ? comment.optInt( "postId" ) == itemId : comment.optInt( "itemId" ) == itemId && comment.optInt( "shopId" ) == shopId )
			{
				found.add( comment );
			}
		}
		return found;
	}

	/** A comment as the user sees it: its likes counted, and whether they may report it. */
	private static JSONObject shown( final JSONObject comment, final JSONObject user ) throws JSONException
	{
		return new JSONObject( comment.toString( ) ).put( "replyCount", comment.getJSONArray( "likes" ).length( ) ).put( "canReport", user != null && !comment.getString( "userId" ).equals( user.getString( "uid" ) ) );
	}

	/** A message as the user sees it. */
	private static JSONObject shown( final StubServer server, final JSONObject message, final String uid ) throws JSONException
	{
		return new JSONObject( ).put( "id", message.get( "id" ) ).put( "outgoing", message.getString( "from" ).equals( uid ) ).put( "avatarUrl", author( server, message.getString( "from" ) ).getString( "avatarUrl" ) ).put( "content", message.getString( "content" ) ).put( "time", message.getString( "time" ) ).put( "attachmentId", message.optInt( "attachmentId" ) );
	}

	/** A user as a post shows its writer. */
	private static JSONObject author( final StubServer server, final String uid ) throws JSONException
	{
		final JSONObject user = server.find( "users", "uid", uid );
		final String avatar = user.optString( "avatarUrl" );
		return new JSONObject( ).put( "uid", uid ).put( "name", user.getString( "nickName" ) ).put( "avatarUrl", avatar ).put( "largeAvatarUrl", avatar.replace( ".png", "_large.png" ) );
	}

	/** A post as the app reads it, with the post it reposts and its counts. */
	private static JSONObject weibo( final StubServer server, final JSONObject post ) throws JSONException
	{
		final JSONObject item = new JSONObject( ).put( "user", author( server, post.getString( "uid" ) ) ).put( "contents", new JSONArray( ).put( new JSONObject( ).put( "text", post.getString( "text" ) ) ) ).put( "time", post.getString( "time" ) );
		if ( !post.optString( "picture" ).isEmpty( ) )
		{
			item.put( "image", new JSONObject( ).put( "url", post.getString( "picture" ) ) );
		}
		final JSONObject reposted = server.find( "posts", "id", post.optInt( "repostOf" ) );
		if ( reposted != null )
		{
			item.put( "repostItem", weibo( server, reposted ) );
		}
		int reposts = 0;
		final JSONArray posts = server.data.getJSONArray( "posts" );
		for ( int i = 0; i < posts.length( ); i++ )
		{
			reposts += posts.getJSONObject( i ).optInt( "repostOf" ) == post.getInt( "id" ) ? 1 : 0;
		}
		return item.put( "repostCount", reposts ).put( "replyCount", comments( server, post.getInt( "id" ), 0 ).size( ) );
	}

	private static int index( final JSONArray array, final Object item ) throws JSONException
	{
		for ( int i = 0; i < array.length( ); i++ )
		{
			if ( array.get( i ) == item )
			{
				return i;
			}
		}
		return -1;
	}

	private static String now( )
	{
		return new SimpleDateFormat( "yyyy-MM-dd HH:mm" ).format( new Date( ) );
	}
}
