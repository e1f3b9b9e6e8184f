/*
 * Shows the user's qualification (skill) list in a RecyclerView, one row per bean, with its
 * listing state and review state. setData replaces the list and redraws. onBindViewHolder hands
 * the position to the holder, which reads data.get(position), fills the row and sets its click
 * listeners. The change button opens the detail activity in edit mode, unless the floating service
 * reports show state 2, in which case a toast is shown instead. The label button asks the caller
 * to flip the listing state through ShelfSkill, so setShelfSkill must be called before any label
 * click.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyQualificationBean;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.view.activity.user.SaAdd_Detail_Acticity;

import java.util.ArrayList;
import java.util.List;

/*
 *   我的资质
 * */
public class Qualification_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setData copies the caller's elements in, so later changes to the
     * caller's list do not reach the rows until setData runs again.
     */
    private List<MyQualificationBean.DataBean> data = new ArrayList<>();

    ShelfSkill shelfSkill;

    public void setShelfSkill(ShelfSkill shelfSkill) {
        this.shelfSkill = shelfSkill;
    }

    /**
     * Clear then addAll replaces every row, and an empty list leaves none. ArrayList.addAll throws
     * on a null argument.
     */
    public void setData(List<MyQualificationBean.DataBean> beans) {
        data.clear();
        data.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Qualification_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_qualification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Qualification_AdapterHolder) holder).showQualification_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner (non-static) class, so it reads the adapter's data list directly.
     */
    public class Qualification_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accept_tv)
        TextView acceptTv;
        @BindView(R.id.qualification_iv)
        ImageView qualificationIv;
        @BindView(R.id.qualification_title_tv)
        TextView qualificationTitleTv;
        @BindView(R.id.change_tv)
        TextView changeTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.labeing_tv)
        TextView labeing_tv;
        @BindView(R.id.sm_tv)
        TextView sm_tv;

        public Qualification_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showQualification_AdapterHolder(int position) {
            // is_use 0 gives the gray background, the off-shelf text, and a label offering to list
            // the skill. Any other value is treated as listed and uses the yellow background.
            if (data.get(position).getIs_use() == 0) {
                acceptTv.setBackground(itemView.getResources().getDrawable(R.drawable.round_bc_bottom_gray_4));
                acceptTv.setText("已下架");
                labelTv.setText("上架服务");
            } else {
                acceptTv.setBackground(itemView.getResources().getDrawable(R.drawable.round_bc_bottom_yellow_4));
                acceptTv.setText("已上架");
                labelTv.setText("下架服务");
            }
            // Status 0 is in review and hides the change button. Status 1 is approved and any
            // other value is rejected, and both of those show it. sm_tv is hidden in all three
            // branches.
            if (data.get(position).getStatus() == 0) {
                labeing_tv.setText("审核中");
                changeTv.setVisibility(View.GONE);
                sm_tv.setVisibility(View.GONE);
            } else if (data.get(position).getStatus() == 1) {
                labeing_tv.setText("审核通过");
                changeTv.setVisibility(View.VISIBLE);
                sm_tv.setVisibility(View.GONE);
            } else {
                labeing_tv.setText("审核驳回");
                sm_tv.setVisibility(View.GONE);
                changeTv.setVisibility(View.VISIBLE);
            }

            Glide.with(itemView.getContext()).load(data.get(position).getImg()).into(qualificationIv);
            qualificationTitleTv.setText("" + data.get(position).getSkill_name());
            // Each listener captures the bind-time position. Rebinding the holder replaces the
            // listeners, so they follow the row's current item.
            changeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).getStatus() != 0) {
                        // The show value of 2 blocks editing and only shows a toast. Any other
                        // value starts SaAdd_Detail_Acticity with the skill id as a string extra
                        // "id" plus a "change" extra.
                        if (MyFloatingService.getShow() == 2) {
                            Toast.makeText(itemView.getContext(), "先关闭房间，才能申请技能哦", Toast.LENGTH_SHORT).show();
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), SaAdd_Detail_Acticity.class).putExtra("id", "" + data.get(position).getSkill_id()).putExtra("change", "change"));
                        }
                    }
                }
            });
            labelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).getStatus() != 0) {
                        // The callback receives the opposite of the current is_use. For example, a
                        // row with is_use 0 and skill_id 7 sends (1, "7"), and a listed row sends
                        // (0, "7"). Rows in review (status 0) send nothing.
                        if (data.get(position).getIs_use() == 0) {
                            shelfSkill.onclick(1, "" + data.get(position).getSkill_id());
                        } else {
                            shelfSkill.onclick(0, "" + data.get(position).getSkill_id());
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Callback for listing changes: state is the is_use value being requested, and skill_id is the
     * skill id as a string.
     */
    public interface ShelfSkill {
        void onclick(int state, String skill_id);
    }
}
