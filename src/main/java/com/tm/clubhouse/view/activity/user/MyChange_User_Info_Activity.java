/*
 * Lets the signed-in user edit their profile: nickname, signature, tag, birthday, job, avatar and
 * a grid of photos. initData sets up the photo grid, birthday picker and click handlers, then
 * starts the profile request (UserInfo) and the tag request (getTAG). The loaded profile is kept
 * in userInfoBaseBean and its values fill the editable fields. A photo picked from the gallery or
 * taken with the camera returns through onActivityResult into getQNTk, which fetches an upload
 * token; upToQN then sends the file to Qiniu storage. The isheader and imgId fields, set before
 * the chooser opens, decide whether the resulting URL becomes the avatar or is saved at once into
 * a grid slot through changeImage. Tapping save calls changeUserInfo, which posts only the fields
 * that differ from the loaded profile and closes the screen on success.
 */
package com.tm.clubhouse.view.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.tm.clubhouse.bean.login.MyTagBean;
import com.tm.clubhouse.bean.login.SettingUserInfo;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.textpic.Bimp;
import com.tm.clubhouse.textpic.FileUtils;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.textpic.StringUtil;
import com.tm.clubhouse.utils.AppUtils;
import com.tm.clubhouse.utils.MyAndroidKeyboardHeight;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.popwindows.Change_UserInfo_Head_Popwindows;
import com.tm.clubhouse.view.popwindows.Change_UserInfo_labe_Popwindows;
import com.tm.clubhouse.view.popwindows.Gift_T_Popwindows;
import com.tm.clubhouse.view.popwindows.PopupWindows;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Asynchronous callbacks share state through fields. isheader, imgId and fileUri are set when a
 * photo chooser opens and read when the result or the upload completes. A second chooser opened
 * before the first upload finishes overwrites them.
 */
