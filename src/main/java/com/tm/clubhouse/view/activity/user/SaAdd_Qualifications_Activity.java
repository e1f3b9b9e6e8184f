/*
 * Shows a skill picker: the user's own skills sit in a horizontal row, and further skills fill two
 * five-column grids, all loaded by one POST to URLs.SKILL. The "my" list from the response goes
 * straight into the row, while the "game" and "fun" lists drop any skill whose skill_id already
 * appears in "my" and keep only names found in skill_name or game_name respectively. An "id" extra
 * switches the mode: with it, tapping a skill returns its id and name to the caller and closes the
 * screen; without it, tapping an item flagged as detail opens SaAdd_Detail_Acticity for that
 * skill.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyQualification_Self_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Add_Qualifications_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaAdd_Qualifications_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;

    @BindView(R.id.classify_rv)
    RecyclerView classifyRv;
    @BindView(R.id.classifytwo_rv)
    RecyclerView classifytwoRv;

    @BindView(R.id.had_layout)
    LinearLayout hadLayout;
    @BindView(R.id.had_one_layout)
    LinearLayout hadOneLayout;
    @BindView(R.id.had_two_layout)
    LinearLayout hadTwoLayout;

    @BindView(R.id.had_one_tv)
    TextView hadOneTv;
    @BindView(R.id.had_two_tv)
    TextView hadTwoTv;

    @BindView(R.id.qualification_rv)
    RecyclerView qualification_rv;

    /**
     * The three adapters share one class but are filled through different setters: setData for the
     * row, setGame and setFun for the grids.
     */
    Add_Qualifications_Adapter gameAdapter;
    Add_Qualifications_Adapter funAdapter;
    Add_Qualifications_Adapter add_qualifications_adapter;
    /**
     * -1 means no pick mode; set once in initData and read by all three click listeners.
     */
    private int id = -1;

    @Override
    public int addContentView() {
        return R.layout.my_activity_add_qualifications;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();

        // The title follows hasExtra, but the mode follows the value. An "id" extra holding -1
        // shows the first title yet behaves as if no id was passed.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
            activityTitleIncludeCenterTv.setText("服务技能");
        } else {
            activityTitleIncludeCenterTv.setText("添加资质");
        }

        classifyRv.setLayoutManager(new GridLayoutManager(this, 5));
        // Turning off nested scrolling stops this grid from passing drag gestures on to a
        // scrolling parent as nested scrolls.
        classifyRv.setNestedScrollingEnabled(false);
        gameAdapter = new Add_Qualifications_Adapter();
        classifyRv.setAdapter(gameAdapter);

        classifytwoRv.setLayoutManager(new GridLayoutManager(this, 5));
        funAdapter = new Add_Qualifications_Adapter();
        classifytwoRv.setAdapter(funAdapter);

        // The user's current skills scroll sideways in one row instead of a grid.
        qualification_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        add_qualifications_adapter = new Add_Qualifications_Adapter();
        qualification_rv.setAdapter(add_qualifications_adapter);


        // All three listeners use the same logic, so a change in the mode handling must be made in
        // each of them.
        add_qualifications_adapter.setAddListener(new Add_Qualifications_Adapter.AddListener() {
            @Override
            public void onclick(String string, String name, boolean isDetail) {
                if (id != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("id",string);
                    intent.putExtra("name",name);
                    // The caller receives result code 11112 with "id" and "name" as String extras,
                    // since the adapter passes the skill id as a String.
                    setResult(11112,intent);
                    finish();
                } else {
                    // Outside pick mode, a tap on an item whose isDetail flag is false does
                    // nothing.
                    if (isDetail) {
                        startActivity(new Intent(SaAdd_Qualifications_Activity.this, SaAdd_Detail_Acticity.class).putExtra("id", string));
                    }
                }
            }
        });

        gameAdapter.setAddListener(new Add_Qualifications_Adapter.AddListener() {
            @Override
            public void onclick(String string, String name, boolean isDetail) {
                if (id != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("id",string);
                    intent.putExtra("name",name);
                    setResult(11112,intent);
                    finish();
                } else {
                    if (isDetail) {
                        startActivity(new Intent(SaAdd_Qualifications_Activity.this, SaAdd_Detail_Acticity.class).putExtra("id", string));
                    }
                }
            }
        });

        funAdapter.setAddListener(new Add_Qualifications_Adapter.AddListener() {
            @Override
            public void onclick(String string, String name, boolean isDetail) {
                if (id != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("id",string);
                    intent.putExtra("name",name);
                    setResult(11112,intent);
                    finish();
                } else {
                    if (isDetail) {
                        startActivity(new Intent(SaAdd_Qualifications_Activity.this, SaAdd_Detail_Acticity.class).putExtra("id", string));
                    }
                }

            }
        });

        // The request runs only after every adapter and listener exists, so the response can fill
        // them directly.
        getShelf();
        String token = Tools.getSharedPreferencesValues(this, "token");
        Tools.isEmpty(token);

    }

    /**
     * Only the title's back icon is bound here; a click on it closes the screen without setting a
     * result.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Used as a filter by substring match: a game skill is kept when its name occurs anywhere in
     * this comma-separated text.
     */
    public String skill_name = "和平精英,王者荣耀,球球大作战,第五人格";
    /**
     * Used the same way, but for the "fun" list.
     */
    public String game_name = "绝地求生,英雄联盟,QQ飞车";

    // 服务技能
    private void getShelf() {
        // The request carries no parameters.
        HttpParams params = new HttpParams();
        PostRequest<String> request = OkGo.<String>post(URLs.SKILL).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in both onSuccess and onError.
                UIhelper.showLoadingDialog(SaAdd_Qualifications_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                // The anonymous TypeToken subclass captures the full generic type, so Gson can
                // build a BaseBean holding a MyQualification_Self_Bean.
                Type type = new TypeToken<BaseBean<MyQualification_Self_Bean>>() {
                }.getType();
                BaseBean<MyQualification_Self_Bean> myRent0Booking1Bean = GsonHelper.gson.fromJson(response.body(), type);
                // When the server reports failure, its message is shown as a toast and the lists
                // are left as they were.
                if (myRent0Booking1Bean.isSuccess()) {
                    add_qualifications_adapter.setData(myRent0Booking1Bean.getData().getMy());

                    List<MyQualification_Self_Bean.GameBean> gameBeans = new ArrayList<>();
                    List<MyQualification_Self_Bean.FunBean> funBeans = new ArrayList<>();

                    // isHave stays true only when no "my" entry has the same skill_id. For
                    // example, if "my" holds ids 3 and 5 and "game" holds 3 and 4, only 4 goes on
                    // to the name check and is kept if its name occurs in skill_name.
                    for (int i = 0; i < myRent0Booking1Bean.getData().getGame().size(); i++) {
                        boolean isHave = true;

                        for (int j = 0; j < myRent0Booking1Bean.getData().getMy().size(); j++) {
                            // The comparison uses ==, and the inner loop does not stop at the
                            // first match; it only sets the flag to false.
                            if (myRent0Booking1Bean.getData().getMy().get(j).getSkill_id() == myRent0Booking1Bean.getData().getGame().get(i).getSkill_id()) {
                                isHave = false;
                            }
                        }
                        if (isHave) {
                            if (skill_name.contains(myRent0Booking1Bean.getData().getGame().get(i).getSkill_name())){
                                gameBeans.add(myRent0Booking1Bean.getData().getGame().get(i));
                            }
                        }
                    }

                    // Same exclusion pass for the "fun" list, but its name filter is game_name.
                    for (int i = 0; i < myRent0Booking1Bean.getData().getFun().size(); i++) {
                        boolean isHave = true;

                        for (int j = 0; j < myRent0Booking1Bean.getData().getMy().size(); j++) {
                            if (myRent0Booking1Bean.getData().getMy().get(j).getSkill_id() == myRent0Booking1Bean.getData().getFun().get(i).getSkill_id()) {
                                isHave = false;
                            }
                        }
                        if (isHave) {
                            if (game_name.contains(myRent0Booking1Bean.getData().getFun().get(i).getSkill_name())){
                                funBeans.add(myRent0Booking1Bean.getData().getFun().get(i));
                            }
                        }
                    }

                    // Both grids are filled only after both lists are built, and the two section
                    // headings are set in the same step.
                    gameAdapter.setGame(gameBeans);
                    hadOneTv.setText("手游资质");
                    hadTwoTv.setText("端游资质");
                    funAdapter.setFun(funBeans);

                } else {
                    UIhelper.ToastMessage(myRent0Booking1Bean.getMsg());
                }
            }

            // On a network or parse error, only the dialog is closed; no message is shown and the
            // adapters stay empty.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

}
