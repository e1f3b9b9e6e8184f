/*
 * Shows one of three skill lists as image-and-name cells and reports the tapped skill. setData,
 * setGame and setFun each fill their own list, but only one list is ever shown. getItemCount,
 * binding and the click handler all check data first, then game, then fun, and use the first
 * non-empty one. A tap sends the skill id as a string, the skill name, and a flag that is false
 * for the data list and true for game or fun. All of this goes through the AddListener, which the
 * caller must set first.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyQualification_Self_Bean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Add_Qualifications_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyQualification_Self_Bean.MyBean> data = new ArrayList<>();
    private List<MyQualification_Self_Bean.GameBean> game = new ArrayList<>();
    private List<MyQualification_Self_Bean.FunBean> fun = new ArrayList<>();


    public void setData(List<MyQualification_Self_Bean.MyBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setGame(List<MyQualification_Self_Bean.GameBean> game) {
        this.game.clear();
        this.game.addAll(game);
        notifyDataSetChanged();
    }

    public void setFun(List<MyQualification_Self_Bean.FunBean> fun) {
        this.fun.clear();
        this.fun.addAll(fun);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.my_adapter_allclassify_child, parent, false);
        return new Add_Qualifications_AdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Add_Qualifications_AdapterHolder holder1 = (Add_Qualifications_AdapterHolder) holder;
        holder1.showAdd_Qualifications_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        // Example: with data empty, game holding 3 and fun holding 5, the count is 3 and every row
        // binds a game skill. Fun shows only when both other lists are empty, so switching lists
        // means passing an empty list to the setter of the one shown now.
        if (data.size() > 0) {
            return data.size();
        } else if (game.size() > 0) {
            return game.size();
        } else {
            return fun.size();
        }
    }

    /**
     * Set before any tap, because the click handler calls it without a null check.
     */
    AddListener addListener;

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public interface AddListener {
        void onclick(String skillId, String skillName,boolean  isfalse);
    }

    public class Add_Qualifications_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_child_image)
        RoundImageView classifyChildImage;
        @BindView(R.id.class_childe_name_tv)
        TextView classChildeNameTv;

        public Add_Qualifications_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        void showAdd_Qualifications_AdapterHolder(int postion) {
            // This branch order must match getItemCount. Otherwise a position could index a list
            // of a different length.
            if (data.size() > 0) {
                Glide.with(itemView.getContext()).load(data.get(postion).getImg()).into(classifyChildImage);
                classChildeNameTv.setText("" + data.get(postion).getSkill_name());
            } else if (game.size() > 0) {
                Glide.with(itemView.getContext()).load(game.get(postion).getImg()).into(classifyChildImage);
                classChildeNameTv.setText("" + game.get(postion).getSkill_name());
            } else {
                Glide.with(itemView.getContext()).load(fun.get(postion).getImg()).into(classifyChildImage);
                classChildeNameTv.setText("" + fun.get(postion).getSkill_name());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.size() > 0) {
                        // Ids become strings by concatenation. The third argument tells the caller
                        // which list the skill came from: false only for data, true for both game
                        // and fun.
                        addListener.onclick(data.get(postion).getSkill_id() + "", data.get(postion).getSkill_name(),false);
                    } else if (game.size() > 0) {
                        addListener.onclick(game.get(postion).getSkill_id() + "", game.get(postion).getSkill_name(),true);
                    } else {
                        addListener.onclick(fun.get(postion).getSkill_id() + "", fun.get(postion).getSkill_name(),true);
                    }

                }
            });


        }
    }
}
