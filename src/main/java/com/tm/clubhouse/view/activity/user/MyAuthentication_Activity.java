/*
 * Identity-verification screen: on start it fetches example images and an explanation text, and
 * the user then supplies an ID number, a name and three photos (card front, card back, life
 * photo). Tapping a photo slot records which slot it is in type and opens a camera/gallery popup.
 * The chosen picture flows through onActivityResult to getQNTk, which fetches an upload token, and
 * then to upToQN, which uploads to Qiniu and stores the resulting URL in face, back or img.
 * Submitting checks that all five values are present before posting them with getCash.
 */
package com.tm.clubhouse.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tm.clubhouse.bean.activity.MyAuthent_Bean;
import com.tm.clubhouse.bean.login.MyQNBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.AppUtils;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.popwindows.PopupWindows;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAuthentication_Activity extends BaseActivity {


  @BindView(R.id.activity_title_include_left_iv)
  ImageView activityTitleIncludeLeftIv;
  @BindView(R.id.activity_title_include_right_tv)
  TextView activityTitleIncludeRightTv;
  @BindView(R.id.activity_title_include_center_tv)
  TextView activityTitleIncludeCenterTv;
  @BindView(R.id.id_card_edt)
  EditText idCardEdt;
  @BindView(R.id.name_edt)
  EditText nameEdt;
  @BindView(R.id.explain_rv)
  RecyclerView explainRv;
  @BindView(R.id.id_card_z_image)
  RoundImageView idCardZImage;
  @BindView(R.id.id_card_f_image)
  RoundImageView idCardFImage;
  @BindView(R.id.zp_image)
  RoundImageView zpImage;
  @BindView(R.id.commit_tv)
  TextView commitTv;
  @BindView(R.id.aithentication_layout)
  RelativeLayout aithentication_layout;
  @BindView(R.id.img_idcard_iv)
  ImageView img_idcard_iv;
  @BindView(R.id.img_idcard_fm_iv)
  ImageView img_idcard_fm_iv;
  @BindView(R.id.cd_card_tv)
  TextView cd_card_tv;
  @BindView(R.id.head_iv)
  ImageView head_iv;

  String ID_num;
  String real_name;
  /**
   * face, back and img hold the uploaded image URLs; they stay null until an upload succeeds,
   * which is what the submit checks look for.
   */
  String face;
  String back;
  String img;
  /**
   * URL prefix returned with the upload token; it is set before each upload because the completion
   * handler prepends it to the stored key.
   */
  String mQNDominUrl = "";
  private static final int TAKE_PICTURE = 0;
  private Uri imageUri;
  private Uri cropImageUri;
  /**
   * Replaced with a new timestamped file each time the camera is opened; onActivityResult reads it
   * back for request code 5.
   */
  private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo" +
      ".jpg");
  private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
  /**
   * Which slot the next upload fills: 1 card front, 2 card back, 3 life photo; -1 means no slot
   * has been chosen yet.
   */
  private int type=-1;

  @Override
  public int addContentView() {
    return R.layout.my_activity_authentication;
  }

  @Override
  public void initData() {
    darkImmerseFontColor();
    activityTitleIncludeCenterTv.setText("身份认证");
    getCheckview();
    Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
  }


  /**
   * The back arrow finishes the screen, the commit button validates and submits, and each image
   * tap sets type before opening the picker.
   */
  @OnClick({R.id.activity_title_include_left_iv, R.id.commit_tv, R.id.id_card_f_image, R.id.id_card_z_image, R.id.zp_image})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.activity_title_include_left_iv:
        finish();
        break;
      case R.id.commit_tv:
        // Checks run in a fixed order and stop at the first gap; for example, with ID number, name
        // and face filled but back still null, only the "请上传反面照" toast shows and getCash is not
        // called.
        ID_num = idCardEdt.getText().toString();
        if (Tools.isEmpty(ID_num)) {
          Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
          return;
        }
        real_name = nameEdt.getText().toString();
        if (Tools.isEmpty(real_name)) {
          Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
          return;
        }
        if (Tools.isEmpty(face)) {
          Toast.makeText(this, "请上传正面照", Toast.LENGTH_SHORT).show();
          return;
        }
        if (Tools.isEmpty(back)) {
          Toast.makeText(this, "请上传反面照", Toast.LENGTH_SHORT).show();
          return;
        }
        if (Tools.isEmpty(img)) {
          Toast.makeText(this, "请输上传生活照", Toast.LENGTH_SHORT).show();
          return;
        }
        getCash();
        break;
      case R.id.id_card_f_image:
        // type must be set before the popup opens, since the upload callback later reads it to
        // choose the slot.
        type=2;
        showPopwindows();
        break;
      case R.id.id_card_z_image:
        type=1;
        showPopwindows();
        break;
      case R.id.zp_image:
        type=3;
        showPopwindows();
        break;
    }
  }

  /**
   * The popup reports 1 for camera and 2 for gallery; any other index does nothing.
   */
  void showPopwindows() {
    PopupWindows window = new PopupWindows(this, aithentication_layout,this);
    window.setHasDelete(false);
    window.setShowPhoto(new PopupWindows.showPhoto() {
      @Override
      public void onclick(int index) {
        if (index == 1) {//照相机
          // A timestamped name gives each shot its own file instead of reusing one path.
          fileUri = new File(Environment.getExternalStorageDirectory().getPath() +"/"+System.currentTimeMillis() + "photo.jpg");
          imageUri = Uri.fromFile(fileUri);
          // FileProvider turns the file into a content URI for the camera app; the authority
          // string must match the provider declared in the manifest.
          imageUri = FileProvider.getUriForFile(MyAuthentication_Activity.this,
              "com.tm.clubhouse.FileProvider", fileUri);
          // Request code 5 here and 2 for the gallery are the cases onActivityResult switches on.
          AppUtils.takePicture(MyAuthentication_Activity.this, imageUri, 5);
        } else if (index == 2) {//相册
          AppUtils.openPic(MyAuthentication_Activity.this, 2);
        }

      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed picks are ignored, so the slot keeps its previous value.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 2:
          if (AppUtils.hasSdcard()) {
            // The gallery returns a content URI; AppUtils.getPath resolves it to a file path, and
            // Uri.parse(...).getPath() passes that path on to the upload.
            Uri out = Uri.parse(AppUtils.getPath(this, data.getData()));
            getQNTk(out.getPath());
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
   * Posts the five values; the loading dialog opens in onStart and closes on success or error, the
   * server message is toasted either way, and the screen closes only when the result is marked
   * success.
   */
  private void getCash() {
    HttpParams params = new HttpParams();
    params.put("ID_num", ID_num);
    params.put("real_name", real_name);
    params.put("face", face);
    params.put("back", back);
    params.put("img", img);
    OkGo.<String>post(URLs.CHECK)
        .params(params)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            UIhelper.stopLoadingDialog();
            Type jsonType = new TypeToken<BaseBean>() {
            }.getType();
            BaseBean bean = GsonHelper.gson.fromJson(response.body(), jsonType);

            UIhelper.ToastMessage(bean.getMsg());
            if (bean.isSuccess()) {
              finish();
            }

          }

          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            UIhelper.showLoadingDialog(MyAuthentication_Activity.this);
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            UIhelper.stopLoadingDialog();

          }


        });
  }

  /**
   * Loads the three example pictures into their views; an empty explanation hides cd_card_tv
   * instead of showing blank text.
   */
  private void getCheckview() {
    HttpParams params = new HttpParams();
    OkGo.<String>post(URLs.CHECKVIEW)
        .params(params)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            UIhelper.stopLoadingDialog();
            Type jsonType = new TypeToken<BaseBean<MyAuthent_Bean>>() {
            }.getType();
            BaseBean<MyAuthent_Bean> bean = GsonHelper.gson.fromJson(response.body(), jsonType);
            if (bean.isSuccess()) {
              Glide.with(MyAuthentication_Activity.this).load(bean.getData().getFace_example()).into(img_idcard_iv);
              Glide.with(MyAuthentication_Activity.this).load(bean.getData().getBack_example()).into(img_idcard_fm_iv);
              Glide.with(MyAuthentication_Activity.this).load(bean.getData().getSelf_example()).into(head_iv);
              if (Tools.isEmpty(bean.getData().getCheck_explain())) {
                cd_card_tv.setVisibility(View.GONE);
              } else {
                cd_card_tv.setText(bean.getData().getCheck_explain());
              }
            } else {
              UIhelper.ToastMessage(bean.getMsg());
            }
          }

          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            UIhelper.showLoadingDialog(MyAuthentication_Activity.this);
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            UIhelper.stopLoadingDialog();
          }


        });
  }


  /**
   * Fetches a fresh token and domain for every upload; on a server-side failure the message is
   * shown and nothing is uploaded, and on a network error nothing beyond the default handling
   * happens.
   */
  private void getQNTk(String path) {
    OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            Type jsonType = new TypeToken<BaseBean<MyQNBean>>() {
            }.getType();
            BaseBean<MyQNBean> bean = GsonHelper.gson.fromJson(response.body(), jsonType);

            if (bean.isSuccess()) {
              mQNDominUrl = bean.getData().getUrl();
              // The key is the current time in milliseconds; for example 12345 is uploaded as
              // "12345.jpg".
              upToQN(new File(path), System.currentTimeMillis() + "", bean.getData().getToken());
            } else {
              Tools.showTip(MyAuthentication_Activity.this, bean.getMsg());
            }

          }

          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
          }


          @Override
          public void onError(final Response<String> response) {
            super.onError(response);
          }
        });

  }


  /**
   * Files larger than 1 MiB go up in 512 KiB chunks, with a 10 s connect timeout and a 30 s
   * response timeout over HTTPS.
   */
  private void upToQN(final File file, String key, String token) {
    //七牛上传对象
    Configuration config = new Configuration.Builder()
        .chunkSize(512 * 1024)        // 分片上传时，每片的大小
        .putThreshhold(1024 * 1024)   // 启用分片上传阀值
        .connectTimeout(10)           // 链接超时
        .useHttps(true)               // 是否使用https上传域名
        .responseTimeout(30)          // 服务器响应超时
        .zone(FixedZone.zone0)        // 设置区域
        .build();
    UploadManager manager = new UploadManager(config);

    // The final null means no extra upload options are passed.
    manager.put(file, key + ".jpg", token, new UpCompletionHandler() {
      @Override
      public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
          Log.i("qiniu", "Upload Success");
          String imagPath = "";
          try {
            // The URL is the saved domain plus the key echoed by Qiniu; a domain of "d/" and a key
            // of "12345.jpg" give "d/12345.jpg".
            imagPath = mQNDominUrl + response.getString("key");
            // type is read when the upload finishes; with -1 no branch matches and nothing is
            // stored.
            if (type==1){
              Glide.with(MyAuthentication_Activity.this).load(imagPath).into(idCardZImage);
              face=imagPath;
            }else if (type==2){
              Glide.with(MyAuthentication_Activity.this).load(imagPath).into(idCardFImage);
              back=imagPath;
            }else if (type==3){
              Glide.with(MyAuthentication_Activity.this).load(imagPath).into(zpImage);
              img=imagPath;
            }

            if (fileCropUri.exists()) {
              fileCropUri.delete();
            }

            Log.e("QNUPUPUPUP", "最后上传文件路径：" + imagPath);
          } catch (JSONException e) {
            e.printStackTrace();
          }

        } else {
          // A failed upload is only logged, so its field stays unset and the submit check keeps
          // asking for that photo.
          Log.i("qiniu", "Upload Fail");
        }
        Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + response);
      }
    }, null);
  }
}
