/*
 * Builds a help screen from fixed local entries, with no network request. initData sets a vertical
 * list backed by Help_Adapter and a two-column grid backed by Help_Bottom_Adapter. Only the grid
 * is given data here: twelve entries, each with a title, a short subtitle and an icon. The back
 * icon is the only click handled, and it closes the screen.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyHeleBean;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Help_Adapter;
import com.tm.clubhouse.view.adapter.activity.Help_Bottom_Adapter;

import java.util.ArrayList;
import java.util.List;

public class MyHelp_Activity extends BaseActivity {
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView uShareIv;
    RelativeLayout uShareLayout;
    RecyclerView helpRecycle;
    RecyclerView helpBottomRv;
    Help_Adapter adapter;
    Help_Bottom_Adapter bottom_adapter;
/**
 * Filled in initData and handed to the bottom adapter once all twelve entries are added.
 */
private List<MyHeleBean> myHeleBeans;
    @Override
    public int addContentView() {
        return R.layout.my_activity_help;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("帮助");
        helpRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Two columns, so the twelve entries fill six rows.
        helpBottomRv.setLayoutManager(new GridLayoutManager(this,2));
        // This adapter gets no items in this class.
        adapter=new Help_Adapter();
        helpRecycle.setAdapter(adapter);
        bottom_adapter=new Help_Bottom_Adapter();
        helpBottomRv.setAdapter(bottom_adapter);
        // A new list is built on each initData call, so entries are never appended twice.
        myHeleBeans = new ArrayList<>();
        // Each entry follows the same steps: title, a subtitle shown under it, then a mipmap icon.
        MyHeleBean bean = new MyHeleBean();
        bean.setTitle("认证用户");
        bean.setContent("只能介绍 审核标准");
        bean.setImage(R.mipmap.sa_icon_rzyh);
        MyHeleBean bean1 = new MyHeleBean();
        bean1.setTitle("邀约问题");
        bean1.setContent("邀约攻略 退款申诉");
        bean1.setImage(R.mipmap.sa_icon_yywt);
        MyHeleBean bean2 = new MyHeleBean();
        bean2.setTitle("接单攻略");
        bean2.setContent("快速赚取第一桶金");
        bean2.setImage(R.mipmap.sa_icon_jdgl);
        MyHeleBean bean3 = new MyHeleBean();
        bean3.setTitle("收入提现");
        bean3.setContent("收入结算 提现规则");
        bean3.setImage(R.mipmap.sa_icon_srtx);
        MyHeleBean bean4 = new MyHeleBean();
        bean4.setTitle("价格体系");
        bean4.setContent("充值未到账、未扣款");
        bean4.setImage(R.mipmap.sa_icon_jgtx);
        MyHeleBean bean5 = new MyHeleBean();
        bean5.setTitle("权益保护");
        bean5.setContent("防骚扰、防投诉退单");
        bean5.setImage(R.mipmap.sa_icon_qybh);
        MyHeleBean bean6 = new MyHeleBean();
        bean6.setTitle("账号充值");
        bean6.setContent("充值未到账、未扣款");
        bean6.setImage(R.mipmap.sa_icon_zhcz);
        MyHeleBean bean7 = new MyHeleBean();
        bean7.setTitle("信息发布规范");
        bean7.setContent("星语视频信息发布规范");
        bean7.setImage(R.mipmap.sa_icon_xxfb);
        MyHeleBean bean8 = new MyHeleBean();
        bean8.setTitle("用户行为规范");
        bean8.setContent("行为规范 处罚方式");
        bean8.setImage(R.mipmap.sa_icon_yhxwgf);
        MyHeleBean bean9 = new MyHeleBean();
        bean9.setTitle("聊天室管理规范");
        bean9.setContent("聊天室管理规范");
        bean9.setImage(R.mipmap.sa_icon_ltsgl);
        MyHeleBean bean10 = new MyHeleBean();
        bean10.setTitle("信用体系");
        bean10.setContent("信用体系");
        bean10.setImage(R.mipmap.sa_icon_xytx);
        MyHeleBean bean11 = new MyHeleBean();
        bean11.setTitle("家族介绍");
        bean11.setContent("家族介绍");
        bean11.setImage(R.mipmap.sa_icon_jzjs);
        // The order of these add calls is the order shown: the grid fills row by row, so the first
        // two entries make the top row.
        myHeleBeans.add(bean);
        myHeleBeans.add(bean1);
        myHeleBeans.add(bean2);
        myHeleBeans.add(bean3);
        myHeleBeans.add(bean4);
        myHeleBeans.add(bean5);
        myHeleBeans.add(bean6);
        myHeleBeans.add(bean7);
        myHeleBeans.add(bean8);
        myHeleBeans.add(bean9);
        myHeleBeans.add(bean10);
        myHeleBeans.add(bean11);
// Set only after the list is complete, so the adapter receives all twelve entries at once.
bottom_adapter.setMyHeleBeans(myHeleBeans);
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }

    /**
     * Any other clicked id matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
