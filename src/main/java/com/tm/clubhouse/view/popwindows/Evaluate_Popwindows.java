/*
 * Shows a popup, anchored to the bottom, for rating a finished order: a star rating, an optional
 * comment of up to 50 characters, an anonymity checkbox and a grid of service tags. The
 * constructor inflates the layout, wires the text counter and the commit button, creates the tag
 * adapter and shows the window immediately. setWaitBeanBaseBean must then be called to fill the
 * header, load the tags and set the order whose id is sent. On commit, the choices are turned into
 * strings and passed to CommitListener, and the window closes only if at least one tag is checked.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyWaitBean;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.popwindows.Evaluate_Popwindows_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Evaluate_Popwindows extends PopupWindow {
    Evaluate_Popwindows_Adapter adapter;
    RecyclerView evapop_rv;
    ImageView evalute_head_image, message_iv;
    TextView name_tv, time_tv, commit_tv, edt_num_tv;
    RatingBar data_rb;
    CheckBox eva_pop_check;
    EditText evalute_edt;
    CommitListener commitListener;
    BaseBean<MyWaitBean> waitBeanBaseBean;

    /**
     * Copies each tag of the order into the shared tagsBeanList, clearing its checked flag and
     * giving it its position as its item, so a list left over from an earlier popup starts
     * unchecked. The adapter receives the order's tag list, and a tap on a cell is passed on to
     * adapter.setItem.
     */
    public void setWaitBeanBaseBean(BaseBean<MyWaitBean> waitBeanBaseBean) {
        this.waitBeanBaseBean = waitBeanBaseBean;
        Glide.with(context).load(waitBeanBaseBean.getData().getHeader_img()).into(evalute_head_image);
        name_tv.setText(waitBeanBaseBean.getData().getNick_name());
        time_tv.setText(waitBeanBaseBean.getData().getOrder_time());
        tagsBeanList.clear();
        for (int i = 0; i < waitBeanBaseBean.getData().getTags().size(); i++) {
            tagsBeanList.add(waitBeanBaseBean.getData().getTags().get(i));
            tagsBeanList.get(i).setChencked(false);
            tagsBeanList.get(i).setItem(i);
        }

        adapter.setTags(waitBeanBaseBean.getData().getTags());
        adapter.setEvaluteListener(new Evaluate_Popwindows_Adapter.EvaluteListener() {
            @Override
            public void Onclicl(int position) {
                adapter.setItem(position);
            }
        });
    }

    public Evaluate_Popwindows(Context context, View view, String buser_id) {
        super(context);
        this.context = context;
        this.uid = buser_id;
        init(context, view);
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    Context context;
    //    score 评分
    //    content 评价内容
    //    anonymous 是否匿名 1 -是 0-否
    //    tags 服务标签
    private String uid, score, content, anonymous, tags;
    /**
     * Static, so every instance of this popup shares it. setWaitBeanBaseBean refills it, and the
     * commit handler reads the checked flags from it.
     */
    public static List<MyWaitBean.TagsBean> tagsBeanList = new ArrayList<>();

    public interface CommitListener {
        void Onclick(String core, String content, String anonymous, String tags, String oder_id);
    }


    void init(Context context, View view) {
        View layout_view = View.inflate(context, R.layout.my_evalute_popwindows, null);
        ButterKnife.bind(this, layout_view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        layout_view.startAnimation(animation);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopUWindow。
        this.setOutsideTouchable(true);
        this.setContentView(layout_view);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        evapop_rv = layout_view.findViewById(R.id.evapop_rv);
        evalute_head_image = layout_view.findViewById(R.id.evalute_head_image);
        name_tv = layout_view.findViewById(R.id.name_tv);
        edt_num_tv = layout_view.findViewById(R.id.edt_num_tv);
        time_tv = layout_view.findViewById(R.id.time_tv);
        data_rb = layout_view.findViewById(R.id.data_rb);
        evalute_edt = layout_view.findViewById(R.id.evalute_edt);
        message_iv = layout_view.findViewById(R.id.message_iv);
        eva_pop_check = layout_view.findViewById(R.id.eva_pop_check);
        commit_tv = layout_view.findViewById(R.id.commit_tv);
        message_iv.setVisibility(View.INVISIBLE);
        evalute_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length out of 50, such as 12/50. When the text
                // exceeds 50 characters, a toast appears and the counter keeps its last value.
                if (Tools.isEmpty(s.toString())) {
                    edt_num_tv.setText("0/50");
                } else {
                    if (s.toString().length() > 50) {
                        Toast.makeText(context, "字数不能超过50", Toast.LENGTH_SHORT).show();
                    } else {
                        edt_num_tv.setText(s.toString().length() + "/50");
                    }
                }


            }
        });
        commit_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The rating is sent as the float's text, so 4.5 stars becomes "4.5" and 4 stars
                // becomes "4.0".
                score = data_rb.getRating() + "";
                content = evalute_edt.getText().toString();
                if (Tools.isEmpty(content)) {
                    content = "";
                }
                if (eva_pop_check.isChecked()) {
                    anonymous = "1";
                } else {
                    anonymous = "0";
                }
                // Builds a comma-joined list of the checked tag names from tagsBeanList. Tags "A"
                // and "B" give "A,B,", and the trailing comma is then cut to leave "A,B".
                tags = "";
                for (int i = 0; i < tagsBeanList.size(); i++) {
                    if (tagsBeanList.get(i).isChencked()) {
                        tags = tags + tagsBeanList.get(i).getTag() + ",";
                    }
                }

                // 去掉末尾的逗号
                if (tags.length()>1)
                {
                    tags = tags.substring(0, tags.length() - 1);
                }

                // With no checked tag, the user sees a toast and the window stays open with
                // nothing reported.
                if ( Tools.isEmpty(tags)) {
                    Toast.makeText(context, "请选择标签", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The order id comes from the bean set in setWaitBeanBaseBean, so both that call
                // and setCommitListener must happen before the user commits.
                commitListener.Onclick(score, content, anonymous, tags, waitBeanBaseBean.getData().getOrder_id() + "");
                Evaluate_Popwindows.this.dismiss();

            }
        });

        // The adapter is created last in init. setWaitBeanBaseBean can therefore be used only
        // after construction, once the adapter and the header views exist.
        evapop_rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new Evaluate_Popwindows_Adapter();
        evapop_rv.setAdapter(adapter);

    }
}
