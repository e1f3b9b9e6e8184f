/*
 * Shows a row of VIP seat choices, each with an image resource and a name taken from MyVip_bean.
 * The highlight is fixed to index 1: that item is drawn at 1.2 times size and full opacity, and
 * the others at normal size and half opacity. Which item looks chosen therefore depends only on
 * the order of the list passed to setIntegerList. Taps go out through OnitemCheck with the row
 * position.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyVip_bean;

import java.util.ArrayList;
import java.util.List;

//守护座位(青铜/白银/黄金),弹窗把选中的一项排在中间
public class Open_Vip_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyVip_bean> integerList = new ArrayList<>();
    OnitemCheck onitemCheck;

    /**
     * Reordering the list and calling this again is the only way to move the highlight, since
     * binding ties it to index 1. The argument must not be null.
     */
    public void setIntegerList(List<MyVip_bean> integerList) {
        this.integerList.clear();
        this.integerList.addAll(integerList);
        notifyDataSetChanged();
    }

    public void setOnitemCheck(OnitemCheck onitemCheck) {
        this.onitemCheck = onitemCheck;
    }

    public interface OnitemCheck {
        void itemCheck(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Open_Vip_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_open_vip_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Open_Vip_AdapterHolder) holder).showOpen_Vip_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return integerList.size();
    }

    public class Open_Vip_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView vip_iv;
        TextView vip_name_tv;

        public Open_Vip_AdapterHolder(View itemView) {
            super(itemView);
            vip_iv = itemView.findViewById(R.id.vip_iv);
            vip_name_tv = itemView.findViewById(R.id.vip_name_tv);
        }

        void showOpen_Vip_AdapterHolder(int position) {
            // getImgid is used as a drawable resource id, so it must name an existing resource.
            vip_iv.setImageResource(integerList.get(position).getImgid());
            vip_name_tv.setText(integerList.get(position).getName());
            if (position == 1) {
                vip_iv.setScaleX(1.2f);
                vip_iv.setScaleY(1.2f);
                vip_iv.setAlpha(1f);
            } else {
                vip_iv.setScaleX(1f);
                vip_iv.setScaleY(1f);
                vip_iv.setAlpha(0.5f);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no listener set is ignored instead of throwing.
                    if (onitemCheck != null) {
                        onitemCheck.itemCheck(position);
                    }
                }
            });
        }
    }
}
