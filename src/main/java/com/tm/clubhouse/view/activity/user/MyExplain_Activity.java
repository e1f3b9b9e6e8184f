/*
 * Lets the user file an appeal for the order whose id arrives in the intent extra "order_id": a
 * written reason and at least one photo. Photos go into a grid backed by imgsBeanList, whose last
 * entry is always an empty "add" cell. Tapping a cell opens a popup to take a photo, pick one or
 * delete it. The tapped index is kept in imgId while the file is uploaded to Qiniu, and the
 * resulting URL is written back into that cell. On submit, the URLs are joined with commas and
 * posted with the reason and order id.
 */
package com.tm.clubhouse.view.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.MyGridView;
import com.tm.clubhouse.textpic.Bimp;
import com.tm.clubhouse.textpic.FileUtils;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.textpic.StringUtil;
import com.tm.clubhouse.utils.AppUtils;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.popwindows.PopupWindows;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FileName: MyExplain_Activity
 * Description: 申诉
 */
public class MyExplain_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.gridview)
    MyGridView noScrollgridview;
    @BindView(R.id.evalute_edt)
    EditText evaluteEdt;
    @BindView(R.id.edt_num_tv)
    TextView edtNumTv;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    TimePickerView pvTime;
    /**
     * Cache of inflated grid cells keyed by position; getView reuses these instead of convertView,
     * so each position keeps the same View object.
     */
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
    /**
     * Request code checked first in onActivityResult; the camera and gallery launches here use
     * codes 5 and 2 instead.
     */
    private static final int TAKE_PICTURE = 0;
    private Uri imageUri;
    private String order_id;
    /**
     * Index of the grid cell whose photo is being replaced or deleted; -1 means none. It is set on
     * a popup choice and read later by the asynchronous upload callback in changeImage, so it must
     * stay unchanged until that upload finishes.
     */
    private int imgId = -1;
    /**
     * Ordered photo cells backing the grid; the last element is the "add" placeholder with an
     * empty image string.
     */
    private List<ImgsBean> imgsBeanList = new ArrayList<>();
    /**
     * Scratch list used only while deleting a cell, then cleared.
     */
    private List<ImgsBean> imgsBeanListTwo = new ArrayList<>();
    /**
     * Target file for camera captures; it is replaced with a timestamped file on each camera
     * choice, and onActivityResult reads the photo back from this path.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    GridAdapter adapter;
    /**
     * Comma-joined uploaded image URLs, rebuilt on each submit and sent as the "reason_img"
     * parameter.
     */
    private String reason_img = "";

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("申诉");
        order_id = getIntent().getStringExtra("order_id");
        evaluteEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows length against a 200-character limit; past 200 only a toast
                // appears and the counter keeps its last value, since the return skips the update.
                if (Tools.isEmpty(s.toString())) {
                    edtNumTv.setText("0/" + 200);
                } else {
                    if (s.toString().length() > 200) {
                        Toast.makeText(MyExplain_Activity.this, "字数不能超过" + 200, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    edtNumTv.setText(s.toString().length() + "/" + 200);
                }
            }
        });
        // 添加一个加号图片
        ImgsBean imgsBean = new ImgsBean();
        imgsBean.setImg("");
        imgsBean.setImg_id(0);
        imgsBeanList.add(imgsBean);

        adapter = new GridAdapter(this);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollgridview.setAdapter(adapter);
        adapter.update();
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//图片格子的点击
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {

                final PopupWindows popupWindows = new PopupWindows(MyExplain_Activity.this, noScrollgridview, MyExplain_Activity.this);
                // The last cell is the "add" placeholder, so the popup offers no delete option
                // there.
                if (position == imgsBeanList.size() - 1) {
                    popupWindows.setHasDelete(false);
                } else {
                    popupWindows.setHasDelete(true);
                }
                popupWindows.setShowPhoto(new PopupWindows.showPhoto() {
                    @Override
                    public void onclick(int type) {
                        // Records which cell the choice applies to before anything asynchronous
                        // starts.
                        imgId = position;
                        if (type == 1) {
                            // A fresh timestamped file per capture, so earlier captures are not
                            // overwritten; the FileProvider URI built from it is what the camera
                            // app receives.
                            fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            imageUri = Uri.fromFile(fileUri);
                            imageUri = FileProvider.getUriForFile(MyExplain_Activity.this, "com.tm.clubhouse.FileProvider", fileUri);
                            // Launched with request code 5, which onActivityResult handles by
                            // uploading fileUri.
                            AppUtils.takePicture(MyExplain_Activity.this, imageUri, 5);
                        } else if (type == 2) {
                            AppUtils.openPic(MyExplain_Activity.this, 2);

                        } else if (type == 3) {
                            // Removes the tapped cell by copying every other cell into the scratch
                            // list and swapping it back, preserving order. Example: [a, b, plus]
                            // with imgId 0 becomes [b, plus].
                            for (int i = 0; i < imgsBeanList.size(); i++) {
                                if (imgId != i) {
                                    imgsBeanListTwo.add(imgsBeanList.get(i));
                                }
                            }
                            imgsBeanList.clear();
                            imgsBeanList.addAll(imgsBeanListTwo);
                            imgsBeanListTwo.clear();
                            imgId = -1;
                            adapter.update();
                        }
                    }
                });
            }
        });
        String token = Tools.getSharedPreferencesValues(this, "token");
        if (!Tools.isEmpty(token)) {

        }
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.commit_tv:
                // A reason made only of whitespace is rejected, though the untrimmed text is what
                // is sent.
                if (Tools.isEmpty(evaluteEdt.getText().toString().trim())) {
                    Toast.makeText(this, "请填写申诉理由", Toast.LENGTH_SHORT).show();
                    return;
                }
                reason_img = "";
                // Cells with an empty image string, including the trailing placeholder, are
                // skipped, so only uploaded URLs are joined.
                for (int i = 0; i < imgsBeanList.size(); i++) {
                    if (!Tools.isEmpty(imgsBeanList.get(i).getImg())) {
                        reason_img += imgsBeanList.get(i).getImg() + ",";
                    }
                }
                if (reason_img.length() <= 0) {
                    Toast.makeText(this, "请上传申诉照片", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Drops the trailing comma. Example: "u1,u2," becomes "u1,u2".
                reason_img = reason_img.substring(0, reason_img.length() - 1);

                getCancel(URLs.SKILL_PROTEST);
                break;
        }
    }

    /**
     * Posts the appeal with the order id, the joined photo URLs and the raw reason text. A loading
     * dialog covers the request from start to success or error. Only a response code of 1 returns
     * result 5789 to the caller and closes the screen; any other code just shows the server
     * message.
     */
    private void getCancel(String url) {

        HttpParams params = new HttpParams();

        params.put("id", order_id);
        params.put("reason_img", reason_img);
        params.put("reason", evaluteEdt.getText().toString());

        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyExplain_Activity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();

                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean result = GsonHelper.gson.fromJson(response.body(), jsonType);
                        UIhelper.ToastMessage(result.getMsg());
                        if (result.getCode() == 1) {
                            setResult(5789, new Intent());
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

    @Override
    public int addContentView() {
        return R.layout.my_explain_activity;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code the picked item is resolved to a file path through its data URI
        // and uploaded, then Bimp.drr is cleared.
        if (requestCode == TAKE_PICTURE) {
            if (AppUtils.hasSdcard()) {
                String imagePath = AppUtils.getPath(this, data.getData());
                Uri uri = Uri.parse(imagePath);
                getQNTk(uri.getPath());
            } else {
                Toast.makeText(MyExplain_Activity.this, "设备没有SD卡",
                        Toast.LENGTH_LONG).show();
            }
            Bimp.drr.clear();
        }
        // -1 is Activity.RESULT_OK, so cancelled camera or gallery launches upload nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 5:
                    // The camera writes to the URI passed at launch, so the photo is read from
                    // fileUri rather than from the returned intent.
                    getQNTk(fileUri.getPath());
                    break;
                case 2:
                    if (AppUtils.hasSdcard()) {
                        // Gallery results carry a content URI, which AppUtils.getPath turns into a
                        // file path for upload.
                        String imagePath = AppUtils.getPath(this, data.getData());
                        Uri uri = Uri.parse(imagePath);
                        getQNTk(uri.getPath());
                    } else {
                        Toast.makeText(MyExplain_Activity.this, "设备没有SD卡",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }


    /**
     * Fetches an upload token and the download domain from the server, then starts the Qiniu
     * upload of the given file. The domain is stored in mQNDominUrl so the completion callback can
     * build the public URL. On a failed result the server message is shown and nothing is
     * uploaded.
     */
    private void getQNTk(final String fileCropUri) {
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)

                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<MyQNBean>>() {
                        }.getType();
                        BaseBean<MyQNBean> result = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (result.isSuccess()) {
                            mQNDominUrl = result.getData().getUrl();
                            // The current time in milliseconds serves as the object name, and
                            // upToQN appends ".jpg". Example: 1700000000000 becomes key
                            // "1700000000000.jpg".
                            upToQN(new File(fileCropUri), System.currentTimeMillis() + "", result.getData().getToken());
                        } else {
                            Tools.showTip(MyExplain_Activity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Download domain from the last token response; it is prefixed to the uploaded key to form the
     * image URL.
     */
    String mQNDominUrl = "";

    /**
     * Uploads the file to Qiniu with the given key base and token. On success it forms the public
     * URL as mQNDominUrl plus the key from the response and passes it to changeImage. On failure
     * it only logs, so the tapped cell stays as it was.
     */
    private void upToQN(File file, String uploadFileName, String token) {

        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(30)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone0)        // 设置区域
                .build();

        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, uploadFileName + ".jpg", token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                String downUrl = mQNDominUrl + res.getString("key");
                                changeImage(downUrl);
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + downUrl);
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
     * Writes the uploaded URL into the cell at imgId. If that cell was the trailing placeholder, a
     * new placeholder is appended so the "add" button moves to the end. Example: [plus] with imgId
     * 0 becomes [url, plus]; [a, plus] with imgId 0 becomes [url, plus]. It then clears imgId and
     * refreshes the grid.
     */
    void changeImage(String netUrl) {
        for (int i = 0; i < imgsBeanList.size(); i++) {
            if (i == imgId) {
                imgsBeanList.get(i).setImg(netUrl);
            }
        }

        if (imgId == imgsBeanList.size() - 1) {
            ImgsBean imgsBean = new ImgsBean();
            imgsBean.setImg("");
            imgsBean.setImg_id(-1);
            imgsBeanList.add(imgsBean);
        }

        imgId = -1;
        adapter.update();
    }

    /**
     * Grid adapter reading directly from the enclosing imgsBeanList, so callers must call update()
     * after changing the list.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            notifyDataSetChanged();
        }

        /**
         * One grid cell per list entry, including the trailing "add" placeholder.
         */
        public int getCount() {
            return imgsBeanList.size();
        }

        public Object getItem(int arg0) {

            return imgsBeanList.get(arg0);
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            final View viewTmp;
            // Cells are cached per position in viewMap, so a position keeps its View and
            // ViewHolder across refreshes.
            if (viewMap.containsKey(Integer.valueOf(position)) && viewMap.get(Integer.valueOf(position)) != null) {
                viewTmp = viewMap.get(Integer.valueOf(position));
                holder = (ViewHolder) viewTmp.getTag();
            } else {


                viewTmp = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) viewTmp
                        .findViewById(R.id.item_grida_image);
                viewTmp.setTag(holder);
                viewMap.put(Integer.valueOf(position), viewTmp);
            }

            // Square cell sized to a quarter of the screen width minus 23 pixels. Example: a 1080
            // px screen gives 270 - 23 = 247 px per side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(MyExplain_Activity.this) / 4 - 23, ScreenUtil.getScreenWidthPix(MyExplain_Activity.this) / 4 - 23);

            // The last position always shows the add icon whatever its data. Other cells load
            // their URL with Glide and fall back to the add icon while loading or on error; cells
            // with an empty URL are left unchanged.
            if (position == imgsBeanList.size() - 1) {
                holder.image.setImageResource(R.mipmap.add_image);
            } else {
                if (!StringUtil.isEmpty(imgsBeanList.get(position).getImg())) {
                    Glide.with(MyExplain_Activity.this)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.add_image)
                                    .error(R.mipmap.add_image))
                            .load(imgsBeanList.get(position).getImg())
                            .into(holder.image);
                }

            }
            layoutParams.setMargins(3, 3, 3, 3);
            holder.image.setLayoutParams(layoutParams);

            return viewTmp;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Main-thread handler; message what == 1 refreshes the enclosing adapter, which lets the
         * background loader in loading() update the grid.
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
         * Starts a background thread that processes Bimp.drr from index Bimp.max onward. Each path
         * is resized, added to Bimp.bmp and saved under its bare file name, then Bimp.max advances
         * and a refresh is posted. The loop stops with one final refresh once Bimp.max equals the
         * size of Bimp.drr.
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
                                // Takes the name between the last "/" and the last "."; for
                                // example "/sdcard/dcim/img1.jpg" gives "img1".
                                String newStr = path.substring(
                                        path.lastIndexOf("/") + 1,
                                        path.lastIndexOf("."));
                                FileUtils.saveBitmap(bm, "" + newStr);
                                // Advanced only after a successful save; on IOException the same
                                // index is read again on the next pass.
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


}
