/*
 * Shows a skill's service forms in a list, restores from the passed bean which forms were already
 * chosen and at which starting gift, and on confirm sends the choices back as a JSON array.
 * initData fills the two static lists with one entry per form, in form order, before it hands the
 * forms to the adapter. commit later reads those same lists against the same forms, so the lists
 * are the selection state the confirm step works from.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyAdd_Detail_Bean;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.popwindows.Qualification_Style_Child_Adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 选择服务形式和价格（SaAdd_Detail_Acticity 以 126 打开，结果码 126 带回 "forms"）
 */
public class Sau_Style_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.style_rv)
    RecyclerView styleRv;

    //每个形式是否选中
    public static List<Boolean> rowsBeanbl = new ArrayList<>();
    //每个形式选中的最低价礼物下标，-1 未选
    public static List<Integer> gitlist = new ArrayList<>();

    /**
     * Read from the "bean" extra in initData. commit walks its forms again, so both static lists
     * must keep exactly one entry per form.
     */
    MyAdd_Detail_Bean.SkillBean skillBean;
    Qualification_Style_Child_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_sau_style;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("选择形式");
        activityTitleIncludeRightTv.setText("确定");
        skillBean = (MyAdd_Detail_Bean.SkillBean) getIntent().getSerializableExtra("bean");
        List<MyAdd_Detail_Bean.SkillBean.FormsBean> forms = skillBean.getForms();
        // Cleared first because the lists are static and could still hold entries from an earlier
        // opening, which would shift every index against forms.
        rowsBeanbl.clear();
        gitlist.clear();
        for (int i = 0; i < forms.size(); i++) {
            //已选过的形式：my_gift_id 第一个礼物即最低价
            String my_gift_id = forms.get(i).getMy_gift_id();
            // Only the first id in my_gift_id is matched. With my_gift_id "7,8,9" and gifts with
            // ids 5,7,8,9, gift ends as 1 and the form starts checked. With no match, or an empty
            // my_gift_id, gift stays -1 and the form starts unchecked.
            int gift = -1;
            if (!Tools.isEmpty(my_gift_id)) {
                for (int j = 0; j < forms.get(i).getGifts().size(); j++) {
                    if (my_gift_id.split(",")[0].equals(forms.get(i).getGifts().get(j).getGift_id())) {
                        gift = j;
                        break;
                    }
                }
            }
            // Both lists get exactly one entry per form, so index i in either list refers to
            // forms.get(i).
            rowsBeanbl.add(gift != -1);
            gitlist.add(gift);
        }
        styleRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Qualification_Style_Child_Adapter();
        styleRv.setAdapter(adapter);
        // The forms reach the adapter only after both lists hold an entry for every form.
        adapter.setForm(forms);
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                commit();
                break;
        }
    }

    /**
     * 选中的形式：form_id 和 该价格及以上的礼物 id（逗号分隔）
     */
    private void commit() {
        List<MyAdd_Detail_Bean.SkillBean.FormsBean> forms = skillBean.getForms();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < forms.size(); i++) {
            // Unchecked forms are skipped entirely, even when a gift index is still stored for
            // them.
            if (!rowsBeanbl.get(i)) {
                continue;
            }
            // A checked form with no price stops the whole commit, so nothing is returned until
            // every checked form has a price.
            if (gitlist.get(i) == -1) {
                Toast.makeText(this, "请选择" + forms.get(i).getForm_name() + "的价格", Toast.LENGTH_SHORT).show();
                return;
            }
            String gift_id = "";
            // Collects the chosen gift and every gift after it, in list order. Gifts 5,7,8,9 with
            // index 1 build "7,8,9,", and the trailing comma is cut below, giving "7,8,9".
            for (int j = gitlist.get(i); j < forms.get(i).getGifts().size(); j++) {
                gift_id += forms.get(i).getGifts().get(j).getGift_id() + ",";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("form_id", forms.get(i).getForm_id());
                jsonObject.put("gift_id", gift_id.substring(0, gift_id.length() - 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        // Reached only when no form was checked, because a checked form without a price has
        // already returned above.
        if (jsonArray.length() == 0) {
            Toast.makeText(this, "请选择形式", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(126, new Intent().putExtra("forms", jsonArray.toString()));
        finish();
    }
}
