/*
 * Lets the user pick skills to add, showing their current skills in a horizontal list and two
 * five-column grids of skills they can still add. Every onResume posts the SKILL request under a
 * loading dialog, so the lists refresh after returning from the opened screens. On success the
 * "my" list goes straight to one adapter. The game and fun lists are each filtered to entries not
 * already in "my" and whose name appears in a fixed name string. The three adapters share one
 * class but get different click actions.
 */
package com.tm.clubhouse.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyQualification_Self_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.CommitActivity;
import com.tm.clubhouse.view.activity.user.SaAdd_Detail_Acticity;
import com.tm.clubhouse.view.adapter.activity.Add_Qualifications_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RequirementsFragment extends BaseFragment {
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    LinearLayout hadLayout;
    RecyclerView classifyRv;
    RecyclerView qualification_rv;
    TextView hadOneTv;
    LinearLayout hadOneLayout;
    TextView hadTwoTv;
    LinearLayout hadTwoLayout;
    RecyclerView classifytwoRv;

    Add_Qualifications_Adapter add_qualifications_adapter;
    Add_Qualifications_Adapter gameAdapter;
    Add_Qualifications_Adapter funAdapter;

    /**
     * Comma-joined names that filter the game list; the match is a substring test, so a skill name
     * equal to any part of this string is kept.
     */
    public String skill_name = "和平精英,王者荣耀,球球大作战,第五人格";
    /**
     * Comma-joined names that filter the fun list, checked with the same substring test.
     */
    public String game_name = "绝地求生,英雄联盟,QQ飞车";
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static RequirementsFragment newInstance(String data) {
        RequirementsFragment fragment = new RequirementsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        activityTitleIncludeCenterTv.setText("选择技能");
        activityTitleIncludeLeftIv.setVisibility(View.INVISIBLE);
        // Five columns per row; nested scrolling is turned off only for this grid.
        classifyRv.setLayoutManager(new GridLayoutManager(activity, 5));
        classifyRv.setNestedScrollingEnabled(false);
        gameAdapter = new Add_Qualifications_Adapter();
        classifyRv.setAdapter(gameAdapter);

        classifytwoRv.setLayoutManager(new GridLayoutManager(activity, 5));
        funAdapter = new Add_Qualifications_Adapter();
        classifytwoRv.setAdapter(funAdapter);

        // Horizontal list of skills the user already has.
        qualification_rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        add_qualifications_adapter = new Add_Qualifications_Adapter();
        qualification_rv.setAdapter(add_qualifications_adapter);
        // Opens CommitActivity with the skill id and name whatever the isAdd flag is.
        add_qualifications_adapter.setAddListener(new Add_Qualifications_Adapter.AddListener() {
            @Override
            public void onclick(String skill_id, String skill_name, boolean isAdd) {
                startActivity(new Intent(activity, CommitActivity.class).putExtra("id", skill_id).putExtra("name", skill_name));
            }
        });
        gameAdapter.setAddListener(new Add_Qualifications_Adapter.AddListener() {
            @Override
            public void onclick(String skill_id, String skill_name, boolean isAdd) {
                // Only opens the add-detail screen when the adapter reports an add click; other
                // clicks do nothing.
                if (isAdd) {
                    startActivity(new Intent(activity, SaAdd_Detail_Acticity.class).putExtra("id", skill_id));
                }
            }
        });

        funAdapter.setAddListener(new Add_Qualifications_Adapter.AddListener() {
            @Override
            public void onclick(String skill_id, String skill_name, boolean isAdd) {
                String token = Tools.getSharedPreferencesValues(activity, "token");
                Tools.isEmpty(token);

                if (isAdd) {
                    startActivity(new Intent(activity, SaAdd_Detail_Acticity.class).putExtra("id", skill_id));
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so a skill added on another screen drops out
        // of the grids on return.
        getShelf();
    }

    private void getShelf() {
        HttpParams params = new HttpParams();
        ((PostRequest) (OkGo.<String>post(URLs.SKILL).params(params))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog shown in onStart is closed before parsing, so it closes even when the
                // server reports failure.
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyQualification_Self_Bean>>() {
                }.getType();

                BaseBean<MyQualification_Self_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);

                if (bean.isSuccess()) {
                    // The owned list is passed as is, unfiltered.
                    add_qualifications_adapter.setData(bean.getData().getMy());
                    List<MyQualification_Self_Bean.GameBean> list_data = new ArrayList<>();
                    List<MyQualification_Self_Bean.FunBean> fun_data = new ArrayList<>();

                    // For each game skill, isE stays true only if no owned skill has the same
                    // skill id; e.g. with owned ids {3} and game ids {3, 5}, only 5 survives to
                    // the name check.
                    for (int i = 0; i < bean.getData().getGame().size(); i++) {
                        Boolean isE = true;
                        for (int j = 0; j < bean.getData().getMy().size(); j++) {
                            if (bean.getData().getMy().get(j).getSkill_id() == bean.getData().getGame().get(i).getSkill_id()) {
                                isE = false;
                            }
                        }

                        if (isE) {
                            // A skill is kept only if it is both not owned and named in
                            // skill_name.
                            if (skill_name.contains(bean.getData().getGame().get(i).getSkill_name())) {
                                list_data.add(bean.getData().getGame().get(i));
                            }
                        }
                    }

                    // Same filter as the game loop, but over the fun list and checked against
                    // game_name.
                    for (int i = 0; i < bean.getData().getFun().size(); i++) {
                        Boolean isE = true;
                        for (int j = 0; j < bean.getData().getMy().size(); j++) {
                            if (bean.getData().getMy().get(j).getSkill_id() == bean.getData().getFun().get(i).getSkill_id()) {
                                isE = false;
                            }
                        }

                        if (isE) {
                            if (game_name.contains(bean.getData().getFun().get(i).getSkill_name())) {
                                fun_data.add(bean.getData().getFun().get(i));
                            }
                        }
                    }

                    // The grid adapters get only the filtered lists, and the headings are set on
                    // every successful load.
                    gameAdapter.setGame(list_data);
                    hadOneTv.setText("手游资质");
                    hadTwoTv.setText("端游资质");

                    funAdapter.setFun(fun_data);
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog is tied to the attached Activity and closed again in
                // onSuccess or onError.
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }

        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.my_activity_add_qualifications;
    }
}
