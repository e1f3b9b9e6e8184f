/*
 * Shows a full-screen bottom popup for buying a guard seat at one of three tiers (bronze, silver,
 * gold) and reports the chosen tier to a listener. The constructor inflates and displays the
 * window at once. setGuardBean must then supply the prices and fill the three-column grid, and
 * setItem may follow to preselect a tier. Each selection, whether from setItem or from a tapped
 * cell, rebuilds the shared vipBeanList so the chosen tier sits in the middle cell, updates
 * checkItem and the labels, and pushes the list to the adapter.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyVip_bean;
import com.tm.clubhouse.view.adapter.popwindows.Open_Vip_Adapter;

import java.util.ArrayList;
import java.util.List;

//玩咖我的麦位开通守护座位弹窗
public class Microphone_Open_Vip_Popwindows extends PopupWindow {
    RecyclerView recycler;

    Open_Vip_Adapter adapter;
    /**
     * Holds the three tier entries shown by the adapter. Each selection clears and refills it in a
     * new order, so cell positions shift and a tapped tier is identified by name, not index.
     */
    private List<MyVip_bean> vipBeanList = new ArrayList<>();
    RelativeLayout open_layout;
    TextView open_tv,price_tv,guard_title_tv,souwei_tv,souweiimg_tv,tq_tv;
    /**
     * Must be set before the open button is tapped, since onClick calls it without a null check.
     */
    openVipListenter openVipListenter;
    //当前选中的守护座次
    private int checkItem = 0;
 /**
  * Assigned only in setGuardBean, while setItem and the cell handler read its prices, so
  * setGuardBean must run before either.
  */
 MyGuardBean myGuardBean;
 String title;
    public Microphone_Open_Vip_Popwindows(final Context context, View rootView) {
        super(context);
        init(context,rootView);
    }
    public void setOpenVipListenter(openVipListenter openVipListenter){
        this.openVipListenter = openVipListenter;
    }
    /**
     * Preselects a tier with codes that differ from checkItem: 0 means gold (checkItem 2), 1
     * silver (checkItem 1), and 2 and 3 bronze (checkItem 0). For example, setItem(0) puts gold in
     * the middle cell and shows the getGuard_3 price, and a later open tap reports 3.
     */
    public void setItem(int item){
        // For a code outside 0–3 only this block takes effect: the labels show bronze, while the
        // list and checkItem keep their previous state.
        if (item==1){
            price_tv.setText(myGuardBean.getGuard_2()+"钻/"+myGuardBean.getUnit());
            tq_tv.setText("白银守护专属特权");
            souwei_tv.setText("白银守护位");
        }else if (item==0){
            price_tv.setText(myGuardBean.getGuard_3()+"钻/"+myGuardBean.getUnit());
            tq_tv.setText("黄金守护专属特权");
            souwei_tv.setText("黄金守护位");
        }else {
            price_tv.setText(myGuardBean.getGuard_1()+"钻/"+myGuardBean.getUnit());
            tq_tv.setText("青铜守护专属特权");
            souwei_tv.setText("青铜守护位");
        }
        // Fresh beans for each tier. The branches below order them so the selected tier lands at
        // index 1, the middle of the three-wide row.
        MyVip_bean vip_bean = new MyVip_bean();
        vip_bean.setImgid(R.mipmap.sa_img_qt);
        vip_bean.setName("青铜守护位");
        MyVip_bean vip_bean1 = new MyVip_bean();
        vip_bean1.setImgid(R.mipmap.sa_img_by);
        vip_bean1.setName("白银守护位");
        MyVip_bean vip_bean2 = new MyVip_bean();
        vip_bean2.setImgid(R.mipmap.sa_img_hj);
        vip_bean2.setName("黄金守护位");
        // Codes 3 and 2 both give the order gold, bronze, silver.
        if (item==3){
            checkItem = 0;
            vipBeanList.clear();
            vipBeanList.add(vip_bean2);
            vipBeanList.add(vip_bean);
            vipBeanList.add(vip_bean1);
            adapter.setIntegerList(vipBeanList);
            price_tv.setText(myGuardBean.getGuard_1()+"钻/"+myGuardBean.getUnit());
            tq_tv.setText("青铜守护专属特权");
            souwei_tv.setText("青铜守护位");
        }else if (item==1){
            vipBeanList.clear();
            checkItem = 1;
            vipBeanList.add(vip_bean);
            vipBeanList.add(vip_bean1);
            vipBeanList.add(vip_bean2);
            price_tv.setText(myGuardBean.getGuard_2()+"钻/"+myGuardBean.getUnit());
            tq_tv.setText("白银守护专属特权");
            souwei_tv.setText("白银守护位");
        }else if (item==0){
            vipBeanList.clear();
            checkItem = 2;
            vipBeanList.add(vip_bean1);
            vipBeanList.add(vip_bean2);
            vipBeanList.add(vip_bean);
            price_tv.setText(myGuardBean.getGuard_3()+"钻/"+myGuardBean.getUnit());
            tq_tv.setText("黄金守护专属特权");
            souwei_tv.setText("黄金守护位");
        }else if (item==2){
            checkItem = 0;
            vipBeanList.clear();
            vipBeanList.add(vip_bean2);
            vipBeanList.add(vip_bean);
            vipBeanList.add(vip_bean1);
            adapter.setIntegerList(vipBeanList);
            price_tv.setText(myGuardBean.getGuard_1()+"钻/"+myGuardBean.getUnit());
            tq_tv.setText("青铜守护专属特权");
            souwei_tv.setText("青铜守护位");
        }

        adapter.setIntegerList(vipBeanList);
    }
    /**
     * Stores the prices and heading, and resets the grid to bronze, silver, gold in that order
     * with bronze labels. checkItem is not touched; on a fresh window it is 0, which matches the
     * bronze labels.
     */
    public void setGuardBean(MyGuardBean myGuardBean, String title){
        this.myGuardBean = myGuardBean;
        this.title = title;
        // Unlike the other price updates, this one writes a fixed per-day unit instead of
        // getUnit().
        price_tv.setText(myGuardBean.getGuard_1()+"钻/天");
        tq_tv.setText("青铜守护专属特权");
        souwei_tv.setText("青铜守护位");
        guard_title_tv.setText(title);
        vipBeanList.clear();
        MyVip_bean vip_bean = new MyVip_bean();
        vip_bean.setImgid(R.mipmap.sa_img_qt);
        vip_bean.setName("青铜守护位");
        MyVip_bean vip_bean1 = new MyVip_bean();
        vip_bean1.setImgid(R.mipmap.sa_img_by);
        vip_bean1.setName("白银守护位");
        MyVip_bean vip_bean2 = new MyVip_bean();
        vip_bean2.setImgid(R.mipmap.sa_img_hj);
        vip_bean2.setName("黄金守护位");
        vipBeanList.add(vip_bean);
        vipBeanList.add(vip_bean1);
        vipBeanList.add(vip_bean2);
        adapter.setIntegerList(vipBeanList);
    }
    /**
     * Shows the window before looking up its views. The lookups and listeners are still in place
     * before any tap, because they run on the same thread within the constructor.
     */
    void init(Context context, View rootView){
        View inflate = View.inflate(context, R.layout.popwindows_microphone_open_vip, null);
        ButterKnife.bind(this,inflate);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        inflate.startAnimation(anim);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        setHeight(height);
        //代表颜色
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(inflate);
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        recycler = inflate.findViewById(R.id.recycler);
        open_layout = inflate.findViewById(R.id.open_layout);
        open_tv = inflate.findViewById(R.id.open_tv);
        price_tv = inflate.findViewById(R.id.price_tv);
        guard_title_tv = inflate.findViewById(R.id.guard_title_tv);
        souwei_tv = inflate.findViewById(R.id.souwei_tv);
        souweiimg_tv = inflate.findViewById(R.id.souweiimg_tv);
        tq_tv = inflate.findViewById(R.id.tq_tv);
        adapter = new Open_Vip_Adapter();
        // Three columns put the three tiers in one row, so index 1 is the middle cell.
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.setOnitemCheck(new Open_Vip_Adapter.OnitemCheck() {
            @Override
            public void itemCheck(int position) {

                MyVip_bean vip_bean = new MyVip_bean();
                vip_bean.setImgid(R.mipmap.sa_img_qt);
                vip_bean.setName("青铜守护位");
                MyVip_bean vip_bean1 = new MyVip_bean();
                vip_bean1.setImgid(R.mipmap.sa_img_by);
                vip_bean1.setName("白银守护位");
                MyVip_bean vip_bean2 = new MyVip_bean();
                vip_bean2.setImgid(R.mipmap.sa_img_hj);
                vip_bean2.setName("黄金守护位");
                // Each condition reads the tapped name before its branch clears the list. Example:
                // after setGuardBean the list is bronze, silver, gold; tapping position 2 (gold)
                // gives silver, gold, bronze, sets checkItem to 2 and shows the getGuard_3 price.
                if (vipBeanList.get(position).getName().equals("青铜守护位")){
                    checkItem = 0;
                    vipBeanList.clear();
                    vipBeanList.add(vip_bean2);
                    vipBeanList.add(vip_bean);
                    vipBeanList.add(vip_bean1);
                    adapter.setIntegerList(vipBeanList);
                    price_tv.setText(myGuardBean.getGuard_1()+"钻/"+myGuardBean.getUnit());
                    tq_tv.setText("青铜守护专属特权");
                    souwei_tv.setText("青铜守护位");
                }else if (vipBeanList.get(position).getName().equals("白银守护位")){
                    checkItem = 1;
                    vipBeanList.clear();
                    vipBeanList.add(vip_bean);
                    vipBeanList.add(vip_bean1);
                    vipBeanList.add(vip_bean2);
                    price_tv.setText(myGuardBean.getGuard_2()+"钻/"+myGuardBean.getUnit());
                    tq_tv.setText("白银守护专属特权");
                    souwei_tv.setText("白银守护位");
                }else if (vipBeanList.get(position).getName().equals("黄金守护位")){
                    checkItem = 2;
                    vipBeanList.clear();
                    vipBeanList.add(vip_bean1);
                    vipBeanList.add(vip_bean2);
                    vipBeanList.add(vip_bean);
                    price_tv.setText(myGuardBean.getGuard_3()+"钻/"+myGuardBean.getUnit());
                    tq_tv.setText("黄金守护专属特权");
                    souwei_tv.setText("黄金守护位");
                }
                adapter.setIntegerList(vipBeanList);
            }
        });
        recycler.setAdapter(adapter);
        open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with silver selected checkItem is 1, so the listener receives 2.
                openVipListenter.onClick(checkItem+1);
                dismiss();
            }
        });
        // Closes the window without notifying the listener.
        open_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Receives the selected tier as 1 (bronze), 2 (silver) or 3 (gold).
     */
    public interface openVipListenter{
        void onClick(int item);
    }
}
