/*
 * A full-screen popup that lets the user pick a day (today, tomorrow or the day after), an hour
 * and a minute on three linked wheels, and pick one count from a list. It hands the result to a
 * listener when confirmed. Wheel listeners keep the day string, hour and minute in shared fields.
 * The confirm button reads those fields and checkList to build the callback arguments. The
 * constructor builds the views and the adapter, so setPopString must be called afterwards to fill
 * the list; until then checkList is empty and confirm only shows a toast.
 */
package com.tm.clubhouse.view.popwindows;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.popwindows.Change_List_PopwindowsAdapter;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The popup is shown during construction whenever an anchor view is given, so callers see it
 * before setPopString has filled the list.
 */
public class Change_List_Popwindows extends PopupWindow {


    Change_List_PopwindowsAdapter adapter;


    RecyclerView change_rv;

    WheelView minit_view, time_view, daty_view;

    TextView confirm_TV, cancel_tv;


    private String popString = "";

    /**
     * One flag per list row, kept by the click handler below so that at most one is true.
     */
    private List<Boolean> checkList = new ArrayList<>();

    /**
     * Receives the chosen moment as "date hour:minute", the count joined to popString, and the
     * bare count as a string.
     */
    public interface ListOnlcick {
        void Poponclick(String time, String spec, String num);
    }

    Calendar c;

    ListOnlcick listOnlcick;

    public void setListOnlcick(ListOnlcick listOnlcick) {
        this.listOnlcick = listOnlcick;
    }


    public Change_List_Popwindows(Context context, View inflate) {
        super(context);
        init(context, inflate);
    }

    /**
     * Each call appends five more flags, the first one true, so row one starts out selected. The
     * adapter field is only set inside init, so this works only after the constructor has run.
     */
    public void setPopString(String popString) {
        this.popString = popString;
        this.checkList.add(true);
        this.checkList.add(false);
        this.checkList.add(false);
        this.checkList.add(false);
        this.checkList.add(false);
        adapter.setPopString(popString);
        adapter.setBooleanList(checkList);
        change_rv.setAdapter(adapter);
    }


