/*
 * Drives the app's social screens under Robolectric against a stub HTTP server that is seeded with
 * JSON data, then checks both the widgets shown and the JSON the server has stored. Each test gets
 * a fresh server and a session for uid "1", reaches a screen through openPage, dispatch or a
 * started intent, and uses waitFor to wait out the background loads before reading rows. Helpers
 * turn list adapters into row strings, fake scrolling by calling a list's scroll listener
 * directly, and add comments and messages to the server's arrays. Failure paths come from an
 * unreachable "server_url" preference, cleared server sessions or no active network, and each is
 * undone before later steps that need the server.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.openPage;
import static cn.zhui.client3507056.TestSupport.opened;
import static cn.zhui.client3507056.TestSupport.login;
import static cn.zhui.client3507056.TestSupport.click;
import static cn.zhui.client3507056.TestSupport.dialog;
import static cn.zhui.client3507056.TestSupport.find;
import static cn.zhui.client3507056.TestSupport.first;
import static cn.zhui.client3507056.TestSupport.texts;
import static cn.zhui.client3507056.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.zhui.client3507056.view.PersonDetailPageView;
import cn.zhui.client3507056.view.WeShopCommentListView;
import cn.zhui.client3507056.view.WeShopFriendDynamicView;
import cn.zhui.client3507056.view.WeShopMessageHistroyListView;
import cn.zhui.client3507056.view.WeShopMessageLastListView;
import cn.zhui.client3507056.view.WeShopUserInfoView;
import cn.zhui.client3507056.view.WeiboDetailPageView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.CommentItem;

/**
 * The social screens, each from the app's start ("商品" → "社区互动", or the user page) on the
 * stand-in server: comments, a post, chats and messages, the friends' dynamics and a person's page.
 */
