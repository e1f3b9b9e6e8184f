/*
 * Lists label strings, each with a checkbox, and caps the number of checked labels at four. This
 * adapter does not keep the checked state itself. Each row reads and writes the shared static list
 * Sausage_LabelActivity.labelboolean by position, so that list must hold at least one entry per
 * label before binding. setData replaces the rows, and setLabeladapter registers the callback. The
 * holder's listener decides whether a tap is accepted, and each accepted toggle is reported to the
 * callback by position.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.activity.msg.Sausage_LabelActivity;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData clears this list and refills it with the given rows, so the adapter keeps its own
     * list rather than the caller's.
     */
    private List<String> data=new ArrayList<>();
    public void  setData(List<String> rows){
        data.clear();
        data.addAll(rows);
        notifyDataSetChanged();
    }
    /**
     * Must be set before the user toggles any box, because accepted toggles call it without a null
     * check.
     */
    LabelInterFace labeladapter;
    public void setLabeladapter(LabelInterFace adapter){
        this.labeladapter=adapter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_labeladapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LabelAdapterHolder)holder).showLabelAdapterHolder(data.get(position),position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class LabelAdapterHolder extends RecyclerView.ViewHolder{
         TextView label_tv;
         CheckBox label_checkBox;
        public LabelAdapterHolder(View itemView) {
            super(itemView);
            label_tv=itemView.findViewById(R.id.label_tv);
            label_checkBox=itemView.findViewById(R.id.label_checkBox);
        }
        void showLabelAdapterHolder(final String label_string, final int position){
            label_tv.setText(label_string);
            // Restores the box from the shared list on every bind, because a recycled view still
            // shows the previous row's state.
            label_checkBox.setChecked( Sausage_LabelActivity.labelboolean.get(position));
            label_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only touch-driven changes are handled. setChecked calls made in code, such
                    // as the one during binding and the revert below, leave isPressed false and
                    // are ignored.
                    if(compoundButton.isPressed()) {
                        // nums counts the boxes checked before this tap, because the shared list
                        // is written only after the decision below.
                        int nums=0;
                        for (int i=0;i<Sausage_LabelActivity.labelboolean.size();i++){
                            if(Sausage_LabelActivity.labelboolean.get(i)){
                                nums++;
                            }
                        }
                        // With three or fewer already checked, the tap is accepted and the stored
                        // flag is flipped. For example, 3 checked plus one new check gives 4.
                        if(nums<=3){
                            labeladapter.Onclick(position);
                            Sausage_LabelActivity.labelboolean.set(position,!Sausage_LabelActivity.labelboolean.get(position));
                        }else {
                            if(!b){
                                labeladapter.Onclick(position);
                                Sausage_LabelActivity.labelboolean.set(position,b);
                            }else{
                                Toast.makeText(itemView.getContext(), "最多选择4个标签", Toast.LENGTH_SHORT).show();
                                label_checkBox.setChecked(false);
                            }

                        }
                    }
                }
            });

        }
    }
    /**
     * Receives the adapter position of each accepted toggle; it is called before the shared flag
     * for that position is written.
     */
    public interface LabelInterFace{
        void Onclick(int position);
    }
}
