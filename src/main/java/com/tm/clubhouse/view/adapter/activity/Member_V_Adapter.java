/*
 * Lists the perks of a noble tier as icon, title and description rows, one row per integer code in
 * integerList. Codes 1 to 10 each map to a fixed icon and texts. Two codes also read adapter
 * state: code 2 inserts speed, and code 9 picks its text from buynum. setIntegerList replaces the
 * codes and buynum and then redraws. setSpeed only stores its value, so it must be called before
 * setIntegerList, or before some other redraw, for the value to appear.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

public class Member_V_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inserted as text into the code 2 row; it stays empty until setSpeed runs.
     */
    private  String speed="";
    /**
     * Read only by the code 9 row; it stays 1 until setIntegerList supplies a value.
     */
    private  int buynum=1;
    List<Integer> integerList=new ArrayList<>();
    /**
     * Stores the value without notifying the adapter, so rows already drawn keep the old speed
     * until the next redraw.
     */
    public void setSpeed(String speed){
        this.speed=speed;
    }
    /**
     * Stores the codes and buynum together before redrawing, so code 9 rows always use the buynum
     * passed with the codes.
     */
    public void setIntegerList(List<Integer> goods,int buynum){
        integerList.clear();
        integerList.addAll(goods);
        this.buynum=buynum;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Member_V_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_b_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Member_V_AdapterHolder)holder).showMember_V_AdapterHolder(integerList.get(position));
    }

    @Override
    public int getItemCount() {
        return integerList.size();
    }

    public class Member_V_AdapterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title_iv)
        ImageView titleIv;
        @BindView(R.id.sf_tv)
        TextView sfTv;
        @BindView(R.id.miashu_tv)
        TextView miashuTv;
        public Member_V_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        void showMember_V_AdapterHolder(int goodsBean){
            // Clears the icon first, so a recycled row with a code outside 1 to 10 shows no stale
            // image; its texts are not cleared.
            titleIv.setImageDrawable(null);
            switch (goodsBean){
                case 1:
                    titleIv.setImageResource(R.mipmap.sa_icon_gzxz);
                    sfTv.setText("全站贵族勋章");
                    miashuTv.setText("全站彰显尊贵地位");
                    break;
                case 2:
                    titleIv.setImageResource(R.mipmap.sa_icon_vipjs);
                    // For example, a speed of "1.5" gives the title "VIP加速1.5倍".
                    sfTv.setText("VIP加速"+speed+"倍");
                    miashuTv.setText("开通期间持续加速"+speed+"倍");
                    break;
                case 3:
                    titleIv.setImageResource(R.mipmap.sa_icon_zsf);
                    sfTv.setText("专属房间");
                    miashuTv.setText("任意贵族可开启");
                    break;
                case 4://进场欢迎
                    titleIv.setImageResource(R.mipmap.sa_icon_welcome);
                    sfTv.setText("进场欢迎");
                    miashuTv.setText("大厅专属欢迎");
                    break;
                case 5:
                    titleIv.setImageResource(R.mipmap.sa_icon_cjjz);
                    sfTv.setText("创建家族");
                    miashuTv.setText("贵族专属开放群组");

                    break;
                case 6:
                    titleIv.setImageResource(R.mipmap.sa_icon_bdys);
                    sfTv.setText("榜单隐身");
                    miashuTv.setText("乐哉房间榜单里隐身");
                    break;
                case 7:
                    titleIv.setImageResource(R.mipmap.sa_icon_laba);
                    sfTv.setText("全区喇叭");
                    miashuTv.setText("大额打赏全区提醒");
                    break;
                case 8:
                    titleIv.setImageResource(R.mipmap.sa_icon_fbt);
                    sfTv.setText("防被踢");
                    miashuTv.setText("无法被房管踢出房间");
                    break;
                case 9:
                    titleIv.setImageResource(R.mipmap.sa_icon_rqjc);
                    sfTv.setText("人气进场");
                    // buynum 3 shows a boost of 200 and buynum 4 shows 500. Any other value,
                    // including the default 1, shows 1000.
                    if(buynum==3){
                        miashuTv.setText("进场时厅人气立涨200");
                    }else  if(buynum==4){
                        miashuTv.setText("进场时厅人气立涨500");
                    }else {
                        miashuTv.setText("进场时厅人气立涨1000");
                    }

                    break;
                case 10:
                    titleIv.setImageResource(R.mipmap.sa_icon_dtys);
                    sfTv.setText("大厅隐身");
                    miashuTv.setText("可隐身进入大厅");
                    break;
            }
        }
    }

}
