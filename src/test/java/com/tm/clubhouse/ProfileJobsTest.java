package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.AppHost.withText;
import static com.tm.clubhouse.PeopleHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.GridView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.tm.clubhouse.backend.ProfileApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Big_Image_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_Cp_ListActivity;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.user.MyChange_User_Info_Activity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;
import com.tm.clubhouse.view.activity.user.SaPlayer_Activity;
import com.tm.clubhouse.view.activity.user.SaProfession_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** My profile, profile videos, sweet guard, pictures full-screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test begins from the same AppHost.install step and not
        // from an earlier test's screens.
        AppHost.install();
    }

    @Test
    public void editMyProfile() throws Exception {
        User me = AppHost.user("13830000001", "小王");
        ProfileApi.of(me).addPhoto(backend().host() + "files/p1.jpg");
        ProfileApi.of(me).addPhoto(backend().host() + "files/p2.jpg");
        MainActivity main = AppHost.signIn(me.phone, "小王");
        AppHost.tab(main, 4);
        click(main, R.id.u_head_image);
        MyUserSetting_activity page = follow(MyUserSetting_activity.class);
        assertEquals("小王", text(page, R.id.user_name));

        click(page, R.id.activity_title_include_right_tv);
        MyChange_User_Info_Activity edit = follow(MyChange_User_Info_Activity.class);
        // The edit page opens with a popup; its qq_tv is tapped first, before any field of the
        // page is reached.
        click(popup().getContentView().findViewById(R.id.qq_tv));
        type((EditText) edit.findViewById(R.id.name_tv), "王小二");
        type((EditText) edit.findViewById(R.id.sign_tv), "一起开黑");
        click(edit, R.id.label_layout);
        click(PeopleHost.row(PeopleHost.popupView(), "夜猫子"));
        click(edit, R.id.profession_layout);
        SaProfession_Activity jobs = PeopleHost.forResult(edit, SaProfession_Activity.class);
        click(PeopleHost.row(jobs.getWindow().getDecorView(), "产品经理"));
        PeopleHost.returnResult(edit, jobs);
        GridView photos = edit.findViewById(R.id.gridview);
        // Deleting the first of the two photos removes p1; p2 then stands first, as the backend
        // check at the end expects.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        click(popup().getContentView().findViewById(R.id.delete_Photo));
        // One photo is left, so the count of 2 includes the cell at position 1, which opens the
        // picker when tapped below.
        assertEquals(2, photos.getAdapter().getCount());
        // Must come before the tap that starts the picker.
        AppHost.galleryReady();
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        click(popup().getContentView().findViewById(R.id.item_popupwindows_Photo));
        File photo = AppHost.pickPhoto(edit);
        // The grid only counts the new photo once this upload has answered "Upload Success".
        assertEquals("Upload Success", AppHost.qiniuUpload());
        // p2, the uploaded photo and the picker cell: 3.
        assertEquals(3, photos.getAdapter().getCount());
        click(edit, R.id.u_head_image);
        // The avatar goes through two popups: the head image's, then the picture source's.
        click(popup().getContentView().findViewById(R.id.activity_title_include_right_iv));
        click(popup().getContentView().findViewById(R.id.item_popupwindows_Photo));
        File avatar = AppHost.pickPhoto(edit);
        assertEquals("Upload Success", AppHost.qiniuUpload());

        // Nothing is saved before this tap; the checks on me below read the user after it.
        click(edit, R.id.affirm_tv);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals("王小二", me.nick_name);
        assertEquals("一起开黑", me.sign);
        assertEquals("夜猫子", me.tag);
        assertEquals("产品经理", me.job);
        // p1 was deleted, so p2 is first and the upload second.
        assertEquals(backend().host() + "files/p2.jpg", ProfileApi.of(me).photos().get(0));
        // The stored URL must serve the file that was picked, matched by its name.
        assertEquals(photo.getName(), AppHost.served(ProfileApi.of(me).photos().get(1)));
        assertEquals(avatar.getName(), AppHost.served(me.header_img));
    }

    /** My profile page, opened from the Me tab. */
    private static MyUserSetting_activity myPage(User me) {
        // The nick name doubles as the sign-in name here.
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        AppHost.tab(main, 4);
        click(main, R.id.u_head_image);
        return follow(MyUserSetting_activity.class);
    }

    /**
     * Row i of the video list; its thumbnail opens the popup with play and delete.
     */
    private static void tapVideo(MyUserSetting_activity page, int i) {
        View row = PeopleHost.rowAt((RecyclerView) page.findViewById(R.id.videoRv), i);
        click(PeopleHost.find(row, StandardVideoController.class).getThumb());
    }

    @Test
    public void watchAndDeleteMyVideos() {
        User me = AppHost.user("13830000002", "小视");
        ProfileApi.of(me).addVideo(backend().host() + "files/v1.mp4", backend().host() + "files/v1.jpg");
        ProfileApi.of(me).addVideo(backend().host() + "files/v2.mp4", backend().host() + "files/v2.jpg");
        MyUserSetting_activity page = myPage(me);
        // Row 1 is the second video added, so the player must get v2's URL.
        tapVideo(page, 1);
        click(popup().getContentView().findViewById(R.id.play_tv));
        SaPlayer_Activity player = follow(SaPlayer_Activity.class);
        assertEquals(backend().host() + "files/v2.mp4",
                shadowOf(PeopleHost.find(player.getWindow().getDecorView(), VideoView.class)).getVideoURIString());

        // Deleting row 0 removes v1 and leaves only v2, both in the list and in the backend.
        tapVideo(page, 0);
        click(popup().getContentView().findViewById(R.id.delete_tv));
        assertEquals("删除成功", toast());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.videoRv)).getAdapter().getItemCount());
        assertEquals(Arrays.asList(backend().host() + "files/v2.mp4"), ProfileApi.of(me).videos());
    }

    /** The phone's gallery, as MediaStore answers a picked item: its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the app queries; every query answers this one path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A single DATA column, the MediaStore column that holds a file's path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // The uri, projection and selection are ignored, so any picked item resolves to path.
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports video/mp4.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void videoUploadedToQiniuWithItsCoverIsOnMyProfile() throws Exception {
        User me = AppHost.user("13830000003", "小传");
        MyUserSetting_activity page = myPage(me);
        // The file's bytes are its own name; the last check compares what the stored URL serves
        // with that name.
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        Files.write(video.toPath(), video.getName().getBytes());
        // A 4x4 frame at time 0 for this path, so the app can take a first frame for the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Gallery.path = video.getPath();
        // Registered under MediaStore.AUTHORITY so the result URI below resolves through Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(page, R.id.up_video_layout);
        click(popup().getContentView().findViewById(R.id.item_popupwindows_Photo));
        // Answers the picker the page started with RESULT_OK and a video URI; its last segment
        // only has to form a URI, since Gallery ignores it.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("7").build()));
        // The video uploads first, its cover second.
        assertEquals("Upload Success", AppHost.qiniuUpload());
        assertEquals("Upload Success", AppHost.qiniuUpload()); // the cover, its first frame
        // Lets the work queued after both uploads finish before the backend is checked.
        AppHost.idle();
        assertEquals(1, ProfileApi.of(me).videos().size());
        assertEquals(video.getName(), AppHost.served(ProfileApi.of(me).videos().get(0)));
    }

    @Test
    public void photosFullScreen() {
        User me = AppHost.user("13830000004", "小图");
        ProfileApi.of(me).addPhoto(backend().host() + "files/a.jpg");
        ProfileApi.of(me).addPhoto(backend().host() + "files/b.jpg");
        MyUserSetting_activity page = myPage(me);
        ViewPager cards = page.findViewById(R.id.recycler);
        // The second card opens the viewer at index 1, titled position over count: "2/2".
        click(cards.getChildAt(1));
        Sausage_Big_Image_Activity big = follow(Sausage_Big_Image_Activity.class);
        assertEquals("2/2", text(big, R.id.activity_title_include_center_tv));
        assertEquals(1, ((ViewPager) big.findViewById(R.id.big_pager)).getCurrentItem());
    }

    @Test
    public void sweetGuard() {
        User me = AppHost.user("13830000011", "小甜");
        User idol = AppHost.user("13830000012", "守护对象");
        User rival = AppHost.user("13830000013", "老守护");
        rival.money = 1000;
        ProfileApi.buyGuard(rival, idol, 2);
        me.money = 500;
        Sausage_UserInfoActivity page = PeopleHost.profile(AppHost.signIn(me.phone, me.nick_name), "守护对象");
        assertEquals("小甜心", text(page, R.id.name_tv));
        click(page, R.id.online_image);
        Sausage_Cp_ListActivity guards = follow(Sausage_Cp_ListActivity.class);
        View row = ((RecyclerView) guards.findViewById(R.id.c_rv)).getChildAt(0);
        assertEquals("老守护", text(row, R.id.name1_tv));
        assertEquals("剩余30天", text(row, R.id.time_tv));

        click(guards, R.id.activity_title_include_right_tv);
        View levels = PeopleHost.popupView();
        // Price shown for the 小甜心 level.
        assertEquals("299钻/钻石/月", text(PeopleHost.row(levels, "小甜心"), R.id.guard_price_tv));
        // With 500 the CP level is refused and the balance stays untouched.
        click(PeopleHost.row(levels, "CP"));
        click(levels.findViewById(R.id.open_tv));
        assertEquals("余额不足", toast());
        assertEquals(500, me.money, 0);

        click(guards, R.id.activity_title_include_right_tv);
        // Reopened, the popup is opened straight away: 500 - 401 = 99 is charged.
        click(PeopleHost.popupView().findViewById(R.id.open_tv));
        assertEquals("开通成功", toast());
        assertEquals(401, me.money, 0);
        click(guards, R.id.activity_title_include_right_tv);
        // Once the guard is open, the same button reads 续费.
        assertEquals("续费", text(PeopleHost.popupView(), R.id.open_tv));
    }
}
