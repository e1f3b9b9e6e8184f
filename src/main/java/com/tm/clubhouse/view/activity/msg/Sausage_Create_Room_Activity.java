/*
 * Lets the user create a new voice room, or edit an existing one, and then enters that room.
 * initData fills the form, and in edit mode it copies a room bean from the intent into the fields.
 * A cover photo from the camera or gallery is uploaded to Qiniu with a token fetched from the
 * server. The resulting URL goes into img. When the form passes its checks, create_Room posts it,
 * and jinRoom then starts a user-info request that leads into joinRoom, plus the background and
 * guard requests. Three successes, tracked in readyCount, trigger joinChatRoom, which opens
 * Sausage_MicrophoneActivity.
 */
package com.tm.clubhouse.view.activity.msg;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.bumptech.glide.Glide;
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
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyCreateRoomBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyRoomCateBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.Msg_CircleBean;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MyQNBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.AppUtils;
import com.tm.clubhouse.utils.MyAndroidKeyboardHeight;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;
import com.tm.clubhouse.view.popwindows.PopupWindows;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen works in two modes. It is in edit mode when the intent has a "room_id" extra, and in
 * create mode otherwise. The shared PulicVoid flags decide whether a new room is joined or the
 * current one is reopened.
 */
public class Sausage_Create_Room_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.room_name_edt)
    EditText roomNameEdt;
    @BindView(R.id.class_Tv)
    TextView class_Tv;
    @BindView(R.id.class_layout)
    RelativeLayout class_layout;
    @BindView(R.id.piazza_switchView)
    SwitchView piazzaSwitchView;
    @BindView(R.id.create_tv)
    TextView CreateTv;
    @BindView(R.id.room_pwd_edt)
    EditText roomPwdEdt;
    @BindView(R.id.gongg_Tv)
    TextView gonggTv;
    @BindView(R.id.cancle_edt)
    EditText cancleEdt;
    @BindView(R.id.edtNum_tv)
    TextView edtNumTv;
    @BindView(R.id.create_room_layout)
    RelativeLayout create_room_layout;


    /**
     * Holds the Qiniu domain returned by getQNTk. upToQN puts it in front of the uploaded object's
     * key to build the public image URL.
     */
    String mQNDominUrl = "";
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Replaced with a timestamped file each time the camera option is chosen. onActivityResult
     * reads its path for request 5, so it must still point at that capture when the camera
     * returns.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Remote image URL sent as "img" by create_Room. In edit mode it starts as the room's existing
     * image, and each successful upload in upToQN replaces it.
     */
    private String img;       //上传图片的路径
    /**
     * Category id sent as "cid". It comes from the room bean in edit mode or from the category
     * picker result. create_Room omits it when empty.
     */
    private String cid;
    private String room_name;
    /**
     * 1 when the password switch is on, 0 otherwise. It is recomputed from the switch on every
     * create click.
     */
    private int is_lock = 0;
    private String password; //房间密码
    private String notice;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
    private String room_id;
    /**
     * Read from the intent only in edit mode and otherwise left at 0. The value 4 keeps the
     * category row visible and makes the category optional in the create check.
     */
    private int roomType;

    @Override
    public int addContentView() {
        return R.layout.my_activity_create_room;
    }

    @Override
    public void initData() {

        darkImmerseFontColor();
        // Lets the layout react to soft keyboard height changes for this screen's root layout.
        MyAndroidKeyboardHeight.assistActivity(this, create_room_layout);
        activityTitleIncludeCenterTv.setText("创建房间");
        // The switch decides whether the room is locked. Turning it on focuses the password box
        // and forces the keyboard open. Turning it off clears the password so no stale value is
        // sent.
        piazzaSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                piazzaSwitchView.setOpened(true);
                roomPwdEdt.setFocusable(true);
                roomPwdEdt.setFocusableInTouchMode(true);
                roomPwdEdt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(roomPwdEdt, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                piazzaSwitchView.setOpened(false);
                roomPwdEdt.setText("");
                roomPwdEdt.setFocusable(false);
            }
        });
        String token = Tools.getSharedPreferencesValues(this, "token");
        if (!Tools.isEmpty(token)) {
        }
        // Keeps the notice length counter in step with the notice box and limits the notice to 300
        // characters.
        cancleEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Tools.isEmpty(editable.toString())) {
                    edtNumTv.setText("0/300");
                } else if (editable.toString().length() > 300) {
                    Toast.makeText(Sausage_Create_Room_Activity.this, "公告字数限制300", Toast.LENGTH_SHORT).show();
                    String regex = editable.toString();
                    String substring = regex.substring(0, 299);
                    cancleEdt.setText(substring);
                    edtNumTv.setText(editable.toString().length() + "/" + 300);
                } else {
                    edtNumTv.setText(editable.toString().length() + "/" + 300);
                }
            }
        });


        // Edit mode: the title, the button text and the category row change. The fields are filled
        // from whichever of the two serializable room beans the caller passed.
        if (getIntent().hasExtra("room_id")) {
            room_id = getIntent().getStringExtra("room_id");
            roomType = getIntent().getIntExtra("roomType", 1);
            activityTitleIncludeCenterTv.setText("修改房间");
            // In edit mode the category row is hidden unless roomType is 4. A room's category
            // therefore cannot be changed from here for other types.
            if (roomType!=4){
                class_layout.setVisibility(View.GONE);
            }
            CreateTv.setText("确认修改");
            if (getIntent().hasExtra("bean")) {
                joinRoomBeanBaseBean = (JoinRoomBean) getIntent().getSerializableExtra("bean");
                Glide.with(this).load(joinRoomBeanBaseBean.getImg()).into(addIv);
                roomNameEdt.setText(joinRoomBeanBaseBean.getRoom_name());
                room_name = joinRoomBeanBaseBean.getRoom_name();
                img = joinRoomBeanBaseBean.getImg();
                cid = joinRoomBeanBaseBean.getCid();
                class_Tv.setText(joinRoomBeanBaseBean.getCate_name());
                // A locked room (is_lock 1) opens the switch and shows its current password, so
                // confirming without edits keeps the lock.
                if (joinRoomBeanBaseBean.getIs_lock() == 1) {
                    piazzaSwitchView.setOpened(true);
                    roomPwdEdt.setText(joinRoomBeanBaseBean.getPassword());
                } else {
                    piazzaSwitchView.setOpened(false);
                }
                cancleEdt.setText(joinRoomBeanBaseBean.getNotice());
            } else if (getIntent().hasExtra("roombean")) {
                roomInfoBean = (Msg_CircleBean.RoomInfoBean) getIntent().getSerializableExtra("roombean");
                Glide.with(this).load(roomInfoBean.getImg()).into(addIv);
                roomNameEdt.setText(roomInfoBean.getRoom_name());
                room_name = roomInfoBean.getRoom_name();
                img = roomInfoBean.getImg();
                cid = roomInfoBean.getCid();
                class_Tv.setText(roomInfoBean.getCate_name());
                if (roomInfoBean.getIs_lock() == 1) {
                    piazzaSwitchView.setOpened(true);
                    roomPwdEdt.setText(roomInfoBean.getPassword());
                } else {
                    piazzaSwitchView.setOpened(false);
                }
                cancleEdt.setText(roomInfoBean.getNotice());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Callers that came from the microphone screen pass "mic", so Back reopens that screen
            // before this one finishes. The title-bar back arrow does the same.
            if (getIntent().hasExtra("mic")) {
                startActivity(new Intent(this, Sausage_MicrophoneActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.add_iv, R.id.class_layout, R.id.create_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                if (getIntent().hasExtra("mic")) {
                    startActivity(new Intent(this, Sausage_MicrophoneActivity.class));
                }
                finish();
                break;
            case R.id.add_iv:
                // Opens the photo source popup. Type 1 means the camera with request code 5, and
                // type 2 means the gallery with request code 2. onActivityResult matches on those
                // same codes.
                PopupWindows popwindows = new PopupWindows(this, create_room_layout, this);
                popwindows.setHasDelete(false);
                popwindows.setShowPhoto(new PopupWindows.showPhoto() {
                    @Override
                    public void onclick(int type) {
                        if (type == 1) {
                            // The timestamped name gives each capture its own file instead of
                            // overwriting an earlier photo.
                            fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            imageUri = Uri.fromFile(fileUri);
                            // The content URI from the FileProvider is what the camera app
                            // receives. Its authority string must match the provider declared for
                            // the app.
                            imageUri = FileProvider.getUriForFile(Sausage_Create_Room_Activity.this, "com.tm.clubhouse.FileProvider", fileUri);
                            AppUtils.takePicture(Sausage_Create_Room_Activity.this, imageUri, 5);
                        } else if (type == 2) {
                            AppUtils.openPic(Sausage_Create_Room_Activity.this, 2);
                        }
                    }
                });
                break;
            case R.id.class_layout:
                // The category screen is expected to reply with result code 1205. onActivityResult
                // tests the result code, not the request code, for this reply.
                startActivityForResult(new Intent(this, Sausage_Create_Room_Class_Activity.class), 1205);
                break;
            case R.id.create_tv:
                // The create button validates in this order: name, then category, then password.
                // The first failure shows a toast and returns before any request is sent.
                room_name = roomNameEdt.getText().toString();
                 if (Tools.isEmpty(room_name)) {
                    Toast.makeText(this, "请输入房间名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The category is required unless roomType is 4. In create mode roomType is 0, so
                // a new room always needs a category.
                if (Tools.isEmpty(cid)&&roomType!=4) {
                    Toast.makeText(this, "请选择房间分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (piazzaSwitchView.isOpened()) {
                    is_lock = 1;
                } else {
                    is_lock = 0;
                }
                password = roomPwdEdt.getText().toString();
                if (is_lock != 0) {
                    // A locked room needs a password of exactly 4 characters. For example, "123"
                    // or "12345" is rejected, while "1234" passes.
                    if (password.length() != 4) {
                        Toast.makeText(this, "房间4位数密码位数不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                notice = cancleEdt.getText().toString();
                create_Room();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Category picked on the category screen. Only its name and cid are used here.
     */
    MyRoomCateBean.DataBean bean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Category reply: the data intent must carry a serializable "bean". Its cid is turned into
        // a string so create_Room can send it.
        if (resultCode == 1205) {
            bean = (MyRoomCateBean.DataBean) data.getSerializableExtra("bean");
            class_Tv.setText(bean.getCate_name());
            cid = bean.getCid() + "";
        }

        // Photo replies: the camera (5) uploads the file captured at fileUri. The gallery (2)
        // resolves the chosen content URI to a file path before uploading.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5: //拍照
                    getQNTk(fileUri.getPath());
                    break;
                case 2: //相册
                    //处理照片的URI
                    if (AppUtils.hasSdcard()) {
                        //获取图片真实路径
                        String imgPath = AppUtils.getPath(this, data.getData());
                        // Parsing the resolved path as a Uri and taking getPath gives a plain file
                        // path for new File in upToQN.
                        Uri uri = Uri.parse(imgPath);
                        String eventPicPath = uri.getPath();
                        getQNTk(eventPicPath);
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    /**
     * 获取七牛的token
     */
    private void getQNTk(final String path) {
        // Step one of the upload. It fetches a Qiniu upload token and domain from the server. Only
        // on success does it call upToQN, with a millisecond timestamp as the file name.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyQNBean>>() {

                }.getType();
                BaseBean<MyQNBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    // Stored before the upload starts, so the completion handler can build the
                    // full URL from this domain and the returned key.
                    mQNDominUrl = baseBean.getData().getUrl();
                    upToQN(new File(path), System.currentTimeMillis() + "", baseBean.getData().getToken());
                } else {
                    Tools.showTip(Sausage_Create_Room_Activity.this, baseBean.getMsg());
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

    /**
     * 上传七牛
     *
     * @param file
     * @param fileName
     * @param uploadToken
     */
    private void upToQN(File file, String fileName, String uploadToken) {
        // Files larger than 1 MiB are uploaded in 512 KiB chunks. For example, a 3 MiB photo goes
        // up as six chunks. Connect and response timeouts are in seconds, and zone0 fixes the
        // upload region.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .useHttps(true)  // 是否使用https上传域名
                .responseTimeout(30) // 服务器响应超时
                .zone(FixedZone.zone0)  // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // The object key is the timestamp plus ".jpg". The completion handler runs once with the
        // key, the ResponseInfo and the server JSON.
        uploadManager.put(file, fileName + ".jpg", uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // The server's "key" is added after the domain to build the URL. The URL
                        // is then stored in img and loaded into the cover ImageView. A missing key
                        // throws JSONException, and img is left unchanged.
                        String filePath = mQNDominUrl + res.getString("key");
                        img = filePath;
                        Glide.with(Sausage_Create_Room_Activity.this).load(filePath).into(addIv);
                        // Removes the crop file if one exists, so it does not linger after a
                        // successful upload.
                        if (fileCropUri.exists()) {
                            fileCropUri.delete();
                        }
                        Log.e("QNUPUPUPUP", "最后上传文件路径：" + filePath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("qiniu", "Upload Fail");
                }
                Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }


    /**
     * 创建房间
     */
    private void create_Room() {
        // Builds the form for both creating and editing. "id" is added only in edit mode, and that
        // is how the server can tell an update from a new room.
        HttpParams params = new HttpParams();
        params.put("img", img);
        params.put("room_name", room_name);
        if (!Tools.isEmpty(cid)) {
            params.put("cid", cid);
        }
        params.put("is_lock", is_lock); //是否有锁  0 否1是
        params.put("notice", notice);
        if (!Tools.isEmpty(room_id)) {
            params.put("id", room_id);
        }
        // The password goes into the form only when the room is locked and the password is
        // non-empty. The click handler has already required 4 characters.
        if (is_lock != 0) {
            if (!Tools.isEmpty(password)) {
                params.put("password", password);
            } else {
                Toast.makeText(this, "请设置房间密码", Toast.LENGTH_SHORT).show();
            }
        }
        params.put("type", "2");
        OkGo.<String>post(URLs.CREATE_ROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog opened in onStart is closed on both success and
                        // error.
                        UIhelper.stopLoadingDialog();
                        Type beanType = new TypeToken<BaseBean<MyCreateRoomBean>>() {

                        }.getType();
                        BaseBean<MyCreateRoomBean> beanBase = GsonHelper.gson.fromJson(response.body(), beanType);
                        if (beanBase.isSuccess()) {
                            // On success the room id from the reply is joined with an empty
                            // password, since the creator enters directly.
                            jinRoom(beanBase.getData().getRoom_id() + "", "");
                        } else {
                            UIhelper.ToastMessage(beanBase.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Create_Room_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    JoinRoomBean joinRoomBeanBaseBean;
    Msg_CircleBean.RoomInfoBean roomInfoBean;

    //检测服务是否正在运行
    @Override
    public boolean isServiceExisted(Context context, String className) {
        // Asks for every running service, using Integer.MAX_VALUE as the limit. It then compares
        // each entry's class name with className and returns true on the first match. An empty
        // list returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Room id and password of the room being entered. jinRoom sets them, and joinRoom and
     * joinChatRoom read them later.
     */
    String roomid;
    String pas;

    /**
     * The user info reply, saved so joinChatRoom can pass it to the microphone screen.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;

    /**
     * 获取用户信息
     */
    private void getMyUserInfo() {
        // First link of the join chain. Only a successful user-info reply leads to joinRoom, so
        // this request does not count toward readyCount itself.
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 这里的response.body就是返回的字符串信息
                        Type type = new TypeToken<BaseBean<MyUserInfo>>() {

                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBaseBean.isSuccess()) {
                            joinRoom();
                        } else {
                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any failure in the join chain clears readyCount and
                        // PulicVoid.new_room_id, so the next jinRoom treats the room as not yet
                        // entered.
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    /**
     * The join reply, passed to the microphone screen as "joinRoomBeanBaseBean".
     */
    BaseBean<JoinRoomBean> joinRoomBeanBase;
    /**
     * Counts the successes of joinRoom, getBG and getGuard. The third success calls joinChatRoom,
     * whichever order the replies arrive in. For example, background (1), then guard (2), then
     * join (3) fires the chat room join.
     */
    int readyCount = 0;

    private void joinRoom() {
        HttpParams params = new HttpParams();
        // The password is sent only when jinRoom was given a non-empty one, and create_Room always
        // passes an empty one.
        params.put("room_id", roomid);
        if (!Tools.isEmpty(pas)) {
            params.put("password", pas);
        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 这里的response.body就是返回的字符串信息
                        Type type = new TypeToken<BaseBean>() {

                        }.getType();
                        BaseBean beanBase = GsonHelper.gson.fromJson(response.body(), type);
                        // The reply is parsed first as a plain BaseBean to read its code. It is
                        // parsed again with the typed bean only when the code shows success (1).
                        if (beanBase.getCode() == 1) {
                            Type beanType = new TypeToken<BaseBean<JoinRoomBean>>() {

                            }.getType();
                            joinRoomBeanBase = GsonHelper.gson.fromJson(response.body(), beanType);
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else if (beanBase.getCode() == 403) {
                            Type beanType = new TypeToken<MyAddBliackBean>() {

                            }.getType();
                            MyAddBliackBean bean = GsonHelper.gson.fromJson(response.body(), beanType);
                            // Code 403 means the user is blacklisted. The reply's data is a
                            // timestamp in seconds, turned into milliseconds for the date text.
                            // For example, data 60 becomes 60000.
                            Long time = Long.valueOf(bean.getData() + "") * 1000;
                            new MicropClosePopwindows(Sausage_Create_Room_Activity.this, create_room_layout, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(time) + "解除")
                                    .setCloseListener(new MicropClosePopwindows.CloseListener() {
                                        @Override
                                        public void closeOnclick() {

                                        }
                                    });
                            // The blacklist popup ends the attempt: the counter and new_room_id
                            // are reset as for any other failure.
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        } else {
                            UIhelper.ToastMessage(beanBase.getMsg());
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    BaseBean<MyGuardBean> guardBeanBaseBean;

    /**
     * Background list reply, passed to the microphone screen as "bgBean". Success is judged by its
     * code being 1.
     */
    MyBGBean bgBean;

    /**
     * 获取背景列表
     */
    private void getBG() {

        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 这里的response.body就是返回的字符串信息
                        Type type = new TypeToken<MyBGBean>() {

                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), type);
                        // A successful background reply adds one to readyCount. Whichever of the
                        // three replies arrives last starts joinChatRoom.
                        if (bgBean.getCode() == 1) {
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });

    }

    /**
     * 获取守护列表
     */
    private void getGuard() {

        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 这里的response.body就是返回的字符串信息
                        Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        // The guard reply is only checked for success here and is not passed on to
                        // the microphone screen.
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (guardBeanBaseBean.isSuccess()) {
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    /**
     * Joins the chat room through ChatroomKit after the three server requests have succeeded. On
     * success it opens the microphone screen with all three saved replies and the room id. On
     * failure it shows a toast and resets the same state as the other errors.
     */
    private void joinChatRoom(final String room_id) {
        ChatroomKit.joinChatRoom(room_id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(Sausage_Create_Room_Activity.this, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBase)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", roomid)
                );
                // Resetting the counter here stops later stray successes from adding to an old
                // count.
                readyCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Toast.makeText(Sausage_Create_Room_Activity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Entry point for entering a room, currently called after a successful create. It saves the
     * room id and password for the later requests. At the end it records the room as
     * PulicVoid.new_room_id, unless it returned early.
     */
    public void jinRoom(String roomid, String pas) {
        this.roomid = roomid;
        this.pas = pas;
        // The nested branches apply when this is not the first entry (isFirst is set) or the
        // floating room service is running. Otherwise only the else branch below runs.
        if (PulicVoid.isFirst || isServiceExisted(this, MyFloatingService.class.getName())) {
            // The same room as the one already recorded: the microphone screen is reopened and no
            // requests are sent. PulicVoid.LzTyle other than 0 blocks this with a toast and
            // returns before new_room_id is updated.
            if (Tools.isEmpty(roomid) || PulicVoid.new_room_id.equals(roomid) || Tools.isEmpty(roomid)) {
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(this, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    startActivity(new Intent(this, Sausage_MicrophoneActivity.class).putExtra("room_id", this.roomid));
                }
            } else {
                // A different room: the counter is cleared, and an event carrying the new id in
                // outroom is posted. The three requests then start in parallel, and readyCount
                // gathers their results.
                readyCount = 0;
                Sa_MicEvent sa_microEvent = new Sa_MicEvent();
                sa_microEvent.setOutroom(roomid + "");
                EventBus.getDefault().post(sa_microEvent);
                PulicVoid.isFirst = true;
                getMyUserInfo();
                getBG();
                getGuard();
            }
        } else {
            // This branch posts the same event and sets isFirst, but it starts none of the join
            // requests.
            Sa_MicEvent sa_microEvent = new Sa_MicEvent();
            sa_microEvent.setOutroom(roomid + "");
            EventBus.getDefault().post(sa_microEvent);
            PulicVoid.isFirst = true;
        }
        PulicVoid.new_room_id = roomid;
    }

}
