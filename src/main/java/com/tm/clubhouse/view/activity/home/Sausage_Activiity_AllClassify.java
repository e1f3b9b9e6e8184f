/*
 * Lets the user pick a category from two grids, entertainment and games, and returns it to the
 * caller as "id" and "name" extras. initData sets up both grids with one shared click callback and
 * starts one request per type. Each response fills its own grid, or hides its section when the
 * list is empty. A pick in either grid, or a tap on classify_image, which sends an empty id with
 * "全部", goes through back, which sets the result and finishes.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyCateBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.view.adapter.activity.AllClassify_Child_Adapter;

import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 全部品类：选一个品类返回给条件查找（resultCode 107，id、name）
 */
public class Sausage_Activiity_AllClassify extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.classify_image)
    RoundImageView classifyImage;
    @BindView(R.id.classify_child_rv)
    RecyclerView classifyChildRv;
    @BindView(R.id.class_name_tv)
    TextView classNameTv;
    @BindView(R.id.recreation_layout)
    LinearLayout recreation_layout;
    @BindView(R.id.game_layout)
    LinearLayout game_layout;
    @BindView(R.id.game_rv)
    RecyclerView gameRv;

    AllClassify_Child_Adapter recreationAdapter;
    AllClassify_Child_Adapter gameAdapter;
    /**
     * Callers can replace this with the "request" extra.
     */
    private int resultCode = 107;

    @Override
    public int addContentView() {
        return R.layout.sausage_activiity_allclassify;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("全部品类");
        if (getIntent().hasExtra("request")) {
            // The extra is read as a String and parsed as a decimal integer; for example "108"
            // makes the result code 108.
            resultCode = Integer.valueOf(getIntent().getStringExtra("request"));
        }
        classNameTv.setText("全部");

        // One listener instance serves both adapters, so a choice from either grid ends the same
        // way.
        AllClassify_Child_Adapter.AllClassInteface allClassInteface = new AllClassify_Child_Adapter.AllClassInteface() {
            @Override
            public void onclick(String id, String name) {
                back(id, name);
            }
        };
        // Four columns. Nested scrolling is turned off so the grid does not take part in nested
        // scrolling with an enclosing scrolling parent.
        classifyChildRv.setLayoutManager(new GridLayoutManager(this, 4));
        classifyChildRv.setNestedScrollingEnabled(false);
        recreationAdapter = new AllClassify_Child_Adapter();
        recreationAdapter.setAllClassInteface(allClassInteface);
        classifyChildRv.setAdapter(recreationAdapter);

        gameRv.setLayoutManager(new GridLayoutManager(this, 4));
        gameRv.setNestedScrollingEnabled(false);
        gameAdapter = new AllClassify_Child_Adapter();
        gameAdapter.setAllClassInteface(allClassInteface);
        gameRv.setAdapter(gameAdapter);

        //1娱乐 2游戏
        getCate("1", recreationAdapter, recreation_layout);
        // The two requests run independently and may finish in either order; each callback only
        // touches the adapter and section passed to it.
        getCate("2", gameAdapter, game_layout);
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.classify_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.classify_image:
                //不限品类
                back("", "全部");
                break;
        }
    }

    /**
     * The result code is resultCode rather than RESULT_OK, so the caller has to check for that
     * code to read the extras.
     */
    private void back(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * adapter and layout are final so the callback can fill or hide the section that belongs to
     * this type.
     */
    private void getCate(String cateType, final AllClassify_Child_Adapter adapter, final LinearLayout layout) {
        HttpParams params = new HttpParams();
        params.put("type", cateType);
        OkGo.<String>post(URLs.CATE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Activiity_AllClassify.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<MyCateBean>() {
                        }.getType();
                        MyCateBean myCateBean = GsonHelper.gson.fromJson(response.body(), type);
                        // A code of 1 means success; any other code shows the server's message.
                        if (myCateBean.getCode() == 1) {
                            // A null or empty list hides the whole passed section instead of
                            // leaving an empty grid.
                            if (myCateBean.getData() == null || myCateBean.getData().isEmpty()) {
                                layout.setVisibility(View.GONE);
                            } else {
                                adapter.setData(myCateBean.getData());
                            }
                        } else {
                            UIhelper.ToastMessage(myCateBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error only the dialog closes; the grid stays empty and its
                        // section stays visible.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
