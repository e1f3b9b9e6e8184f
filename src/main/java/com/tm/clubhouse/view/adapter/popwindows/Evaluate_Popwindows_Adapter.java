/*
 * Displays evaluation tags as toggleable rows. Each row's text comes from this adapter's own copy
 * of the tags, but its checked state is read from, and flipped in, the static
 * Evaluate_Popwindows.tagsBeanList. Both lists must therefore hold the same tags in the same
 * order, and the static list must be at least as long. A tap flips the shared flag and then calls
 * EvaluteListener with the position. The tapped row is not redrawn until something refreshes the
 * adapter.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyWaitBean;
import com.tm.clubhouse.view.popwindows.Evaluate_Popwindows;

import java.util.ArrayList;
import java.util.List;

public class Evaluate_Popwindows_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int item = 0;

    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    private List<MyWaitBean.TagsBean> tags = new ArrayList<>();

    EvaluteListener evaluteListener;

    public void setEvaluteListener(EvaluteListener evaluteListener) {
        this.evaluteListener = evaluteListener;
    }

    public interface EvaluteListener {
        void Onclicl(int position);
    }

    /**
     * Clears the list, then copies the tags in, so the caller's list can change afterward without
     * affecting the rows shown.
     */
    public void setTags(List<MyWaitBean.TagsBean> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Evaluate_Popwindows_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_evaluate_popwindows_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Evaluate_Popwindows_AdapterHolder) holder).showEvaluate_Popwindows_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class Evaluate_Popwindows_AdapterHolder extends RecyclerView.ViewHolder {

        TextView evaPopAdapterTv;

        public Evaluate_Popwindows_AdapterHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills evaPopAdapterTv through the matching ViewBinding class; the
            // field stays null until this runs.
            ButterKnife.bind(this, itemView);
        }

        void showEvaluate_Popwindows_AdapterHolder(int position) {
            // The background drawable shows the state: one drawable for a checked tag and another
            // for an unchecked one, read from the shared static list at this position.
            if(Evaluate_Popwindows.tagsBeanList.get(position).isChencked()){
                evaPopAdapterTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_serach_sex_icon));
            }else {
                evaPopAdapterTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_refund_icon));
            }
            evaPopAdapterTv.setText(tags.get(position).getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is toggled before the listener runs, so the listener already sees
                    // the new state; for example, an unchecked tag at position 1 becomes checked,
                    // then Onclicl(1) is called.
                    Evaluate_Popwindows.tagsBeanList.get(position).setChencked(!Evaluate_Popwindows.tagsBeanList.get(position).isChencked());
                    evaluteListener.Onclicl(position);
                }
            });
        }
    }
}
