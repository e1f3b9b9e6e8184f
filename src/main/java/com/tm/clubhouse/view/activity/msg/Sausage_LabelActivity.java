/*
 * Label-picking screen that fetches the tag list from the server when it opens and returns exactly
 * four chosen tags to its caller. initData sets up the title bar and list, then calls getTags,
 * which posts to URLs.GET_TAGS and parses the reply into baseBean. On success the adapter receives
 * the tag data, and the public static labelboolean list is rebuilt with one false flag per tag.
 * When "完成" is tapped, the flags are matched by index against baseBean's data, and the selected
 * tags are returned as a comma-joined "tag" extra with result code 1451. A loading dialog is shown
 * when the request starts and closed on success or error.
 */
package com.tm.clubhouse.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyLabelBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.LabelAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 标签页面
 */
public class Sausage_LabelActivity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.label_rv)
    RecyclerView labelRv;
    LabelAdapter adapter;
    MyLabelBean baseBean;
   /**
    * Index i marks whether baseBean.getData().get(i) is selected. The list is null until the first
    * successful fetch, and because it is static it outlives this activity instance.
    */
   public static  List<Boolean> labelboolean;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("标签");
        labelRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LabelAdapter();
        labelRv.setAdapter(adapter);
        activityTitleIncludeRightTv.setText("完成");
        adapter.setLabeladapter(new LabelAdapter.LabelInterFace() {
            @Override
            public void Onclick(int i) {
            }
        });
        getTags();
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_label;
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                //标签点击完成
                int j=0;
                String tag="";


                // The null check covers a tap before the tags have loaded: the loop is skipped, j
                // stays 0, and the toast below is shown.
                for (int i = 0; labelboolean != null && i < labelboolean.size(); i++) {
                    if (labelboolean.get(i) == true) {

                        j++;
                        // Builds a trailing-comma string. For example, if "a", "b", "c" and "d"
                        // are selected, tag becomes "a,b,c,d,".
                        tag=tag+baseBean.getData().get(i)+",";

                    }

                }
                // Exactly four are required, so selecting three or five is rejected the same way.
                if (j!=4){
                    Toast.makeText(this, "请选择4个标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent();
                // tag is non-empty here because j is 4, so cutting the last character only removes
                // the trailing comma, giving "a,b,c,d".
                intent.putExtra("tag",tag.substring(0,tag.length()-1));
                setResult(1451,intent);
                finish();
                break;
        }
    }

    /**
     * 获取标签列表
     */
    private void getTags() {

        HttpParams params = new HttpParams();

        // The request runs asynchronously, and the callback methods below are invoked later, after
        // initData has returned.
        OkGo.<String>post(URLs.GET_TAGS)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the dialog opened in onStart before the reply is parsed.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<MyLabelBean>() {
                        }.getType();
                        baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // A code of 1 means success. Any other code shows the server's message and
                        // leaves the adapter and flags as they were.
                        if (baseBean.getCode() == 1) {
                            // A fresh list replaces any earlier one, so every flag resets to false
                            // and the flags line up with the adapter's data in order.
                            labelboolean = new ArrayList<>();
                            adapter.setData(baseBean.getData());
                            for (int i = 0; i < baseBean.getData().size(); i++) {
                                labelboolean.add(false);
                            }
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_LabelActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request only the dialog is closed, so baseBean and
                        // labelboolean keep their previous values.
                        UIhelper.stopLoadingDialog();
                    }
                });

    }
}
