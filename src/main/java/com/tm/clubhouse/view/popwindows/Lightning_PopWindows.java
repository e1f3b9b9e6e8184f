/*
 * Builds a full-screen panel, without showing it, that offers a sex filter, a time row, a style
 * row, a grid of grade labels, a grid of tag labels and a call button. Actions that need outside
 * work are passed to the showPopwindows interface: the sex code on every sex tap, and show,
 * startStyle or startNewActivity for the time row, style row and call button. The caller fills the
 * panel afterwards with setClassname, setTimetext, setTags, setGrade and setStyle. Each setter
 * writes to views that init has already bound, and setTags and setGrade attach their adapter to
 * its grid only when called.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.CateDetailBean;
import com.tm.clubhouse.view.adapter.fragment.Frist_Child_List_Pop_Adapter;
import com.tm.clubhouse.view.adapter.popwindows.LightningLableAdapter;

import java.util.List;

public class Lightning_PopWindows extends PopupWindow {


    /**
     * The grade labels most recently passed to setGrade, kept alongside the copy handed to the
     * grade adapter.
     */
    private List<String> grade;

    showPopwindows showPopwindows;

    private String timetext = "";

    private String classname = "";

    private List<CateDetailBean.TagsBean> tags;

    Frist_Child_List_Pop_Adapter adapter;

    LightningLableAdapter labadapter;

    /**
     * Sex code sent to showSex: "0" for any, "1" for the man button and "2" for the woman button.
     */
    private String sex = "0";//0表示不限

    ImageView close_iv;
    TextView time_tv;
    TextView class_tv;
    RecyclerView lightining_rv;
    RecyclerView lightining_lable_rv;
    RelativeLayout time_layout;
    RelativeLayout server_layout;
    TextView call_tv;
    TextView all_sex_tv;
    TextView man_tv;
    TextView woman_tv;
    RelativeLayout style_layout;

    TextView class_name_tv;
    TextView style_tv;




    /**
     * Stores the class name and shows it in class_tv.
     */
    public void setClassname(String classname) {
        this.classname = classname;
        class_tv.setText(classname);
    }

    public void setTimetext(String timetext) {
        this.timetext = timetext;
        time_tv.setText(timetext);
    }

    /**
     * The tag adapter is attached to its grid here rather than in init, so the tag grid stays
     * empty until this runs.
     */
    public void setTags(List<CateDetailBean.TagsBean> tags) {
        this.tags = tags;
        labadapter.setTags(tags);
        lightining_lable_rv.setAdapter(labadapter);
    }

    /**
     * Fills the grade grid and attaches its adapter; an empty list hides class_name_tv, and a
     * non-empty list leaves its visibility unchanged.
     */
    public void setGrade(List<String> grade) {
        this.grade = grade;
        adapter.setGrade(grade);
        if (grade.size() > 0) {

        } else {
            class_name_tv.setVisibility(View.GONE);
        }
        lightining_rv.setAdapter(adapter);
    }

    public void setShowPopwindows(Lightning_PopWindows.showPopwindows showPopwindows) {
        this.showPopwindows = showPopwindows;
    }

    public Lightning_PopWindows(Context ctx, View parent) {
        super(ctx);
        init(ctx, parent);
    }

    /**
     * Inflates the layout, makes the window fill the screen with outside-touch dismissal, looks up
     * every view and wires the listeners and both grid adapters.
     */
    void init(Context context, View parent) {
        View view;
        view = View.inflate(context, R.layout.popwindows_lightning, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        //设置弹窗的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //显示弹窗的背景
        this.setBackgroundDrawable(new BitmapDrawable()); //设置后 pop 会自动消失
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);


        close_iv=view.findViewById(R.id.close_iv);
        time_tv=view.findViewById(R.id.time_tv);
        class_tv=view.findViewById(R.id.class_tv);
        lightining_rv=view.findViewById(R.id.lightining_rv);
        lightining_lable_rv=view.findViewById(R.id.lightining_lable_rv);
        time_layout=view.findViewById(R.id.time_layout);
        server_layout=view.findViewById(R.id.server_layout);
        call_tv=view.findViewById(R.id.call_tv);
        all_sex_tv=view.findViewById(R.id.all_sex_tv);
        man_tv=view.findViewById(R.id.man_tv);
        woman_tv=view.findViewById(R.id.woman_tv);
        style_layout=view.findViewById(R.id.style_layout);

        class_name_tv=view.findViewById(R.id.class_name_tv);
        style_tv=view.findViewById(R.id.style_tv);



        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        server_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Each sex button gives itself the selected background and the other two the unselected
        // one, stores its code and reports it at once; showPopwindows must already be set, or the
        // tap fails.
        all_sex_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "0";
                all_sex_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
                man_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
                woman_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
                showPopwindows.showSex(sex);
            }
        });
        man_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "1";
                all_sex_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
                man_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
                woman_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
                showPopwindows.showSex(sex);
            }
        });
        woman_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "2";
                woman_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
                man_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
                all_sex_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
                showPopwindows.showSex(sex);
            }
        });


        // The style and time rows do no local work and only ask the listener to act.
        style_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindows.startStyle();
            }
        });


        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindows.show();
            }
        });

        // Both the grade grid and the tag grid show three cells per row.
        lightining_rv.setLayoutManager(new GridLayoutManager(context, 3));
        lightining_lable_rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new Frist_Child_List_Pop_Adapter();
        adapter.setOnclickItem(new Frist_Child_List_Pop_Adapter.OnclickItem() {
            @Override
            public void onclick(int position) {
                adapter.setItem(position);
            }
        });

        labadapter = new LightningLableAdapter();

        // Tapping a tag only passes the tapped position to the tag adapter, just as a tapped grade
        // cell does with the grade adapter.
        labadapter.setLightningLableListener(new LightningLableAdapter.LightningLableListener() {
            @Override
            public void Onclick(int position) {
                labadapter.setItem(position);
            }
        });


        // The call button leaves all navigation to the listener.
        call_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindows.startNewActivity();
            }
        });
    }



    public interface showPopwindows {
        void show();
        void startNewActivity();
        void showSex(String sex);
        void startStyle();
    }


    /**
     * Concatenating with an empty string turns the argument into text, so a null name is shown as
     * the word null.
     */
    public void setStyle(String name){
        style_tv.setText(""+name);
    }

}
