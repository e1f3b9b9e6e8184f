/*
 * Shows the signed-in user's own profile page and lets them upload or delete short videos. Each
 * resume posts to the user-info endpoint and fills the photo card pager, text fields and skill and
 * video lists from the parsed response; a Handler then advances the pager every three seconds. An
 * upload runs as a chain of callbacks: pick or record a video, request an upload token, upload the
 * video, grab and save its first frame, request a second token, upload that image, and finally
 * post both addresses to the add-video endpoint. The steps pass data through the fields
 * mVideoFile, mVideoQNDominUrl, mVideoUrl and video_img, so each step relies on the one before it
 * having set them.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crazysunj.cardslideview.CardViewPager;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.MyQNBean;
import com.tm.clubhouse.bean.login.SettingUserInfo;
import com.tm.clubhouse.cardpage.UserMyCardHandler;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.FileSizeUtils;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_Cp_ListActivity;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Circle_Adapter;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Gift_Adapter;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Level_Adapter;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Video_Adapter;
import com.tm.clubhouse.view.popwindows.Sau_Svg_Popwindows;
import com.tm.clubhouse.view.popwindows.UserSetting_Change_Video_Popwindows;
import com.tm.clubhouse.view.popwindows.UserSetting_Video_Popwindows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements the gift adapter's click callback so a tapped gift plays its animation in a popup
 * anchored to the root layout.
 */
