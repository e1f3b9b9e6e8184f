/*
 * Shows a list of room categories fetched from the server and returns the one the user taps to the
 * calling screen. initData sets up the title bar and list, registers the tap handler, then starts
 * a POST request. On success the parsed response is stored in a field and its data list is handed
 * to the adapter. A tap reads that stored response by position, so nothing is returned until a
 * response has been parsed.
 */
package com.tm.clubhouse.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyRoomCateBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Create_Room_Class_Adapter;

import java.io.Serializable;
import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;

public class Sausage_Create_Room_Class_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.room_cate_rv)
    RecyclerView room_cate_rv;

    /**
     * Holds the parsed server response. It stays null until a response body parses, and the tap
     * handler reads it again to find the chosen item.
     */
    MyRoomCateBean  myRoomCateBean;
    Create_Room_Class_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_create_room_class;
    }

    @Override
    public void initData() {

        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("分类");

        room_cate_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Create_Room_Class_Adapter();
        room_cate_rv.setAdapter(adapter);

        adapter.setCateOnclickListener(new Create_Room_Class_Adapter.CateOnclickListener() {
            @Override
            public void cateOnclick(int position) {
                Intent intent = new Intent();
                // Ignores taps made before a response is stored. The position indexes the same
                // data list given to the adapter, so the two must stay in step.
                if (myRoomCateBean!=null) {
                    intent.putExtra("bean", (Serializable) myRoomCateBean.getData().get(position));
                    // The caller receives result code 1205 with the chosen item under the extra
                    // "bean". The item is cast to Serializable, so a data class that does not
                    // implement it would throw here.
                    setResult(1205,intent);
                    finish();
                }

            }
        });

        getRoomCate();

        Tools.isEmpty(Tools.getSharedPreferencesValues(this,"token"));
    }



    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The back arrow closes the screen without setting a result.
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    private void getRoomCate() {
        HttpParams params = new HttpParams();

        // The params object is empty, so the request sends no form fields.
        PostRequest<String> postRequest = OkGo.<String>post(URLs.ROOM_CATE).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is closed before parsing, so it also goes away when the body is null
                // or the code reports failure.
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<MyRoomCateBean>() {}.getType();
                myRoomCateBean = GsonHelper.gson.fromJson(response.body(), type);

                if (myRoomCateBean == null) {
                    return;
                }

                // A code of 1 means success. Any other code shows the server's message and leaves
                // the list unfilled.
                if (myRoomCateBean.getCode()!=1){
                    UIhelper.ToastMessage(myRoomCateBean.getMsg());
                } else {
                    adapter.setData(myRoomCateBean.getData());
                }


            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                // The dialog opened here is closed in either onSuccess or onError.
                UIhelper.showLoadingDialog(Sausage_Create_Room_Class_Activity.this);


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();

            }
        });
    }


}
