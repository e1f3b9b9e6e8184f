/*
 * Collects a user's profile (avatar, nickname, sex, birthday) and, when the profile arrives
 * prefilled, a phone number with an SMS code, then submits it to the server. If the incoming
 * intent carried the IM token, a successful submit stores the tokens, connects the IM client and
 * opens the main screen. For the avatar, the popup launches the camera or gallery, and
 * onActivityResult passes the file path to getQNTk. getQNTk fetches an upload token and calls
 * upToQN, which stores the resulting image URL in header_ing. The submit button reads header_ing,
 * birthday (set by the time picker) and sex, and both back actions clear the stored tokens before
 * closing.
 */
package com.tm.clubhouse.view.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.lzy.okgo.model.HttpHeaders;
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
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.AppUtils;
import com.tm.clubhouse.utils.MyAndroidKeyboardHeight;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.popwindows.Gift_T_Popwindows;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料界面
 */
public class Sausage_Perfect_Data_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.login_phone_edt)
    EditText loginPhoneEdt;
    @BindView(R.id.activity_login_code_tv)
    TextView activityLoginCodeTv;
    @BindView(R.id.login_code_edt)
    EditText loginCodeEdt;
    @BindView(R.id.login_code_v)
    View loginCodeV;
    @BindView(R.id.login_code_iv)
    ImageView loginCodeIv;
    @BindView(R.id.topllllllll)
    LinearLayout phone_layout;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.perfect_layout)
    LinearLayout perfect_layout;
    @BindView(R.id.perfect_image)
    RoundImageView perfectImage;
    @BindView(R.id.nick_name_edt)
    EditText nickNameEdt;
    @BindView(R.id.man_radiobtn)
    RadioButton man_radiobtn;
    @BindView(R.id.woman_radiobtn)
    RadioButton woman_radiobtn;
    @BindView(R.id.birthday_edt)
    TextView birthdayEdt;
    @BindView(R.id.pas_layout)
    RelativeLayout pas_layout;
    /**
     * Built once in initTimePicker from initData, so it must exist before the birthday field can
     * be clicked; onViewClicked shows it anchored to perfect_layout.
     */
    TimePickerView pvTime;
    /**
     * Domain prefix returned with the upload token; upToQN prepends it to the uploaded object key
     * to form the avatar URL.
     */
    String mQNDominUrl = "";



    /**
     * header_ing is either the prefilled avatar URL from the intent or the URL built after an
     * upload; submit refuses to proceed while it or birthday is empty.
     */
    private String header_ing, nick_name,sex,birthday;//头像、昵称、性别、生日
    /**
     * token, r_token and uuid come only from intent extras and are persisted only after a
     * successful profile submit.
     */
    private String phone, code,token,r_token,uuid;
    private Uri imageUri;// 照片路径
    private Uri cropImageUri;
    /**
     * Default photo target; the camera button replaces it with a timestamped file before launching
     * the camera, and the result handler reads whichever file is current.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");//拍照路径
    /**
     * Seconds left on the resend countdown; the handler resets it to 60 when the countdown reaches
     * zero.
     */
    private int count = 60;

    /**
     * One countdown tick: sends the current value and then decrements, so the first message
     * carries 60 and the field becomes 59.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count", count--);
            message.setData(bundle);
            mHander.sendMessage(message);

        }
    };
    /**
     * Drives the resend label on the main thread. A nonzero count schedules the next tick one
     * second later through the label's own queue, so values 60 down to 1 are shown in turn.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int count = msg.getData().getInt("count");
                // A message carrying 0 ends the countdown: the label is re-enabled and the shared
                // field goes back to 60 for the next press.
                if (count != 0) {
                    activityLoginCodeTv.setText(count + " 秒后重发");
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                    activityLoginCodeTv.postDelayed(runnable, 1000);
                } else {
                    activityLoginCodeTv.setSelected(false);
                    activityLoginCodeTv.setText("重新发送");
                    activityLoginCodeTv.setEnabled(true);
                    Sausage_Perfect_Data_Activity.this.count = 60;
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                }
            }
        }
    };

    /**
     * Layout inflated by the base activity; the bound views above come from this layout.
     */
    @Override
    public int addContentView() {
        return R.layout.my_activity_perfect_data;
    }

    @Override
    public void initData() {
        // Applies dark status-bar text and sets the title before any prefill.
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("完善资料");

        // Adjusts perfect_layout when the soft keyboard opens, which keeps the form fields
        // reachable.
        MyAndroidKeyboardHeight.assistActivity(this, perfect_layout);
        // 带入头像、昵称、性别时预填资料，并显示手机号和验证码输入
        if (getIntent().hasExtra("header_ing")) {
            // The prefill branch is keyed on the header_ing extra; the same check later decides
            // whether an SMS code is required and whether phone and code are sent.
            nick_name = getIntent().getStringExtra("nick_name");
            header_ing=getIntent().getStringExtra("header_ing");
            sex=getIntent().getStringExtra("sex");
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions())
                    .load(header_ing).into(perfectImage);
            // Sex "1" checks the male button and any other value checks the female one, mirroring
            // submit, which maps the male button to "1" and otherwise sends "2".
            if(sex.equals("1")){
                man_radiobtn.setChecked(true);
                woman_radiobtn.setChecked(false);
            }else {
                man_radiobtn.setChecked(false);
                woman_radiobtn.setChecked(true);
            }
            nickNameEdt.setText(nick_name+"");
            // Only the prefilled path shows the phone and code inputs, since only that path
            // submits them.
            phone_layout.setVisibility(View.VISIBLE);
            pas_layout.setVisibility(View.VISIBLE);
        }
        // Tokens are read separately from the prefill extras; without them a successful submit
        // stores nothing and does not connect.
        if (getIntent().hasExtra("token")) {
            token = getIntent().getStringExtra("token");
            r_token = getIntent().getStringExtra("r_token");
            uuid = getIntent().getStringExtra("uuid");
        }

        // Called last so the picker exists before any click reaches the birthday field.
        initTimePicker();

    }

    /**
     * Routes every click on this screen; each case either leaves the screen, opens a chooser, or
     * starts a network call.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.login_tv, R.id.activity_login_code_tv,R.id.perfect_image,R.id.birthday_edt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                // Leaving clears both stored tokens and resets the shared request header to an
                // empty token, so requests after this screen closes carry no token.
                Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "token", "");
                Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "r_token", "");
                HttpHeaders headers = new HttpHeaders();
                headers.put("token", "");
                //添加公共请求参数
                OkGo.getInstance().addCommonHeaders(headers);
                finish();
                break;
            case R.id.login_tv:
                // Sex is fixed from the radio buttons before the confirmation popup opens; the
                // popup warns that sex cannot be changed after the profile is completed.
                if(man_radiobtn.isChecked()){
                    sex="1";
                }else {
                    sex="2";
                }
                new Gift_T_Popwindows(Sausage_Perfect_Data_Activity.this,perfect_layout,"提示：完善资料后性别不可再次修改").setTg_listener(new Gift_T_Popwindows.Tg_Listener() {
                    @Override
                    public void Onclick() {
                        // Validation runs only after the user confirms the popup, in the order
                        // nickname, avatar, birthday, then the code on the prefilled path; the
                        // first missing item shows a toast and stops.
                        nick_name=nickNameEdt.getText().toString();
                        if (Tools.isEmpty(nick_name)) {
                            Toast.makeText(Sausage_Perfect_Data_Activity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Tools.isEmpty(header_ing)) {
                            Toast.makeText(Sausage_Perfect_Data_Activity.this, "请上传头像", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Tools.isEmpty(birthday)) {
                            Toast.makeText(Sausage_Perfect_Data_Activity.this, "请选择生日", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (getIntent().hasExtra("header_ing")) {
                            code = loginCodeEdt.getText().toString();
                            if (Tools.isEmpty(code)) {
                                Toast.makeText(Sausage_Perfect_Data_Activity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Uses the nickname just read and the current avatar URL; sex, birthday,
                        // phone and code are taken from fields.
                        changeUser(nick_name,header_ing);

                    }
                });
                break;
            case R.id.perfect_image:
                // The popup shows itself from its constructor, so no further call is needed here.
                new PopupWindows(Sausage_Perfect_Data_Activity.this,perfect_layout);
                break;
            case R.id.activity_login_code_tv:
                // The phone number is captured here and reused by changeUser; an empty number
                // stops before the button is disabled.
                phone = loginPhoneEdt.getText().toString();
                if (Tools.isEmpty(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disables the send button, then starts the countdown with its first tick one
                // second later, and sends the SMS request at once.
                activityLoginCodeTv.setEnabled(false);
                mHander.postDelayed(runnable, 1000);
                getCode(phone);
                break;
            case R.id.birthday_edt:
                pvTime.show(perfect_layout);
                break;


            default:
                break;
        }
    }

    /**
     * Posts the phone number with two fixed parameters to request an SMS code; a loading dialog
     * covers the request from start to success or error.
     */
    private void getCode(String tel) {
        HttpParams params = new HttpParams();
        params.put("phone", tel);
        params.put("name", "示例应用");
        params.put("key", "smsid5");
        PostRequest<String> postRequest = OkGo.<String>post(URLs.GETCODE).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // Either outcome shows the server message, through a plain toast on success or
                // through UIhelper on failure.
                if (baseBean.isSuccess()) {
                    Toast.makeText(Sausage_Perfect_Data_Activity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();

                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Perfect_Data_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });

    }

    /**
     * Back behaves like the title-bar back icon: it clears the stored tokens and the shared
     * header, then closes, consuming the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "token", "");
            Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "r_token", "");
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", "");
            //添加公共请求参数
            OkGo.getInstance().addCommonHeaders(headers);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Request codes 5 and 2 match those passed to AppUtils.takePicture and AppUtils.openPic in the
     * chooser; cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照
                case 5:
                    // The camera writes into fileUri, so its path is uploaded directly.
                    getQNTk(fileUri.getPath());
                    break;
                //相册选图
                case 2:
                    if (AppUtils.hasSdcard()) {
                        // The gallery URI is turned into a file path by AppUtils before upload;
                        // without an SD card only a toast is shown.
                        getQNTk(Uri.parse(AppUtils.getPath(this, data.getData())).getPath());
                        break;
                    } else {
                        Toast.makeText(Sausage_Perfect_Data_Activity.this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                        break;
                    }
                default:
                    break;
            }
        }
    }
    //初始化时间选择器
    private void initTimePicker(){
        // Today's date is formatted as "year,month,day" and then split, giving three numeric parts
        // for building the picker range.
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd");
        String time = format.format(System.currentTimeMillis());
        Log.i("format", time);
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final String[] year_month_date = time.split(",");
        // The earliest date is January 1 of the year sixty years before the current year; Calendar
        // months are zero-based, so 0 means January.
        startDate.set(Integer.parseInt(year_month_date[0])-60, 0, 1);//起始：60年前的1月1日
        // The latest selectable date is today minus 18 years. The month part is shifted for
        // Calendar, so "03" parses to 3 and becomes index 2.
        selectedDate.set(Integer.parseInt(year_month_date[0])-18, Integer.parseInt(year_month_date[1])-1, Integer.parseInt(year_month_date[2]));
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                birthday=getTime(date);
                birthdayEdt.setText(birthday+"");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setRangDate(startDate, selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // The picker is built as a dialog, so its container is restyled to full width at the
        // bottom and preset to the latest allowed date.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            pvTime.setDate(selectedDate);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    //时间转换
    private String getTime(Date date) {
        // The result feeds both the birthday label and the submit request.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The pattern ends with a space, so that space is part of the displayed and submitted
        // birthday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(date);
    }

    //完善资料
    private void changeUser(String nick_name,String headerImg){
        // Sends the profile with the device model; the caller has already checked that nickname,
        // avatar and birthday are set.
        String model= Build.MODEL;
        HttpParams params = new HttpParams();
        params.put("nick_name", nick_name);
        params.put("sex", sex);
        params.put("header_img",headerImg);
        params.put("birthday", birthday);
        params.put("model", model);
        // Phone and code are added only on the prefilled path, the same condition under which the
        // code was validated.
        if (getIntent().hasExtra("header_ing")) {
            params.put("phone", phone);
            params.put("code", code);
        }
        PostRequest<String> postRequest = OkGo.<String>post(URLs.CHANGE_USER).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // A failure shows the server message and leaves the user on this screen to retry.
                if (baseBean.isSuccess()) {
                    // Tokens are persisted and the IM connection made only when a non-empty
                    // r_token came in the intent; otherwise a successful submit just closes the
                    // loading dialog.
                    if(!Tools.isEmpty(r_token)) {
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "token", token);
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "r_token", r_token);
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "uuid", uuid);
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext, "nick_name", nick_name);
                        connect(r_token);
                    }

                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Perfect_Data_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });

    }
    //链接融云
    private void connect(String token) {
        // Connects only when running in the app's main process, comparing the package name with
        // the current process name.
        if (getApplicationInfo().packageName.equals(MyAppContext.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.e("LoginActivity", "--onSuccess" + s);
                    // A successful connection marks the user as logged in, sets
                    // MainActivity.changNum to 3, opens MainActivity and closes this screen;
                    // errors are only logged.
                    Tools.setSharedPreferencesValues(Sausage_Perfect_Data_Activity.this, "login", "login");//融云链接成功
                    MainActivity.changNum = 3;
                    startActivity(new Intent(Sausage_Perfect_Data_Activity.this, MainActivity.class));
                    finish();
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("LoginActivity", "--onSuccess" + errorCode);
                }
                @Override
                public void onTokenIncorrect() {

                }
            });
        }
    }
    // 获取七牛上传凭证后上传图片
    private void getQNTk(final String path) {
        // First step of the avatar upload; this request shows no loading dialog, and errors end
        // silently.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyQNBean>>() {
                        }.getType();
                        BaseBean<MyQNBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            // The domain must be stored before the upload starts because the
                            // completion handler reads it to build the final URL.
                            mQNDominUrl = baseBean.getData().getUrl();
                          // A millisecond timestamp serves as the object name; upToQN adds ".jpg".
                          upToQN(new File(path), System.currentTimeMillis() + "",baseBean.getData().getToken());
                        } else {
                            Tools.showTip(Sausage_Perfect_Data_Activity.this, baseBean.getMsg());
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
     * The third parameter carries the upload token, not a bean. The file is uploaded under the
     * given key plus ".jpg", and on success header_ing points to the new image.
     */
    private void upToQN(File path, String noNameKey, String baseBean) {
        // Files larger than 1 MiB are sent in 512 KiB chunks, so a 1.5 MiB photo goes up as three
        // chunks; smaller files go in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(30)          // 服务器响应超时（秒）
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        UploadManager uploadManager = new UploadManager(config);
        File file = path;
        uploadManager.put(file, noNameKey + ".jpg", baseBean,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if(info.isOK()){
                            Log.i("qiniu", "Upload Success");
                            try {
                                // The final URL is the stored domain followed by the key the
                                // server echoes back, and it becomes the avatar value that submit
                                // checks.
                                String path=mQNDominUrl + res.getString("key");
                                header_ing=path;
                                // The completion can arrive after the activity is gone, and
                                // loading into a destroyed activity would make Glide fail.
                                if(!Sausage_Perfect_Data_Activity.this.isDestroyed()) {
                                    Glide.with(Sausage_Perfect_Data_Activity.this).load(path).into(perfectImage);

                                }
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + path);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else{
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    /**
     * Full-screen chooser popup with camera, gallery and cancel buttons; each button dismisses the
     * popup after acting.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(final Context context, View parent) {
            View view = View.inflate(context, R.layout.my_item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside the content dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // The popup shows itself as soon as it is constructed, anchored to the bottom of the
            // parent view.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            // The camera opens only if write, camera and read storage permissions are all granted;
            // otherwise all three are requested with code 0 and this click ends.
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先检查是否有拍照权限
                    if (ContextCompat.checkSelfPermission(Sausage_Perfect_Data_Activity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED&&
                            ContextCompat.checkSelfPermission(Sausage_Perfect_Data_Activity.this,
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED&&
                            ContextCompat.checkSelfPermission(Sausage_Perfect_Data_Activity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // 有权限，打开相机
                        String fileName = System.currentTimeMillis()+"";
                        // Each shot gets a timestamped file so earlier photos are not reused; the
                        // field is set before launching because onActivityResult reads it.
                        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/"+fileName+"photo.jpg");
                        imageUri = Uri.fromFile(fileUri);
                        // Exposes the file through the app's FileProvider authority as a content
                        // URI, because Android 7.0 and later reject plain file URIs passed to
                        // other apps.
                        imageUri = FileProvider.getUriForFile(Sausage_Perfect_Data_Activity.this ,"com.tm.clubhouse.FileProvider", fileUri );
                        // Request code 5 is matched in onActivityResult to upload fileUri.
                        AppUtils.takePicture(Sausage_Perfect_Data_Activity.this, imageUri, 5);
                    }else{
                        // 没有拍照权限，去申请
                        ActivityCompat.requestPermissions(Sausage_Perfect_Data_Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                    PopupWindows.this.dismiss();
                }
            });
            // The gallery needs only read permission; if missing, it is requested with code 1,
            // otherwise the picker opens with request code 2.
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先检查是否有读相册权限
                    if (ContextCompat.checkSelfPermission(Sausage_Perfect_Data_Activity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有读相册权限，去申请
                        ActivityCompat.requestPermissions(Sausage_Perfect_Data_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }else{
                        // 有读相册权限，打开相册
                        AppUtils.openPic(Sausage_Perfect_Data_Activity.this, 2);
                    }
                    PopupWindows.this.dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindows.this.dismiss();
                }
            });

        }
    }
}