public class MyChange_User_Info_Activity extends BaseActivity {
/**
 * Draws imgsBeanList; call update() after every change to that list so the grid redraws.
 */
GridAdapter adapter;
    /**
     * Set in UserInfo to the server's img_max plus one once the profile loads.
     */
    private int maxImage = 1;
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Output file for the camera. Each camera choice replaces it with a new timestamped path, and
     * onActivityResult reads it back for request code 5.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");//原图
    /**
     * Request code 0; onActivityResult resolves its path from the returned Intent's URI, the same
     * way as for gallery results.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Holds one inflated cell per grid position. getView reuses these instead of convertView, so
     * each position keeps its own View for the life of the activity.
     */
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
    @BindView(R.id.u_head_image)
    RoundImageView uHeadImage;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.label_layout)
    RelativeLayout labelLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.sign_tv)
    EditText signTv;
    @BindView(R.id.change_user_info_layout)
    RelativeLayout change_user_info_layout;
    /**
     * Birthday picker, built once in initTimePicker and shown from the birthday row.
     */
    TimePickerView pvTime;
    @BindView(R.id.birthday_tv)
    TextView birthday_tv;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.profession_layout)
    RelativeLayout professionLayout;
    @BindView(R.id.profession_tv)
    TextView profession_tv;
    @BindView(R.id.affirm_tv)
    TextView affirmTv;
    /**
     * Tag list filled by getTAG; while it is null, tapping the tag row does nothing.
     */
    MyTagBean tagBean;
    /**
     * Request code for the profession screen; its result is read in onActivityResult.
     */
    public static final int PROFESSION = 111;
    /*更改资料*/
    private String nick_name;
    /**
     * Avatar URL, set only after a successful avatar upload; changeUserInfo sends it when it
     * differs from the loaded avatar.
     */
    private String header_img;
    /**
     * Holds the server value as loaded, or a "yyyy-MM-dd " string from getTime, trailing space
     * included.
     */
    private String birthday;
    private String tag;
    private String sign;
    /**
     * Id, as text, of the grid slot being replaced or deleted. "-1" stands for the add placeholder
     * and "" means nothing is pending; a successful change or delete resets it to "".
     */
    private String imgId = "";
    /**
     * Holds the text of the classname extra returned by the profession screen, or the loaded job;
     * changeUserInfo compares it with getJob() and sends it as "job".
     */
    private String jobId = "";
    /**
     * True while the pending pick is for the avatar; upToQN reads it to decide where the uploaded
     * URL goes.
     */
    private boolean isheader = false;
    /**
     * Base URL from the token response; upToQN puts it in front of the uploaded key to form the
     * image URL.
     */
    String mQNDominUrl = "";
    /**
     * Grid contents. An entry with img_id -1 is the add placeholder and shows an add icon; the
     * list starts with only that entry.
     */
    private List<ImgsBean> imgsBeanList = new ArrayList<>();
    /**
     * Scratch list that deleteImage uses to rebuild imgsBeanList; it is emptied after each use.
     */
    private List<ImgsBean> imgsBeanListTwo = new ArrayList<>();
    /**
     * Profile as loaded. changeUserInfo compares edits against it and returns without sending
     * anything while it or its data is null.
     */
    BaseBean<SettingUserInfo> userInfoBaseBean;

    /**
     * Setup entry point called by the base activity. The grid gets its placeholder right away, so
     * a photo can be added before UserInfo's callback replaces the list. The profile and tag
     * requests are asynchronous, so fields stay empty until their callbacks run.
     */
    @Override
    public void initData() {
        darkImmerseFontColor();
        MyAndroidKeyboardHeight.assistActivity(this, change_user_info_layout);
        activityTitleIncludeCenterTv.setText("编辑个人资料");
        adapter = new GridAdapter(this);
        // A transparent selector keeps tapped cells from showing a highlight.
        noScrollgridview.setSelector(new ColorDrawable(0));
        noScrollgridview.setAdapter(adapter);
        // One placeholder entry with img_id -1 and an empty image, drawn as the add icon.
        ImgsBean imgsBean = new ImgsBean();
        imgsBean.setImg("");
        imgsBean.setImg_id(-1);
        imgsBeanList.add(imgsBean);
        adapter.update();
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final PopupWindows popupWindows = new PopupWindows(MyChange_User_Info_Activity.this, noScrollgridview, MyChange_User_Info_Activity.this);
                // The placeholder offers only camera and gallery; an existing photo also offers
                // delete.
                if (imgsBeanList.get(position).getImg_id() == -1){
                    popupWindows.setHasDelete(false);
                }else {
                    popupWindows.setHasDelete(true);
                }
                popupWindows.setShowPhoto(new PopupWindows.showPhoto() {
                    @Override
                    public void onclick(int type) {
                        // Records the target slot now because the result arrives later in
                        // onActivityResult; a tap on the placeholder stores "-1".
                        isheader = false;
                        imgId = imgsBeanList.get(position).getImg_id() + "";
                        if (type == 1) {
                            // A fresh <millis>photo.jpg file under the external storage root for
                            // each shot, so case 5 in onActivityResult reads exactly this file.
                            fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");//原图
                            imageUri = Uri.fromFile(fileUri);
                            // Replaces the Uri.fromFile value just above. The camera gets a
                            // content URI from FileProvider under the
                            // "com.tm.clubhouse.FileProvider" authority.
                            imageUri = FileProvider.getUriForFile(MyChange_User_Info_Activity.this, "com.tm.clubhouse.FileProvider", fileUri);//通过FileProvider创建一个content类型的Uri
                            // Request code 5; onActivityResult reads the photo from fileUri, not
                            // from the returned Intent.
                            AppUtils.takePicture(MyChange_User_Info_Activity.this, imageUri, 5);
                        } else if (type == 2) {
                            /**
                             * 相册选择
                             */
                            AppUtils.openPic(MyChange_User_Info_Activity.this, 2);
                        }else if (type == 3){
                            // Deletion goes to the server first; the grid changes only when the
                            // reply reports success.
                            deleteImage(imgId);
                        }
                    }
                });
            }
        });
        Bimp.setSelectMaxPhoto(1);
        initTimePicker();
        // UserInfo and getTAG are fired back to back and finish in any order.
        UserInfo();
        getTAG();
        // post waits until the layout is attached, because the notice popup anchors to
        // change_user_info_layout. The popup's click listener does nothing.
        change_user_info_layout.post(new Runnable() {
            @Override
            public void run() {
                Gift_T_Popwindows giftTPopwindows = new Gift_T_Popwindows(MyChange_User_Info_Activity.this, change_user_info_layout, "任何头像、形象照、昵称、签名的修改，我们都会进行审核，一旦发现有违反陌生用户协议的操作，我们将删除您发布的数据，情节严重的将会对您的进行封号处理！");
                giftTPopwindows.setTg_listener(new Gift_T_Popwindows.Tg_Listener() {
                    @Override
                    public void Onclick() {

                    }
                });
            }
        });
        Tools.isEmpty(Tools.getSharedPreferencesValues(MyChange_User_Info_Activity.this, "token"));
    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_change_user_info;
    }


    /**
     * ButterKnife sends clicks on the listed views here. The sex and signature rows do nothing on
     * click; the signature is read from its EditText when saving.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.label_layout, R.id.sex_layout, R.id.birthday_layout, R.id.sign_tv, R.id.profession_layout, R.id.affirm_tv ,R.id.u_head_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.label_layout:
                // Does nothing until getTAG has returned a tag list.
                if (tagBean != null && tagBean.getData() != null){
                    Change_UserInfo_labe_Popwindows changeuserinfopopwindows = new Change_UserInfo_labe_Popwindows(MyChange_User_Info_Activity.this, change_user_info_layout, tagBean.getData());
                    changeuserinfopopwindows.setLabelInterface(new Change_UserInfo_labe_Popwindows.LabelInterface() {
                        @Override
                        public void Onclick(String tg) {
                            label.setText(tg);
                            // Stored so that changeUserInfo can compare and send it.
                            tag = tg;
                        }
                    });
                }
                break;
            case R.id.sex_layout:
                break;
            case R.id.birthday_layout:
                // The picker already holds its range and default date from initTimePicker.
                pvTime.show(change_user_info_layout);
                break;
            case R.id.sign_tv:
                break;
            case R.id.profession_layout:
                Intent intent = new Intent(this, SaProfession_Activity.class);
                // The chosen job comes back in onActivityResult as the "classname" extra.
                startActivityForResult(intent, PROFESSION);
                break;
            case R.id.affirm_tv:
                // Blank inputs leave the previous value, which is the loaded one, so clearing the
                // nickname or signature never sends an empty value.
                if (!Tools.isEmpty(nameTv.getText().toString().trim())) {
                    nick_name = nameTv.getText().toString().trim();
                }
                if (!Tools.isEmpty(signTv.getText().toString())){
                    sign = signTv.getText().toString();
                }
                changeUserInfo();
                break;
            case R.id.u_head_image:
                // userHead is the current avatar URL for the preview popup; it stays empty until
                // the profile loads.
                Change_UserInfo_Head_Popwindows change_userInfo_head_popwindows = new Change_UserInfo_Head_Popwindows(this, change_user_info_layout, userHead);
                change_userInfo_head_popwindows.setChangeHeadOnclick(new Change_UserInfo_Head_Popwindows.ChangeHeadOnclick() {
                    @Override
                    public void Onclick() {
                        final PopupWindows popupWindows = new PopupWindows(MyChange_User_Info_Activity.this, change_user_info_layout, MyChange_User_Info_Activity.this);
                        // The avatar has no delete option.
                        popupWindows.setHasDelete(false);
                        popupWindows.setShowPhoto(new PopupWindows.showPhoto() {
                            @Override
                            public void onclick(int type) {
                                // Marks the pending pick as the avatar, so upToQN puts the URL in
                                // header_img instead of the grid.
                                isheader = true;
                                if (type == 1) {
                                    fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");//原图
                                    imageUri = Uri.fromFile(fileUri);
                                    imageUri = FileProvider.getUriForFile(MyChange_User_Info_Activity.this, "com.tm.clubhouse.FileProvider", fileUri);//通过FileProvider创建一个content类型的Uri
                                    AppUtils.takePicture(MyChange_User_Info_Activity.this, imageUri, 5);
                                } else if (type == 2) {
                                    /**
                                     * 相册选择
                                     */
                                    AppUtils.openPic(MyChange_User_Info_Activity.this, 2);
                                }
                                // Closes the avatar preview popup after the chosen option has been
                                // launched.
                                change_userInfo_head_popwindows.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Every image result ends in getQNTk with a local file path. TAKE_PICTURE (0) and gallery (2)
     * results resolve the path from the returned Intent's URI through AppUtils.getPath. Camera
     * results (5) ignore the Intent and use fileUri, because the camera wrote to the URI it was
     * given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE) {
            if (AppUtils.hasSdcard()) {
                String path = AppUtils.getPath(this, data.getData());
                getQNTk(Uri.parse(path).getPath());
            } else {
                Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
            }
            // Empties the shared Bimp path list after a TAKE_PICTURE result.
            Bimp.drr.clear();
        }
        // Checked whatever the result code is; a profession screen closed without the extra
        // changes nothing.
        if (requestCode == PROFESSION && data != null && data.hasExtra("classname")){
            profession_tv.setText(data.getStringExtra("classname"));
            jobId = data.getStringExtra("classname");
        }


        // -1 is Activity.RESULT_OK; cancelled gallery or camera requests skip this switch.
        if (resultCode == -1) {
            switch (requestCode) {
                case 2:
                    if (AppUtils.hasSdcard()) {
                        String path = AppUtils.getPath(this, data.getData());
                        getQNTk(Uri.parse(path).getPath());
                        //七牛存储
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;

                case 5:
                    getQNTk(fileUri.getPath());
                    break;

            }
        }
    }


    /**
     * Builds a partial update. Each field goes in only if it is non-empty and differs from the
     * loaded profile, and the device model is added whenever it is non-empty. For example, if only
     * the nickname changed, the request carries nick_name and model. The server's message is shown
     * either way, and the screen closes on success.
     */
    private void changeUserInfo() {
        if (userInfoBaseBean == null || userInfoBaseBean.getData() == null){
            return;
        }
        String model = Build.MODEL;
        HttpParams httpParams = new HttpParams();
        if (!Tools.isEmpty(nick_name) && !userInfoBaseBean.getData().getNick_name().equals(nick_name)) {
            httpParams.put("nick_name", nick_name);

        }
        if (!Tools.isEmpty(header_img) && !userInfoBaseBean.getData().getHeader_img().equals(header_img)) {
            httpParams.put("header_img", header_img);
        }
        if (!Tools.isEmpty(birthday) && !userInfoBaseBean.getData().getBirthday().equals(birthday)) {
            httpParams.put("birthday", birthday);
        }
        if (!Tools.isEmpty(model)) {
            httpParams.put("model", model);
        }
        if (!Tools.isEmpty(jobId) && !userInfoBaseBean.getData().getJob().equals(jobId)) {
            httpParams.put("job", jobId);
        }
        if (!Tools.isEmpty(sign) && !userInfoBaseBean.getData().getSign().equals(sign)) {
            httpParams.put("sign", sign);
        }
        if (!Tools.isEmpty(tag) && !userInfoBaseBean.getData().getTag().equals(tag)) {
            httpParams.put("tag", tag);
        }
        // The loading dialog opens in onStart and closes in onSuccess or onError.
        OkGo.<String>post(URLs.CHANGE_USER).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type call = new TypeToken<BaseBean>() {
                }.getType();
                // Parsed as a plain BaseBean because only the message and the success flag are
                // used.
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), call);
                UIhelper.ToastMessage(baseBean.getMsg());
                if (baseBean.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyChange_User_Info_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Builds the birthday picker once. The allowed range runs from Jan 1 of (current year − 60) to
     * today's month and day in (current year − 18), and the picker opens on that latest date. For
     * example, on day 17 of month 5 of year Y, the range is Jan 1 of Y−60 through May 17 of Y−18.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Today is formatted as year,month,day and split on commas to get each part as a number.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy,MM,dd");
        String format = dateFormat.format(System.currentTimeMillis());
        Log.i("format", format);
        Calendar startDate = Calendar.getInstance();
        String[] split = format.split(",");
        // Calendar months are zero-based: 0 here is January.
        startDate.set(Integer.parseInt(split[0]) - 60, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The month is zero-based, hence the −1 on the parsed month.
        endDate.set(Integer.parseInt(split[0]) - 18, Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stored for changeUserInfo and shown in the birthday row.
                birthday = getTime(date);
                birthday_tv.setText("" + birthday);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //以对话框形式显示
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker container across the bottom of the dialog with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            // Opens the picker on the newest allowed date.
            pvTime.setDate(endDate);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Slide animation, with the window pinned to the bottom of the screen.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Formats the chosen date with the pattern "yyyy-MM-dd " including its trailing space;
     * changeUserInfo compares and sends that exact string.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(date);
    }

    /**
     * Turns imgsBeanList into square thumbnails, drawing the placeholder entry as an add icon. The
     * list it reads belongs to the outer activity, so callers change that list and then call
     * update().
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;


        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Redraws the grid from the current imgsBeanList.
         */
        public void update() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imgsBeanList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return imgsBeanList.get(arg0);
        }

        /**
         * Every item reports id 0.
         */
        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }


        /**
         * Cells come from viewMap by position instead of convertView. Each image is sized to a
         * quarter of the screen width minus 23 px on each side; for example, a 1080 px wide screen
         * gives 247 px squares. Each image also gets 3 px margins.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            final ViewHolder holder;
            // Reuses the view built earlier for this position; its holder is stored in the view's
            // tag.
            if (viewMap.containsKey(position) && viewMap.get(position) != null) {
                convertView = viewMap.get(position);
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_published_grida, arg2, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
                viewMap.put(position, convertView);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(MyChange_User_Info_Activity.this) / 4 - 23,
                    ScreenUtil.getScreenWidthPix(MyChange_User_Info_Activity.this) / 4 - 23);
            // The placeholder shows the add icon. Real photos load through Glide, with the same
            // icon as placeholder and error image. An entry with an empty img makes no load call,
            // so the cell keeps whatever its reused view last showed.
            if (imgsBeanList.get(position).getImg_id() == -1) {
                holder.image.setImageResource(R.mipmap.add_image);
            } else {
                if (!StringUtil.isEmpty(imgsBeanList.get(position).getImg())) {
                    Glide.with(MyChange_User_Info_Activity.this).applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.mipmap.add_image)//图片加载出来前，显示的图片
                            .error(R.mipmap.add_image))//图片加载失败后，显示的图片
                            .load(imgsBeanList.get(position).getImg()).into(holder.image);
                }
            }
            layoutParams.setMargins(3, 3, 3, 3);
            holder.image.setLayoutParams(layoutParams);
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * A no-argument Handler binds to the looper of the thread that creates it. The adapter is
         * built in initData on the main thread, so message 1 refreshes the grid there, even when
         * sent from the background loader.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Works through Bimp.drr on a background thread, starting at index Bimp.max. Each path is
         * downscaled by Bimp.revitionImageSize, added to Bimp.bmp and saved by FileUtils under its
         * base file name. Bimp.max then advances and a refresh is posted. The loop stops, with a
         * final refresh, once Bimp.max equals the size of Bimp.drr.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.drr.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            try {
                                String path = Bimp.drr.get(Bimp.max);
                                System.out.println(path);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                Bimp.bmp.add(bm);
                                // Base name between the last slash and the last dot; for example,
                                // /a/b/pic1.jpg gives pic1.
                                String newStr = path.substring(
                                        path.lastIndexOf("/") + 1,
                                        path.lastIndexOf("."));
                                FileUtils.saveBitmap(bm, "" + newStr);
                                Bimp.max += 1;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }
    }


    /*获取可用标签*/
    private void getTAG() {
        // Fetches the selectable tags into tagBean. A code other than 1 shows the server message,
        // but tagBean is kept either way, and the tag row only needs its data to be non-null.
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.TAG_LIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type call = new TypeToken<MyTagBean>() {
                }.getType();
                tagBean = GsonHelper.gson.fromJson(response.body(), call);
                if (tagBean.getCode() != 1) {
                    UIhelper.ToastMessage(tagBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyChange_User_Info_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }


    /*获取七牛token，成功后把图片上传到七牛服务器*/
    private void getQNTk(final String fileCropUri) {
        // First step of every photo upload. The server returns a token and a base URL; on success
        // the file at fileCropUri goes to upToQN under a key made from the current time in millis.
        // A failed reply shows the server message, and this step shows no loading dialog.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type call = new TypeToken<BaseBean<MyQNBean>>() {
                        }.getType();
                        BaseBean<MyQNBean> baseBean = GsonHelper.gson.fromJson(response.body(), call);
                        if (baseBean.isSuccess()) {
                            //上传到七牛
                            mQNDominUrl = baseBean.getData().getUrl();
                            // The base URL is saved before the upload starts because the upload
                            // callback builds the final image URL from it.
                            upToQN(new File(fileCropUri), "" + System.currentTimeMillis(), baseBean.getData().getToken());
                        } else {
                            Tools.showTip(MyChange_User_Info_Activity.this, baseBean.getMsg());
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
     * Uploads a single file with the Qiniu SDK, building a new UploadManager on each call. Files
     * over 1 MiB are sent in 512 KiB chunks over HTTPS to zone0, with a 10 s connect timeout and a
     * 30 s response timeout. The file is stored under key + ".jpg".
     */
    private void upToQN(File fileCropUri, String key, String token) {
        Configuration config = new Configuration.Builder()
                // chunkSize 分片上传时，每片的大小
                .chunkSize(512 * 1024)

                // putThreshhold 启用分片上传阀值
                .putThreshhold(1024 * 1024)

                // 连接超时，单位秒
                .connectTimeout(10)

                // 是否使用https上传域名
                .useHttps(true)

                // 响应超时，单位秒
                .responseTimeout(30)

                // 设置上传的区域
                .zone(FixedZone.zone0)

                // 构建Configuration对象
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(fileCropUri, key + ".jpg", token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success, the image URL is the base URL followed by the key the server
                        // returned; base B and key K give B+K.
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                String imgUrl = mQNDominUrl + response.getString("key");
                                // An avatar is only stored and previewed here and reaches the
                                // server when the user taps save, whereas grid photos are saved at
                                // once through changeImage. The flag is cleared afterwards, so the
                                // next pick goes to the grid unless the avatar flow sets it again.
                                if (isheader){
                                    header_img = imgUrl;
                                    userHead = imgUrl;

                                    Glide.with(MyChange_User_Info_Activity.this)
                                            .load(header_img)
                                            .into(uHeadImage);
                                    isheader = false;
                                }else {
                                    changeImage(imgId,imgUrl);
                                }
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + imgUrl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + response);
                    }

                }, null);
    }


    /**
     * Saves a grid photo at once. For an existing slot the server receives img_id and the new URL;
     * for the placeholder ("-1") only the URL is sent. On success the entry matching img_id is
     * replaced by the server's ImgsBean. If the placeholder was used, a new placeholder is
     * appended, so a grid of [-1] becomes [new, -1].
     */
    private void changeImage(final String img_id, String img) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("img", img);
        // img_id is sent only when the pending slot is an existing photo, not the placeholder or
        // none.
        if (!Tools.isEmpty(imgId) && !imgId.equals("-1")){
            httpParams.put("img_id", img_id);
        }
        OkGo.<String>post(URLs.CHANGE_IMG).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type call = new TypeToken<BaseBean<ImgsBean>>() {
                }.getType();
                BaseBean<ImgsBean> baseBean = GsonHelper.gson.fromJson(response.body(), call);
                if (baseBean.isSuccess()) {
                    for (int i = 0; i < imgsBeanList.size(); i++) {
                        if (img_id.equals(imgsBeanList.get(i).getImg_id() + "")) {
                            imgsBeanList.set(i, baseBean.getData());
                        }
                    }
                    // The placeholder was just overwritten by the new photo, so a fresh add cell
                    // is appended.
                    if (img_id.equals("-1")){
                        ImgsBean imgsBean = new ImgsBean();
                        imgsBean.setImg("");
                        imgsBean.setImg_id(-1);
                        imgsBeanList.add(imgsBean);
                    }
                    imgId = "";
                    adapter.update();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Skips the dialog if the activity is already destroyed, since this request starts
                // from an upload callback that can arrive after the screen has closed.
                if (!isDestroyed()) {
                    UIhelper.showLoadingDialog(MyChange_User_Info_Activity.this);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }




    /**
     * Deletes a grid photo on the server. On success, imgsBeanList is rebuilt through
     * imgsBeanListTwo without the entry whose id equals img_id; all other entries, including the
     * placeholder, keep their order. Then the pending id is cleared and the grid redrawn.
     */
    private void deleteImage(final String img_id){
        HttpParams httpParams = new HttpParams();
        if (!Tools.isEmpty(imgId)){
            httpParams.put("img_id", img_id);
        }
        OkGo.<String>post(URLs.DELETE_IMG).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type call = new TypeToken<BaseBean<ImgsBean>>() {
                }.getType();
                BaseBean<ImgsBean> baseBean = GsonHelper.gson.fromJson(response.body(), call);
                if (baseBean.isSuccess()) {
                    for (int i = 0; i < imgsBeanList.size(); i++) {
                        if (!img_id.equals(imgsBeanList.get(i).getImg_id() + "")) {
                            imgsBeanListTwo.add(imgsBeanList.get(i));
                        }
                    }
                    imgsBeanList.clear();
                    imgsBeanList.addAll(imgsBeanListTwo);
                    imgsBeanListTwo.clear();
                    imgId = "";
                    adapter.update();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyChange_User_Info_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Current avatar URL passed to the avatar preview popup. It is set from the loaded profile and
     * replaced after each avatar upload.
     */
    private String userHead = "";
    /**
     * 用户数据初始化
     */
    private void UserInfo() {
        // Loads the profile and keeps it in userInfoBaseBean as the baseline that changeUserInfo
        // compares against. Each non-empty value fills its field and its view; empty values leave
        // the defaults in place.
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GET_USER_INFO).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type call = new TypeToken<BaseBean<SettingUserInfo>>() {
                }.getType();
                userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), call);
                if (userInfoBaseBean.isSuccess()) {
                    // Shows the loaded avatar and keeps its URL for the preview popup.
                    Glide.with(MyChange_User_Info_Activity.this)
                            .load(userInfoBaseBean.getData().getHeader_img())
                            .into(uHeadImage);
                    userHead = userInfoBaseBean.getData().getHeader_img();
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getNick_name())){
                        nick_name = userInfoBaseBean.getData().getNick_name();
                        nameTv.setText(userInfoBaseBean.getData().getNick_name());
                    }
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getSign())){
                        sign = userInfoBaseBean.getData().getSign();
                        signTv.setText(userInfoBaseBean.getData().getSign());
                    }
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getTag())){
                        tag = userInfoBaseBean.getData().getTag();
                        label.setText(userInfoBaseBean.getData().getTag());
                    }
                    // Sex is only displayed: 1 shows one label and any other value the other.
                    // changeUserInfo never sends it.
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getSex()+"")){
                        if (userInfoBaseBean.getData().getSex() == 1){
                            sex_tv.setText("男");
                        }else {
                            sex_tv.setText("女");
                        }
                    }
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getBirthday()+"")){
                        birthday = userInfoBaseBean.getData().getBirthday()+"";
                        birthday_tv.setText(userInfoBaseBean.getData().getBirthday());
                    }
                    if (!Tools.isEmpty(userInfoBaseBean.getData().getJob()+"")){
                        jobId = userInfoBaseBean.getData().getJob();
                        profession_tv.setText(userInfoBaseBean.getData().getJob());
                    }
                    // Server photos replace the grid only when there is at least one. A
                    // placeholder is appended when there are fewer than 5, so 3 photos give 4
                    // cells and 5 photos give 5 cells with no add cell.
                    if (userInfoBaseBean.getData().getImgs().size() > 0){
                        imgsBeanList.clear();
                        imgsBeanList.addAll(userInfoBaseBean.getData().getImgs());
                        if (userInfoBaseBean.getData().getImgs().size() < 5){
                            ImgsBean imgsb = new ImgsBean();
                            imgsb.setImg("");
                            imgsb.setImg_id(-1);
                            imgsBeanList.add(imgsb);
                        }
                        adapter.update();
                    }

                    // img_max from the server plus one.
                    maxImage = userInfoBaseBean.getData().getImg_max() + 1;

                } else {
                    UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyChange_User_Info_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