public class MyUserSetting_activity extends BaseActivity implements UserSetting_Gift_Adapter.GiftOnclick {
    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.guard_iv)
    ImageView guard_iv;

    @BindView(R.id.guard_iv1)
    ImageView guard_iv1;

    @BindView(R.id.guard_layout)
    RelativeLayout guard_layout;

    @BindView(R.id.online_image)
    RoundImageView online_image;

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    @BindView(R.id.profession_tv)
    TextView professionTv;
    @BindView(R.id.online_tv)
    TextView onlineTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.circle_layout)
    RelativeLayout circle_layout;
    @BindView(R.id.circle_rv)
    RecyclerView circleRv;
    /**
     * The same adapter class is used for both the circle list and room_rv, as two separate
     * instances.
     */
    UserSetting_Circle_Adapter circle_adapter;
    UserSetting_Circle_Adapter room_rv_adapter;
    @BindView(R.id.gift_num_tv)
    TextView giftNumTv;
    @BindView(R.id.gift_rv)
    RecyclerView gitfRv;
    UserSetting_Gift_Adapter gift_adapter;
    @BindView(R.id.level_rv)
    RecyclerView LevelRv;
    UserSetting_Level_Adapter level_adapter;
    @BindView(R.id.videoRv)
    RecyclerView videoRv;
    UserSetting_Video_Adapter video_adapter;
    @BindView(R.id.movie)
    TextView videoTv;
    /**
     * Last parsed user-info response; the delete, play and gift callbacks index into its lists, so
     * it must be loaded before they run.
     */
    BaseBean<SettingUserInfo> userInfoBaseBean;
    /**
     * Created once, on the first successful user-info load, and set to null in onDestroy so
     * TimerRunnable stops re-posting itself.
     */
    Handler handler;
    @BindView(R.id.activity_user_layout)
    LinearLayout activity_user_layout;

    @BindView(R.id.recycler)
    CardViewPager recycler;
    @BindView(R.id.Level_layout)
    RelativeLayout Level_layout;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.circle_tv)
    TextView circleTv;
    @BindView(R.id.room_rv)
    RecyclerView room_rv;

    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * Holds a default path until a capture starts; each capture replaces it with a timestamped
     * file, and the capture result reads it back.
     */
    private File FILE_PATH = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.mp4");

    /**
     * Video file to upload, set by either branch of onActivityResult and read by getFileQNTk's
     * success callback.
     */
    private File mVideoFile;
    @BindView(R.id.up_video_layout)
    RelativeLayout upVideoLayout;
    /**
     * First holds the local path of the saved thumbnail, which getQNTk uploads; after that upload
     * it is overwritten with the remote address that changeUser sends.
     */
    private String video_img;

    /**
     * Base address returned with the video token; the uploaded video's key is appended to it to
     * form mVideoUrl.
     */
    private String mVideoQNDominUrl = "";
    /**
     * Remote video address, set after the video upload and sent by changeUser once the thumbnail
     * upload finishes.
     */
    private String mVideoUrl;
    private String mFileSizeStr = "";
    private String mVideoExtStr = "";
    private String fileSizeStr = "";
    private String videoExtStr = "";
    /**
     * Despite its name, this holds the filesystem path read from the gallery's DATA column, not a
     * content Uri.
     */
    private String mVideoUri = "";

    /**
     * These request codes are matched in onActivityResult to tell a gallery pick from a camera
     * capture.
     */
    private final int REQUEST_CODE_VIDEO_SELECT = 3;
    private final int REQUEST_CODE_TAKE_VIDEO = 5;

    @Override
    public int addContentView() {
        return R.layout.my_activity_usersetting;
    }


    private static final String TAG = MyUserSetting_activity.class.getName();

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.online_image, R.id.up_video_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                Intent intent = new Intent(MyUserSetting_activity.this, MyChange_User_Info_Activity.class);
                startActivity(intent);
                break;
            case R.id.online_image:
                String token = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token");
                if (!Tools.isEmpty(token)) {
                    // The id sent to the list screen is the first eight characters of the stored
                    // token, so the token must be at least that long.
                    String id = token.substring(0, 8);
                    Intent intent1 = new Intent(MyUserSetting_activity.this, Sausage_Cp_ListActivity.class);
                    startActivity(intent1.putExtra("id", id).putExtra("my", "my"));
                }
                break;
            case R.id.up_video_layout:
                UserSetting_Change_Video_Popwindows changeVideoPopwindows = new UserSetting_Change_Video_Popwindows(this, activity_user_layout);
                changeVideoPopwindows.setChangeVideo(new UserSetting_Change_Video_Popwindows.ChangeVideo() {
                    @Override
                    public void onclick(int type) {
                        if (type == 1) {
                            //拍摄
                            Intent i = new Intent();
                            i.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            // A timestamp in the name gives every capture its own file, and any
                            // leftover file with that name is removed first.
                            FILE_PATH = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "crop_photo.mp4");
                            if (FILE_PATH.exists()) {
                                FILE_PATH.delete();
                            }
                            // The camera app receives a FileProvider content Uri for the output
                            // file, under the authority given here, which must match the provider
                            // declared for the app.
                            Uri uri = FileProvider.getUriForFile(MyUserSetting_activity.this, "com.tm.clubhouse.FileProvider", FILE_PATH);

                            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(i, REQUEST_CODE_TAKE_VIDEO);
                        } else {
                            //相册
                            chooseVideo();
                        }

                    }
                });

                break;
        }
    }

    /**
     * Opens the system picker on external video media; the result comes back under
     * REQUEST_CODE_VIDEO_SELECT.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_VIDEO_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataintent) {
        super.onActivityResult(requestCode, resultCode, dataintent);
        //相册
        if (requestCode == REQUEST_CODE_VIDEO_SELECT && dataintent != null) {
            Uri uri = dataintent.getData();

            // The DATA column is read through the Images constant; both refer to the same
            // underlying column name, so it works for the video Uri.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return;
            }
            //确定你想要的列的角标
            int column_index = cursor.getColumnIndex(proj[0]);
            // If the cursor is empty or has no such column it is closed and nothing is uploaded.
            if (!cursor.moveToFirst() || column_index < 0) {
                cursor.close();
                return;
            }
            mVideoUri = cursor.getString(column_index);
            cursor.close();
            Log.e("video++++", "path:" + mVideoUri);
            Log.e("video++++", "ext:" + getFileExtensionFromUrl(mVideoUri));

            mVideoExtStr = getFileExtensionFromUrl(mVideoUri);
            // Size in the unit that FileSizeUtils gives for code 3, turned into a string because
            // the token request sends it as a parameter.
            mFileSizeStr = FileSizeUtils.getFileOrFilesSize(mVideoUri, 3) + "";
            mVideoFile = new File(mVideoUri);
            getFileQNTk(mFileSizeStr, mVideoExtStr);

        }
        //摄像
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_VIDEO) {

            try {
                videoExtStr = getFileExtensionFromUrl(FILE_PATH.toString());
                fileSizeStr = FileSizeUtils.getFileOrFilesSize(FILE_PATH.toString(), 3) + "";
                // Any exception while sizing the file is caught and printed, and then no token is
                // requested.
                mVideoFile = FILE_PATH;
                getFileQNTk(fileSizeStr, videoExtStr);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * Returns the text after the last dot of the file name, or "" when there is none. For example
     * "/sdcard/a.b.mp4?x=1#t" loses "#t" and then "?x=1", leaving file name "a.b.mp4" and result
     * "mp4".
     */
    public static String getFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The fragment is cut only when '#' is past index 0, and the query is handled the same
            // way with '?'.
            int fragIndex = url.lastIndexOf('#');
            if (fragIndex > 0) {
                url = url.substring(0, fragIndex);
            }

            int queryIndex = url.lastIndexOf('?');
            if (queryIndex > 0) {
                url = url.substring(0, queryIndex);
            }

            int filenamePos = url.lastIndexOf('/');
            // With no '/', the whole string is treated as the file name.
            String filename = 0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            // Names containing characters outside letters, digits, '_', '.', '-', '(', ')' and '%'
            // give "", so "my clip.mp4" yields "" because of its space. A name starting with a
            // dot, such as ".mp4", still yields "mp4".
            if (!filename.isEmpty() && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", filename)) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo();
    }

    @Override
    public void initData() {
        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("个人资料");
        activityTitleIncludeRightTv.setText("编辑");
        circleRv.setLayoutManager(new LinearLayoutManager(this));
        room_rv.setLayoutManager(new LinearLayoutManager(this));
        circle_adapter = new UserSetting_Circle_Adapter();
        room_rv_adapter = new UserSetting_Circle_Adapter();
        circleRv.setAdapter(circle_adapter);
        room_rv.setAdapter(room_rv_adapter);
        circleRv.setNestedScrollingEnabled(false);
        room_rv.setNestedScrollingEnabled(false);
        //礼物列表
        gitfRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gift_adapter = new UserSetting_Gift_Adapter();

        gitfRv.setAdapter(gift_adapter);

        gift_adapter.setGiftOnclick(this);
        LevelRv.setLayoutManager(new LinearLayoutManager(this));
        LevelRv.setNestedScrollingEnabled(false);
        level_adapter = new UserSetting_Level_Adapter();
        LevelRv.setAdapter(level_adapter);

        videoRv.setLayoutManager(new LinearLayoutManager(this));
        videoRv.setNestedScrollingEnabled(false);
        video_adapter = new UserSetting_Video_Adapter();
        videoRv.setAdapter(video_adapter);

        // Tapping a video opens a popup whose two actions delete that video by id and position or
        // play it.
        video_adapter.setSettingInterface(new UserSetting_Video_Adapter.SettingInterface() {
            @Override
            public void Onclick(String imgs, String id, int position) {
                UserSetting_Video_Popwindows videoPopwindows = new UserSetting_Video_Popwindows(MyUserSetting_activity.this, activity_user_layout, 1);
                videoPopwindows.setInterfaceonClick(new UserSetting_Video_Popwindows.InterfaceonClick() {
                    @Override
                    public void delete() {
                        deleteVideo(id, position);
                    }

                    @Override
                    public void playVideo() {
                        // The player gets the tapped URL plus the pid and play count read from the
                        // cached response at the same position, so the adapter's positions must
                        // match userInfoBaseBean's vod list.
                        startActivity(new Intent(MyUserSetting_activity.this, SaPlayer_Activity.class).putExtra("url", imgs).putExtra("id", userInfoBaseBean.getData().getVod().get(position).getPid() + "").putExtra("num", userInfoBaseBean.getData().getVod().get(position).getPlay_num() + ""));

                    }
                });

            }
        });


        String token = Tools.getSharedPreferencesValues(this, "token");
        Tools.isEmpty(token);
    }

    /**
     * Posts with empty params and, on success, binds every profile section. The loading dialog
     * opens in onStart and closes on both success and error.
     */
    private void UserInfo(){
        HttpParams httpParams = new HttpParams();
        OkGo.<String> post(URLs.USER_INFO).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean<SettingUserInfo>>() {
                }.getType();
                userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                if (userInfoBaseBean.isSuccess()) {

                    // The card pager is bound with the user's image list and all transform,
                    // padding and margin values set to zero before it is told to refresh.
                    recycler.bind(getSupportFragmentManager(), new UserMyCardHandler(userInfoBaseBean.getData().getImgs()), userInfoBaseBean.getData().getImgs());
                    recycler.setCardTransformer(0.0f, 0.0f);
                    recycler.setCardPadding(0.0f);
                    recycler.setCardMargin(0.0f);
                    recycler.notifyUI(1);

                    // The null check starts the carousel timer only once per activity, so later
                    // resumes do not stack extra timers; it is not started when there are no
                    // images.
                    if (handler == null) {

                        handler = new Handler();
                        if (userInfoBaseBean.getData().getImgs().size() > 0) {
                            handler.postDelayed(new TimerRunnable(), 3000);
                        }
                    }

                    userName.setText(userInfoBaseBean.getData().getNick_name() + "");
                    // Noble ids 1 to 5 each map to a fixed title; any other id shows the numeric
                    // level instead.
                    if (userInfoBaseBean.getData().getNoble_id() == 1) {

                        level_tv.setText("藩王");
                    } else if (userInfoBaseBean.getData().getNoble_id() == 2) {

                        level_tv.setText("郡王");
                    } else if (userInfoBaseBean.getData().getNoble_id() == 3) {

                        level_tv.setText("亲王");
                    } else if (userInfoBaseBean.getData().getNoble_id() == 4) {

                        level_tv.setText("皇帝");
                    } else if (userInfoBaseBean.getData().getNoble_id() == 5) {

                        level_tv.setText("上神");
                    } else {
                        level_tv.setText(userInfoBaseBean.getData().getLevel() + "");
                    }

                    // Sex 1 shows one icon to the right of the name and every other value shows
                    // the other. Bounds must be set by hand because setCompoundDrawables does not
                    // set them.
                    if (userInfoBaseBean.getData().getSex() == 1) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.sa_man_);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());

                        userName.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.sa_gar_);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());

                        userName.setCompoundDrawables(null, null, drawable, null);
                    }
                    if (Tools.isEmpty(userInfoBaseBean.getData().getSign())) {
                        signatureTv.setText("这个人你很懒，什么都没留下");

                    } else {
                        signatureTv.setText(userInfoBaseBean.getData().getSign() + "");
                    }
                    if (Tools.isEmpty(userInfoBaseBean.getData().getTag())) {
                        classTv.setVisibility(View.GONE);
                    } else {
                        classTv.setText(userInfoBaseBean.getData().getTag() + "");
                    }

                    // Guard types 1 to 3 set both a label and an icon; other types leave them as
                    // they are but still load the guard's avatar. With no guard, both the avatar
                    // and the guard row are hidden.
                    if (userInfoBaseBean.getData().getGuard() != null) {
                        switch (userInfoBaseBean.getData().getGuard().getType()) {
                            case 1:
                                name_tv.setText("小萌新");
                                guard_iv.setImageResource(R.mipmap.sa_xmx_selected);
                                break;
                            case 2:
                                name_tv.setText("小甜心");
                                guard_iv.setImageResource(R.mipmap.sa_xtx_selected);
                                break;
                            case 3:
                                name_tv.setText("CP");
                                guard_iv.setImageResource(R.mipmap.sa_cp_selected);
                                break;

                        }

                        Glide.with(MyUserSetting_activity.this).load(userInfoBaseBean.getData().getGuard().getHeader_img()).into(online_image);
                    } else {
                        online_image.setVisibility(View.GONE);
                        guard_layout.setVisibility(View.GONE);
                    }

                    // Joins constellation, age and job with commas, skipping empty parts. For
                    // example values "A", "20" and "B" give "A,20,B", only "20" gives "20", and
                    // all empty shows the placeholder text.
                    String innerContent = "";
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getConstellation())) {
                        innerContent = innerContent + userInfoBaseBean.getData().getConstellation();
                    }
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getAge())) {

                        if (Tools.isEmpty(innerContent)) {
                            innerContent = innerContent + userInfoBaseBean.getData().getAge();
                        } else {
                            innerContent = innerContent + "," + userInfoBaseBean.getData().getAge();
                        }
                    }

                    if (!Tools.isEmpty(userInfoBaseBean.getData().getJob())) {
                        if (Tools.isEmpty(innerContent)) {
                            innerContent = innerContent + userInfoBaseBean.getData().getJob();
                        } else {
                            innerContent = innerContent + "," + userInfoBaseBean.getData().getJob();
                        }
                    }
                    if (Tools.isEmpty(innerContent)) {
                        professionTv.setText("这家伙很懒，什么都没留下");
                    } else {
                        professionTv.setText(innerContent + "");
                    }


                    onlineTv.setText(userInfoBaseBean.getData().getStatus() + "");

                    if (Tools.isEmpty(userInfoBaseBean.getData().getPlace())) {

                        addressTv.setVisibility(View.GONE);
                    } else {
                        addressTv.setText(userInfoBaseBean.getData().getPlace() + "");
                    }
                    //圈子
                    circle_layout.setVisibility(View.GONE);
                    //礼物
                    gitfRv.setVisibility(View.GONE);

                    giftNumTv.setText("总数:" + userInfoBaseBean.getData().getGift_count() + "");
                    // Both lists call size() directly, so the response must contain the skill and
                    // vod lists, even if empty; an empty list hides its section.
                    if (userInfoBaseBean.getData().getSkill_list().size() > 0) {
                        level_adapter.setSkill_list(userInfoBaseBean.getData().getSkill_list());
                    } else {
                        Level_layout.setVisibility(View.GONE);

                    }

                    if (userInfoBaseBean.getData().getVod().size() > 0) {
                        video_adapter.setVod(userInfoBaseBean.getData().getVod());
                    } else {
                        videoRv.setVisibility(View.GONE);

                    }

                } else {
                    UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                }

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyUserSetting_activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * 获取视频token
     *
     * @param size
     */
    private void getFileQNTk(String size, String ext) {
        // Requests an upload token for a file of the given size and extension. On success it keeps
        // the returned base address and uploads mVideoFile under a timestamp key; on failure it
        // closes the loading dialog that onStart opened.
        HttpParams httpParams = new HttpParams();
        httpParams.put("size", size);
        httpParams.put("ext", ext);
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type jsonType2 = new TypeToken<BaseBean<MyQNBean>>() {
                }.getType();
                BaseBean<MyQNBean> myQNBean = GsonHelper.gson.fromJson(response.body(), jsonType2);
                if (myQNBean.isSuccess()) {
                    mVideoQNDominUrl = myQNBean.getData().getUrl();
                    // Passing null as video_iv marks this upload as the video, which sends
                    // upToFileQN's completion into the thumbnail branch.
                    upToFileQN(mVideoFile, System.currentTimeMillis() + "", myQNBean.getData().getToken(), null, ext);
                } else {
                    UIhelper.stopLoadingDialog();
                    Tools.showTip(MyUserSetting_activity.this, myQNBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyUserSetting_activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }


    /**
     * Requests a token for the thumbnail image without size or extension parameters, and with no
     * loading dialog of its own.
     */
    private void getQNTk(String ext) {
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type jsonType2 = new TypeToken<BaseBean<MyQNBean>>() {
                }.getType();
                BaseBean<MyQNBean> myQNBean = GsonHelper.gson.fromJson(response.body(), jsonType2);
                if (myQNBean.isSuccess()) {
                    // The ext argument serves as both the key prefix and the extension, so
                    // "123_jpg" becomes key "123_jpg.123_jpg". The non-null URL makes the
                    // completion call changeUser.
                    upToFileQN(new File(video_img), ext, myQNBean.getData().getToken(), myQNBean.getData().getUrl(), ext);
                } else {
                    Tools.showTip(MyUserSetting_activity.this, myQNBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

        });
    }

    private void upToFileQN(File file, String imageshi, String Token, String video_iv, String ext) {//上传文件
        // Uploads in 512 KiB chunks once a file passes the 1 MiB put threshold, over HTTPS with a
        // 10 s connect timeout and a 30 s response timeout, to a fixed zone.
        Configuration builder = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(30)
                .zone(FixedZone.zone0).build();


        UploadManager uploadManager = new UploadManager(builder);

        // The object key is imageshi + "." + ext, e.g. "1234" and "mp4" give "1234.mp4"; the
        // completion handler then branches on whether video_iv is null.
        uploadManager.put(file, imageshi + "." + ext, Token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // A failed upload only closes the dialog and logs, so the chain stops here
                        // and nothing is posted to the server.
                        if (info.isOK()) {

                            Log.i("qiniu", "Upload Success");
                            try {
                                UIhelper.stopLoadingDialog();
                                // Non-null video_iv means the thumbnail just finished: its remote
                                // address is the returned base plus key, and both addresses are
                                // then sent to the server.
                                if (video_iv != null) {
                                    video_img = video_iv + res.getString("key");

                                    changeUser(mVideoUrl);

                                } else {
                                    // The video branch builds the playable address, takes a frame
                                    // at time 0 (the nearest sync frame), saves it as a PNG and
                                    // starts the token request for that image.
                                    mVideoUrl = mVideoQNDominUrl + res.getString("key");

                                    // 创建一个MediaMetadataRetriever，用于获取视频帧
                                    MediaMetadataRetriever media = new MediaMetadataRetriever();

                                    // 取得文件路径
                                    File newfile = file;
                                    String filePath = newfile.getPath();

                                    // 设置视频文件路径给MediaMetadataRetriever
                                    media.setDataSource(filePath);

                                    // 获取第0秒的缩略图
                                    try {
                                        Bitmap bitmap = media.getFrameAtTime(0,
                                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                                        // video_img now holds the local PNG path, which getQNTk
                                        // reads to build the file it uploads.
                                        video_img = saveBitmap(bitmap, "_" + System.currentTimeMillis());

                                        getQNTk(System.currentTimeMillis() + "_jpg");

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + mVideoUrl);


                            } catch (JSONException e) {
                                UIhelper.stopLoadingDialog();

                                e.printStackTrace();
                            }


                        } else {
                            UIhelper.stopLoadingDialog();

                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);

    }

    /**
     * 保存文件
     *
     * @param bm
     * @param imageshi
     * @throws IOException
     */
    private String saveBitmap(Bitmap bm, String imageshi) throws IOException {

        // The file is written to the external storage root with a name made from imageshi plus
        // ".png", and any existing file with that name is deleted first.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/" + imageshi + ".png");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 90 has no effect.
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageFile.getPath();
    }

    /**
     * 上传实录和返回图片地址
     *
     * @param play_url
     */
    private void changeUser(String play_url) {


        // Posts the video address and the thumbnail address held in video_img, then shows the
        // server's message as a toast.
        HttpParams httpParams = new HttpParams();
        httpParams.put("play_url", play_url);
        httpParams.put("img", video_img);

        OkGo.<String>post(URLs.ADD_VIDEO).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), jsonType);

                UIhelper.ToastMessage(baseBean.getMsg());

                baseBean.isSuccess();

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

        });
    }

    /**
     * Scratch list used by deleteVideo to rebuild the video list; it is cleared after each use.
     */
    private List<SettingUserInfo.VodBean> vod = new ArrayList<>();

    /**
     * Deletes the video with this id on the server and, on success, removes the entry at position
     * from the cached list and hands the list back to the adapter.
     */
    private void deleteVideo(String id, int position) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        OkGo.<String>post(URLs.DELETE_VIDEO).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), jsonType);

                UIhelper.ToastMessage(baseBean.getMsg());
                if (baseBean.isSuccess()) {
                    // Copies every entry except position, e.g. with three videos and position 1,
                    // indices 0 and 2 are kept. The cached list is then cleared and refilled, so
                    // the adapter and userInfoBaseBean stay in step.
                    for (int i = 0; i < userInfoBaseBean.getData().getVod().size(); i++) {
                        if (position != i) {

                            vod.add(userInfoBaseBean.getData().getVod().get(i));
                        }
                    }

                    userInfoBaseBean.getData().getVod().clear();
                    userInfoBaseBean.getData().getVod().addAll(vod);

                    vod.clear();
                    video_adapter.setVod(userInfoBaseBean.getData().getVod());

                }

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyUserSetting_activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }

        });
    }

    @Override
    public void Onclick(String svgURL, Double price, int position) {
        Sau_Svg_Popwindows sau_svg_popwindows = new Sau_Svg_Popwindows(this, activity_user_layout);
        if (userInfoBaseBean != null)
            sau_svg_popwindows.setAnimationFileName(userInfoBaseBean.getData().getGift_list().get(position).getImg(), userInfoBaseBean.getData().getGift_list().get(position).getGift_name());

    }

    /**
     * Moves the card pager forward one item per run and reposts itself every 3000 ms while handler
     * is non-null.
     */
    class TimerRunnable implements Runnable {

        @Override
        public void run() {
            // The position keeps increasing with no wrap here, so wrapping past the last card
            // depends on how CardViewPager handles the index.
            int position = recycler.getCurrentItem() + 1;
            recycler.setCurrentItem(position);
            if (handler != null)
                handler.postDelayed(this, 3000);
        }
    }
}
