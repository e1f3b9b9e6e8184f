/*
 * Shows a full-screen, bottom-anchored popup of actions on one seat's user and reports the tapped
 * action to a callback as an integer code. The constructor calls init, which inflates and shows
 * the popup at once. init then hides or relabels buttons from the seat position, the viewer's
 * identity level and the target's state, and last wires each button. Each action button dismisses
 * the popup before calling the callback, so setUseOnclick must be called before the user can tap
 * one. The confirm button and the root layout only dismiss.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Microphone_Manage_User_Popwindows extends PopupWindow {
    /**
     * Receives the code of the tapped button, one per view: 0 time_tv, 1 kick_tv, 2 down_tv, 3
     * banned_tv, 4 close_tv, 5 reception_tv, 6 person_tv, 7 ds_tv, 8 voice_tv, 9 manage_tv, 10
     * reset_tv.
     */
    public interface Manage_UseOnclick {
        void onclick(int type);
    }

    /**
     * The popup is shown inside the constructor, so views must already be attached to a window.
     * closeState and whetherMuted only pick labels. microphones_position, identityLeve and state
     * decide which buttons stay visible.
     */
    public Microphone_Manage_User_Popwindows(Context context, View views, int closeState, int identityLeve, int microphones_position, int micStatus, int state, int whetherMuted) {
        super(context);
        init(context, views, closeState, identityLeve, microphones_position, micStatus, state, whetherMuted);
    }

    /**
     * Null until setUseOnclick runs. Every action listener below calls it without a check.
     */
    Microphone_Manage_User_Popwindows.Manage_UseOnclick manage_useOnclick;

    public void setUseOnclick(Microphone_Manage_User_Popwindows.Manage_UseOnclick use) {
        manage_useOnclick = use;
    }

    /**
     * Each field is bound by ButterKnife and then assigned again by findViewById in init. Both
     * lookups resolve ids in the same inflated view.
     */
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.voice_tv)
    TextView voice_tv;
    @BindView(R.id.banned_tv)
    TextView banned_tv;
    @BindView(R.id.kick_tv)
    TextView kick_tv;
    @BindView(R.id.close_tv)
    TextView close_tv;
    @BindView(R.id.down_tv)
    TextView down_tv;
    @BindView(R.id.person_tv)
    TextView person_tv;


    @BindView(R.id.manage_tv)
    TextView manage_tv;
    @BindView(R.id.reception_tv)
    TextView reception_tv;

    @BindView(R.id.reset_tv)
    TextView reset_tv;

    @BindView(R.id.ds_tv)
    TextView ds_tv;
    @BindView(R.id.mic_manage_layout)
    RelativeLayout mic_manage_layout;

    /**
     * Order matters: bind and set the content view, show, look up the views, apply the visibility
     * and label rules, then attach the listeners. Positions outside 1 to 4 skip every visibility
     * rule and keep the layout's defaults.
     */
    void init(Context context, View views, int closeState, int identityLeve,
              int microphones_position, int micStatus, int state, int whetherMuted) {

        View view = View.inflate(context, R.layout.popwindows_microphone_manage_user, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets PopupWindow handle outside touches and the back key for
        // dismissal on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        //设置click事件外focusable(false)事件无效
        setOutsideTouchable(true);
        setContentView(view);
        //显示PopupWindow  始终在底部的正中间
        showAtLocation(views, Gravity.BOTTOM, 0, 0);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        time_tv = view.findViewById(R.id.time_tv);
        voice_tv = view.findViewById(R.id.voice_tv);
        banned_tv = view.findViewById(R.id.banned_tv);
        kick_tv = view.findViewById(R.id.kick_tv);
        close_tv = view.findViewById(R.id.close_tv);
        down_tv = view.findViewById(R.id.down_tv);
        person_tv = view.findViewById(R.id.person_tv);
        reception_tv = view.findViewById(R.id.reception_tv);
        manage_tv = view.findViewById(R.id.manage_tv);
        reset_tv= view.findViewById(R.id.reset_tv);
        ds_tv = view.findViewById(R.id.ds_tv);
        mic_manage_layout = view.findViewById(R.id.mic_manage_layout);
        // Seat 1. Level 1 only relabels reception_tv, by whether state is 2. Levels 2 and 3 with
        // state 1, 2 or 3 keep down, time, reset and voice. Any other level hides every listed
        // button, leaving person_tv, ds_tv and confirm_tv as laid out.
        if (microphones_position == 1) {
            if (identityLeve == 1) {
                if (state == 2) {
                    reception_tv.setText("取消管理");
                } else {
                    reception_tv.setText("设为管理");
                }
            } else if (identityLeve == 2 || identityLeve == 3) {
                if (state == 2 || state == 3||state == 1) {
                    down_tv.setVisibility(View.VISIBLE);
                    banned_tv.setVisibility(View.GONE);
                    close_tv.setVisibility(View.GONE);
                    time_tv.setVisibility(View.VISIBLE);
                    reset_tv.setVisibility(View.VISIBLE);
                    kick_tv.setVisibility(View.GONE);
                    voice_tv.setVisibility(View.VISIBLE);
                    reception_tv.setVisibility(View.GONE);
                    manage_tv.setVisibility(View.GONE);
                    // Example: position 1, level 2, state 1 leaves time, reset and voice visible,
                    // but not down.
                    if (state == 1) {
                        down_tv.setVisibility(View.GONE);
                    }
                } else {
                    // For levels 2 and 3 with states other than 1 to 3, only reception is hidden,
                    // plus manage for level 3.
                    if (identityLeve == 3) {
                        manage_tv.setVisibility(View.GONE);
                    }
                    reception_tv.setVisibility(View.GONE);
                }
            } else {
                down_tv.setVisibility(View.GONE);
                banned_tv.setVisibility(View.GONE);
                close_tv.setVisibility(View.GONE);
                time_tv.setVisibility(View.GONE);
                kick_tv.setVisibility(View.GONE);
                voice_tv.setVisibility(View.GONE);
                reception_tv.setVisibility(View.GONE);
                reset_tv.setVisibility(View.GONE);
                manage_tv.setVisibility(View.GONE);
            }
        }
        // Seats 2 and 4. manage_tv is forced visible first so the level-1 labels below can show.
        // Later branches may hide it again.
        if (microphones_position == 2||microphones_position == 4) {
            manage_tv.setVisibility(View.VISIBLE);
            // Level 1: state 2 gives reception its cancel label and state 3 gives manage its
            // cancel label. Every other state, including 4, leaves both on their set labels.
            if (identityLeve == 1) {
                if (state == 2) {
                    reception_tv.setText("取消接待");
                } else {
                    reception_tv.setText("设为接待");
                }

                if (state == 3) {
                    manage_tv.setText("取消管理");
                } else {
                    manage_tv.setText("设为管理");
                }
                if (state ==4){
                    reception_tv.setText("设为接待");
                    manage_tv.setText("设为管理");
                }

            } else if (identityLeve == 2|| identityLeve == 3) {
                // For levels 2 and 3, reception is hidden on these seats whatever the state.
                reception_tv.setVisibility(View.GONE);
                if (state == 2 || state == 3||state == 1) {
                    down_tv.setVisibility(View.VISIBLE);
                    banned_tv.setVisibility(View.GONE);
                    close_tv.setVisibility(View.GONE);
                    kick_tv.setVisibility(View.GONE);
                    voice_tv.setVisibility(View.VISIBLE);
                    manage_tv.setVisibility(View.GONE);
                    time_tv.setVisibility(View.VISIBLE);
                    reset_tv.setVisibility(View.VISIBLE);
                    if (state == 1) {
                        down_tv.setVisibility(View.GONE);
                    }
                } else {
                    if (identityLeve == 3) {
                        manage_tv.setVisibility(View.GONE);
                    }
                }
            } else {
                down_tv.setVisibility(View.GONE);
                banned_tv.setVisibility(View.GONE);
                close_tv.setVisibility(View.GONE);
                time_tv.setVisibility(View.GONE);
                kick_tv.setVisibility(View.GONE);
                voice_tv.setVisibility(View.GONE);
                reception_tv.setVisibility(View.GONE);
                reset_tv.setVisibility(View.GONE);
                manage_tv.setVisibility(View.GONE);
            }

        }
        // Seat 3 applies the same rules as seats 2 and 4, so a change to one block usually needs
        // the same change here.
        if (microphones_position == 3) {
            manage_tv.setVisibility(View.VISIBLE);
            if (identityLeve == 1) {
                if (state == 2) {
                    reception_tv.setText("取消接待");
                } else {
                    reception_tv.setText("设为接待");
                }

                if (state == 3) {
                    manage_tv.setText("取消管理");
                } else {
                    manage_tv.setText("设为管理");
                }
                if (state ==4){
                    reception_tv.setText("设为接待");
                    manage_tv.setText("设为管理");
                }

            } else if (identityLeve == 2 || identityLeve == 3) {
                reception_tv.setVisibility(View.GONE);
                if (state == 1||state == 2 || state == 3) {
                    down_tv.setVisibility(View.VISIBLE);
                    banned_tv.setVisibility(View.GONE);
                    close_tv.setVisibility(View.GONE);
                    kick_tv.setVisibility(View.GONE);
                    voice_tv.setVisibility(View.VISIBLE);
                    reception_tv.setVisibility(View.GONE);
                    manage_tv.setVisibility(View.GONE);
                    time_tv.setVisibility(View.VISIBLE);
                    reset_tv.setVisibility(View.VISIBLE);
                    if (state == 1) {
                        down_tv.setVisibility(View.GONE);
                    }
                } else {
                    if (identityLeve == 3) {
                        manage_tv.setVisibility(View.GONE);
                    }
                }
            } else {
                down_tv.setVisibility(View.GONE);
                banned_tv.setVisibility(View.GONE);
                close_tv.setVisibility(View.GONE);
                time_tv.setVisibility(View.GONE);
                kick_tv.setVisibility(View.GONE);
                voice_tv.setVisibility(View.GONE);
                reception_tv.setVisibility(View.GONE);
                reset_tv.setVisibility(View.GONE);
                manage_tv.setVisibility(View.GONE);
            }

        }
        // These labels are set for every position, even when the button was hidden above.
        if (closeState == 1) {
            close_tv.setText("封闭此麦");
        } else {
            close_tv.setText("开放此麦");
        }
        if(whetherMuted ==1){
            voice_tv.setText("解除禁麦");
        }else {
            voice_tv.setText("禁麦");
        }
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Dismiss runs before the callback, so the callback can open another popup or dialog
        // without this one still covering the screen.
        kick_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(1);
            }
        });

        time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(0);
            }
        });

        down_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(2);
            }
        });

        banned_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(3);
            }
        });

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(4);
            }
        });
        reception_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                manage_useOnclick.onclick(5);
            }
        });

        person_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(6);
            }
        });
        ds_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(7);
            }
        });

        voice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(8);
            }
        });

        manage_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(9);
            }
        });

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                manage_useOnclick.onclick(10);
            }
        });

        // Taps on the root area outside the child buttons dismiss the popup. The buttons consume
        // their own clicks, so those taps do not reach this listener.
        mic_manage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }
}
