/*
 * Builds a full-screen filter popup where the user picks a sex, one of four sort orders and any
 * number of grade labels, then hands those three choices back through ClossPop when confirm is
 * tapped. The constructor only inflates and wires the views; the caller must show the window, pass
 * the grade labels through setGrade and register a ClossPop. Sex and sort taps restyle their
 * buttons at once and update the sex and order fields. The grade choice is read only on confirm,
 * from the check flags in a static bean list on Sausage_Frist_Child_List_Activity, matched by
 * index against the labels given to setGrade.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_Frist_Child_List_Activity;
import com.tm.clubhouse.view.adapter.fragment.Frist_Child_List_Pop_Adapter;

import java.util.List;

public class Frist_Child_List_Popwindows extends PopupWindow {


    /**
     * Selected sex code: 1 highlights the man button, 2 the woman button, and any other value (the
     * constructor and the "all" button use -1) highlights the all button; the constructor
     * overwrites this default.
     */
    private int sex = 1;
    /**
     * Stays empty until a sort button is tapped, then holds one of "online", "hot", "score" or
     * "new", which is passed through as is on confirm.
     */
    private String order = "";
    /**
     * Comma-joined grade labels assembled by the confirm handler.
     */
    private String grade = "";

    TextView man_tv;
    TextView woman_tv;
    ImageView close_iv;
    TextView confirm_tv;
    TextView online_tv;
    TextView hot_tv;
    TextView good_tv;
    TextView new_tv;
    TextView class_tv;
    TextView all_tv;

    ClossPop clossPop;
    Frist_Child_List_Pop_Adapter adapter;
    RecyclerView child_list_rv;
    /**
     * Grade labels; position i must match position i in
     * Sausage_Frist_Child_List_Activity.classStatic_beans, because confirm reads the check flag
     * from that list and the label from this one.
     */
    private List<String> stringList;

    /**
     * Relies on init having created class_tv and the adapter, which the constructor guarantees; an
     * empty list hides class_tv, and the same list also feeds the grid adapter.
     */
    public void setGrade(List<String> stringList) {
        this.stringList = stringList;
        if(stringList.size()==0){
            class_tv.setVisibility(View.GONE);
        }
        adapter.setGrade(stringList);
    }

    public void setClossPop(ClossPop clossPop) {
        this.clossPop = clossPop;
    }

    /**
     * Receives the final sex code, order key and comma-joined grade string when confirm is tapped.
     */
    public interface ClossPop {
        void close(int sex, String order, String grade);
    }

    public Frist_Child_List_Popwindows(Context ctx, View parent, String sex) {
        super(ctx);
        init(ctx, parent, sex);
    }

    /**
     * Inflates the layout, sets the window up to fill the screen and wires every button, reading
     * the initial sex from the string argument; it does not call showAtLocation.
     */
    void init(Context context, View parent, String sex) {
        View view;
        view = View.inflate(context, R.layout.popwindows_frist_child_list, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        //设置弹窗的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //显示弹窗的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // A background set together with outside-touchable lets a tap outside the content dismiss
        // the window, and focusable lets it take key events.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        child_list_rv=view.findViewById(R.id.child_list_rv);
        man_tv=view.findViewById(R.id.man_tv);
        woman_tv=view.findViewById(R.id.woman_tv);
        close_iv=view.findViewById(R.id.close_iv);
        confirm_tv=view.findViewById(R.id.confirm_tv);
        online_tv=view.findViewById(R.id.online_tv);
        hot_tv=view.findViewById(R.id.hot_tv);
        good_tv=view.findViewById(R.id.good_tv);
        new_tv=view.findViewById(R.id.new_tv);
        class_tv=view.findViewById(R.id.class_tv);
        all_tv=view.findViewById(R.id.all_tv);
        // The four sort buttons pass the codes 1 to 4 to change, which maps them to the order keys
        // and highlights the tapped button.
        online_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change(1, context);
            }
        });

        hot_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change(2, context);
            }
        });


        good_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change(3, context);
            }
        });

        new_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change(4, context);
            }
        });

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Walks the static bean list and appends the label at the same index for every
                // checked bean, each label followed by a comma.
                for (int i = 0;i<Sausage_Frist_Child_List_Activity.classStatic_beans.size();i++) {
                    if(Sausage_Frist_Child_List_Activity.classStatic_beans.get(i).isCheck()) {
                        grade = grade +stringList.get(i)+',';
                    }
                }
                // Drops the trailing comma; for example, beans 0 and 2 checked with labels A, B, C
                // give "A,C," and then "A,C", while no checked bean leaves the string empty and
                // untouched.
                if (grade.length()>1) {
                    grade =grade.substring(0, grade.length() - 1);
                }
                // Reports the current sex, order and grade to the registered listener, then closes
                // the popup.
                clossPop.close(Frist_Child_List_Popwindows.this.sex, Frist_Child_List_Popwindows.this.order, Frist_Child_List_Popwindows.this.grade);
                dismiss();
            }
        });

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // An empty string maps to -1, so the all button is highlighted; otherwise the string is
        // parsed as an integer, and a non-numeric value makes Integer.valueOf throw.
        if (Tools.isEmpty(sex)) {
            this.sex = -1;
        } else
            this.sex = Integer.valueOf(sex);
        chageSex(context);

        woman_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Frist_Child_List_Popwindows.this.sex = 2;
                chageSex(context);
            }
        });

        man_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Frist_Child_List_Popwindows.this.sex = 1;
                chageSex(context);
            }
        });

        all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Frist_Child_List_Popwindows.this.sex = -1;
                chageSex(context);
            }
        });


        // Grade labels are laid out three to a row.
        child_list_rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new Frist_Child_List_Pop_Adapter();
        // Tapping a grade cell only tells the adapter which position was tapped; the result is
        // read later on confirm through the static bean list.
        adapter.setOnclickItem(new Frist_Child_List_Pop_Adapter.OnclickItem() {
            @Override
            public void onclick(int position) {
                adapter.setItem(position);
            }
        });
        child_list_rv.setAdapter(adapter);
    }

    /**
     * Gives exactly one of the three sex buttons the selected background: 1 picks man, 2 picks
     * woman and any other value picks all.
     */
    void chageSex(Context context) {
        if (sex == 1) {
            all_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
            woman_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
            man_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
        } else if (sex == 2) {
            all_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
            woman_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
            man_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
        } else {
            all_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
            woman_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
            man_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
        }
    }

    /**
     * First resets all four sort buttons to the unselected background, so only the tapped one ends
     * up highlighted.
     */
    void change(int i, Context context) {
        online_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
        hot_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
        good_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
        new_tv.setBackground(context.getDrawable(R.mipmap.sa_refund_icon));
        // Codes 1 to 4 become "online", "hot", "score" and "new"; any other code leaves every
        // button unselected and order unchanged.
        if (i == 1) {
            order = "online";
            online_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
        } else if (i == 2) {
            order = "hot";
            hot_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
        } else if (i == 3) {
            order = "score";
            good_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));
        } else if (i == 4) {
            order = "new";
            new_tv.setBackground(context.getDrawable(R.mipmap.sa_serach_sex_icon));

        }
    }

}
