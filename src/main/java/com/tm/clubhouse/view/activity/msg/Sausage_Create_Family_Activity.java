/*
 * Lets the user create either a family or a chat room, depending on the type extra, by choosing
 * members, a name, an optional label and an avatar, then posting them to the server. The friend
 * picker, the label screen, the camera and the gallery all report back through onActivityResult.
 * It rebuilds the comma-separated userIds, stores the tag, or starts the avatar upload. The upload
 * takes two steps: getQNTk fetches a Qiniu token and domain, then upToQN sends the file and stores
 * the resulting URL in img. The commit button checks userIds, the name and img before create_Group
 * posts them and, on success, opens the new Rong IM group conversation.
 */
package com.tm.clubhouse.view.activity.msg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyCreateGroupBean;
import com.tm.clubhouse.bean.fragment.MyFrendBean;
import com.tm.clubhouse.bean.login.MyQNBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.AppUtils;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Create_Family_Adapter;
import com.tm.clubhouse.view.popwindows.PopupWindows;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Sausage_Create_Family_Activity extends BaseActivity {

    private static final int TAKE_PICTURE = 0;
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView familyRv;
    RoundImageView familyImage;
    EditText familyEdt;
    TextView commitTv;
    RelativeLayout create_family_layout;

    private Uri imageUri;

    /**
     * The Qiniu domain from the token response; the upload handler prefixes it to the returned key
     * to form the avatar URL.
     */
    String mQNDominUrl = "";
    /**
     * Replaced by a timestamped file each time the camera is chosen; onActivityResult reads its
     * path for request code 5.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Deleted after a successful upload if it exists.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri cropImageUri;
    Create_Family_Adapter adapter;
    /**
     * The selected members followed by one placeholder entry whose room_id is -1.
     */
    ArrayList<MyFrendBean.DataBean> dataBeanList;
    /**
     * Comma-separated user ids, empty until members are picked; the commit check requires it to be
     * non-empty.
     */
    private String userIds = "";
    /**
     * Avatar URL, set only by a successful upload; commit refuses to proceed while it is empty.
     */
    private String img = "";
    private String group_name = "";
    /**
     * Label from the label screen; optional, and sent only when non-empty.
     */
    private String tag;
    private String type;//2是创建家族，否则创建聊天室
    RelativeLayout labelLayout;
    TextView chat_head_tv;
    TextView chat_name_tv;
    TextView chat_type_tv;
    TextView chat_num_tv;
    TextView tag_tv;

    @Override
    public int addContentView() {
        return R.layout.my_activity_create_family;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        // The launching intent must carry a type extra; without it getStringExtra returns null and
        // the equals call throws.
        type = getIntent().getStringExtra("type");
        if (type.equals("2")) {
            activityTitleIncludeCenterTv.setText("创建家族");
        } else {
            chat_head_tv.setText("聊天室头像");
            chat_name_tv.setText("聊天室昵称");
            chat_type_tv.setText("请选择聊天室标签");
            chat_num_tv.setText("添加聊天室成员");
            activityTitleIncludeCenterTv.setText("创建聊天室");
            String loginToken = Tools.getSharedPreferencesValues(this, "token");
            if (!Tools.isEmpty(loginToken)) {

            }
        }


        adapter = new Create_Family_Adapter();
        // Members are shown five per row.
        familyRv.setLayoutManager(new GridLayoutManager(this, 5));
        familyRv.setAdapter(adapter);

        dataBeanList = new ArrayList<>();
        // At first the placeholder with room_id -1 is the only entry; onActivityResult appends a
        // new one after each pick, so the list always ends with it.
        MyFrendBean.DataBean dataBeana = new MyFrendBean.DataBean();

        dataBeana.setRoom_id(-1);
        dataBeanList.add(dataBeana);
        adapter.setDataBeanList(dataBeanList);
        // The adapter's add callback opens the friend picker, whose answer comes back with result
        // code 10101.
        adapter.setAddMember(new Create_Family_Adapter.AddMember() {
            @Override
            public void addOnclick() {
                Intent intent = new Intent(Sausage_Create_Family_Activity.this, Sausage_Change_Friend_Actiivty.class);
                startActivityForResult(intent, 10101);
            }
        });

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.label_layout:
                // Request code 1451 routes the chosen label back to onActivityResult.
                startActivityForResult(new Intent(this,Sausage_LabelActivity.class),1451);
                break;
            case R.id.commit_tv:
                // Checks run in order: members, then name, then avatar; the first that fails shows
                // a toast and returns, so create_Group runs only when all three are non-empty. The
                // label is not required.
                if (Tools.isEmpty(userIds)) {
                    Toast.makeText(this, "请选择成员", Toast.LENGTH_SHORT).show();
                    return;
                }
                group_name = familyEdt.getText().toString();
                if (Tools.isEmpty(group_name)) {
                    Toast.makeText(this, "请填写名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Tools.isEmpty(img)) {
                    Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                create_Group();
                break;
            case R.id.family_image:
                PopupWindows pw = new PopupWindows(this, create_family_layout, this);
                pw.setHasDelete(false);
                pw.setShowPhoto(new PopupWindows.showPhoto() {
                    @Override
                    public void onclick(int num) {
                        // 1 starts the camera with request code 5, 2 the gallery with request code
                        // 2; any other value does nothing.
                        if (num == 1) {
                            //拍照
                            fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            imageUri = Uri.fromFile(fileUri);
                            //兼容版本处理
                            imageUri = FileProvider.getUriForFile(Sausage_Create_Family_Activity.this, "com.tm.clubhouse.FileProvider", fileUri);
                            //打开拍照程序
                            AppUtils.takePicture(Sausage_Create_Family_Activity.this, imageUri, 5);
                        } else if (num == 2) {
                            //跳转到相册
                            AppUtils.openPic(Sausage_Create_Family_Activity.this, 2);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // The friend picker is recognised by its result code 10101, not by the request code, and
        // its list replaces the current one. E.g. ids 3 and 7 build "3,7," and the trailing comma
        // is cut to give "3,7"; an empty list leaves userIds empty.
        if (resultCode == 10101) {
            dataBeanList = (ArrayList<MyFrendBean.DataBean>) intent.getSerializableExtra("list");
            userIds = "";
            for (int i = 0; i < dataBeanList.size(); i++) {
                userIds += dataBeanList.get(i).getUser_id() + ",";
            }
            if (userIds.length() > 0) {
                userIds = userIds.substring(0, userIds.length() - 1);
            }


            // A fresh placeholder with room_id -1 is appended so the grid again ends with it.
            MyFrendBean.DataBean dataBeana = new MyFrendBean.DataBean();

            dataBeana.setRoom_id(-1);
            dataBeanList.add(dataBeana);
            adapter.setDataBeanList(dataBeanList);
        } else if (requestCode == 1451) {
            // A null intent, as when the label screen is left without a choice, keeps the previous
            // tag.
            if (intent != null) {
                tag = intent.getStringExtra("tag");
                tag_tv.setText(tag + "");
            }
        }
        // Evaluated separately from the branches above; only successful camera (5) and gallery (2)
        // results start an upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    //拍照后获取文件路径
                    getQNTk(fileUri.getPath());
                    break;
                case 2:
                    //获取相册文件路径
                    if (AppUtils.hasSdcard()) {
                        // AppUtils.getPath turns the gallery's content Uri into a path string;
                        // parsing that as a Uri and taking getPath yields the plain file path that
                        // is uploaded.
                        getQNTk(Uri.parse(AppUtils.getPath(this, intent.getData())).getPath());
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        }

    }


    /**
     * 获取七牛云上传token
     */
    private void getQNTk(final String imgPath) {
        // Fetches an upload token and the domain; the upload starts only when the response reports
        // success. Errors only reach the base callback, so the avatar stays unchanged.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyQNBean>>() {
                        }.getType();
                        BaseBean<MyQNBean> qntk = GsonHelper.gson.fromJson(response.body(), type);
                        // mQNDominUrl is set before upToQN is called, so the completion handler
                        // can build the full URL.
                        if (qntk.isSuccess()) {
                            //获取域名和token成功
                            mQNDominUrl = qntk.getData().getUrl();
                            //上传文件到七牛云
                            upToQN(new File(imgPath), System.currentTimeMillis() + "", qntk.getData().getToken());
                        } else {
                            Tools.showTip(Sausage_Create_Family_Activity.this, qntk.getMsg());
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }

    /**
     * @param file 要上传的文件
     *             key 七牛上的文件名（不传将由七牛随机生成，不重复）
     *             token 上传需要的token
     */
    private void upToQN(File file, String key, String token) {
        //指定上传策略
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(30)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // A new manager is built on every upload. With this config, files over 1 MB (1,048,576
        // bytes) go up in 512 KB chunks, e.g. a 1.5 MB photo in three chunks.
        UploadManager uploadManager = new UploadManager(config);
        //调用put方法上传文件，注意指定key
        uploadManager.put(file, key + ".jpg", token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置。

                        if (info.isOK()) {//上传成功
                            Log.i("qiniu", "Upload Success");
                            try {

                                // The key is appended directly to the domain, so mQNDominUrl must
                                // already end with its separator; setting img here is what lets
                                // the commit check pass.
                                String imgUrl = mQNDominUrl + res.getString("key");
                                img = imgUrl;
                                Glide.with(Sausage_Create_Family_Activity.this)
                                        .load(imgUrl)
                                        .into(familyImage);
                                //上传成功后将裁剪后的文件删除
                                if (fileCropUri.exists()) {
                                    fileCropUri.delete();
                                }
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + imgUrl);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else //上传失败
                        {
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    /**
     * Sends userIds, group_name and type every time, and img and tag only when they are non-empty.
     */
    private void create_Group() {
        HttpParams params = new HttpParams();
        params.put("userIds", userIds, new boolean[0]);
        params.put("group_name", group_name, new boolean[0]);
        if(!Tools.isEmpty(img)){
            params.put("img", img, new boolean[0]);
        }
        if(!Tools.isEmpty(tag)){
            params.put("tag", tag, new boolean[0]);
        }
        params.put("type", type, new boolean[0]);
        OkGo.<String>post(URLs.CREATE_GROUP)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in both onSuccess and onError.
                        UIhelper.showLoadingDialog(Sausage_Create_Family_Activity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyCreateGroupBean>>() {
                        }.getType();
                        BaseBean<MyCreateGroupBean> dataResult = GsonHelper.gson.fromJson(response.body(), type);
                        // The server's message is shown whether or not the creation succeeded.
                        UIhelper.ToastMessage(dataResult.getMsg());
                        if (dataResult.isSuccess()) {
                            // Opens the new group's conversation, titled with the entered name,
                            // then closes this screen so Back does not return to the form.
                            RongIM.getInstance().startConversation(Sausage_Create_Family_Activity.this, Conversation.ConversationType.GROUP, dataResult.getData().getGroup_id(), group_name);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