@RunWith( RobolectricTestRunner.class )
public class SocialTest
{
	/**
	 * Replaced before every test; tests change its data arrays and sessions in place, and the app
	 * sees those changes on its next request.
	 */
	private StubServer server;

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		// The logged-in user is uid "1" throughout, which the assertions rely on: that user's own
		// comment has no report button, the "mine" filter matches uid "1", and sent messages are
		// stored as from "1".
		login( this.server, "1" );
	}

	private static void idle( final long millis )
	{
		// Advances the main looper's clock by the given time, running the posted and delayed tasks
		// that fall due within it; idle(0) runs only the work that is already due.
		shadowOf( Looper.getMainLooper( ) ).idleFor( Duration.ofMillis( millis ) );
	}

	/** Runs an action through the dispatcher from the activity. */
	private static BaseActivity dispatch( final Activity from, final int code, final String sourceId )
	{
		// Only the type and the source id are set on the item; the code the test passes decides
		// which screen opens, for example 441 with "9002" gives a page that post() reads as a post
		// view.
		final ActionItem item = new ActionItem( );
		item.actionType = code;
		item.sourceId = sourceId;
		unnamed.DialogHelper.handleAction( from, item, null );
		// The action starts an activity instead of returning one, so the newest started
		// BaseActivity is taken as its result.
		return opened( BaseActivity.class );
	}

	/** The texts of the rows of the list, as it shows them. */
	private static List<String> rows( final ListView list )
	{
		final List<String> rows = new ArrayList<String>( );
		final ListAdapter adapter = list.getAdapter( );
		// A missing adapter gives an empty list instead of failing, and the count includes footer
		// rows, so the end-of-list or "load more" text appears as the last string.
		for ( int i = 0; adapter != null && i < adapter.getCount( ); i++ )
		{
			// Each row is built fresh with no recycled view, so its texts match the adapter's
			// current data even for rows that are scrolled out of sight.
			final View row = adapter.getView( i, null, list );
			// A row's texts are joined with single spaces, so a row with name, date, content, like
			// count and report button reads as one string such as "name date content 赞 0 举报".
			rows.add( row == null ? "" : String.join( " ", texts( row ) ) );
		}
		return rows;
	}

	/** Scrolls the list to its end: its last rows are shown. */
	private static void scrollToEnd( final ListView list )
	{
		final int total = list.getAdapter( ).getCount( );
		// The listener is called as if the last five rows were visible: with 25 rows it gets first
		// visible 20, 5 visible, 25 in total, so first plus visible equals the total, which is the
		// list's end. The adapter must be set, since its count is read first.
		shadowOf( list ).getOnScrollListener( ).onScroll( list, total - 5, 5, total );
		// Runs at once whatever the listener posted to the main thread, such as the start of a
		// page load.
		idle( 0 );
	}

	private JSONObject comment( final int id, final String uid, final String content ) throws Exception
	{
		// The uid must be among the seeded users, because the nickname and avatar are copied from
		// that record into the comment.
		final JSONObject user = this.server.find( "users", "uid", uid );
		// Likes start as an empty array, so the row shows a like count of 0; callers add itemId
		// and shopId, or postId, to attach the comment to a product or to a post.
		return new JSONObject( ).put( "commentId", id ).put( "userId", uid ).put( "userName", user.getString( "nickName" ) ).put( "avatarUrl", user.getString( "avatarUrl" ) ).put( "date", "2024-05-23 08:00" ).put( "content", content ).put( "likes", new JSONArray( ) );
	}

	private WeShopCommentListView comments( final BaseActivity activity )
	{
		final WeShopCommentListView view = first( activity.contentLayout, WeShopCommentListView.class );
		// Returns only once the first page has come, so an empty server array would leave waitFor
		// to give up.
		waitFor( ( ) -> !WeShopCommentListView.getCommentList( view ).isEmpty( ) );
		return view;
	}

	@Test
	public void theCommentsComePageByPageToTheirEndAndAnEvaluationReloadsTheFirst( ) throws Exception
	{
		for ( int i = 0; i < 23; i++ )
		{
			// 23 added comments on item 11 in shop 1 make 25 with the seeded ones, which is more
			// than one page of 20.
			this.server.data.getJSONArray( "comments" ).put( this.comment( 600 + i, "2", "评价 " + i ).put( "itemId", 11 ).put( "shopId", 1 ) );
		}
		final WeShopCommentListView view = this.comments( openPage( "社区互动", "商品评价：纯棉短袖T恤", BaseActivity.class ) );
		final ListView list = WeShopCommentListView.getCommentListView( view );
		// The first page holds 20 comments, newest first, so the last one added (number 22) is on
		// top.
		assertEquals( 20, WeShopCommentListView.getCommentList( view ).size( ) );
		assertEquals( "李四 2024-05-23 08:00 评价 22 赞 0 举报", rows( list ).get( 0 ) );
		assertFalse( WeShopCommentListView.getCommentListView( view ).allLoaded );
		scrollToEnd( list );
		// The second page brings the remaining 5 comments, which are appended: 20 + 5 = 25.
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 25 );
		assertEquals( "李四 2024-05-21 09:30 料子很舒服，尺码标准。 赞 1 举报", rows( list ).get( 24 ) );
		assertTrue( WeShopCommentListView.getCommentListView( view ).allLoaded );
		// Row 25 is the footer placed after the 25 comments once allLoaded is set.
		assertEquals( "没有更多评论了", rows( list ).get( 25 ) );
		// at the end no more is asked for
		scrollToEnd( list );
		// After everything is loaded, a scroll to the end asks for nothing, so the page number is
		// still 2.
		assertEquals( 2, WeShopCommentListView.getPageNo( view ) );

		// an evaluation written meanwhile (result 222): the first page again
		this.server.data.getJSONArray( "comments" ).put( this.comment( 650, "1", "新的评价" ).put( "itemId", 11 ).put( "shopId", 1 ) );
		// Request code 60234 with result 222 makes the comment list reload from page 1, so the
		// comment just added comes first and the page number drops back to 1.
		WeShopCommentListView.getActivity( view ).resultListener.onActivityResult( 60234, 222, null );
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 20 && WeShopCommentListView.getCommentList( view ).get( 0 ).content.equals( "新的评价" ) );
		assertEquals( 1, WeShopCommentListView.getPageNo( view ) );
		// no server: the refresh ends, and the next page is added to the rows shown
		final android.content.SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences( WeShopCommentListView.getActivity( view ) );
		// Port 1 on localhost accepts no connection, so the next reload fails.
		settings.edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		WeShopCommentListView.getActivity( view ).resultListener.onActivityResult( 60234, 222, null );
		// A failed reload must still clear the refreshing flag, and the rows already shown stay.
		waitFor( ( ) -> !WeShopCommentListView.isRefreshing( view ) );
		settings.edit( ).putString( "server_url", this.server.baseUrl( ) ).commit( );
		scrollToEnd( list );
		// With the server back, the next page is appended to the current 20: there are now 26
		// comments on the server, so page 2 adds 6.
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 26 );
		assertEquals( "新的评价", WeShopCommentListView.getCommentList( view ).get( 0 ).content );
		// the first page again, now none: the list shows none
		this.server.data.put( "comments", new JSONArray( ) );
		WeShopCommentListView.getActivity( view ).resultListener.onActivityResult( 60234, 222, null );
		waitFor( ( ) -> !WeShopCommentListView.isRefreshing( view ) );
		// A count of 1 means only the footer row is left after an empty first page.
		assertEquals( 1, list.getCount( ) );
	}

	@Test
	public void aLikeCountsOncePerUserAndTheCountShownGoesUp( ) throws Exception
	{
		final WeShopCommentListView view = this.comments( openPage( "社区互动", "商品评价：纯棉短袖T恤", BaseActivity.class ) );
		final ListView list = WeShopCommentListView.getCommentListView( view );
		// Adapter row 1 is comment 701, which uid "2" has already liked, so it shows a count of 1.
		final View row = list.getAdapter( ).getView( 1, null, list );
		click( row, "赞 1" );
		// The like updates the same detached row view that was clicked, so its text changes to the
		// new count without the list being rebuilt.
		waitFor( ( ) -> find( row, "赞 2" ) != null );
		assertEquals( "点赞成功", ShadowToast.getTextOfLatestToast( ) );
		// The server appends the liker's uid after the existing one, giving the array ["2","1"].
		assertEquals( "[\"2\",\"1\"]", this.server.find( "comments", "commentId", 701 ).getJSONArray( "likes" ).toString( ) );
		// once only
		click( row, "赞 2" );
		waitFor( ( ) -> "您已经赞过了".equals( ShadowToast.getTextOfLatestToast( ) ) );
		assertEquals( 2, this.server.find( "comments", "commentId", 701 ).getJSONArray( "likes" ).length( ) );
		// The item's replyCount holds the number shown next to the like button, and it stays at 2
		// after the refused second like.
		assertEquals( 2, ( ( CommentItem ) list.getAdapter( ).getItem( 1 ) ).replyCount );
		// offline: no request, and no dialog left waiting
		shadowOf( ( android.net.ConnectivityManager ) WeShopCommentListView.getActivity( view ).getSystemService( android.content.Context.CONNECTIVITY_SERVICE ) ).setActiveNetworkInfo( null );
		click( row, "赞 2" );
		assertFalse( WeShopCommentListView.getProgressDialog( view ).isShowing( ) );
	}

	@Test
	public void aReportedCommentIsTakenAwayAndItsRowFadesOut( ) throws Exception
	{
		final WeShopCommentListView view = this.comments( openPage( "社区互动", "商品评价：纯棉短袖T恤", BaseActivity.class ) );
		final ListView list = WeShopCommentListView.getCommentListView( view );
		final int comments = this.server.data.getJSONArray( "comments" ).length( );
		// Lets the list lay out its child views, so that getChildAt returns the visible rows.
		idle( 100 );
		// only the others' comments may be reported
		assertFalse( texts( list.getChildAt( 0 ) ).contains( "举报" ) );
		click( list.getChildAt( 1 ), "举报" );
		// The server deletes the reported comment before the row starts to fade.
		waitFor( ( ) -> this.server.data.optJSONArray( "comments" ).length( ) == comments - 1 );
		// the row fades for 500 ms, then goes (the fade's end takes it out of the list)
		waitFor( ( ) -> {
			// Each poll moves the clock on 50 ms, so the 500 ms fade can end and its end listener
			// can remove the item.
			idle( 50 );
			return WeShopCommentListView.getCommentList( view ).size( ) == 1;
		} );
		// Only the other seeded comment, 702, is left.
		assertEquals( 702, WeShopCommentListView.getCommentList( view ).get( 0 ).commentId );

		// a row scrolled out of sight goes at once
		for ( int i = 0; i < 20; i++ )
		{
			this.server.data.getJSONArray( "comments" ).put( this.comment( 800 + i, "2", "评价 " + i ).put( "itemId", 11 ).put( "shopId", 1 ) );
		}
		// Reloads page 1 so that 20 comments are shown, more than fit on the screen.
		WeShopCommentListView.getActivity( view ).resultListener.onActivityResult( 60234, 222, null );
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 20 );
		idle( 100 );
		// Fewer than 15 rows are laid out, so position 15 has no visible child and its report must
		// skip the fade.
		assertTrue( list.getChildCount( ) < 15 );
		final CommentItem unseen = WeShopCommentListView.getCommentList( view ).get( 15 );
		click( list.getAdapter( ).getView( 15, null, list ), "举报" );
		// Without a fade the item goes at once after the server's reply: 20 − 1 = 19.
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 19 );
		assertFalse( WeShopCommentListView.getCommentList( view ).contains( unseen ) );
	}

	/** The comments of the post of "李四的动态", by its reply button. */
	private WeShopCommentListView replies( )
	{
		// The post page must have loaded its writer before its reply button is pressed.
		final WeiboDetailPageView post = this.post( openPage( "社区互动", "李四的动态", BaseActivity.class ) );
		// The reply button starts a separate activity with the post's comment list.
		click( post, "评论" );
		return this.comments( opened( BaseActivity.class ) );
	}

	private WeiboDetailPageView post( final BaseActivity activity )
	{
		final WeiboDetailPageView view = first( activity.contentLayout, WeiboDetailPageView.class );
		// A non-empty writer name shows that the post's details have come.
		waitFor( ( ) -> WeiboDetailPageView.getNameView( view ).getText( ).length( ) > 0 );
		return view;
	}

	@Test
	public void aReplyIsPrefilledStoredAndShownFirst( ) throws Exception
	{
		final WeShopCommentListView view = this.replies( );
		final ListView list = WeShopCommentListView.getCommentListView( view );
		// Replies to the post are listed newest first; the logged-in user's own reply has no
		// report button, and the footer follows.
		assertEquals( asList( "李四 2024-05-20 10:45 有的，白色黑色都有。 举报", "张三 2024-05-20 10:20 看着不错，有白色吗？", "没有更多评论了" ), rows( list ) );
		// Replying to row 0 fills the input box with "@" plus that commenter's name and a colon.
		list.getAdapter( ).getView( 0, null, list ).findViewById( R.id.comment_reply ).performClick( );
		final EditText edit = WeShopCommentListView.getCommentEdit( view );
		assertEquals( "@李四:", edit.getText( ).toString( ) );
		// The cursor sits after the four-character prefix, so typed text follows it.
		assertEquals( 4, edit.getSelectionStart( ) );
		edit.append( "好的，谢谢" );
		click( view, "发送" );
		// The sent reply is fetched back, which brings the list to 3 comments.
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 3 );
		// The new reply is first, and its date is taken from the item, since the server sets it at
		// sending time.
		assertEquals( "张三 " + WeShopCommentListView.getCommentList( view ).get( 0 ).date + " @李四:好的，谢谢", rows( list ).get( 0 ) );
		// The input box is cleared after a successful send.
		assertEquals( "", edit.getText( ).toString( ) );
		final JSONArray comments = this.server.data.getJSONArray( "comments" );
		final JSONObject sent = comments.getJSONObject( comments.length( ) - 1 );
		// a reply to 李四's comment names him (uid 2)
		assertEquals( asList( 9001, 712, "1", 2 ), asList( sent.getInt( "postId" ), sent.getInt( "parentId" ), sent.getString( "userId" ), sent.getInt( "replyUserId" ) ) );
	}

	@Test
	public void emptyTextIsRefusedForACommentAndAMessage( ) throws Exception
	{
		final WeShopCommentListView view = this.comments( openPage( "社区互动", "商品评价：纯棉短袖T恤", BaseActivity.class ) );
		final int comments = this.server.data.getJSONArray( "comments" ).length( );
		click( view, "发送" );
		// Sending an empty comment shows an alert dialog instead of a request.
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "请输入评论内容", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		assertEquals( comments, this.server.data.getJSONArray( "comments" ).length( ) );

		final WeShopMessageHistroyListView chat = this.chat( );
		click( chat, "发送" );
		waitFor( ( ) -> "消息内容不能为空".equals( ShadowToast.getTextOfLatestToast( ) ) );
		// The server still has only its 4 seeded messages, so the empty message was never sent.
		assertEquals( 4, this.server.data.getJSONArray( "messages" ).length( ) );
	}

	@Test
	public void theFilterShowsOnlyTheUsersOwnAndBack( ) throws Exception
	{
		final WeShopCommentListView view = this.comments( openPage( "社区互动", "商品评价：纯棉短袖T恤", BaseActivity.class ) );
		// The first tap turns the filter on and lists only the comments of uid "1".
		click( view, "只看我的" );
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 1 );
		assertEquals( "第二次买了，颜色正。", WeShopCommentListView.getCommentList( view ).get( 0 ).content );
		// The filter icon's drawable shows which state is on; it is checked through the resource
		// it was created from.
		assertEquals( R.drawable.comment_filter_mine, shadowOf( WeShopCommentListView.getFilterIcon( view ).getDrawable( ) ).getCreatedFromResId( ) );
		click( view, "只看我的" );
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 2 );
		assertEquals( R.drawable.comment_filter_all, shadowOf( WeShopCommentListView.getFilterIcon( view ).getDrawable( ) ).getCreatedFromResId( ) );
		// refused (the session gone): the dialog closes, and all stay
		this.server.sessions.clear( );
		click( view, "只看我的" );
		// A refused filter request must close the progress dialog and keep all the comments.
		waitFor( ( ) -> !WeShopCommentListView.getProgressDialog( view ).isShowing( ) );
		assertEquals( 2, WeShopCommentListView.getCommentList( view ).size( ) );
		login( this.server, "1" );
		// none of the user's own: a toast, and all stay
		this.server.data.getJSONArray( "comments" ).remove( 1 );
		click( view, "只看我的" );
		waitFor( ( ) -> "您还没有发表过评论".equals( ShadowToast.getTextOfLatestToast( ) ) );
		// When no comment of the user's own is found, all the comments stay listed and the filter
		// is not switched on.
		assertEquals( 2, WeShopCommentListView.getCommentList( view ).size( ) );
		assertFalse( WeShopCommentListView.getProgressDialog( view ).isShowing( ) );
		// the filter is still off: the next tap shows the user's own
		this.server.data.getJSONArray( "comments" ).put( this.comment( 660, "1", "我的评价" ).put( "itemId", 11 ).put( "shopId", 1 ) );
		// Because the filter stayed off, this tap switches it on and finds the new comment.
		click( view, "只看我的" );
		waitFor( ( ) -> WeShopCommentListView.getCommentList( view ).size( ) == 1 );
		assertEquals( "我的评价", WeShopCommentListView.getCommentList( view ).get( 0 ).content );
	}

	@Test
	public void aRepliersAvatarOpensTheirUserPage( ) throws Exception
	{
		final WeShopCommentListView view = this.replies( );
		final ListView list = WeShopCommentListView.getCommentListView( view );
		// Row 0 is a reply by uid "2", so its avatar opens that user's page.
		list.getAdapter( ).getView( 0, null, list ).findViewById( R.id.avatar ).performClick( );
		// 李四's page: he and his newest dynamic, not the logged-in 张三
		final List<String> page = texts( first( opened( BaseActivity.class ).contentLayout, WeShopUserInfoView.class ) );
		assertTrue( page.containsAll( asList( "李四", "这件T恤很舒服，推荐！" ) ) );
		// The page shows the reply's writer, not the logged-in user.
		assertFalse( page.contains( "张三" ) );
	}

	@Test
	public void aPostShowsItsWriterPictureAndRepostAndItsFailuresOfferRetry( ) throws Exception
	{
		final BaseActivity activity = openPage( "社区互动", "李四的动态", BaseActivity.class );
		final WeiboDetailPageView view = this.post( activity );
		// The post shows its writer, text, time and counts as "转发:1" and "评论:2".
		assertTrue( texts( view ).containsAll( asList( "李四", "新到的纯棉T恤，夏天穿正合适。", "2024-05-20 10:00", "转发:1", "评论:2" ) ) );
		assertEquals( View.VISIBLE, WeiboDetailPageView.getImageView( view ).getVisibility( ) );
		// A post that reposts nothing hides the repost layout.
		assertEquals( View.GONE, WeiboDetailPageView.getRepostLayout( view ).getVisibility( ) );
		// The list starts on the reposts tab, which has a single repost.
		assertEquals( asList( "张三 转发：这件我也买了，推荐！" ), rows( WeiboDetailPageView.getCommentListView( view ) ) );
		click( view, "分享" );
		// Sharing starts ShareActivity directly, so its intent is read from the shadow.
		final Intent share = shadowOf( activity ).getNextStartedActivity( );
		assertEquals( ShareActivity.class.getName( ), share.getComponent( ).getClassName( ) );
		// The image extra is the path as the server stores it.
		assertEquals( asList( "分享李四的动态", "新到的纯棉T恤，夏天穿正合适。", "/image/post_tshirt.png" ), asList( share.getStringExtra( "Title" ), share.getStringExtra( "Description" ), share.getStringExtra( "ImageURL" ) ) );
		// the writer's name opens their page
		click( view, "李四" );
		// The person page opened for the writer carries uid "2" as its source id.
		assertEquals( "2", ( ( ActionItem ) opened( BaseActivity.class ).getIntent( ).getSerializableExtra( "ActionItem" ) ).sourceId );

		// a repost shows the post it reposts
		final WeiboDetailPageView repost = this.post( dispatch( activity, 441, "9002" ) );
		assertEquals( View.VISIBLE, WeiboDetailPageView.getRepostLayout( repost ).getVisibility( ) );
		assertTrue( texts( repost ).containsAll( asList( "张三", "转发：这件我也买了，推荐！", "李四", "新到的纯棉T恤，夏天穿正合适。", "转发1", "评论2" ) ) );

		// a post not there: the server's actions and retry
		dispatch( activity, 441, "9999" );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( asList( "我的私信", "重试" ), asList( shadowOf( dialog( ) ).getItems( ) ).stream( ).map( Object::toString ).collect( java.util.stream.Collectors.toList( ) ) );
		shadowOf( dialog( ) ).clickOnItem( 0 );
		// Item 0 runs the server's first action, which opens a screen of type 442.
		assertEquals( 442, ( ( ActionItem ) opened( BaseActivity.class ).getIntent( ).getSerializableExtra( "ActionItem" ) ).actionType );

		// no server: retry, once it is back
		android.preference.PreferenceManager.getDefaultSharedPreferences( activity ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		// With the server unreachable, opening post 9001 ends in a dialog with a retry button.
		final BaseActivity lost = dispatch( activity, 441, "9001" );
		waitFor( ( ) -> dialog( ) != null );
		// The server is started again before retry is pressed, after which the retry loads the
		// post.
		TestSupport.serve( );
		dialog( ).getButton( android.content.DialogInterface.BUTTON_POSITIVE ).performClick( );
		this.post( lost );
		assertTrue( texts( lost.contentLayout ).contains( "新到的纯棉T恤，夏天穿正合适。" ) );
	}

	@Test
	public void eachTabListsItsOwnItemsAndLoadsItsOwnNextPage( ) throws Exception
	{
		for ( int i = 0; i < 11; i++ )
		{
			// 11 reposts of 9001 by uid "1" and 11 comments on it by uid "2" give 12 reposts and
			// 13 comments with the seeded ones.
			this.server.data.getJSONArray( "posts" ).put( new JSONObject( ).put( "id", 9100 + i ).put( "uid", "1" ).put( "text", "转发 " + i ).put( "repostOf", 9001 ).put( "time", "2024-05-21 08:00" ) );
			this.server.data.getJSONArray( "comments" ).put( this.comment( 900 + i, "2", "回复 " + i ).put( "postId", 9001 ) );
		}
		final WeiboDetailPageView view = this.post( openPage( "社区互动", "李四的动态", BaseActivity.class ) );
		final ListView list = WeiboDetailPageView.getCommentListView( view );
		// One page holds 10 reposts, plus a "load more" row: 11 rows.
		assertEquals( 11, list.getAdapter( ).getCount( ) );
		// The newest repost comes first.
		assertEquals( "张三 转发 10", rows( list ).get( 0 ) );
		assertEquals( "加载更多", rows( list ).get( 10 ) );
		list.getAdapter( ).getView( 10, null, list ).performClick( );
		// The second page holds the remaining 2 reposts; with all 12 loaded, no "load more" row is
		// left.
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 12 );
		assertEquals( "张三 转发：这件我也买了，推荐！", rows( list ).get( 11 ) );

		// The comments tab's label shows the count of 13.
		click( view, "评论:13" );
		// Gives the tab switch time to finish before the rows are read.
		idle( 600 );
		assertEquals( "李四 回复 10", rows( list ).get( 0 ) );
		assertEquals( "加载更多", rows( list ).get( 10 ) );
		list.getAdapter( ).getView( 10, null, list ).performClick( );
		// 10 comments and the "load more" row become all 13 comments.
		waitFor( ( ) -> list.getAdapter( ).getCount( ) == 13 );
		assertEquals( "张三 看着不错，有白色吗？", rows( list ).get( 12 ) );
		// back to the reposts: the page loaded stays
		click( view, "转发:12" );
		idle( 600 );
		// Going back to the reposts shows the 12 already loaded instead of loading page 1 again.
		assertEquals( 12, list.getAdapter( ).getCount( ) );
	}

	/** The chats of "我的私信", with their first page come. */
	private static WeShopMessageLastListView chats( final BaseActivity activity )
	{
		final WeShopMessageLastListView view = first( activity.contentLayout, WeShopMessageLastListView.class );
		// The adapter is set and loading has ended, so the first page has come.
		waitFor( ( ) -> WeShopMessageLastListView.getAdapter( view ) != null && !WeShopMessageLastListView.isLoading( view ) );
		return view;
	}

	/** The messages with 李四, from the first of the chats. */
	private WeShopMessageHistroyListView chat( )
	{
		final WeShopMessageLastListView chats = chats( openPage( "社区互动", "我的私信", BaseActivity.class ) );
		final ListView list = WeShopMessageLastListView.getListView( chats );
		// Row 0 is the newest chat, the one with uid "2", so clicking it opens those messages.
		list.getAdapter( ).getView( 0, null, list ).performClick( );
		final WeShopMessageHistroyListView view = first( opened( BaseActivity.class ).contentLayout, WeShopMessageHistroyListView.class );
		// The chat is ready once its adapter is set and its first load has ended.
		waitFor( ( ) -> view.adapter != null && !WeShopMessageHistroyListView.isLoading( view ) );
		return view;
	}

	private void message( final String from, final String to, final String content, final String time, final boolean read ) throws Exception
	{
		// Each message gets a fresh id from the server, so added ones never clash with the seeded
		// ones.
		this.server.data.getJSONArray( "messages" ).put( new JSONObject( ).put( "id", this.server.nextId( ) ).put( "from", from ).put( "to", to ).put( "content", content ).put( "time", time ).put( "read", read ) );
	}

	@Test
	public void olderMessagesLoadAtTheTopByTheirRowAndByScrolling( ) throws Exception
	{
		for ( int i = 0; i < 25; i++ )
		{
			// The messages alternate between uid "2" → "1" and "1" → "2", all read; with the 4
			// seeded ones there are 29.
			this.message( i % 2 == 0 ? "2" : "1", i % 2 == 0 ? "1" : "2", "消息 " + i, String.format( "2024-05-%02d 08:00", 19 + i / 10 ), true );
		}
		final WeShopMessageHistroyListView view = this.chat( );
		final ListView list = WeShopMessageHistroyListView.getListView( view );
		final List<unnamed.MessageHistoryItem> messages = WeShopMessageHistroyListView.getMessages( view );
		// The newest message is shown last, at the bottom.
		assertEquals( "消息 24", messages.get( messages.size( ) - 1 ).content );
		// Row 0 is the "view earlier messages" row, above the oldest message loaded.
		assertEquals( "查看更早的消息", rows( list ).get( 0 ) );
		// refused (the session gone), then no server: the message, and the same page comes later
		final View more = list.getAdapter( ).getView( 0, null, list );
		final int page = WeShopMessageHistroyListView.getPage( view );
		final int shown = messages.size( );
		this.server.sessions.clear( );
		// A refused load shows a dialog and leaves the page number and the loading flag as they
		// were.
		more.performClick( );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "请先登录", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		assertEquals( asList( page, false ), asList( WeShopMessageHistroyListView.getPage( view ), WeShopMessageHistroyListView.isLoading( view ) ) );
		dialog( ).dismiss( );
		login( this.server, "1" );
		android.preference.PreferenceManager.getDefaultSharedPreferences( WeShopMessageHistroyListView.getActivity( view ) ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		// A failed connection also leaves the page and the loading flag unchanged, so the same
		// page is asked for next time.
		more.performClick( );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( asList( page, false ), asList( WeShopMessageHistroyListView.getPage( view ), WeShopMessageHistroyListView.isLoading( view ) ) );
		dialog( ).dismiss( );
		android.preference.PreferenceManager.getDefaultSharedPreferences( WeShopMessageHistroyListView.getActivity( view ) ).edit( ).putString( "server_url", this.server.baseUrl( ) ).commit( );
		// the top row loads the next older page above, once however often it is tapped, and stays
		// while it loads; so does the list at its top (Robolectric may have shown the top already)
		more.performClick( );
		// A second tap while the first load is running starts nothing more.
		more.performClick( );
		// The row stays at the top while the older page loads.
		assertEquals( "查看更早的消息", rows( list ).get( 0 ) );
		waitFor( ( ) -> messages.size( ) > shown && !WeShopMessageHistroyListView.isLoading( view ) );
		// One load moved the page on by exactly one.
		assertEquals( page + 1, WeShopMessageHistroyListView.getPage( view ) );
		// First visible row 0 means the list is at its top, which loads the next older page.
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 0, 5, messages.size( ) );
		waitFor( ( ) -> messages.size( ) == 29 );
		final java.util.Set<String> contents = new java.util.HashSet<String>( );
		messages.forEach( message -> contents.add( message.content ) );
		// All 29 contents are distinct, so no message was loaded twice.
		assertEquals( 29, contents.size( ) );
		// The oldest seeded message is now first.
		assertEquals( "你好，T恤还有L码吗？", messages.get( 0 ).content );
		assertEquals( 3, WeShopMessageHistroyListView.getPage( view ) );
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 0, 5, 29 );
		// At 29 of 29 there is nothing older, so a scroll to the top starts no load.
		assertFalse( WeShopMessageHistroyListView.isLoading( view ) );
		// back: the chats load again
		WeShopMessageHistroyListView.getActivity( view ).onKeyDown( android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent( android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK ) );
		// Back ends the chat with result 60235, which the chat list answers by reloading.
		assertEquals( 60235, shadowOf( WeShopMessageHistroyListView.getActivity( view ) ).getResultCode( ) );
	}

	@Test
	public void aMessageSentIsStoredAppendedAndTheBoxCleared( ) throws Exception
	{
		final WeShopMessageHistroyListView view = this.chat( );
		final EditText box = first( WeShopMessageHistroyListView.getInput( view ), EditText.class );
		box.setText( "明天发货" );
		// Sending with text in the box goes to the server and appends the message to the list.
		click( view, "发送" );
		final List<unnamed.MessageHistoryItem> messages = WeShopMessageHistroyListView.getMessages( view );
		waitFor( ( ) -> messages.get( messages.size( ) - 1 ).content.equals( "明天发货" ) );
		// The appended message is marked as outgoing.
		assertTrue( messages.get( messages.size( ) - 1 ).outgoing );
		assertEquals( "", box.getText( ).toString( ) );
		final JSONArray stored = this.server.data.getJSONArray( "messages" );
		// Index 4 is the first one after the 4 seeded messages: from "1" to "2".
		assertEquals( "1 2 明天发货", stored.getJSONObject( 4 ).getString( "from" ) + " " + stored.getJSONObject( 4 ).getString( "to" ) + " " + stored.getJSONObject( 4 ).getString( "content" ) );
	}

	@Test
	public void aMessagesPictureSlidesInWithItsTitleAndOut( ) throws Exception
	{
		final WeShopMessageHistroyListView view = this.chat( );
		final ListView list = WeShopMessageHistroyListView.getListView( view );
		int position = 0;
		// Finds the first message that has attachment 1; the loop assumes such a message exists
		// among those loaded.
		while ( WeShopMessageHistroyListView.getMessages( view ).get( position ).attachmentId != 1 )
		{
			position++;
		}
		list.getAdapter( ).getView( position, null, list ).findViewById( R.id.message_item_image ).performClick( );
		final View panel = WeShopMessageHistroyListView.getPreviewPanel( view );
		// Tapping the picture slides in the preview panel with the item's title and details.
		assertEquals( View.VISIBLE, panel.getVisibility( ) );
		assertTrue( texts( panel ).containsAll( asList( "纯棉短袖T恤", "白色 L，¥59.00" ) ) );
		click( panel, "关闭" );
		// Closing hides the panel again.
		assertEquals( View.GONE, panel.getVisibility( ) );
	}

	@Test
	public void theChatsShowTheirUnreadCountsPageByPageAndReloadBackFromAChat( ) throws Exception
	{
		for ( int i = 0; i < 21; i++ )
		{
			// Adds 21 users with uids 10 to 30, and each sends one unread message to uid "1".
			this.server.data.getJSONArray( "users" ).put( new JSONObject( ).put( "uid", String.valueOf( 10 + i ) ).put( "nickName", "顾客" + i ).put( "avatarUrl", "/image/avatar.png" ) );
			this.message( String.valueOf( 10 + i ), "1", "在吗 " + i, String.format( "2024-05-18 08:%02d", i ), false );
		}
		for ( int i = 0; i < 100; i++ )
		{
			// 100 unread messages from uid "2" make that chat the newest and its unread count over
			// 99.
			this.message( "2", "1", "还在吗？", "2024-05-19 11:00", false );
		}
		final BaseActivity activity = openPage( "社区互动", "我的私信", BaseActivity.class );
		final WeShopMessageLastListView view = chats( activity );
		final ListView list = WeShopMessageLastListView.getListView( view );
		// One page holds 20 chats out of 22: the 21 new users and uid "2".
		assertEquals( 20, WeShopMessageLastListView.getItems( view ).size( ) );
		final View first = list.getAdapter( ).getView( 0, null, list );
		// An unread count above 99 is shown as "99+", and the time is shortened to month, day and
		// time.
		assertEquals( asList( "李四", "05-19 11:00", "还在吗？", "99+" ), texts( first ) );
		assertEquals( "05-19 11:00", ( ( android.widget.TextView ) first.findViewById( R.id.chat_time ) ).getText( ).toString( ) );
		assertEquals( "1", ( ( android.widget.TextView ) list.getAdapter( ).getView( 1, null, list ).findViewById( R.id.chat_unread ) ).getText( ).toString( ) );
		// refused (the session gone), then no server: the message, and the same page comes later
		this.server.sessions.clear( );
		// The window from 16 with 5 visible reaches the end of 21 rows, which asks for page 2.
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 16, 5, 21 );
		waitFor( ( ) -> dialog( ) != null );
		// A refused load shows a dialog and keeps page 1 with loading off.
		assertEquals( asList( 1, false ), asList( WeShopMessageLastListView.getPage( view ), WeShopMessageLastListView.isLoading( view ) ) );
		dialog( ).dismiss( );
		login( this.server, "1" );
		android.preference.PreferenceManager.getDefaultSharedPreferences( activity ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 16, 5, 21 );
		waitFor( ( ) -> dialog( ) != null );
		// A failed connection also hides the footer's loading view again.
		assertEquals( asList( 1, false, View.GONE ), asList( WeShopMessageLastListView.getPage( view ), WeShopMessageLastListView.isLoading( view ), WeShopMessageLastListView.getFooterView( view ).getVisibility( ) ) );
		dialog( ).dismiss( );
		android.preference.PreferenceManager.getDefaultSharedPreferences( activity ).edit( ).putString( "server_url", this.server.baseUrl( ) ).commit( );
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 16, 5, 21 );
		// Page 2 brings the 2 chats that are left: 22 in all.
		waitFor( ( ) -> WeShopMessageLastListView.getItems( view ).size( ) == 22 && !WeShopMessageLastListView.isLoading( view ) );
		// The oldest chat, from customer 0, is the last one.
		assertEquals( "顾客0", WeShopMessageLastListView.getItems( view ).get( 21 ).name );
		// the last page: no more is asked for
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 18, 5, 23 );
		// With all 22 loaded, a scroll to the end starts no load.
		assertFalse( WeShopMessageLastListView.isLoading( view ) );

		// a chat opens its messages for a result, which are read then
		first.performClick( );
		final IntentForResult chat = shadowOf( activity ).getNextStartedActivityForResult( );
		// The chat is opened for a result with uid "2" as the source and "ToUID=2" as the action
		// parameter.
		assertEquals( "2 ToUID=2", ( ( ActionItem ) chat.intent.getSerializableExtra( "ActionItem" ) ).sourceId + " " + ( ( ActionItem ) chat.intent.getSerializableExtra( "ActionItem" ) ).actionParam );
		// Starting the chat activity loads its messages, which marks them as read on the server.
		final WeShopMessageHistroyListView messages = first( Robolectric.buildActivity( BaseActivity.class, chat.intent ).setup( ).get( ).contentLayout, WeShopMessageHistroyListView.class );
		waitFor( ( ) -> messages.adapter != null );
		shadowOf( activity ).receiveResult( chat.intent, 60235, null );
		// Result 60235 reloads page 1, where the first chat now has no unread messages.
		waitFor( ( ) -> WeShopMessageLastListView.getItems( view ).size( ) == 20 && WeShopMessageLastListView.getItems( view ).get( 0 ).unreadCount == 0 );
		// A count of zero makes the badge invisible but keeps its space.
		assertEquals( View.INVISIBLE, list.getAdapter( ).getView( 0, null, list ).findViewById( R.id.chat_unread ).getVisibility( ) );
	}

	@Test
	public void theFriendsDynamicsFromTheUserPageLoadMoreWhileThereIsMore( ) throws Exception
	{
		final JSONArray dynamics = this.server.data.getJSONArray( "dynamics" );
		for ( int i = 1; i <= 21; i++ )
		{
			// Dynamic 21 has an empty payload, so it has no text to show.
			dynamics.put( new JSONObject( ).put( "type", 4 ).put( "user", new JSONObject( ).put( "uid", "2" ).put( "nickName", "李四" ) ).put( "payload", i == 21 ? new JSONObject( ) : new JSONObject( ).put( "content", "动态 " + i ) ) );
		}
		// main, the menu, "个人中心", "好友动态"
		final main home = Robolectric.buildActivity( main.class ).setup( ).get( );
		waitFor( ( ) -> find( home.getWindow( ).getDecorView( ), "菜单" ) != null );
		click( home.getWindow( ).getDecorView( ), "菜单" );
		idle( 1000 );
		click( first( home.getWindow( ).getDecorView( ), ListView.class ), "个人中心" );
		final BaseActivity user = opened( BaseActivity.class );
		waitFor( ( ) -> find( user.contentLayout, "好友动态" ) != null );
		// Drains the activities started earlier, so the next one read is the one the tap starts.
		while ( shadowOf( user ).getNextStartedActivityForResult( ) != null )
		{
		}
		click( user.contentLayout, "好友动态" );
		waitFor( ( ) -> shadowOf( user ).peekNextStartedActivityForResult( ) != null );
		final IntentForResult opened = shadowOf( user ).getNextStartedActivityForResult( );
		assertTrue( opened.intent.hasExtra( "FriendDynamicList" ) );
		// The dynamics screen is opened for a result with request code 60234.
		assertEquals( 60234, opened.requestCode );
		final WeShopFriendDynamicView view = first( Robolectric.buildActivity( BaseActivity.class, opened.intent ).setup( ).get( ).contentLayout, WeShopFriendDynamicView.class );
		idle( 0 );
		final ListView list = WeShopFriendDynamicView.getListView( view );
		assertEquals( 20, WeShopFriendDynamicView.getItems( view ).size( ) );
		// The seeded dynamic comes first, then dynamics 1 to 19, which fills the page of 20.
		assertEquals( "李四 这件T恤很舒服，推荐！", rows( list ).get( 0 ) );
		assertEquals( "李四 动态 19", rows( list ).get( 19 ) );
		assertEquals( "加载更多", rows( list ).get( 20 ) );
		// the next page comes after a while; the dynamic without text is left out
		list.getAdapter( ).getView( 20, null, list ).performClick( );
		waitFor( ( ) -> {
			// The next page comes only after a delay, so the clock is moved on 500 ms per poll.
			idle( 500 );
			return WeShopFriendDynamicView.getItems( view ).size( ) == 21;
		} );
		// Only dynamic 20 is added, because the one without text is left out, and the footer then
		// says there is no more.
		assertEquals( asList( "李四 动态 20", "没有更多动态了" ), rows( list ).subList( 20, 22 ) );
	}

	@Test
	public void aPersonsPageListsTheirPostsAndItsErrorsOfferRetryOrClose( ) throws Exception
	{
		final BaseActivity activity = openPage( "社区互动", "李四的主页", BaseActivity.class );
		final PersonDetailPageView view = first( activity.contentLayout, PersonDetailPageView.class );
		final ListView list = first( view, ListView.class );
		waitFor( ( ) -> list.getAdapter( ) != null );
		// Lists the person's own posts, newest first, each ending with the shop it came from.
		assertEquals( asList( "李四 周末店铺活动，满100减10。 来自 衣橱小铺", "李四 新到的纯棉T恤，夏天穿正合适。 来自 衣橱小铺" ), rows( list ) );
		// an entry opens its post
		list.getAdapter( ).getView( 1, null, list ).performClick( );
		// Entry 1 is post 9001, and tapping it opens that post.
		assertEquals( "9001", ( ( ActionItem ) opened( BaseActivity.class ).getIntent( ).getSerializableExtra( "ActionItem" ) ).sourceId );
		// an entry that quotes a post shows it with its counts
		final ListView reposts = first( dispatch( activity, 444, "1" ).contentLayout, ListView.class );
		waitFor( ( ) -> reposts.getAdapter( ) != null );
		// uid "1"'s entry reposts a post, which is shown inside it with its comment and like
		// counts.
		assertEquals( asList( "张三 转发：这件我也买了，推荐！ 李四 新到的纯棉T恤，夏天穿正合适。 评论：2 赞：5 来自 微店" ), rows( reposts ) );

		// a person not there: retry
		final BaseActivity missing = dispatch( activity, 444, "99" );
		waitFor( ( ) -> dialog( ) != null );
		// A person who is not on the server gets a dialog whose title is the server's message and
		// whose only entry is retry.
		assertEquals( "该用户不存在", shadowOf( dialog( ) ).getTitle( ).toString( ) );
		assertEquals( asList( "重试" ), asList( shadowOf( dialog( ) ).getItems( ) ).stream( ).map( Object::toString ).collect( java.util.stream.Collectors.toList( ) ) );
		this.server.data.getJSONArray( "users" ).put( new JSONObject( ).put( "uid", "99" ).put( "nickName", "王五" ) );
		// Retrying after the user exists loads a page with no entries.
		shadowOf( dialog( ) ).clickOnItem( 0 );
		final ListView none = first( missing.contentLayout, ListView.class );
		waitFor( ( ) -> none.getAdapter( ) != null );
		assertEquals( 0, none.getAdapter( ).getCount( ) );
		// no server: retry or close
		android.preference.PreferenceManager.getDefaultSharedPreferences( activity ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		final BaseActivity lost = dispatch( activity, 444, "2" );
		// Waits until the connection-failure dialog has its positive button.
		waitFor( ( ) -> dialog( ) != null && dialog( ).getButton( android.content.DialogInterface.BUTTON_POSITIVE ) != null );
		TestSupport.serve( );
		// Retry after the server is started again loads the person's two posts.
		dialog( ).getButton( android.content.DialogInterface.BUTTON_POSITIVE ).performClick( );
		final ListView again = first( lost.contentLayout, ListView.class );
		waitFor( ( ) -> again.getAdapter( ) != null );
		assertEquals( 2, again.getAdapter( ).getCount( ) );
		android.preference.PreferenceManager.getDefaultSharedPreferences( activity ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		final BaseActivity closed = dispatch( activity, 444, "2" );
		waitFor( ( ) -> dialog( ) != null && dialog( ).getButton( android.content.DialogInterface.BUTTON_NEGATIVE ) != null );
		// The negative button gives up and finishes the activity.
		dialog( ).getButton( android.content.DialogInterface.BUTTON_NEGATIVE ).performClick( );
		idle( 0 );
		assertTrue( closed.isFinishing( ) );
	}
}
