/*
 * Checks the receiver screens and the photo evaluation against a StubServer, with user 1 logged in
 * before each test, or user 2 where a form must start with no receiver. Screens open from the
 * confirm page of a buy-now order, and each new screen is a BaseActivity taken with opened. When a
 * screen finishes, answer hands its result code and intent to the screen that started it, since
 * Robolectric does not pass results back by itself. Server data is read after each save to check
 * what the screens sent. The photo tests put PNG files into Robolectric's FakeMediaProvider, where
 * the picker finds them grouped in albums by folder.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import cn.zhui.client3507056.view.WeShopAlbumView;
import cn.zhui.client3507056.view.WeShopEvaluationView;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;
import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;
import stubserver.StubServer;
import unnamed.CityItem;
import unnamed.ReceiverInfo;
import unnamed.SelectedPhoto;

/**
 * Receivers (the form, the region picker, the list, the detail), reached from the app's start
 * through buy now's order confirm ("商品" → "今日特价"); and the evaluation of a received order
 * with pictures of the media store ("商品" → "待评价订单"); on the stand-in server.
 */
@RunWith( RobolectricTestRunner.class )
public class AddressesTest
{
	private StubServer server;

	/** A small picture, as the camera or the media store has it. */
	private final byte[ ] png = png( );

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		// Each test starts as user 1. Tests that need a user without receivers log in as 2 on top
		// of it.
		login( this.server, "1" );
	}

	private static byte[ ] png( )
	{
		try
		{
			final ByteArrayOutputStream out = new ByteArrayOutputStream( );
			// A 4×4 RGB image with every pixel zero, so the photos and camera shots are valid
			// images and the server's base64 copy can be compared byte for byte.
			ImageIO.write( new BufferedImage( 4, 4, BufferedImage.TYPE_INT_RGB ), "png", out );
			return out.toByteArray( );
		}
		catch ( final Exception e )
		{
			// ImageIO.write throws a checked IOException. Wrapping it lets png() serve as a field
			// initializer.
			throw new IllegalStateException( e );
		}
	}

	/** The order confirm page of buy now. */
	private BaseActivity confirm( )
	{
		return openPage( "今日特价", "立即购买：纯棉短袖T恤 白色 L ×2", BaseActivity.class );
	}

	private static WeShopOrderSubmitView order( final BaseActivity page )
	{
		return first( page.contentLayout, WeShopOrderSubmitView.class );
	}

	/** The receiver form of a user without receivers, from the order confirm page. */
	private BaseActivity form( final BaseActivity page )
	{
		click( order( page ), "请选择收货地址" );
		return opened( BaseActivity.class );
	}

	private static WeShopReceiverAddressAddView fields( final Activity form )
	{
		return first( ( ( BaseActivity ) form ).contentLayout, WeShopReceiverAddressAddView.class );
	}

	/** The receiver list of user 1, from the order confirm page. */
	private BaseActivity receivers( final BaseActivity page )
	{
		// Tapping user 1's default address on the confirm page opens the receiver list.
		click( order( page ), "北京市朝阳区建国路88号" );
		return opened( BaseActivity.class );
	}

	/** Hands the result that a screen finished with to the screen that started it. */
	private static void answer( final Activity parent, final Activity child )
	{
		// The child's own intent is the one it was started with, so receiveResult finds the
		// parent's request code from it. The idle then runs whatever the parent posts in response.
		waitFor( child::isFinishing );
		shadowOf( parent ).receiveResult( child.getIntent( ), shadowOf( child ).getResultCode( ), shadowOf( child ).getResultIntent( ) );
		shadowOf( Looper.getMainLooper( ) ).idle( );
	}

	private static CityItem city( final int id, final String name )
	{
		final CityItem city = new CityItem( );
		city.id = id;
		city.name = name;
		return city;
	}

	/** The region picker that the form opens answers with 上海 上海市 黄浦区. */
	private static void shanghai( final BaseActivity form )
	{
		click( form.contentLayout, "所在地区" );
		final BaseActivity picker = opened( BaseActivity.class );
		final ArrayList<CityItem> region = new ArrayList<CityItem>( asList( city( 2, "上海" ), city( 21, "上海市" ), city( 212, "黄浦区" ) ) );
		// The picker is opened only for its intent and is never used. Its result, code 10000 with
		// a preCity list of province, city and district, is handed to the form directly.
		shadowOf( form ).receiveResult( picker.getIntent( ), 10000, new Intent( ).putParcelableArrayListExtra( "preCity", region ) );
	}

	private static void fill( final WeShopReceiverAddressAddView view, final String address, final String name, final String mobile, final String postCode )
	{
		WeShopReceiverAddressAddView.getAddressEdit( view ).setText( address );
		WeShopReceiverAddressAddView.getNameEdit( view ).setText( name );
		WeShopReceiverAddressAddView.getMobileEdit( view ).setText( mobile );
		WeShopReceiverAddressAddView.getPostCodeEdit( view ).setText( postCode );
	}

	/** A row of a list. */
	private static View row( final BaseActivity screen, final int position )
	{
		return first( screen.contentLayout, ListView.class ).getChildAt( position );
	}

	@Test
	public void aFirstReceiverIsCheckedAndStoredByTheServerAndAnsweredToTheOrder( ) throws Exception
	{
		// User 2 has no receivers, so the confirm page offers 请选择收货地址.
		login( this.server, "2" );
		final BaseActivity page = this.confirm( );
		final BaseActivity form = this.form( page );
		shanghai( form );
		assertTrue( texts( fields( form ) ).containsAll( asList( "上海", "上海市", "黄浦区" ) ) );
		fill( fields( form ), "南京东路1号", "李四", "13900139000", "200001" );
		click( form.contentLayout, "保存" );
		answer( page, form );
		// The saved row is found on the server by the name the form sent.
		final JSONObject saved = this.server.find( "receivers", "name", "李四" );
		assertEquals( "上海 上海市 黄浦区 南京东路1号", saved.getString( "fullAddress" ) );
		// the first receiver is the default; the phone, which the form has no field for, is sent empty
		assertTrue( saved.getBoolean( "isDefault" ) );
		assertEquals( "", saved.getString( "phone" ) );
		// the order takes it: 118 - 10 + 12 (上海)
		waitFor( ( ) -> texts( order( page ) ).contains( "¥120.00" ) );
		assertTrue( texts( order( page ) ).contains( "李四" ) );
	}

	@Test
	public void aMissingFieldOrABadMobileIsRefusedWithItsMessage( ) throws Exception
	{
		login( this.server, "2" );
		final BaseActivity form = this.form( this.confirm( ) );
		// The empty form is refused before anything is sent. Its toast and the missing-name toast
		// are read straight after the clicks, with no wait.
		click( form.contentLayout, "保存" );
		assertEquals( "请选择所在的省、市、区", ShadowToast.getTextOfLatestToast( ) );
		shanghai( form );
		fill( fields( form ), "南京东路1号", "", "13900139000", "200001" );
		click( form.contentLayout, "保存" );
		assertEquals( "请填写收货人姓名", ShadowToast.getTextOfLatestToast( ) );
		// A ten-digit mobile is refused with a dialog that must be awaited. The form stays open,
		// and the server has no receiver named 李四.
		fill( fields( form ), "南京东路1号", "李四", "1390013900", "200001" );
		click( form.contentLayout, "保存" );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "手机号码格式不正确", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		assertFalse( form.isFinishing( ) );
		assertNull( this.server.find( "receivers", "name", "李四" ) );
	}

	@Test
	public void theRegionIsPickedLevelByLevelFromTheServersList( )
	{
		login( this.server, "2" );
		final BaseActivity form = this.form( this.confirm( ) );
		// Here the picker is used for real, and the provinces are the server's list.
		click( form.contentLayout, "所在地区" );
		final BaseActivity provinces = opened( BaseActivity.class );
		assertEquals( asList( "北京", "上海", "广东" ), texts( provinces.contentLayout ) );
		click( provinces.contentLayout, "广东" );
		final BaseActivity guangdong = opened( BaseActivity.class );
		// Each level lists the names already chosen above it, then its own options: here 广东 and
		// its single city.
		assertEquals( asList( "广东", "东莞市" ), texts( guangdong.contentLayout ) );
		// a city without districts says so, in a dialog made on the main thread
		click( guangdong.contentLayout, "东莞市" );
		waitFor( ( ) -> dialog( ) != null );
		assertEquals( "该地区下没有可选的地区", shadowOf( dialog( ) ).getMessage( ).toString( ) );
		dialog( ).dismiss( );
		// the province chosen goes back to the provinces
		click( guangdong.contentLayout, "广东" );
		// Tapping the chosen province finishes that level at once, back to the provinces.
		assertTrue( guangdong.isFinishing( ) );
		click( provinces.contentLayout, "上海" );
		final BaseActivity shanghai = opened( BaseActivity.class );
		click( shanghai.contentLayout, "上海市" );
		final BaseActivity districts = opened( BaseActivity.class );
		assertEquals( asList( "上海", "上海市", "浦东新区", "黄浦区" ), texts( districts.contentLayout ) );
		click( districts.contentLayout, "黄浦区" );
		// Results go back from the deepest level first: districts to the Shanghai cities, then to
		// the provinces, then to the form. Each answer waits for its child to finish.
		answer( shanghai, districts );
		answer( provinces, shanghai );
		answer( form, provinces );
		assertTrue( texts( fields( form ) ).containsAll( asList( "上海", "上海市", "黄浦区" ) ) );
		final ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo( fields( form ) );
		// The form's ReceiverInfo holds the same ids that shanghai() answers with: province 2,
		// city 21, district 212.
		assertEquals( asList( 2, 21, 212 ), asList( info.provinceId, info.cityId, info.districtId ) );
	}

	@Test
	public void theListShowsTheReceiversAddsOneAndAnswersTheOneTapped( ) throws Exception
	{
		final BaseActivity page = this.confirm( );
		final BaseActivity list = this.receivers( page );
		// User 1's two receivers are listed, and the default one is marked 默认地址.
		assertTrue( texts( list.contentLayout ).containsAll( asList( "张三", "13800138000", "默认地址", "北京市朝阳区建国路88号", "100020", "上海市浦东新区世纪大道100号", "200120" ) ) );
		// add opens the form; the receiver added shows in the list
		click( list.contentLayout, "新增收货地址" );
		// 新增收货地址 opens the same form as the confirm page does.
		final BaseActivity form = opened( BaseActivity.class );
		shanghai( form );
		fill( fields( form ), "南京东路1号", "王五", "13700137000", "200001" );
		click( form.contentLayout, "保存" );
		// The form answers the list, which then shows the new receiver 王五.
		answer( list, form );
		waitFor( ( ) -> texts( list.contentLayout ).contains( "王五" ) );
		// a name answers the order with its receiver: 118 - 10 + 12 (上海)
		find( row( list, 1 ), "张三" ).performClick( );
		// Tapping the name in row 1 chooses 张三 and finishes the list. Its answer sets the order's
		// receiver and total.
		answer( page, list );
		waitFor( ( ) -> texts( order( page ) ).contains( "¥120.00" ) );
	}

	@Test
	public void theUserPagesReceiversOpenTheReceiverList( )
	{
		// main, the menu, "个人中心", "收货地址"
		final main home = Robolectric.buildActivity( main.class ).setup( ).get( );
		// This follows the same path from main as AccountsTest's profile: the menu, then 个人中心.
		waitFor( ( ) -> first( home.contentLayout, cn.zhui.client3507056.view.ModulePageView.class ) != null );
		click( home.getWindow( ).getDecorView( ), "菜单" );
		shadowOf( Looper.getMainLooper( ) ).idleFor( java.time.Duration.ofSeconds( 1 ) );
		click( first( home.getWindow( ).getDecorView( ), ListView.class ), "个人中心" );
		// User 1 is logged in, so the user page opens with no login dialog.
		final BaseActivity user = opened( BaseActivity.class );
		waitFor( ( ) -> find( user.contentLayout, "收货地址" ) != null );
		click( user.contentLayout, "收货地址" );
		final BaseActivity list = opened( BaseActivity.class );
		assertTrue( texts( list.contentLayout ).containsAll( asList( "张三", "北京市朝阳区建国路88号", "上海市浦东新区世纪大道100号" ) ) );
	}

	@Test
	public void theDetailEditsTheReceiverOrMakesItTheDefault( ) throws Exception
	{
		final BaseActivity list = this.receivers( this.confirm( ) );
		// Tapping the phone in a row opens the receiver's detail instead of answering with it.
		find( row( list, 1 ), "13800138000" ).performClick( );
		final BaseActivity detail = opened( BaseActivity.class );
		// The detail shows the full address as region names and street joined by spaces.
		assertTrue( texts( detail.contentLayout ).containsAll( asList( "张三", "上海 上海市 浦东新区 上海市浦东新区世纪大道100号", "200120" ) ) );
		click( detail.contentLayout, "修改收货地址" );
		final BaseActivity form = opened( BaseActivity.class );
		// The form opens filled with the receiver's region and street.
		assertTrue( texts( fields( form ) ).containsAll( asList( "上海", "上海市", "浦东新区", "上海市浦东新区世纪大道100号" ) ) );
		WeShopReceiverAddressAddView.getAddressEdit( fields( form ) ).setText( "上海市浦东新区世纪大道200号" );
		click( form.contentLayout, "保存" );
		// The saved form answers the detail, and the detail answers the list, which then shows the
		// new street.
		answer( detail, form );
		answer( list, detail );
		waitFor( ( ) -> texts( list.contentLayout ).contains( "上海市浦东新区世纪大道200号" ) );
		// the other button makes it the default
		find( row( list, 1 ), "13800138000" ).performClick( );
		final BaseActivity again = opened( BaseActivity.class );
		// 设为默认地址 finishes the detail with result 10003. On the server, receiver 302 becomes the
		// default and 301 loses it.
		click( again.contentLayout, "设为默认地址" );
		waitFor( again::isFinishing );
		assertEquals( 10003, shadowOf( again ).getResultCode( ) );
		assertTrue( this.server.find( "receivers", "id", 302 ).getBoolean( "isDefault" ) );
		assertFalse( this.server.find( "receivers", "id", 301 ).getBoolean( "isDefault" ) );
	}

	/** The media store, with the storage mounted. */
	private static void media( )
	{
		// Registers Robolectric's FakeMediaProvider under the MediaStore authority so image
		// inserts and queries work, and reports external storage as mounted.
		Robolectric.setupContentProvider( FakeMediaProvider.class, MediaStore.AUTHORITY );
		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
	}

	/** A photo in the media store's folder: its id. */
	private long photo( final String folder ) throws Exception
	{
		// RELATIVE_PATH and BUCKET_ID both carry the folder name. The albums shown, such as
		// DCIM(2), are named after it.
		final ContentValues values = new ContentValues( );
		values.put( MediaStore.Images.Media.DISPLAY_NAME, "photo.png" );
		values.put( MediaStore.Images.Media.RELATIVE_PATH, folder + "/" );
		values.put( MediaStore.Images.Media.BUCKET_ID, folder );
		final Uri uri = RuntimeEnvironment.getApplication( ).getContentResolver( ).insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
		try ( OutputStream out = RuntimeEnvironment.getApplication( ).getContentResolver( ).openOutputStream( uri ) )
		{
			// The inserted row becomes a readable image only once the PNG bytes are written to the
			// URI the insert returned.
			out.write( this.png );
		}
		// The id is the number at the end of the inserted URI. The evaluation tests pass it as a
		// SelectedPhoto id.
		return ContentUris.parseId( uri );
	}

	/** The evaluation of order 9002. */
	private BaseActivity evaluation( )
	{
		return openPage( "待评价订单", "确认收货：纯棉短袖T恤 黑色 XL", BaseActivity.class );
	}

	private static WeShopEvaluationView evaluation( final BaseActivity page )
	{
		return first( page.contentLayout, WeShopEvaluationView.class );
	}

	/** The photo picker that the evaluation opens, on the album of the folder. */
	private static BaseActivity album( final BaseActivity page, final String album )
	{
		// The evaluation's image view opens the photo picker. Its album list is tapped by the
		// album's title.
		WeShopEvaluationView.getSingleImageView( evaluation( page ) ).performClick( );
		final BaseActivity picker = opened( BaseActivity.class );
		click( picker.contentLayout, album );
		return picker;
	}

	/** Taps a tile of the album: 0 is the camera's, then the photos, newest first. */
	private static void tile( final WeShopAlbumView album, final int position )
	{
		( ( ViewGroup ) first( album, GridView.class ).getChildAt( position ) ).getChildAt( 0 ).performClick( );
		// Position 0 is the camera tile, then come the photos. The tap goes to the tile's first
		// child, and the idle runs what it posts.
		shadowOf( Looper.getMainLooper( ) ).idle( );
	}

	private static String count( final WeShopAlbumView album )
	{
		// The counter reads chosen/limit, for example 2/9 after two picks.
		return WeShopAlbumView.getCountText( album ).getText( ).toString( );
	}

	@Test
	public void photosArePickedFromAnAlbumTakenOutAndShotWithTheCamera( ) throws Exception
	{
		// Three photos, two of them in DCIM, make two albums whose titles carry their counts.
		media( );
		this.photo( "DCIM" );
		this.photo( "DCIM" );
		this.photo( "Pictures" );
		final BaseActivity page = this.evaluation( );
		WeShopEvaluationView.getSingleImageView( evaluation( page ) ).performClick( );
		final BaseActivity picker = opened( BaseActivity.class );
		assertTrue( texts( picker.contentLayout ).containsAll( asList( "DCIM(2)", "Pictures(1)" ) ) );
		click( picker.contentLayout, "DCIM(2)" );
		final WeShopAlbumView album = first( picker.contentLayout, WeShopAlbumView.class );
		// Tiles 1 and 2, both DCIM photos, are chosen.
		tile( album, 1 );
		tile( album, 2 );
		assertEquals( "2/9", count( album ) );
		// a tap on the strip takes one out
		( ( GridView ) album.getChildAt( 1 ) ).getChildAt( 0 ).performClick( );
		// The album's second child is the strip of chosen photos. Tapping its first entry takes
		// one out.
		assertEquals( "1/9", count( album ) );
		// the camera's shot is saved to the media store and chosen
		tile( album, 0 );
		// The camera tile starts ACTION_IMAGE_CAPTURE for a result. EXTRA_OUTPUT names the file
		// the shot is written to.
		final Intent camera = shadowOf( picker ).getNextStartedActivityForResult( ).intent;
		assertEquals( MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction( ) );
		// a shot that could not be saved, its file gone: its error, and the progress closes
		new File( ( ( Uri ) camera.getParcelableExtra( MediaStore.EXTRA_OUTPUT ) ).getPath( ) ).delete( );
		// The error shows as a toast, the progress dialog is closed, and the count stays at 1/9.
		shadowOf( picker ).receiveResult( camera, Activity.RESULT_OK, null );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertTrue( ShadowToast.getLatestToast( ) != null );
		assertFalse( WeShopAlbumView.getProgressDialog( album ).isShowing( ) );
		assertEquals( "1/9", count( album ) );
		// Writing the PNG to that file and answering again saves the shot and chooses it, so the
		// count reaches 2/9.
		try ( OutputStream out = new FileOutputStream( ( ( Uri ) camera.getParcelableExtra( MediaStore.EXTRA_OUTPUT ) ).getPath( ) ) )
		{
			out.write( this.png );
		}
		shadowOf( picker ).receiveResult( camera, Activity.RESULT_OK, null );
		waitFor( ( ) -> count( album ).equals( "2/9" ) );
		// 确定 answers the evaluation page, which then holds three selected entries and shows its
		// thumbnail grid.
		click( album, "确定" );
		answer( page, picker );
		assertEquals( 3, WeShopEvaluationView.getSelectedPics( evaluation( page ) ).size( ) );
		assertEquals( View.VISIBLE, WeShopEvaluationView.getThumbGridView( evaluation( page ) ).getVisibility( ) );
	}

	@Test
	public void aTenthPhotoIsRefused( ) throws Exception
	{
		media( );
		// Ten photos give ten tiles after the camera tile.
		for ( int i = 0; i < 10; i++ )
		{
			this.photo( "DCIM" );
		}
		final BaseActivity picker = album( this.evaluation( ), "DCIM(10)" );
		final WeShopAlbumView album = first( picker.contentLayout, WeShopAlbumView.class );
		// Tiles 1 to 10 are tapped. The counter stops at 9/9, and the tenth tile's checked flag
		// stays false.
		for ( int i = 1; i <= 10; i++ )
		{
			tile( album, i );
		}
		assertEquals( "9/9", count( album ) );
		assertEquals( 10, WeShopAlbumView.getSelectedPics( album ).size( ) );
		assertFalse( WeShopAlbumView.getAlbum( album ).checked.get( 10 ) );
	}

	/** The thread pools that have threads, by the "pool-N" of their threads' names. */
	private static Set<String> pools( )
	{
		// Executors' default thread factory names threads pool-N-thread-M. Cutting from -thread-
		// leaves pool-N, one name for each pool that still has live threads.
		return Thread.getAllStackTraces( ).keySet( ).stream( ).map( Thread::getName ).filter( name -> name.startsWith( "pool-" ) ).map( name -> name.replaceAll( "-thread-.*", "" ) ).collect( Collectors.toSet( ) );
	}

	@Test
	public void picturesPickedAgainUploadOnTheThreadsOfTheFirst( ) throws Exception
	{
		media( );
		final long photo = this.photo( "DCIM" );
		final BaseActivity page = this.evaluation( );
		final WeShopEvaluationView view = evaluation( page );
		WeShopEvaluationView.getSingleImageView( view ).performClick( );
		final BaseActivity picker = opened( BaseActivity.class );
		Set<String> pools = null;
		for ( int i = 0; i < 5; i++ )
		{
			final SelectedPhoto pic = new SelectedPhoto( );
			pic.id = String.valueOf( photo );
			pic.type = 1;
			// Each round answers the page as the picker would: result 50000, with SelectedPics
			// holding the photo and an empty SelectedPhoto. It then waits for that upload to
			// finish.
			shadowOf( page ).receiveResult( picker.getIntent( ), 50000, new Intent( ).putParcelableArrayListExtra( "SelectedPics", new ArrayList<SelectedPhoto>( asList( pic, new SelectedPhoto( ) ) ) ) );
			waitFor( ( ) -> WeShopEvaluationView.isUploadCompleted( view ) );
			// The pool names are recorded once, after the first upload.
			pools = pools != null ? pools : pools( );
		}
		// Every pool alive at the end already existed after the first round, so the later picks
		// made no new pool. The server holds one picture per round, five in all.
		assertTrue( pools.containsAll( pools( ) ) );
		assertEquals( 5, this.server.data.getJSONArray( "pictures" ).length( ) );
	}

	@Test
	public void anEvaluationWithAPictureConfirmsTheReceipt( ) throws Exception
	{
		media( );
		final long photo = this.photo( "DCIM" );
		final BaseActivity page = this.evaluation( );
		final WeShopEvaluationView view = evaluation( page );
		// The product's name shows once the order has loaded, before any input.
		waitFor( ( ) -> texts( page.getWindow( ).getDecorView( ) ).contains( "纯棉短袖T恤 黑色 XL" ) );
		WeShopEvaluationView.getContentEdit( view ).setText( "很合身" );
		// Three characters typed leave 137, so the limit is 140.
		assertEquals( "还可以输入137字", WeShopEvaluationView.getCountView( view ).getText( ).toString( ) );
		// the picker answers with a photo, which is uploaded
		WeShopEvaluationView.getSingleImageView( view ).performClick( );
		final BaseActivity picker = opened( BaseActivity.class );
		final SelectedPhoto pic = new SelectedPhoto( );
		pic.id = String.valueOf( photo );
		pic.type = 1;
		final ArrayList<SelectedPhoto> pics = new ArrayList<SelectedPhoto>( asList( pic, new SelectedPhoto( ) ) );
		shadowOf( page ).receiveResult( picker.getIntent( ), 50000, new Intent( ).putParcelableArrayListExtra( "SelectedPics", pics ) );
		waitFor( ( ) -> WeShopEvaluationView.isUploadCompleted( view ) );
		final JSONObject picture = this.server.data.getJSONArray( "pictures" ).getJSONObject( 0 );
		// The server stores the upload as base64 of exactly the PNG bytes written to the media
		// store.
		assertEquals( Base64.getEncoder( ).encodeToString( this.png ), picture.getString( "data" ) );
		click( view, "确认收货" );
		waitFor( page::isFinishing );
		// 确认收货 finishes the page with 60235. The order moves to state 7, and the evaluation holds
		// the text and the uploaded picture's id.
		assertEquals( 60235, shadowOf( page ).getResultCode( ) );
		assertEquals( 7, this.server.find( "orders", "tid", 9002 ).getInt( "state" ) );
		final JSONObject evaluation = this.server.data.getJSONArray( "evaluations" ).getJSONObject( 0 );
		assertEquals( "很合身", evaluation.getString( "content" ) );
		assertEquals( picture.getInt( "id" ), evaluation.getJSONArray( "picIds" ).getInt( 0 ) );
	}
}
