/*
 * Shows a two-column profession picker. initData sets up the left and right lists, then geJobList
 * posts to the job list endpoint and parses the reply into professionBean. The left list holds the
 * top-level groups and the right list holds the items of the selected group, starting with the
 * first group. Tapping a left row marks it and swaps the right list to that group's items. Tapping
 * a right item returns its class name and id to the caller and closes the screen.
 */
package com.tm.clubhouse.view.activity.user;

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
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.MyProfessionBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.activity.Profession_Left_Adapter;
import com.tm.clubhouse.view.adapter.activity.Profession_Right_Adapter;

import java.lang.reflect.Type;

public class SaProfession_Activity extends BaseActivity {
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    RecyclerView professionLeftRv;
    RecyclerView professionRightRv;
    Profession_Left_Adapter left_adapter;
    Profession_Right_Adapter right_adapter;
    /**
     * Holds the last parsed reply and is shared by the request callback and the left click
     * handler. It stays null until the first response is parsed, which is why the click handler
     * checks it.
     */
    MyProfessionBean professionBean;

    @Override
    public int addContentView() {
        return R.layout.my_activity_profession;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("选择职业");
        left_adapter=new Profession_Left_Adapter();
        professionLeftRv.setLayoutManager(new LinearLayoutManager(this));
        professionLeftRv.setAdapter(left_adapter);
        left_adapter.setItemOnclick(new Profession_Left_Adapter.ItemOnclick() {
            @Override
            public void onCLick(int position) {
                // The highlight moves even if no reply has been parsed yet. Only the right list's
                // contents depend on professionBean.
                left_adapter.setItem(position);
               if (professionBean!=null){
                   // position indexes the same list that onSuccess handed to left_adapter, so it
                   // maps directly to a group. For example, tapping the third row shows the items
                   // of getData().get(2).
                   right_adapter.setItems(professionBean.getData().get(position).getItems());
               }
            }
        });
        // Created after the left click listener is registered. That is fine because the listener
        // reads right_adapter only when a tap happens.
        right_adapter=new Profession_Right_Adapter();
        professionRightRv.setLayoutManager(new LinearLayoutManager(this));
        professionRightRv.setAdapter(right_adapter);
        right_adapter.setRightInterface(new Profession_Right_Adapter.RightInterface() {
            @Override
            public void onclick(String classname,String id) {
                Intent intent=new Intent();
                intent.putExtra("classname",classname);
                intent.putExtra("id",id);
                // The caller reads the choice under result code 111 with the extras "classname"
                // and "id". Leaving through the back icon sets no result, so the caller gets the
                // platform's default canceled result.
                setResult(111,intent);
                finish();
            }
        });
        // The request is sent last so both adapters exist before any reply can reach them.
        geJobList();
    }
    /**
     * Bound to the back icon by the binding class; other ids are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.activity_title_include_left_iv) {
            finish();
        }
    }

    /**
     * 职业列表
     */
    private void geJobList(){
        // The params are empty, so the request sends no fields.
        HttpParams params=new HttpParams();
        OkGo.<String>post(URLs.JOB_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type= new TypeToken<MyProfessionBean>(){}.getType();
                        // Assigned before the code check, so professionBean holds the reply even
                        // when its code is not 1.
                        professionBean= GsonHelper.gson.fromJson(response.body(),type);
                        if (professionBean.getCode()==1){
                            left_adapter.setData(professionBean.getData());
                            // An empty group list leaves the right list unchanged.
                            if (professionBean.getData().size()>0){
                                right_adapter.setItems(professionBean.getData().get(0).getItems());
                            }
                            UIhelper.stopLoadingDialog();
                        }else {
                            UIhelper.stopLoadingDialog();
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opens when the request starts. It is closed in
                        // onSuccess for any code and in onError.
                        UIhelper.showLoadingDialog(SaProfession_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

}
