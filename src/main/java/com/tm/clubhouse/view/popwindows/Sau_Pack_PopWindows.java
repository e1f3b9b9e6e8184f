/*
 * Shows a full-screen box-opening popup for one of three box types, with that box's prize image
 * and name, the most recent opener's avatar and result, and a link to the luck ranking. A counter
 * view holds how many boxes to open: open_one_tv requests one box and open_more_tv requests the
 * counter's value. getBox posts type and num to URLs.OPEN_BOX and parses the reply twice, first as
 * a BaseBean for the success flag and message, then as a BaseListBean of MyOpenPackBean. On
 * success it opens a Sau_Open_Pack_Popwindows with the rows over the same parent and dismisses
 * itself. context and parent are kept in fields for that follow-up popup.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyBoxBean;
import com.tm.clubhouse.bean.activity.MyOpenPackBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseListBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.activity.home.Sausage_LuckList_Activity;

import java.lang.reflect.Type;

public class Sau_Pack_PopWindows  extends PopupWindow {

    @BindView(R.id.can_get_iv)
    ImageView can_get_iv;

    @BindView(R.id.minus_tv)
    ImageView minus_tv;

    @BindView(R.id.add_tv)
    ImageView add_tv;

    @BindView(R.id.u_head_image)
    ImageView u_head_image;

    @BindView(R.id.can_get_tv)
    TextView can_get_tv;

    @BindView(R.id.num_tv)
    TextView num_tv;

    @BindView(R.id.open_more_tv)
    TextView open_more_tv;

    @BindView(R.id.open_one_tv)
    TextView open_one_tv;

    @BindView(R.id.content_tv)
    TextView content_tv;

    @BindView(R.id.more_tv)
    TextView more_tv;

    @BindView(R.id.pack_pop_layout)
    RelativeLayout pack_pop_layout;

    TimeListListener timeListListener;

    /**
     * Kept so that getBox can anchor the result popup to the same view as this one.
     */
    View parent;

    Context context;

    public void setTimeListListener(TimeListListener timeListListener) {
        this.timeListListener = timeListListener;
    }

    /**
     * bean must carry lastInfo and the box whose number equals type, which is expected to be 4, 5
     * or 6.
     */
    public Sau_Pack_PopWindows(Context mContext, View parent, MyBoxBean bean, int type){
        super(mContext);
        this.context = mContext;
        init(mContext,parent,bean,type);
    }

    void init(Context mContext, View parent, MyBoxBean bean, int type){
        this.parent = parent;
        View view = View.inflate(mContext, R.layout.pack_popwindows, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        can_get_iv = view.findViewById(R.id.can_get_iv);
        minus_tv = view.findViewById(R.id.minus_tv);
        add_tv = view.findViewById(R.id.add_tv);
        u_head_image = view.findViewById(R.id.u_head_image);
        can_get_tv = view.findViewById(R.id.can_get_tv);
        num_tv = view.findViewById(R.id.num_tv);
        open_more_tv = view.findViewById(R.id.open_more_tv);
        open_one_tv = view.findViewById(R.id.open_one_tv);
        content_tv = view.findViewById(R.id.content_tv);
        more_tv = view.findViewById(R.id.more_tv);
        pack_pop_layout = view.findViewById(R.id.pack_pop_layout);

        // The avatar and the last-open line always come from bean.getLastInfo(), whatever the
        // type.
        Glide.with(mContext).load(bean.getLastInfo().getHeader_img()).into(u_head_image);
        // For a type other than 4, 5 or 6, name stays empty and the prize image and prize text are
        // not set.
        String name="";

        // Each branch reads the gift of the box whose number matches type: 4 is copper, 5 is
        // silver and 6 is gold.
        if (type ==4){
            Glide.with(mContext).load(bean.getBox4().getGift().getImg()).into(can_get_iv);
            can_get_tv.setText("现在开箱即有机会获得: "+bean.getBox4().getGift().getName());
            name = "铜宝箱";
        }else if (type ==5){
            Glide.with(mContext).load(bean.getBox5().getGift().getImg()).into(can_get_iv);
            can_get_tv.setText("现在开箱即有机会获得: "+bean.getBox5().getGift().getName());
            name = "银宝箱";
        }else if (type ==6){
            Glide.with(mContext).load(bean.getBox6().getGift().getImg()).into(can_get_iv);
            can_get_tv.setText("现在开箱即有机会获得: "+bean.getBox6().getGift().getName());
            name = "金宝箱";
        }

        // Produces, for example, "A开启了1个铜宝箱 获得B" from the last opener's nickname, the box name and
        // the prize name.
        content_tv.setText(bean.getLastInfo().getNick_name()+"开启了1个"+name+" 获得"+bean.getLastInfo().getName());
        more_tv.setText(bean.getLastInfo().getCreate_time()+" | 手气榜>");

        //宝箱外点击事件
        pack_pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //增加开箱数量
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the view text, so num_tv is the only place the
                // quantity is stored. For example, "3" becomes 4, and there is no upper limit.
                int str = Integer.valueOf(num_tv.getText().toString())+1;
                num_tv.setText(str+"");
            }
        });

        //减少开箱数量，最少为1
        minus_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is 1. At 1 the text is rewritten as 1, and otherwise the value drops
                // by one, so 5 becomes 4.
                int str = Integer.valueOf(num_tv.getText().toString());
                if (str ==1){
                    num_tv.setText("1");
                }else {
                    str= str-1;
                    num_tv.setText(str+"");
                }
            }
        });

        //跳转手气榜
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the luck list screen with the popup's context, and the popup stays open.
                mContext.startActivity(new Intent(mContext, Sausage_LuckList_Activity.class));
            }
        });

        //开一次事件
        open_one_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening one box ignores the counter and always sends num 1.
                getBox(type,1);
            }
        });


        //开多次事件
        open_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current counter value, which starts from the text in num_tv's layout.
                getBox(type, Integer.valueOf(num_tv.getText().toString()));
            }
        });



    }



    /**
     * Only onSuccess acts on the reply. A failure message is toasted and the popup stays open,
     * while success replaces this popup with the result popup. type is final so that the callback
     * can pass it on.
     */
    public void getBox(final int type, int num) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("num", num);
        PostRequest<String> request = (PostRequest<String>)
                OkGo.<String>post(URLs.OPEN_BOX)
                        .params(params);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Type type1 = new TypeToken<BaseBean>() {
                }.getType();

                // The first parse reads only the success flag and the message, before the typed
                // list parse below.
                BaseBean bean = GsonHelper.gson.fromJson(response.body(), type1);
                if (!bean.isSuccess()) {
                    UIhelper.ToastMessage(bean.getMsg());
                } else {
                    // The TypeToken keeps the generic MyOpenPackBean type, so Gson builds row
                    // objects of that class rather than generic maps.
                    Type type2 = new TypeToken<BaseListBean<MyOpenPackBean>>() {
                    }.getType();

                    BaseListBean<MyOpenPackBean> listBean = GsonHelper.gson.fromJson(response.body(), type2);

                    if (listBean.isSuccess()) {
                        // The result popup is created, which also shows it, before this popup is
                        // dismissed. Both popups use the stored context and parent.
                        new  Sau_Open_Pack_Popwindows(context,parent,listBean.getRows(), type);
                        dismiss();
                    } else {
                        UIhelper.ToastMessage(listBean.getMsg());
                    }
                }
            }

            // onStart and onError only call the base callback, so a network error shows no message
            // here and leaves the popup open.
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    public interface TimeListListener
    {
        void onclick(int i);
    }


}