    /**
     * Binds the layout, configures the popup window, then wires the three wheels, the confirm and
     * cancel buttons and the list adapter. The shared fields timedaty, timehour and minute start
     * at the earliest allowed moment.
     */
    void init(final Context mContext, View inflate) {
        final View view = View.inflate(mContext, R.layout.popwindows_change_list, null);

        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        this.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // With a null anchor the popup is built but not shown; the caller must show it.
        if (inflate != null) {
            this.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        }



        change_rv = view.findViewById(R.id.change_rv);
        minit_view = view.findViewById(R.id.minit_view);
        time_view = view.findViewById(R.id.time_view);
        daty_view = view.findViewById(R.id.daty_view);
        confirm_TV = view.findViewById(R.id.confirm_TV);
        cancel_tv = view.findViewById(R.id.cancel_tv);

        confirm_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no minute was ever recorded, "00" is used so the time string is never left
                // with an empty minute.
                if (Tools.isEmpty(minute)) {
                    minute = "00";
                }
                // Scans every flag; the last true index wins. For example, if index 2 is true,
                // spec becomes "3" + the literal + popString and specnum becomes "3".
                for (int i = 0; i < checkList.size(); i++) {
                    if (checkList.get(i)) {
                        spec = (i + 1) + "次" + popString;
                        specnum = (i + 1) + "";
                    }
                }
                // spec is empty only if no flag has been true on any confirm, for instance when
                // setPopString was never called; the popup then stays open.
                if (Tools.isEmpty(spec)) {
                    Toast.makeText(mContext, "请选择单数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the result from the shared fields, e.g. timedaty "2000-01-01", timehour
                // "14" and minute "45" give "2000-01-01 14:45".
                listOnlcick.Poponclick(timedaty + " " + timehour + ":" + minute, spec, specnum);

                dismiss();


            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });


        minit_view.setWheelAdapter(new ArrayWheelAdapter(mContext));
        minit_view.setSkin(WheelView.Skin.None);
        daty_view.setWheelAdapter(new ArrayWheelAdapter(mContext));
        daty_view.setSkin(WheelView.Skin.None);
        time_view.setWheelAdapter(new ArrayWheelAdapter(mContext));
        time_view.setSkin(WheelView.Skin.None);


        c = Calendar.getInstance();// 获取正确的时间

        // 最早可选时间为当前时间之后半小时
        Long timeda = c.getTime().getTime() + 30 * 60 * 1000;
        // timedaty starts from the timestamp half an hour ahead, matching the "today" entry
        // selected by default.
        timedaty = DateUtil.stampToDate3(timeda);

        minitstrings = new ArrayList<>();
        String startMinute = DateUtil.stampToDatem(timeda);
        // Lists the remaining minutes of that hour. If the start minute parses to 45, the loop
        // runs 60 - 45 = 15 times and adds "45" up to "59". The first entry becomes the default
        // minute.
        for (int a = 0; a < 60 - Integer.valueOf(startMinute); a++) {
            minitstrings.add((Integer.valueOf(startMinute) + a) + "");
        }
        minute = startMinute;

        minit_view.setWheelData(minitstrings);
        // 设置选择的个数
        minit_view.setWheelSize(3);
        // 设置默认的位置
        minit_view.setSelection(0);

        minit_view.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                // Reads from whatever list is current. The day and hour listeners replace or
                // refill minitstrings before the wheel data changes, so position indexes the list
                // on screen.
                minute = minitstrings.get(position);
            }
        });


        List<String> daty = new ArrayList<>();
        daty.add("今天");
        daty.add("明天");
        daty.add("后天");
        daty_view.setWheelData(daty);
        // 设置选择的个数
        daty_view.setWheelSize(3);
        // 设置默认的位置
        daty_view.setSelection(0);

        // timestrings is created here, before the day listener is attached, because the initial
        // hour list below is appended to this same instance.
        c.setTime(new Date(c.getTime().getTime()));
        timestrings = new ArrayList<>();
        daty_view.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // For today the hour and minute wheels restart at the earliest allowed moment
                // (half an hour ahead). For the other days they offer the full range 00–23 and
                // 00–59, and minute resets to "00".
                if (position == 0) {
                    timestrings = new ArrayList<>();
                    minitstrings = new ArrayList<>();
                    String time = DateUtil.stampToDateh(timeda);
                    for (int a = 0; a < 24 - Integer.valueOf(time); a++) {
                        timestrings.add((Integer.valueOf(time) + a) + "");
                    }
                    time_view.setWheelData(timestrings);
                    timehour = time;
                    minitstrings = new ArrayList<>();
                    String time1 = DateUtil.stampToDatem(timeda);
                    for (int a = 0; a < 60 - Integer.valueOf(time1); a++) {
                        minitstrings.add((Integer.valueOf(time1) + a) + "");
                    }
                    minit_view.setWheelData(minitstrings);
                    minit_view.setSelection(0);
                    minute = time1;

                } else {
                    timestrings = new ArrayList<>();
                    minitstrings = new ArrayList<>();
                    for (int a = 0; a < 24; a++) {
                        if (a < 10) {
                            timestrings.add("0" + a);
                        } else {
                            timestrings.add(a + "");
                        }
                    }
                    time_view.setWheelData(timestrings);
                    time_view.setSelection(0);
                    timehour = timestrings.get(0);

                    for (int a = 0; a < 60; a++) {
                        if (a < 10) {
                            minitstrings.add("0" + a);
                        } else {
                            minitstrings.add(a + "");
                        }
                    }
                    minit_view.setWheelData(minitstrings);
                    minit_view.setSelection(0);
                    minute = "00";
                }
                // Recomputes the date from the current clock, not from timeda, adding whole days
                // of 86,400,000 ms per position; position 2 adds 172,800,000 ms.
                c = Calendar.getInstance();
                if (position == 0) {
                    c.setTime(new Date(c.getTime().getTime()));
                } else if (position == 1) {
                    c.setTime(new Date(c.getTime().getTime() + 24 * 60 * 60 * 1000));
                } else if (position == 2) {
                    c.setTime(new Date(c.getTime().getTime() + 24 * 2 * 60 * 60 * 1000));
                }
                SimpleDateFormat sdfh = new SimpleDateFormat("yyyy-MM-dd");

                timedaty = sdfh.format(c.getTime());
            }
        });

        // Fills the initial hour list from the start hour up to 23. A start hour of 22 gives 24 -
        // 22 = 2 entries, "22" and "23".
        String time = DateUtil.stampToDateh(timeda);
        for (int a = 0; a < 24 - Integer.valueOf(time); a++) {
            timestrings.add((Integer.valueOf(time) + a) + "");
        }
        timehour = time;


        time_view.setWheelData(timestrings);
        // 设置选择的个数
        time_view.setWheelSize(3);
        // 设置默认的位置
        time_view.setSelection(0);

        time_view.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The first hour entry is the start hour only when the day wheel is on today. On
                // later days it is "00", so the else branch reads it from timestrings instead.
                if (position == 0) {
                    timehour = time;
                    //当是当天的时候 分钟和小时都要 改变  明天.后天都是从0开始的
                    if (daty_view.getCurrentPosition() == 0) {
                        minitstrings = new ArrayList<>();
                        String time = DateUtil.stampToDatem(timeda);
                        for (int a = 0; a < 60 - Integer.valueOf(time); a++) {
                            minitstrings.add((Integer.valueOf(time) + a) + "");
                        }
                        minit_view.setWheelData(minitstrings);
                        minit_view.setSelection(0);
                        minute = time;
                    } else {
                        minitstrings.clear();
                        timehour = timestrings.get(position);
                        for (int a = 0; a < 60; a++) {
                            if (a < 10) {
                                minitstrings.add("0" + a);
                            } else {
                                minitstrings.add(a + "");
                            }
                        }
                        minit_view.setWheelData(minitstrings);
                        minit_view.setSelection(0);
                        minute = "00";
                    }

                } else {

                    //其他的数据都是从0开始的
                    minitstrings.clear();
                    // The hour comes from the list shown on screen, which the day listener may
                    // have replaced with the zero-padded 00–23 list.
                    timehour = timestrings.get(position);
                    for (int a = 0; a < 60; a++) {
                        if (a < 10) {
                            minitstrings.add("0" + a);
                        } else {
                            minitstrings.add(a + "");
                        }
                    }
                    minit_view.setWheelData(minitstrings);
                    minit_view.setSelection(0);
                    minute = "00";
                }

            }
        });


        // Each wheel gets its own style object with the same colours, zoom and alpha values.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.holoBorderColor = Color.parseColor("#e5e5e5");
        style.selectedTextColor = Color.parseColor("#000000");
        style.selectedTextZoom = 1.3f;
        style.textAlpha = -1;
        minit_view.setClickable(true);
        minit_view.setStyle(style);

        WheelView.WheelViewStyle styletime = new WheelView.WheelViewStyle();
        styletime.backgroundColor = Color.WHITE;
        styletime.holoBorderColor = Color.parseColor("#e5e5e5");
        styletime.selectedTextColor = Color.parseColor("#000000");
        styletime.selectedTextZoom = 1.3f;
        styletime.textAlpha = -1;
        minit_view.setClickable(true);
        time_view.setStyle(styletime);

        WheelView.WheelViewStyle styledaty = new WheelView.WheelViewStyle();
        styledaty.backgroundColor = Color.WHITE;
        styledaty.holoBorderColor = Color.parseColor("#e5e5e5");
        styledaty.selectedTextColor = Color.parseColor("#000000");
        styledaty.selectedTextZoom = 1.3f;
        styledaty.textAlpha = -1;
        daty_view.setClickable(true);
        daty_view.setStyle(styledaty);



        // The adapter is created only after the popup is shown and the wheels are set. It is not
        // attached to the RecyclerView until setPopString runs.
        adapter = new Change_List_PopwindowsAdapter();

        change_rv.setLayoutManager(new LinearLayoutManager(mContext));


        // Clicking a row flips that row's flag and clears every other flag, so at most one row is
        // selected. Clicking the selected row again deselects everything, which makes confirm show
        // the toast.
        adapter.setChangeListOnclick(new Change_List_PopwindowsAdapter.ChangeListOnclick() {
            @Override
            public void Onclick(int position) {
                for (int i = 0; i < checkList.size(); i++) {
                    if (position == i) {
                        checkList.set(i, !checkList.get(i));
                    } else {
                        checkList.set(i, false);
                    }
                }
                adapter.setBooleanList(checkList);
            }
        });


    }

    /**
     * Both lists are replaced or cleared by the wheel listeners. The minute wheel's listener
     * always reads the current instance.
     */
    List<String> minitstrings;
    List<String> timestrings;

    /**
     * The date part of the result. It is first set from the DateUtil call on timeda, and later set
     * by the day listener as yyyy-MM-dd.
     */
    private String timedaty = "";
    private String timehour = "";
    private String minute = "";
    /**
     * Only the confirm handler writes spec and specnum. They keep their last values across
     * confirms if the popup is reused.
     */
    String spec = "";

    String specnum = "1";

}
