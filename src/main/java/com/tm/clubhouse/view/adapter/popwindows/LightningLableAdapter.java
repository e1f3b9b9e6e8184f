/*
 * Shows the tags of a lightning-call popup and lets the user pick up to three. The tag texts come
 * from setTags. The checked state of each tag is read and written in the static list
 * Sausage_Frist_Child_List_Activity.myLightingLableBeans, which must line up with the tag list by
 * index and be at least as long. A tap counts the checked entries, toggles the tapped one when
 * allowed and reports the position through LightningLableListener. The adapter does not redraw
 * itself after toggling.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.CateDetailBean;
import com.tm.clubhouse.view.activity.home.Sausage_Frist_Child_List_Activity;

import java.util.ArrayList;
import java.util.List;

//闪电呼叫弹窗中的标签,选中状态保存在 Sausage_Frist_Child_List_Activity.myLightingLableBeans
public class LightningLableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int item = -1;
    private List<CateDetailBean.TagsBean> tags = new ArrayList<>();

    /**
     * Copies the tags into the adapter's own list, so the argument must not be null.
     */
    public void setTags(List<CateDetailBean.TagsBean> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public interface LightningLableListener {
        void Onclick(int position);
    }

    LightningLableListener lightningLableListener;

    public void setLightningLableListener(LightningLableListener lightningLableListener) {
        this.lightningLableListener = lightningLableListener;
    }

    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LightningLableAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_frist_child_lst_pop_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LightningLableAdapterHolder) holder).showLightningLableAdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class LightningLableAdapterHolder extends RecyclerView.ViewHolder {
        TextView child_list_tv;
        LinearLayout linearLayout;

        public LightningLableAdapterHolder(View itemView) {
            super(itemView);
            child_list_tv = itemView.findViewById(R.id.child_list_tv);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }

        void showLightningLableAdapterHolder(int position) {
            // The background comes from the static list, not from the TagsBean, so a change made
            // there appears only after the row is bound again.
            if (Sausage_Frist_Child_List_Activity.myLightingLableBeans.get(position).isCheck()) {
                linearLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_serach_sex_icon));
            } else {
                linearLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_refund_icon));
            }
            child_list_tv.setText(tags.get(position).getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts every checked entry across the whole static list, not just the
                    // visible rows.
                    int num = 0;//已选择的数量
                    for (int i = 0; i < Sausage_Frist_Child_List_Activity.myLightingLableBeans.size(); i++) {
                        if (Sausage_Frist_Child_List_Activity.myLightingLableBeans.get(i).isCheck()) {
                            num++;
                        }
                    }
                    // With 2 checked, tapping an unchecked tag checks it and the count becomes 3.
                    // With 3 checked, tapping an unchecked tag shows the toast and changes
                    // nothing, while tapping a checked tag unchecks it.
                    if (num < 3 || Sausage_Frist_Child_List_Activity.myLightingLableBeans.get(position).isCheck()) {
                        //最多选择3个,选满时只允许取消
                        Sausage_Frist_Child_List_Activity.myLightingLableBeans.get(position).setCheck(!Sausage_Frist_Child_List_Activity.myLightingLableBeans.get(position).isCheck());
                        // Called only after the toggle, so the listener sees the new state. It is
                        // not called when the limit blocks the tap.
                        lightningLableListener.Onclick(position);
                    } else {
                        Toast.makeText(itemView.getContext(), "最多选择三个标签", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
