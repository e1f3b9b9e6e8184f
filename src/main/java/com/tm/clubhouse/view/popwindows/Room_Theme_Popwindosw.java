/*
 * Shows a full-screen bottom popup where a room owner picks a room background and turns two room
 * options on or off. The constructor inflates the layout, shows the window at once and wires every
 * click. setData then fills the horizontal background list, chooses which panels show from the
 * room type and seeds both switches. Picking a background posts to an endpoint chosen by roomType;
 * on a success code of 1 it hands the image URL to ThemeListener.Onclick. Flipping a switch posts
 * the option type with 0 or 1 and reports back through ChangeState. room_id and roomType are
 * written by setData, so setData must run before any click sends a request.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import ch.ielse.view.SwitchView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.SaMicBean;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.popwindows.Room_Theme_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Room_Theme_Popwindosw extends PopupWindow {
    RecyclerView theme_rv;
    View pop_room_them_v;
    TextView bc_tv;
    TextView option_tv;
    LinearLayout option_layout;
    LinearLayout whit_layout;
    SwitchView reception_SwitchView;
    SwitchView boss_SwitchView;
    Context context;
    SaMicBean micBeanBaseBean;
    /**
     * Room kind from setData. Types 2 and 4 show the option button, and types 1 to 4 each pick a
     * background endpoint in bgChange.
     */
    private int roomType=1;
    private String room_id;
    /**
     * Endpoint last picked by bgChange. It starts empty and keeps its old value when roomType is
     * outside 1 to 4.
     */
    private String URL = "";
    /**
     * Callbacks to the room screen. Onclick gets the image URL of a background the server
     * accepted; ChangeState gets "admit" or "boss" with 1 for on or 0 for off.
     */
    public interface ThemeListener {
        void Onclick(String url);
        void ChangeState(String type,int state);
    }

    ThemeListener themeListener;

    public void setThemeListener(ThemeListener themeListener) {
        this.themeListener = themeListener;
    }

    /**
     * Shows the popup immediately. The caller still supplies content through setData, and must set
     * a listener before a request returns, because success responses call it.
     */
    public Room_Theme_Popwindosw(Context context, View parent) {
        super(context);
        this.context = context;
        init(context, parent);
    }

    public void setData(final List<MyBGBean.DataBean> data, String room_id,int roomType, SaMicBean micBeanBaseBean) {
        this.roomType=roomType;
        this.room_id = room_id;
        // Types 2 and 4 get the button that opens the host options panel. Other types hide both
        // the button and the panel, leaving only the background list.
        if (roomType==4||roomType==2){
            option_tv.setVisibility(View.VISIBLE);
            option_tv.setVisibility(View.VISIBLE);
            theme_rv.setVisibility(View.VISIBLE);
        }else {
            option_tv.setVisibility(View.GONE);
            option_layout.setVisibility(View.GONE);
            theme_rv.setVisibility(View.VISIBLE);
        }
        // A null bean leaves both switches as the layout set them. Otherwise a value of 1 opens a
        // switch and any other value closes it.
        if (micBeanBaseBean != null) {
            reception_SwitchView.setOpened(micBeanBaseBean.getShow_admit() == 1);
            boss_SwitchView.setOpened(micBeanBaseBean.getShow_boss() == 1);
        }
        // Each call builds a new adapter that replaces the old list. The click closure captures
        // this call's data and room_id, so a position indexes into this same list.
        adapterHolder = new Room_Theme_Adapter();
        adapterHolder.setData(data);
        theme_rv.setAdapter(adapterHolder);
        adapterHolder.setThemeListener(new Room_Theme_Adapter.themeListener() {
            @Override
            public void Onclick(int position) {
                bgChange(room_id,data.get(position).getBg_id(),data.get(position).getImg());
            }
        });
    }

    /*
    * 房间背景设置
    * */
    private void bgChange(String room_id,int bg_id, String url) {
        // Sends room_id and the background's bg_id. The url is not sent; it is only passed to the
        // listener after success.
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        params.put("id", bg_id);
        // Example: roomType 3 posts to DDBGCHANGE, roomType 1 to BGCHANGE, and 2 or 4 to
        // YLBGCHANGE.
        if (roomType==4||roomType==2){
            URL=URLs.YLBGCHANGE;
        }else if (roomType==1){
            URL= URLs.BGCHANGE;
        }else if (roomType==3){
            URL=URLs.DDBGCHANGE;
        }
        OkGo.<String>post(URL).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in both onSuccess and onError.
                UIhelper.showLoadingDialog(context);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type objectType = new TypeToken<BaseBean>() {
                }.getType();
                // The body is parsed as a BaseBean. Code 1 means success; any other code shows the
                // server's msg as a toast and skips the listener.
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), objectType);
                if (baseBean.getCode() == 1) {
                    themeListener.Onclick(url);
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Adapter built by setData; it stays null until setData runs.
     */
    Room_Theme_Adapter adapterHolder;

    /**
     * 背景
     */
    void init(final Context context, View parent) {
        // The layout is inflated and shown full-screen at the bottom before its child views are
        // looked up and wired, so the window is visible before setData fills it.
        View view = View.inflate(context, R.layout.popwindosw_room_theme, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the focusable window close on outside touches and on the back
        // key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        theme_rv = view.findViewById(R.id.theme_rv);
        pop_room_them_v = view.findViewById(R.id.pop_room_them_v);
        bc_tv = view.findViewById(R.id.bc_tv);
        option_tv = view.findViewById(R.id.option_tv);
        option_layout = view.findViewById(R.id.option_layout);
        whit_layout = view.findViewById(R.id.whit_layout);
        reception_SwitchView = view.findViewById(R.id.reception_SwitchView);
        boss_SwitchView = view.findViewById(R.id.boss_SwitchView);
        // pop_room_them_v covers the area around the panel; tapping it closes the popup.
        pop_room_them_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Backgrounds scroll sideways in a single row.
        theme_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        /*
        * 管理主持
        * */
        option_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option_layout.setVisibility(View.VISIBLE);
                theme_rv.setVisibility(View.GONE);
            }
        });
        bc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option_layout.setVisibility(View.GONE);
                theme_rv.setVisibility(View.VISIBLE);
            }
        });

        /*
        是否公开
         */
        reception_SwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The switch takes its new state at once. The request result only decides whether
                // ChangeState is called or a toast is shown.
                reception_SwitchView.setOpened(true);
                changeOption(1, "admit");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                reception_SwitchView.setOpened(false);
                changeOption(0, "admit");
            }
        });
        boss_SwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                boss_SwitchView.setOpened(true);
                changeOption(1, "boss");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                boss_SwitchView.setOpened(false);
                changeOption(0, "boss");
            }
        });
    }


    /**
     * Posts room_id, the option name as "type" and the state as "is". On code 1 the same type and
     * state go to ChangeState; otherwise the server message is shown as a toast.
     */
    private void changeOption(final int state, final String types) {
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        params.put("type", types);
        params.put("is", state);
        OkGo.<String>post(URLs.CHANGEOPTION).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(context);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type objectType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), objectType);
                if (baseBean.getCode() == 1) {
                    themeListener.ChangeState(types,state);
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

}
