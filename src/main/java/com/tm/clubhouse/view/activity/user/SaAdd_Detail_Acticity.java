/*
 * Runs the form where a user applies for, or edits, a qualification for one skill. getSkill loads
 * the skill's requirements and any earlier application ("my" data) into add_detail_beanBaseBean,
 * and most click handlers read that object, so they rely on the load having succeeded. Media the
 * user adds goes through two steps. getQNTk (images) or getFileQNTk (voice and video) first
 * fetches an upload token and URL prefix. upToQN then uploads the file and uses the flags
 * isheader, video_iv, isVidoe and voidce to decide which field receives the resulting URL. The
 * fields img, voice, video, video_img, my_grade, explain and forms build up across these steps
 * until the commit button checks them and change() posts the application.
 */
package com.tm.clubhouse.view.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.bean.login.MyQNBean;
import com.tm.clubhouse.bean.usercenter.MyAdd_Detail_Bean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.AppUtils;
import com.tm.clubhouse.utils.FileSizeUtils;
import com.tm.clubhouse.utils.MyAndroidKeyboardHeight;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_Big_Image_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_VideoPlay_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_RecordAudioDialogFragment;
import com.tm.clubhouse.view.popwindows.Gift_T_Popwindows;
import com.tm.clubhouse.view.popwindows.PopupWindows;
import com.tm.clubhouse.view.popwindows.Sa_Add_Detail_Grade_Activity;
import com.tm.clubhouse.view.popwindows.UserSetting_Change_Video_Popwindows;
import com.tm.clubhouse.view.popwindows.Voice_PopWindows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class SaAdd_Detail_Acticity extends BaseActivity implements Voice_PopWindows.VoiceListerner {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.example_head_iv)
    ImageView example_head_iv;
    @BindView(R.id.cover_example_iv)
    ImageView cover_example_iv;
    @BindView(R.id.to_next_iv)
    ImageView toNextIv;
    @BindView(R.id.change_head_tv)
    TextView changeHeadTv;
    @BindView(R.id.change_cover_tv)
    TextView changeCoverTv;
    @BindView(R.id.grade_layout)
    RelativeLayout grade_layout;
    @BindView(R.id.add_detail_layout)
    RelativeLayout add_detail_layout;
    @BindView(R.id.skill_require_tv)
    TextView skillRequireTv;
    @BindView(R.id.skill_detail_tv)
    TextView skillDetailTv;
    @BindView(R.id.style_tv)
    TextView styleTv;
    @BindView(R.id.style_layout)
    RelativeLayout styleLayout;
    @BindView(R.id.up_video_tv)
    TextView upVideoTv;
    @BindView(R.id.game_name_edt)
    EditText gameNameEdt;
    @BindView(R.id.id_card_f_image)
    RoundImageView idCardFImage;
    @BindView(R.id.game_layout)
    RelativeLayout gameLayout;
    @BindView(R.id.user_join_tv)
    TextView user_join_tv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.example_name_tv)
    TextView example_name_tv;
    @BindView(R.id.cover_image)
    RoundImageView coverImage;
    @BindView(R.id.video_player)
    ImageView videoPlayer;
    @BindView(R.id.fen_example_tv)
    TextView fen_example_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.grade_tv)
    TextView grade_tv;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.example_video_player)
    ImageView exampleVideoPlayer;
    @BindView(R.id.explain_edt)
    EditText explain_edt;
    @BindView(R.id.video_ex_tv)
    TextView video_ex_tv;
    @BindView(R.id.video_layout)
    LinearLayout video_layout;
    @BindView(R.id.video_title_layout)
    LinearLayout video_title_layout;
    @BindView(R.id.voice_tv)
    TextView voice_tv;
    @BindView(R.id.to_next_iv1)
    ImageView toNextIv1;
    @BindView(R.id.voice_layout)
    LinearLayout voice_layout;
    LinearLayout hadLayout;
    /**
     * Filled from the token response in getQNTk and put in front of the returned storage key in
     * upToQN to build image and header URLs.
     */
    String mQNDominUrl = "";					//七牛服务器地址
    /**
     * Replaced with a new timestamped file each time a photo picker starts the camera; the
     * request-code-5 result uploads the file at this path.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Deleted after each successful upload whenever it exists on disk.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory()
            .getPath() + "/" + "crop_photo.jpg");
    /**
     * Skill id taken from the launching intent; sent as "id" to the detail request and as
     * "skill_id" on submit.
     */
    private String id;
    private String explain;
    /**
     * Reusable holder for the single image passed to the full-screen viewer; each viewer click
     * builds a new instance with bid 1.
     */
    ImgsBean imgsBean;
    /**
     * True from a finished recording until its upload completes; getFileQNTk uses it to upload
     * mVoiceFile instead of mVideoFile, and upToQN uses it to store the result as the voice URL.
     */
    private boolean voidce = false;
    /**
     * Set only when the intent carries "change"; its only visible effect is the edit title set
     * next to it.
     */
    private String change;
    private File mVoiceFile;
    /**
     * Chosen grade, from the grade picker result (125) or from earlier data; required on commit
     * only when the skill defines grades.
     */
    private String my_grade;
    /**
     * Holds the recorded file's size as a string, sent as the "size" parameter of the token
     * request for the voice upload.
     */
    private String mVoiceExtStr = "";
    /**
     * Remaining playback seconds shown by the countdown; runnable decrements it and the Handler
     * restores it to the full length when it reaches 0.
     */
    private int duration=0;
    /**
     * Cover image URL, from earlier data or a cover upload; commit refuses to submit while it is
     * empty.
     */
    private String img;
    /**
     * Uploaded voice URL, from earlier data or a new recording; commit refuses to submit while it
     * is empty.
     */
    private String voice;
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * One countdown tick: sends what=0 with the current duration to mHander, which reschedules the
     * next tick while the value is above 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            // Post-decrement sends the value before lowering it: with duration 3 the message
            // carries 3 and the field becomes 2.
            bundle.putInt("count", duration--);
            message.setData(bundle);
            mHander.sendMessage(message);
        }
    };

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    @Override
    public int addContentView() {
        return R.layout.my_acticity_add_detail;
    }

    /*****
     *
     * Handler更新语音长度
     * */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Handles the playback countdown. A positive count updates the label and schedules
                // the next tick one second later. A count of 0 ends the chain, shows the full
                // length again and restores duration for the next play. Negative counts are
                // ignored.
                int num = msg.getData().getInt("count");
                Log.v("this", "num===" + num);
                // playVoice's pause sets duration to 0, so the pending tick sends 0 and duration
                // drops to -1; this branch then resets both to the full length, e.g. a 12000 ms
                // clip shows "12 s" and duration returns to 12.
                if (num == 0) {
                    if (mediaPlayer != null) {
                        voice_tv.setText(mediaPlayer.getDuration() / 1000 + " s");
                        duration = (int) (mediaPlayer.getDuration() / 1000);
                    }
                } else if (num > 0) {
                    // Ticks only continue while the player exists; after onDestroy nulls it, a
                    // late tick does nothing.
                    if (mediaPlayer != null) {
                        voice_tv.setText(num + " s");
                        voice_tv.postDelayed(runnable, 1000);
                    }

                }
            }
        }
    };
    /**
     * 录音完毕后上传语音并更新时间
     * */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs once createVoice accepts a recording: voidce is already true, so the token
            // request below leads to an upload of mVoiceFile with extension mp3.
            getFileQNTk(mVoiceExtStr, "mp3");
            // msg.obj is the elapsed recording time in milliseconds as a Long; integer division
            // truncates, e.g. 12345 ms gives 12 and the label reads "12S".
            voice_tv.setText(String.format("%.0f", (double) (((Long) msg.obj) / 1000L)) + "S");
        }
    };

    @Override
    public void initData() {
        darkImmerseFontColor();
        // Lets the root layout react to the soft keyboard height so the explanation field stays
        // usable.
        MyAndroidKeyboardHeight.assistActivity(this, add_detail_layout);
        id = getIntent().getStringExtra("id");
        activityTitleIncludeCenterTv.setText("添加资质");
        // Only the title changes for an edit; the same detail request fills in any earlier
        // application either way.
        if (getIntent().hasExtra("change")) {
            change = getIntent().getStringExtra("change");
            activityTitleIncludeCenterTv.setText("修改资质");
        }
        // Both branches call getSkill, so the detail request is made whether or not a token is
        // stored.
        String token = Tools.getSharedPreferencesValues(this, "token");
        if (!Tools.isEmpty(token)) {
            getSkill();
        } else {
            getSkill();
        }
    }

    /**
     * Set by getFileQNTk when it uploads a video; upToQN checks it to save the result as the video
     * URL and then clears it.
     */
    private boolean isVidoe = false;
    /**
     * Set true by the header photo pickers and false by the cover pickers; upToQN checks it first
     * and sends the URL to changeUserInfo when it is set.
     */
    private boolean isheader = false;

    /**
     * Dispatches all taps by view id. Apart from the back, agreement and upload-video buttons,
     * each branch reads add_detail_beanBaseBean, so they assume getSkill has already returned
     * successfully.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.change_head_tv,
            R.id.change_cover_tv, R.id.grade_layout, R.id.style_layout, R.id.up_video_tv,
            R.id.user_join_tv, R.id.commit_tv, R.id.example_head_iv, R.id.cover_example_iv,
            R.id.cover_image, R.id.example_video_player, R.id.id_card_f_image, R.id.video_player, R.id.voice_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.video_player:
                // Plays the skill's example video; with no example video the tap does nothing.
                if (Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getVideo())) {
                    return;
                }
                Intent intent = new Intent(this, Sausage_VideoPlay_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("video", add_detail_beanBaseBean.getData().getSkill().getVideo());
                bundle.putString("video_img", add_detail_beanBaseBean.getData().getSkill().getVideo_img());
                // The player reads the video URL and its thumbnail from a Bundle stored under the
                // "video" extra.
                intent.putExtra("video", bundle);
                startActivity(intent);
                break;
            case R.id.id_card_f_image:
                // With no header image yet, the tap offers camera or gallery; once a header
                // exists, it opens the image in the viewer instead.
                if (Tools.isEmpty(add_detail_beanBaseBean.getData().getHeader_img())) {
                    PopupWindows popupWindows = new PopupWindows(this, add_detail_layout, this);
                    popupWindows.setHasDelete(false);
                    popupWindows.setShowPhoto(new PopupWindows.showPhoto() {
                        @Override
                        public void onclick(int action) {
                            // Marks the coming upload as a header so upToQN routes its URL to
                            // changeUserInfo.
                            isheader = true;
                            if (action == 1) {
                                // A fresh timestamped file per capture keeps earlier photos
                                // intact; the camera writes through a FileProvider content Uri,
                                // and the request-code-5 result later uploads from fileUri.
                                fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                                imageUri = Uri.fromFile(fileUri);
                                imageUri = FileProvider.getUriForFile(SaAdd_Detail_Acticity.this, "com.tm.clubhouse.FileProvider", fileUri);
                                AppUtils.takePicture(SaAdd_Detail_Acticity.this, imageUri, 5);
                            } else if (action == 2) {
                                // Gallery pick uses request code 2, which onActivityResult
                                // resolves to a file path before uploading.
                                AppUtils.openPic(SaAdd_Detail_Acticity.this, 2);
                            }
                        }

                    });
                } else {
                    // The viewer takes a list, so the single header image is wrapped in a
                    // one-element list.
                    imgsBeanlist = new ArrayList<>();
                    imgsBean = new ImgsBean();
                    imgsBean.setBid(1);
                    imgsBean.setImg(add_detail_beanBaseBean.getData().getHeader_img());
                    imgsBeanlist.add(imgsBean);
                    startActivity(new Intent(this, Sausage_Big_Image_Activity.class).putExtra("ImgsBean", imgsBeanlist));
                }
                break;
            case R.id.example_video_player:
                // Plays the user's own video when one is recorded in the earlier data; otherwise
                // it opens the record-or-pick chooser, as it does when there is no earlier data at
                // all.
                if (add_detail_beanBaseBean.getData().getMy() != null) {
                    if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getVideo())) {
                        Intent intent1 = new Intent(this, Sausage_VideoPlay_Activity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("video", add_detail_beanBaseBean.getData().getMy().getVideo());
                        bundle1.putString("video_img", add_detail_beanBaseBean.getData().getMy().getVideo_img());
                        intent1.putExtra("video", bundle1);
                        startActivity(intent1);
                    } else {
                        new UserSetting_Change_Video_Popwindows(this, add_detail_layout).setChangeVideo(new UserSetting_Change_Video_Popwindows.ChangeVideo() {
                            @Override
                            public void onclick(int action) {
                                // Action 1 records a new video with the camera; any other action
                                // picks an existing one from the gallery.
                                if (action == 1) {
                                    //传入录像的类别 MediaStore.ACTION_VIDEO_CAPTURE:开启相机进行视频录制
                                    Intent intent = new Intent();
                                    intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                                    //传入category的类别
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // Each recording gets a new timestamped file that the camera
                                    // writes to; the REQUEST_CODE_TAKE_VIDEO result reads its
                                    // duration and size from FILE_PATH.
                                    FILE_PATH = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "crop_photo.mp4");
                                    if (FILE_PATH.exists()) {
                                        FILE_PATH.delete();
                                    }
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SaAdd_Detail_Acticity.this, "com.tm.clubhouse.FileProvider", FILE_PATH));
                                    startActivityForResult(intent, REQUEST_CODE_TAKE_VIDEO);
                                } else {
                                    //打开相冊

                                    if (ContextCompat.checkSelfPermission(SaAdd_Detail_Acticity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                            ContextCompat.checkSelfPermission(SaAdd_Detail_Acticity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        //已经申请过权限，做想做的事
                                        chooseVideo();
                                    } else {
                                        //从未申请，去申请权限
                                        ActivityCompat.requestPermissions(SaAdd_Detail_Acticity.this, new String[]{
                                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                                    }

                                }
                            }
                        });
                    }
                } else {
                    // Same chooser as above, used when the user has no earlier application data.
                    new UserSetting_Change_Video_Popwindows(this, add_detail_layout).setChangeVideo(new UserSetting_Change_Video_Popwindows.ChangeVideo() {
                        @Override
                        public void onclick(int action) {
                            if (action == 1) {
                                //传入录像的类别 MediaStore.ACTION_VIDEO_CAPTURE:开启相机进行视频录制
                                Intent intent = new Intent();
                                intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                                //传入category的类别
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                FILE_PATH = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "crop_photo.mp4");
                                if (FILE_PATH.exists()) {
                                    FILE_PATH.delete();
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SaAdd_Detail_Acticity.this, "com.tm.clubhouse.FileProvider", FILE_PATH));
                                startActivityForResult(intent, REQUEST_CODE_TAKE_VIDEO);
                            } else {
                                //打开相冊
                                if (ContextCompat.checkSelfPermission(SaAdd_Detail_Acticity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(SaAdd_Detail_Acticity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    //已经申请过权限，做想做的事
                                    chooseVideo();
                                } else {
                                    //从未申请，去申请权限
                                    ActivityCompat.requestPermissions(SaAdd_Detail_Acticity.this, new String[]{
                                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                                }

                            }
                        }
                    });
                }
                break;
            // Opens the voice options popup when earlier data exists or the player holds audio;
            // its choices come back through Listener. In the else branch getMy() is null, so the
            // path taken is createVoice.
            case R.id.voice_layout:
                //判断是否有语音文件
                if (add_detail_beanBaseBean.getData().getMy() != null || mediaPlayer.getDuration() > 0) {
                    new Voice_PopWindows(this, add_detail_layout).setVoiceListerner(this);
                } else {
                    if (add_detail_beanBaseBean.getData().getMy() != null) {
                        if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getVoice()) &&
                                mediaPlayer.getDuration() / 1000 >0) {
                            playVoice();
                        } else {
                            createVoice();
                        }
                    } else {
                        createVoice();
                    }

                }
                break;
            // Shows the skill's example header image full screen; does nothing when the skill has
            // none.
            case R.id.example_head_iv:
                if (Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getHeader_exp())) {
                    return;
                }
                imgsBeanlist = new ArrayList<>();
                imgsBean = new ImgsBean();
                imgsBean.setBid(1);
                imgsBean.setImg(add_detail_beanBaseBean.getData().getSkill().getHeader_exp());
                imgsBeanlist.add(imgsBean);
                startActivity(new Intent(this, Sausage_Big_Image_Activity.class).putExtra("ImgsBean", imgsBeanlist));
                break;
            // Shows the skill's example cover image full screen; does nothing when the skill has
            // none.
            case R.id.cover_example_iv:
                if (Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getSkill_img())) {
                    return;
                }
                imgsBeanlist = new ArrayList<>();
                imgsBean = new ImgsBean();
                imgsBean.setBid(1);
                imgsBean.setImg(add_detail_beanBaseBean.getData().getSkill().getSkill_img());
                imgsBeanlist.add(imgsBean);
                startActivity(new Intent(this, Sausage_Big_Image_Activity.class).putExtra("ImgsBean", imgsBeanlist));
                break;
            // Opens the bundled user agreement page from the app assets in the in-app web view.
            case R.id.user_join_tv:
                startActivity(new Intent(this, Sausage_WebViewActivity.class)
                        .putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
            // Always offers record-or-pick, unlike the video thumbnail tap, so the user can
            // replace an existing video.
            case R.id.up_video_tv:
                new UserSetting_Change_Video_Popwindows(this, add_detail_layout).setChangeVideo(new UserSetting_Change_Video_Popwindows.ChangeVideo() {
                    @Override
                    public void onclick(int action) {
                        if (action == 1) {
                            //传入录像的类别 MediaStore.ACTION_VIDEO_CAPTURE:开启相机进行视频录制
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            //传入category的类别
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            FILE_PATH = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "crop_photo.mp4");
                            if (FILE_PATH.exists()) {
                                FILE_PATH.delete();
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SaAdd_Detail_Acticity.this, "com.tm.clubhouse.FileProvider", FILE_PATH));
                            startActivityForResult(intent, REQUEST_CODE_TAKE_VIDEO);
                        } else {
                            //打开相冊
                            if (ContextCompat.checkSelfPermission(SaAdd_Detail_Acticity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(SaAdd_Detail_Acticity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                //已经申请过权限，做想做的事
                                chooseVideo();
                            } else {
                                //从未申请，去申请权限
                                ActivityCompat.requestPermissions(SaAdd_Detail_Acticity.this, new String[]{
                                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                            }

                        }
                    }
                });
                break;
            // With earlier data the form picker opens at once; otherwise the skill's tip popup is
            // shown first and the picker opens on its confirm. The picker's result comes back
            // under result code 126.
            case R.id.style_layout:
                if (add_detail_beanBaseBean.getData().getMy() != null) {
                    startActivityForResult(new Intent(this, Sau_Style_Activity.class)
                            .putExtra("bean", add_detail_beanBaseBean.getData().getSkill()), 126);
                } else {
                    new Gift_T_Popwindows(this, add_detail_layout,
                            add_detail_beanBaseBean.getData().getSkill().getTip())
                            .setTg_listener(new Gift_T_Popwindows.Tg_Listener() {
                                @Override
                                public void Onclick() {
                                    startActivityForResult(new Intent(SaAdd_Detail_Acticity.this, Sau_Style_Activity.class)
                                            .putExtra("bean", add_detail_beanBaseBean.getData().getSkill()), 126);
                                }
                            });
                }

                break;
            // Checks run in this order and stop at the first failure with a toast: explanation
            // text, voice, cover image, then grade when the skill has grades. change() then checks
            // the nickname and forms.
            case R.id.commit_tv:
                explain = explain_edt.getText().toString();
                if (Tools.isEmpty(explain)) {
                    Toast.makeText(this, "请填写技能申请说明", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Tools.isEmpty(voice)) {
                    Toast.makeText(this, "请语音介绍说明", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Tools.isEmpty(img)) {
                    Toast.makeText(this, "请上传技能封面照", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A skill with an empty grade list needs no grade; getSkill hides the grade row in
                // that case.
                if (add_detail_beanBaseBean.getData().getSkill().getGrade().size() > 0) {
                    if (Tools.isEmpty(my_grade)) {
                        Toast.makeText(this, "请选择等级", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                change();
                break;
            // The grade picker gets the skill bean; onActivityResult matches its reply on result
            // code 125, not on this request code.
            case R.id.grade_layout:
                startActivityForResult(new Intent(this, Sa_Add_Detail_Grade_Activity.class)
                        .putExtra("bean", add_detail_beanBaseBean.getData().getSkill()), 125);
                break;
            // Same camera-or-gallery picker as the header image tap, with isheader set so the
            // upload updates the user's header.
            case R.id.change_head_tv:
                PopupWindows popupWindows = new PopupWindows(this, add_detail_layout, this);
                popupWindows.setHasDelete(false);
                popupWindows.setShowPhoto(new PopupWindows.showPhoto() {
                    @Override
                    public void onclick(int action) {
                        isheader = true;
                        if (action == 1) {
                            fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            imageUri = Uri.fromFile(fileUri);
                            imageUri = FileProvider.getUriForFile(SaAdd_Detail_Acticity.this, "com.tm.clubhouse.FileProvider", fileUri);
                            AppUtils.takePicture(SaAdd_Detail_Acticity.this, imageUri, 5);
                        } else if (action == 2) {
                            AppUtils.openPic(SaAdd_Detail_Acticity.this, 2);
                        }
                    }

                });
                break;
            // isheader is cleared so the uploaded photo falls through to the cover-image branch of
            // upToQN.
            case R.id.change_cover_tv:
                PopupWindows popupWindows1 = new PopupWindows(this, add_detail_layout, this);
                popupWindows1.setHasDelete(false);
                popupWindows1.setShowPhoto(new PopupWindows.showPhoto() {
                    @Override
                    public void onclick(int action) {
                        isheader = false;
                        if (action == 1) {
                            fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            imageUri = Uri.fromFile(fileUri);
                            imageUri = FileProvider.getUriForFile(SaAdd_Detail_Acticity.this, "com.tm.clubhouse.FileProvider", fileUri);
                            AppUtils.takePicture(SaAdd_Detail_Acticity.this, imageUri, 5);
                        } else if (action == 2) {
                            AppUtils.openPic(SaAdd_Detail_Acticity.this, 2);
                        }
                    }

                });
                break;
            // An existing cover from earlier data opens in the viewer and the method returns;
            // otherwise the cover picker is shown.
            case R.id.cover_image:
                if (add_detail_beanBaseBean.getData().getMy() != null) {
                    if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getImg())) {
                        imgsBeanlist = new ArrayList<>();
                        imgsBean = new ImgsBean();
                        imgsBean.setBid(1);
                        imgsBean.setImg(add_detail_beanBaseBean.getData().getMy().getImg());
                        imgsBeanlist.add(imgsBean);
                        startActivity(new Intent(this, Sausage_Big_Image_Activity.class).putExtra("ImgsBean", imgsBeanlist));
                        return;
                    }
                }
                PopupWindows popupWindows2 = new PopupWindows(this, add_detail_layout, this);
                popupWindows2.setHasDelete(false);
                popupWindows2.setShowPhoto(new PopupWindows.showPhoto() {
                    @Override
                    public void onclick(int action) {
                        isheader = false;
                        if (action == 1) {
                            fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            imageUri = Uri.fromFile(fileUri);
                            imageUri = FileProvider.getUriForFile(SaAdd_Detail_Acticity.this, "com.tm.clubhouse.FileProvider", fileUri);
                            AppUtils.takePicture(SaAdd_Detail_Acticity.this, imageUri, 5);
                        } else if (action == 2) {
                            AppUtils.openPic(SaAdd_Detail_Acticity.this, 2);
                        }
                    }

                });

                break;
        }
    }

    //播放音乐
    public void playVoice() {
        // Toggles playback. Pausing sets duration to 0 so the next pending tick ends the
        // countdown; starting schedules the first tick one second later.
        if (mediaPlayer.isPlaying()) {
            duration = 0;
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
            mHander.postDelayed(runnable, 1000);
        }
    }

    //创建录音
    public void createVoice() {
        // Clears the stored path and elapsed time before recording, so an empty path read in
        // onCancel means nothing was recorded.
        getSharedPreferences("sp_name_audio", MODE_PRIVATE)
                .edit()
                .putString("audio_path", "")
                .putLong("elpased", 0)
                .apply();
        Sa_RecordAudioDialogFragment fragment = Sa_RecordAudioDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), Sa_RecordAudioDialogFragment.class.getSimpleName());
        // The dialog cannot be dismissed by the user directly; its cancel listener handles the
        // result and dismisses it.
        fragment.setCancelable(false);
        fragment.setOnCancelListener(new Sa_RecordAudioDialogFragment.OnAudioCancelListener() {
            @Override
            public void onCancel() {
                SharedPreferences sharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                String audioPath = sharedPreferences.getString("audio_path", "");
                // An empty stored path means the user cancelled without saving a recording.
                if (Tools.isEmpty(audioPath)) {
                    //用户取消了录音操作
                    fragment.dismiss();
                    return;
                }
                // File size with unit option 3 of FileSizeUtils; it is kept as a string and sent
                // as the "size" parameter of the token request.
                Double size = FileSizeUtils.getFileOrFilesSize(audioPath, 3);
                mVoiceFile = new File(audioPath);
                Log.v("this", "this==" + mVoiceFile.getPath());
                // Must be set before the handler runs getFileQNTk, which uses this flag to choose
                // the voice file and voice key.
                voidce = true;
                mVoiceExtStr = "" + size;
                //录音文件保存成功，把语音文件上传到数据库
                long elapsed = sharedPreferences.getLong("elpased", 0);
                // Accepts 5000 to 61000 ms inclusive: 4999 ms is refused with a toast and no
                // upload, while 60500 ms passes.
                if (elapsed >= 5000 && elapsed <= 61000) {
                    // Message code 789 is ignored by the handler; it only reads the elapsed
                    // milliseconds from obj.
                    handler.obtainMessage(789, elapsed).sendToTarget();
                } else {
                    Toast.makeText(SaAdd_Detail_Acticity.this, "录音时间最少 5 秒,最多 60 秒", Toast.LENGTH_SHORT).show();
                }
                fragment.dismiss();
            }
        });
    }

    private void chooseVideo() {
        // Opens the system picker on external video media; the result returns with
        // REQUEST_CODE_VIDEO_SELECT.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_VIDEO_SELECT);
    }

    /**
     * Request code for a video picked from the gallery; it shares the RESULT_OK switch with the
     * image codes 2 and 5.
     */
    private final int REQUEST_CODE_VIDEO_SELECT = 6;
    /**
     * Request code for a newly recorded video, handled by its own check after the switch.
     */
    private final int REQUEST_CODE_TAKE_VIDEO = 15;

    /**
     * URL prefix from the token response in getFileQNTk; upToQN puts it in front of the returned
     * key for voice and video URLs.
     */
    private String mVideoQNDominUrl = "";
    /**
     * Size of the gallery-picked video as a string, sent as the "size" token parameter.
     */
    private String mFileSizeStr = "";
    private String mVideoExtStr = "";
    /**
     * Size and extension of the camera-recorded video, computed from FILE_PATH.
     */
    private String fileSizeStr = "";
    private String videoExtStr = "";
    /**
     * File path of the picked video, read from the media store's data column.
     */
    private String mVideoUri = "";
    /**
     * Default output file; each recording replaces it with a new timestamped file before the
     * camera starts.
     */
    private File FILE_PATH = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.mp4");
    /**
     * File that getFileQNTk uploads when voidce is false; it also provides the first frame for the
     * thumbnail in upToQN.
     */
    private File mVideoFile;
    private String video;
    /**
     * Holds the local thumbnail path after saveBitmap, then the uploaded thumbnail URL once the
     * thumbnail upload finishes.
     */
    private String video_img;

    /**
     * Runs three independent checks. Result codes 125 and 126 are replies from the grade and form
     * pickers and are matched on resultCode. RESULT_OK results are switched on requestCode. A
     * recorded video is handled last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 125) {
            if (data.hasExtra("string")) {
                // Grade picker reply: the chosen grade text comes in the "string" extra.
                my_grade = data.getStringExtra("string");
                grade_tv.setText(my_grade);
            }
        } else if (resultCode == 126) {
            if (data.hasExtra("forms")) {
                // Form picker reply. The raw "forms" string is kept for change(), and the picker's
                // static lists say which forms are chosen. For each chosen form, gitlist gives the
                // first gift index to keep; a value of -1 ends processing at once.
                forms = data.getStringExtra("forms");
                String my_formss = "";
                for (int i = 0; i < add_detail_beanBaseBean.getData().getSkill().getForms().size(); i++) {
                    if (Sau_Style_Activity.rowsBeanbl.get(i)) {
                        if (Sau_Style_Activity.gitlist.get(i) == -1) {
                            return;
                        }
                        String gitsid = "";
                        boolean firrt = true;
                        // Keeps gifts from the gitlist index to the end. For gift ids 7, 8, 9 and
                        // index 1, the loop builds "8,9," and the trailing comma is then cut to
                        // give "8,9".
                        for (int j = 0; j < add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getGifts().size(); j++) {
                            if (j >= Sau_Style_Activity.gitlist.get(i)) {
                                // firrt makes each form's name appear once in the label, however
                                // many gifts are kept.
                                if (firrt) {
                                    my_formss += add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getForm_name() + ",";
                                    firrt = false;
                                }
                                gitsid += add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getGifts().get(j).getGift_id() + ",";
                            }
                        }
                        add_detail_beanBaseBean.getData().getSkill().getForms().get(i).setMy_gift_id(gitsid.substring(0, gitsid.length() - 1));
                    }

                }
                // Cuts the trailing comma: "Solo,Team," becomes "Solo,Team"; with no chosen form
                // the label is left unchanged.
                if (my_formss.length() > 0) {
                    styleTv.setText(my_formss.substring(0, my_formss.length() - 1));
                }

            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Gallery image: the content Uri is turned into a file path and uploaded as
                    // jpg. The middle argument is not "video_img", so upToQN treats it as a header
                    // or cover depending on isheader.
                    if (AppUtils.hasSdcard()) {
                        Uri input_uri = data.getData();//获得图片的uri
                        getQNTk(Uri.parse(AppUtils.getPath(SaAdd_Detail_Acticity.this, input_uri)).getPath(), "png", "jpg");
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 5:
                    // Camera image: uploads the file the camera wrote to fileUri.
                    getQNTk(fileUri.getPath(), "png", "jpg");
                    //无 break，继续进入视频选择分支
                case REQUEST_CODE_VIDEO_SELECT:
                    // Only a data string containing "VIDEO" or "video" is handled here, so results
                    // without a video Uri, including an empty camera intent, have no further
                    // effect in this case.
                    if (data != null && data.getDataString() != null) {
                        Uri uri = data.getData();
                        String str = data.getDataString();
                        if (str.contains("VIDEO") || str.contains("video")) {

                            // Images.Media.DATA is the shared "_data" column name, so the query
                            // also returns the file path of a video row.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                            actualimagecursor.moveToFirst();
                            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                            String video_file_path = actualimagecursor.getString(actual_image_column_index);
                            mVideoUri = video_file_path;
                            actualimagecursor.close();
                            // Extension and size come from the resolved path; the size uses the
                            // same unit option 3 as the voice upload.
                            mVideoExtStr = getFileExtensionFromUrl(mVideoUri);
                            mFileSizeStr = FileSizeUtils.getFileOrFilesSize(mVideoUri, 3) + "";
                            mVideoFile = new File(mVideoUri);
                            // Durations are whole seconds after truncation, so 4.9 s counts as 4
                            // and is refused, while 60.9 s counts as 60 and is accepted.
                            if (getVideoDuration(mVideoFile.getPath()) >= 5 && getVideoDuration(mVideoFile.getPath()) <= 60) {
                                getFileQNTk(mFileSizeStr, mVideoExtStr);
                            } else {
                                Toast.makeText(this, "视频上传时长限制5-60秒", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
            }
        }
        // Recorded video, checked apart from the switch: its file is FILE_PATH, set when the
        // camera was started. Any exception while reading it is caught and printed.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_VIDEO) {
            try {
                videoExtStr = getFileExtensionFromUrl(FILE_PATH.toString());
                fileSizeStr = FileSizeUtils.getFileOrFilesSize(FILE_PATH.toString(), 3) + "";
                mVideoFile = FILE_PATH;
                if (getVideoDuration(mVideoFile.getPath()) >= 5 && getVideoDuration(mVideoFile.getPath()) <= 60) {
                    getFileQNTk(fileSizeStr, videoExtStr);
                } else {
                    Toast.makeText(this, "视频上传时长限制5-60秒", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取时长
    private int getVideoDuration(String videoPath) {
        // extractMetadata gives the duration in milliseconds as a string; integer division
        // truncates, e.g. "60999" becomes 60.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
    }

    /***
     *
     * 获取七牛token
     */
    private void getFileQNTk(String size, String ext) {
        // Token request for voice and video uploads; size and ext describe the file. The loading
        // dialog shown in onStart closes here on failure or in upToQN when the upload completes.
        HttpParams params = new HttpParams();
        params.put("size", size);
        params.put("ext", ext);
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<MyQNBean>>() {
                        }.getType();
                        BaseBean<MyQNBean> fromJson = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (fromJson.isSuccess()) {
                            // This prefix is later put in front of the voice or video key in
                            // upToQN.
                            mVideoQNDominUrl = fromJson.getData().getUrl();
                            //获取音乐的对象将音乐文件上传到数据库
                            if (voidce) {
                                SharedPreferences sharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                                long elapsed = sharedPreferences.getLong("elpased", 0);
                                // Voice key is uid_millis_seconds, using the recorded length: uid
                                // 42 and 12345 ms elapsed give a key like "42_<millis>_12" before
                                // the extension is added.
                                upToQN(mVoiceFile, Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "uid") + "_" + System.currentTimeMillis()
                                                + "_" + (Integer.valueOf(elapsed / 1000 + "")),
                                        ext, fromJson.getData().getToken(), "");
                            } else {
                                // Flags the upload as video before it starts so the completion
                                // handler saves the URL to the video field; the video key is only
                                // the current time in milliseconds.
                                isVidoe = true;
                                upToQN(mVideoFile, System.currentTimeMillis() + "", ext, fromJson.getData().getToken(), "");
                            }
                        } else {
                            UIhelper.stopLoadingDialog();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(SaAdd_Detail_Acticity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    //从路径中取出文件扩展名，取不到时返回空串
    public static String getFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The fragment is cut only when '#' is after index 0; a string starting with '#' keeps
            // it, and the later pattern check then returns "".
            int fragmentPos = url.lastIndexOf('#');
            if (fragmentPos > 0) {
                url = url.substring(0, fragmentPos);
            }
            int queryPos = url.lastIndexOf('?');
            if (queryPos > 0) {
                url = url.substring(0, queryPos);
            }
            // Keeps only the last path segment, so "/sdcard/123crop_photo.mp4" becomes
            // "123crop_photo.mp4".
            int slashPos = url.lastIndexOf('/');
            if (slashPos >= 0) {
                url = url.substring(slashPos + 1);
            }
            // Names with characters outside letters, digits, '_', '.', '-', '(', ')' and '%' give
            // "", e.g. "my clip.mp4" because of the space. A name without a dot also gives "", and
            // "clip." gives the empty text after its dot.
            if (!url.isEmpty() && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", url)) {
                int dotPos = url.lastIndexOf('.');
                if (dotPos >= 0) {
                    return url.substring(dotPos + 1);
                }
            }
        }
        return "";
    }

    /***
     *
     * 获取七牛token（图片）
     */
    private void getQNTk(String path, String video_iv, String ext) {
        // Token request for images, sent without size or extension. The middle argument only tells
        // a video thumbnail ("video_img") from a header or cover upload, and both calls use a
        // uid_millis key.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<MyQNBean>>() {
                        }.getType();
                        BaseBean<MyQNBean> fromJson = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (fromJson.isSuccess()) {
                            mQNDominUrl = fromJson.getData().getUrl();
                            // Passing "video_img" on makes upToQN store the URL as the thumbnail;
                            // any other value reaches it as "".
                            if (video_iv.equals("video_img")) {
                                upToQN(new File(path), Tools.getSharedPreferencesValues(SaAdd_Detail_Acticity.this, "uid") + "_" + System.currentTimeMillis(),
                                        ext, fromJson.getData().getToken(), video_iv);
                            } else {
                                upToQN(new File(path), Tools.getSharedPreferencesValues(SaAdd_Detail_Acticity.this, "uid") + "_" + System.currentTimeMillis(),
                                        ext, fromJson.getData().getToken(), "");
                            }
                        } else {
                            // Failure shows the server message; this request has no loading dialog
                            // of its own.
                            Tools.showTip(SaAdd_Detail_Acticity.this, fromJson.getMsg());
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

    /***
     *
     * 文件上传到七牛
     */
    private void upToQN(File mfile, String userId, String ext, String token, String video_iv) {
        // Files above 1 MiB are sent in 512 KiB chunks, so a 3 MiB video goes up as 6 pieces;
        // smaller files go up in one request. A new manager is built on every call.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，10秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(30)          // 服务器响应超时，30秒
                .zone(FixedZone.zone0)        // 设置华东地区
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // Storage key is the given name plus "." and the extension, e.g. "42_1700000000000.jpg";
        // the server returns the final key in res.
        uploadManager.put(mfile, userId + "." + ext, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Branches in a fixed order: header first, then thumbnail, then video,
                        // then voice, and a cover image last. isheader is checked before
                        // everything else, so it must be false for any other kind of upload to
                        // reach its branch.
                        if (info.isOK()) {
                            UIhelper.stopLoadingDialog();
                            try {
                                // Image-style URL built from the prefix set by getQNTk; the video
                                // and voice branches build theirs from mVideoQNDominUrl.
                                String url = mQNDominUrl + res.getString("key");
                                Log.i("qiniu", "Upload Success" + url);
                                if (isheader) {
                                    isheader = false;
                                    // Cleared before the profile update so the next upload is not
                                    // routed to the header again.
                                    changeUserInfo(url);
                                } else if (video_iv.equals("video_img")) {
                                    video_img = url;
                                    Glide.with(SaAdd_Detail_Acticity.this)
                                            .applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white))
                                            .load(video_img).into(exampleVideoPlayer);
                                    // This upload starts from the video branch below, which sets
                                    // up getMy() right after starting it, so the record exists by
                                    // the time this completes.
                                    add_detail_beanBaseBean.getData().getMy().setVideo_img(video_img);
                                } else if (isVidoe) {
                                    video = mVideoQNDominUrl + res.getString("key");
                                    Log.i("qiniu", "Upload Success" + video);
                                    isVidoe = false;
                                    try {
                                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                                        media.setDataSource(mfile.getPath());
                                        // Takes the nearest sync frame at time 0 as the thumbnail,
                                        // saves it as a local file and uploads it through getQNTk
                                        // with ext jpg and the "video_img" marker.
                                        Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                        video_img = saveBitmap(bitmap, "_" + System.currentTimeMillis());
                                        getQNTk(video_img, "video_img", "jpg");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // Creates the user's record when there was no earlier
                                    // application, so the thumbnail branch and the click handlers
                                    // can read getMy().
                                    if (add_detail_beanBaseBean.getData().getMy() == null) {
                                        MyAdd_Detail_Bean.MyBean my = new MyAdd_Detail_Bean.MyBean();
                                        my.setVideo(url);
                                        add_detail_beanBaseBean.getData().setMy(my);
                                    } else {
                                        add_detail_beanBaseBean.getData().getMy().setVideo(video);
                                    }
                                } else if (voidce) {
                                    // voidce is cleared so later uploads take other branches. The
                                    // player is reset and pointed at the uploaded URL; prepare()
                                    // blocks until it is ready, after which the voice tap sees a
                                    // nonzero duration.
                                    voice = mVideoQNDominUrl + res.getString("key");
                                    voidce = false;
                                    Uri uri = Uri.parse(voice);
                                    try {
                                        mediaPlayer.reset();
                                        mediaPlayer.setDataSource(SaAdd_Detail_Acticity.this, uri);
                                        mediaPlayer.prepare();
                                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer player) {
                                                duration = (int) (mediaPlayer.getDuration() / 1000);
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // Cover branch: stores the URL for submission, shows it, and
                                    // records it in the user's data so tapping the cover now opens
                                    // the viewer.
                                    img = url;
                                    Glide.with(SaAdd_Detail_Acticity.this).load(url).into(coverImage);
                                    if (add_detail_beanBaseBean.getData().getMy() == null) {
                                        MyAdd_Detail_Bean.MyBean my = new MyAdd_Detail_Bean.MyBean();
                                        my.setImg(url);
                                        add_detail_beanBaseBean.getData().setMy(my);
                                    } else {
                                        add_detail_beanBaseBean.getData().getMy().setImg(url);
                                    }
                                }
                                if (fileCropUri.exists()) {
                                    fileCropUri.delete();
                                }
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + url);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            UIhelper.stopLoadingDialog();
                            Log.i("qiniu", "Upload Fail");
                        }
                        // Logs key, response info and body for every completion, success or
                        // failure.
                        Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);

                    }
                }, null);
    }

    //把bitmap保存为文件并返回路径
    private String saveBitmap(Bitmap bitmap, String bitName) throws IOException {
        // File sits at the storage root under the given name plus ".png"; an existing file with
        // that name is removed first.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + bitName + ".png");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect on the output.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Write errors are caught and printed, and the path is returned either way.
        return file.getPath();
    }

    //修改用户头像
    private void changeUserInfo(String header_img) {
        // Sends the new header URL and the device model to the profile endpoint; each is sent only
        // when non-empty.
        String model = Build.MODEL; // 手机型号
        HttpParams params = new HttpParams();
        if (!Tools.isEmpty(header_img)) {
            params.put("header_img", header_img);
        }
        if (!Tools.isEmpty(model)) {
            params.put("model", model);
        }
        OkGo.<String>post(URLs.CHANGE_USER).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean fromJson = GsonHelper.gson.fromJson(response.body(), jsonType);
                        UIhelper.ToastMessage(fromJson.getMsg());
                        if (fromJson.isSuccess()) {
                            // On success the local data gets the header, so tapping the header
                            // image now opens the viewer instead of the picker.
                            Glide.with(SaAdd_Detail_Acticity.this).load(header_img).into(idCardFImage);
                            add_detail_beanBaseBean.getData().setHeader_img(header_img);
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(SaAdd_Detail_Acticity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    //提交审核
    private String forms;

    /**
     * Builds and posts the application. A missing nickname stops it only when the skill defines an
     * ID. Forms come either from the picker's raw string or from the gifts saved on each form, and
     * at least one form is needed. On success the screen closes.
     */
    private void change() {
        HttpParams params = new HttpParams();
        // The video is optional; when present, its thumbnail URL is sent alongside it.
        if (!Tools.isEmpty(video)) {
            params.put("video", video);//封面视频
            params.put("video_img", "" + video_img);//封面视频
        }

        if (!Tools.isEmpty(gameNameEdt.getText().toString())) {
            params.put("my_ID", gameNameEdt.getText().toString());//游戏昵称
        } else {
            // The nickname row is hidden when the skill has no ID, so only skills with an ID
            // require a nickname.
            if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getID())) {
                Toast.makeText(this, "请填写游戏昵称", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Without a picker reply, forms are rebuilt from the loaded data: each form with saved
        // gift ids adds an entry such as {"form_id":3,"gift_id":"8,9"}, and forms without ids are
        // skipped.
        if (Tools.isEmpty(forms)) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < add_detail_beanBaseBean.getData().getSkill().getForms().size(); i++) {
                if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getMy_gift_id())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("form_id", add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getForm_id());
                        jsonObject.put("gift_id", add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getMy_gift_id());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An array with no entries prints as "[]", which means no form was chosen.
            if (Tools.isEmpty(jsonArray.toString()) || jsonArray.toString().equals("[]")) {
                Toast.makeText(this, "请选择形式", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("forms", jsonArray.toString());
        } else {
            // In this branch forms is non-empty, so only the literal "[]" is refused.
            if (Tools.isEmpty(forms) || forms.equals("[]")) {
                Toast.makeText(this, "请选择形式", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("forms", forms);
        }

        // img, voice and explain have already passed the commit checks; skill_id is the id from
        // the launching intent.
        params.put("img", img);//技能封面
        if (!Tools.isEmpty(my_grade)) {
            params.put("my_grade", my_grade);//选择等级
        }
        params.put("skill_id", id);
        params.put("voice", voice);//语音文件
        params.put("explain", explain);//技能申请说明
        OkGo.<String>post(URLs.SKILL_APPLY).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean fromJson = GsonHelper.gson.fromJson(response.body(), jsonType);
                        UIhelper.ToastMessage(fromJson.getMsg());
                        if (fromJson.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(SaAdd_Detail_Acticity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Response of the detail request; set only in getSkill and then updated in place by uploads
     * and pickers. Click handlers dereference getData() without checks, so it must have loaded
     * successfully first.
     */
    BaseBean<MyAdd_Detail_Bean> add_detail_beanBaseBean;
    /**
     * One-element list handed to the image viewer; rebuilt on each viewer tap.
     */
    ArrayList<ImgsBean> imgsBeanlist;

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses audio when the screen leaves the foreground.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; the field is then nulled, and the countdown Handler
        // checks for null before touching it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * One player serves the whole screen; each new voice source is loaded after reset() in upToQN
     * and in Listener.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Loads the skill's requirements and any earlier application, then fills in the screen.
     * Earlier values are copied into img, video, video_img, my_grade, explain and voice, so an
     * edit can be submitted without uploading again.
     */
    private void getSkill() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.SKILL_DETAIL).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean<MyAdd_Detail_Bean>>() {
                        }.getType();
                        // A failed response still replaces the field, so click handlers see
                        // whatever the server returned.
                        add_detail_beanBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (add_detail_beanBaseBean.isSuccess()) {
                            //显示等级
                            if (add_detail_beanBaseBean.getData().getSkill().getGrade() == null ||
                                    add_detail_beanBaseBean.getData().getSkill().getGrade().size() <= 0) {
                                grade_layout.setVisibility(View.GONE);
                            }
                            remark_tv.setText("提示：" + add_detail_beanBaseBean.getData().getRemark());
                            // A skill without an ID hides the nickname row; otherwise the ID is
                            // shown as the example nickname.
                            if (Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getID())) {
                                gameLayout.setVisibility(View.GONE);
                            } else {
                                example_name_tv.setText(add_detail_beanBaseBean.getData().getSkill().getID());
                            }

                            // Lists forms that already have gift ids: forms named "Solo" with ids
                            // "3" and "Team" with none show "Solo". A skill with no forms hides
                            // the whole row.
                            if (add_detail_beanBaseBean.getData().getSkill().getForms().size() > 0) {
                                String my_forms = "";
                                for (int i = 0; i < add_detail_beanBaseBean.getData().getSkill().getForms().size(); i++) {
                                    if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getMy_gift_id())) {
                                        my_forms += add_detail_beanBaseBean.getData().getSkill().getForms().get(i).getForm_name() + ",";
                                    }
                                }
                                if (my_forms.length() > 0) {
                                    styleTv.setText(my_forms.substring(0, my_forms.length() - 1));
                                }

                            } else {
                                styleLayout.setVisibility(View.GONE);
                            }

                            // Appending "" shows a null tip as the text "null" rather than
                            // failing.
                            fen_example_tv.setText(add_detail_beanBaseBean.getData().getSkill().getImg_tip() + "");
                            video_ex_tv.setText(add_detail_beanBaseBean.getData().getSkill().getVideo_tip() + "");
                            skillDetailTv.setText(add_detail_beanBaseBean.getData().getSkill().getExplain() + "");
                            skillRequireTv.setText(add_detail_beanBaseBean.getData().getSkill().getRequest() + "");
                            Glide.with(SaAdd_Detail_Acticity.this)
                                    .load(add_detail_beanBaseBean.getData().getSkill().getHeader_exp())
                                    .into(example_head_iv);
                            Glide.with(SaAdd_Detail_Acticity.this)
                                    .load(add_detail_beanBaseBean.getData().getSkill().getSkill_img())
                                    .into(cover_example_iv);
                            // Without an example video both the example video row and its title
                            // are hidden.
                            if (Tools.isEmpty(add_detail_beanBaseBean.getData().getSkill().getVideo())) {
                                video_layout.setVisibility(View.GONE);
                                video_title_layout.setVisibility(View.GONE);
                            } else {
                                Glide.with(SaAdd_Detail_Acticity.this)
                                        .applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white))
                                        .load(add_detail_beanBaseBean.getData().getSkill().getVideo_img())
                                        .into(videoPlayer);

                            }
                            Glide.with(SaAdd_Detail_Acticity.this)
                                    .load(add_detail_beanBaseBean.getData().getHeader_img())
                                    .into(idCardFImage);
                            if (add_detail_beanBaseBean.getData().getMy() != null) {
                                gameNameEdt.setText(add_detail_beanBaseBean.getData().getMy().getMy_ID());
                                valueTv.setText(add_detail_beanBaseBean.getData().getMy().getMini_price());
                                // The earlier video and thumbnail are read only when an earlier
                                // cover image exists.
                                if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getImg())) {
                                    Glide.with(SaAdd_Detail_Acticity.this).load(add_detail_beanBaseBean.getData().getMy().getImg()).into(coverImage);
                                    img = add_detail_beanBaseBean.getData().getMy().getImg();
                                    if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getVideo())) {
                                        Glide.with(SaAdd_Detail_Acticity.this)
                                                .applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white))
                                                .load(add_detail_beanBaseBean.getData().getMy().getVideo_img()).into(exampleVideoPlayer);

                                    }
                                    video_img = add_detail_beanBaseBean.getData().getMy().getVideo_img();
                                    video = add_detail_beanBaseBean.getData().getMy().getVideo();
                                }
                                if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getMy_grade())) {
                                    grade_tv.setText(add_detail_beanBaseBean.getData().getMy().getMy_grade());
                                    my_grade = add_detail_beanBaseBean.getData().getMy().getMy_grade();

                                }
                                if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getExplain())) {
                                    explain_edt.setText(add_detail_beanBaseBean.getData().getMy().getExplain());
                                    explain = add_detail_beanBaseBean.getData().getMy().getExplain();

                                }
                                // Earlier voice is prepared asynchronously; the listener fills in
                                // the length label and duration once the remote audio is ready.
                                if (!Tools.isEmpty(add_detail_beanBaseBean.getData().getMy().getVoice())) {
                                    Uri uri = Uri.parse(add_detail_beanBaseBean.getData().getMy().getVoice());
                                    voice = add_detail_beanBaseBean.getData().getMy().getVoice();
                                    try {
                                        mediaPlayer.setDataSource(SaAdd_Detail_Acticity.this, uri);
                                        mediaPlayer.prepareAsync();
                                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer player) {
                                                Log.v("this", "this==" + (mediaPlayer.getDuration() / 1000));
                                                // getDuration is in milliseconds; long division
                                                // truncates, e.g. 12800 becomes 12, shown as "12S".
                                                voice_tv.setText(String.format("%.0f", (double) (Long.valueOf(mediaPlayer.getDuration()) / 1000)) + "S");
                                                duration = (int) (mediaPlayer.getDuration() / 1000);

                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Status 0 changes the commit button's text and background; its
                                // click handler is left in place.
                                if (add_detail_beanBaseBean.getData().getMy().getStatus() == 0) {
                                    commitTv.setText("审核中");
                                    commitTv.setBackgroundColor(Color.parseColor("#e6e6e6"));
                                }
                            }
                        } else {
                            // Server refusal is shown as a toast, and the screen keeps its empty
                            // layout.
                            UIhelper.ToastMessage(add_detail_beanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(SaAdd_Detail_Acticity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Callback from the voice options popup. Action 0 stops the player and starts a new recording.
     * Action 1 resets the player and shows "0S". Action 2 plays or pauses the current voice.
     */
    @Override
    public void Listener(int action) {
        switch (action) {
            case 0:
                // Stop and reset return the player to its idle state so a later upload can set a
                // new data source.
                mediaPlayer.stop();
                mediaPlayer.reset();
                createVoice();
                break;
            case 1:
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    voice_tv.setText("0S");
                }
                break;
            case 2:
                playVoice();
                break;
        }
    }
}
