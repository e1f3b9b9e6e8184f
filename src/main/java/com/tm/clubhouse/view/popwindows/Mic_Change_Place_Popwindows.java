/*
 * Shows a full-screen popup anchored to the bottom of parentView as soon as it is constructed,
 * listing seat entries in a RecyclerView. The caller then calls setList to supply the entries,
 * room id, request type, room type and user type, and registers a listener with
 * setMic_change_place_popwindowsListener. A row click of adapter type 2 is forwarded to the
 * listener as code 3 with that row's user id. Any other row click posts a request through
 * getwheat, which closes the popup only when the server returns code 1. The two text buttons
 * report codes 1 and 2 to the same listener.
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

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.SMicPlaceBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.popwindows.Mic_Change_Place_PopwindowsAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//更改麦位弹窗
public class Mic_Change_Place_Popwindows extends PopupWindow {

    View pop_room_them_v;
    RecyclerView theme_rv;
    Mic_Change_Place_PopwindowsAdapter adapter;
    /**
     * Copy of the entries from setList, in the same order as the adapter rows, so a row click can
     * read the user id by adapter position.
     */
    private List<SMicPlaceBean> list;
    TextView bc_tv,option_tv;
    LinearLayout setting_layout;
    Context context;
    Mic_Change_Place_PopwindowsListener mic_change_place_popwindowsListener;
    private String room_id;
    private int roomType;
    /**
     * Role code passed to the listener: it starts at 1, setList switches it to 2 for any userType
     * other than 1, and the two text buttons overwrite it with 1 or 2 just before reporting.
     */
    private  int user_type=1;
    /**
     * Request type kept from setList and sent as the "type" parameter of every getwheat call.
     */
    private int type;


    public Mic_Change_Place_Popwindows(Context context, View parentView) {
        super(context);
        this.context = context;
        list = new ArrayList<>();
        init(context, parentView);
    }


    /**
     * Must run after the constructor, which has already shown the popup; until then the list is
     * empty and the room fields are unset.
     */
    public void setList(List<SMicPlaceBean> list, String room_id,int type,int roomType,int useerType){
        this.room_id=room_id;
        this.roomType=roomType;
        this.list.clear();
        this.list.addAll(list);
        // The setting_layout view is shown only when the list is empty and hidden otherwise, so it
        // can fill the space the rows would take.
        if (list.size()>0){
            setting_layout.setVisibility(View.GONE);
        }else {
            setting_layout.setVisibility(View.VISIBLE);
        }
        adapter.setList(list);
        // For example, useerType 3 sets user_type to 2 and hides bc_tv, so that button can no
        // longer reset the code to 1.
        if (useerType!=1){
            user_type=2;
            bc_tv.setVisibility(View.GONE);
        }
        this.type=type;
    }

    public void setMic_change_place_popwindowsListener(Mic_Change_Place_PopwindowsListener listener) {
        this.mic_change_place_popwindowsListener = listener;
    }


    /**
     * Inflates and shows the popup before looking up its views and wiring handlers, so the popup
     * is on screen from the constructor onward.
     */
    void init(Context context, View parentView) {
        //1.找到布局
        View contentView = View.inflate(context, R.layout.popwindows_mic_change_place, null);
        ButterKnife.bind(this, contentView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(animation);

        //2.设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //3.设置背景
        setBackgroundDrawable(new BitmapDrawable());

        //点击外部消失，要设置背景才有用
        setFocusable(true);
        setOutsideTouchable(true);

        //4.设置内容视图
        setContentView(contentView);

        //显示
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        bc_tv = contentView.findViewById(R.id.bc_tv);
        option_tv = contentView.findViewById(R.id.option_tv);
        pop_room_them_v = contentView.findViewById(R.id.pop_room_them_v);
        theme_rv = contentView.findViewById(R.id.theme_rv);
        setting_layout = contentView.findViewById(R.id.setting_layout);


        // Tapping pop_room_them_v closes the popup without notifying the listener.
        pop_room_them_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        adapter=new Mic_Change_Place_PopwindowsAdapter();
        theme_rv.setLayoutManager(new LinearLayoutManager(context));
        theme_rv.setAdapter(adapter);
        adapter.setPlaceListener(new Mic_Change_Place_PopwindowsAdapter.PlaceListener() {
            @Override
            public void Onclick(int positiion, int type) {
                // Adapter type 2 only notifies the listener with code 3 and closes the popup at
                // once. Every other type sends a request and waits for its reply. The listener is
                // called without a null check, so it must be set before the user can tap.
                if (type==2){
                     mic_change_place_popwindowsListener.onclick(3,list.get(positiion).getUser_id(),user_type);
                     dismiss();
                }else {
                     getwheat(Mic_Change_Place_Popwindows.this.type,list.get(positiion).getUser_id(),roomType);
                }
            }
        });



        // Sets user_type to 1 before reporting code 1 with no user id, and leaves the popup open.
        bc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_type=1;
                mic_change_place_popwindowsListener.onclick(1,null,user_type);
            }
        });


        // Sets user_type to 2 before reporting code 2 with no user id, and leaves the popup open.
        option_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_type=2;
                mic_change_place_popwindowsListener.onclick(2,null,user_type);
            }
        });

    }

    public interface Mic_Change_Place_PopwindowsListener {
        void onclick(int type,String user_id,int userType);
    }



    /**
     * Posts room_id, the chosen user id and the type to an endpoint picked by roomType. A loading
     * dialog stays up from onStart until the request succeeds or fails.
     */
    private  void getwheat(int type,String userid,int roomType){
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        params.put("user_id", userid);
        params.put("type",type);

        // The default is YLREQUEST; roomType 1 uses REQUEST and roomType 3 uses DDREQUEST. For
        // example, roomType 2 falls through to YLREQUEST.
        String url= URLs.YLREQUEST;
        if (roomType== 1){
            url=URLs.REQUEST;
        }else if (roomType== 3){
            url=URLs.DDREQUEST;
        }

        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean>(){}.getType();
                BaseBean baseBean=GsonHelper.gson.fromJson(response.body(),jsonType);
                // Only a reply with code 1 closes the popup; any other code leaves it open after
                // the loading dialog is stopped.
                if (baseBean.getCode()==1){
                    dismiss();
                }

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(context);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

}
