/*
 * Shows a tappable PlaneView that, once square users have loaded, opens a popup pairing a random
 * user with a random line of text and can start a RongIM private chat with that user. Setup adds
 * the view and its listener, then fires the square request and fills the text pool. The network
 * callback replaces the shared data list, which the click listener reads on each tap. A separate
 * text view opens ZFJActivity.
 */
package com.tm.clubhouse.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MySquareBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.view.PlaneView;
import com.tm.clubhouse.view.activity.home.ZFJActivity;
import com.tm.clubhouse.view.popwindows.Plane_Popwindows;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaneFragment extends BaseFragment {
    Activity activity;
    PlaneView planeView;
    FrameLayout plane_layout;
    private List<String> list;
    /**
     * Starts empty so taps before the square request succeeds do nothing; onSuccess swaps in the
     * server list rather than adding to it.
     */
    private List<MySquareBean.DataBean> data = new ArrayList<>();
    /**
     * Fixed at 1, so only the first page (up to 30 entries) is ever requested.
     */
    private final int page = 1;
    Plane_Popwindows plane_popwindows;
    TextView zfj_tv;

    public static PlaneFragment newInstance(String data) {
        PlaneFragment fragment = new PlaneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Built from the attached Activity and added into plane_layout, which must already be
        // bound before this runs.
        planeView = new PlaneView(activity);
        plane_layout.addView(planeView);
        planeView.setPlaneListener(new PlaneView.PlaneListener() {
            @Override
            public void onclick() {
                // Guards random2, which would return 0 for an empty list and make data.get(0)
                // throw.
                if (data != null && !data.isEmpty()) {
                    // Each tap creates a fresh popup and picks the user and the text
                    // independently, so any user can be paired with any line.
                    plane_popwindows = new Plane_Popwindows(activity, plane_layout, data.get(random2(data.size())), list.get(random2(list.size())));
                    plane_popwindows.setPasswordListener(new Plane_Popwindows.PasswordListener() {
                        @Override
                        public void Onclick(MySquareBean.DataBean bean) {
                            // Opens a private conversation keyed by the chosen user's id and
                            // titled with the nickname, then closes the popup.
                            RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, bean.getUser_id(), bean.getNick_name());
                            plane_popwindows.dismiss();
                        }
                    });
                }
            }
        });

        // The request runs in the background while getQm fills list right away, so list is ready
        // before any tap can find data non-empty.
        getSquare();
        getQm();
        zfj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ZFJActivity.class));
            }
        });
    }

    /**
     * Math.random() is in [0, 1), so the floor of its product with a lies in 0..a-1; for a = 30 a
     * draw of 0.999 gives 29.97, cast to 29.
     */
    private static int random2(int a) {
        return (int) (Math.random() * a);
    }


    /**
     * Each call builds a new list of 20 fixed lines; two lines appear twice, so those come up
     * twice as often in random2 picks.
     */
    void getQm() {
        list = new ArrayList<>();
        list.add("天涯凌风剑");
        list.add("希望你开心呀");
        list.add("我拳击支靶还是肯定好于99%的你在拳馆能遇见的对练小伙伴儿的…");
        list.add("找我玩呀");
        list.add("嗨咯");
        list.add("找我玩呀");
        list.add("人皮话多不高冷！");
        list.add("可以打游戏 也可以连麦");
        list.add("如果说你心情不好，我可以给你讲故事等你开心");
        list.add("上知天文，下知你心 ，治愈系声音");
        list.add("居家旅游必带小能手");
        list.add("会硬软辅 除了打野其他都行");
        list.add("咋说呢咋说呢");
        list.add("我是欣欣，愿你开心");
        list.add("这个我真的菜但是有人一起玩也很不错呀");
        list.add("嘻嘻");
        list.add("分担压力 一起快乐");
        list.add("陪你开心陪你烦恼");
        list.add("咋说呢咋说呢");
        list.add("全天都可哦");
    }

    //广场
    private void getSquare() {
        HttpParams params = new HttpParams();
        // Sends the page number, a page size of 30 and an is_ios flag of "1" as form parameters.
        params.put("page", page);
        params.put("pageSize", 30);
        params.put("is_ios", "1");
        ((PostRequest) (OkGo.<String>post(URLs.SQUARE).params(params))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MySquareBean>>() {
                }.getType();
                BaseBean<MySquareBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // On failure the server message is shown as a toast and the previous data list
                // stays in place.
                if (bean.isSuccess()) {
                    data = bean.getData().getData();
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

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


    @Override
    public int getContentViewId() {
        return R.layout.plane_fragment;
    }
}
