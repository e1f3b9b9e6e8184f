/*
 * Shows a list of form entries, each row with a title, a checkbox and a horizontal list of gifts.
 * Each row's checked state and selected gift index live in static lists on Sau_Style_Activity,
 * indexed by row position. Rows read those lists when bound and write back to them on gift taps or
 * checkbox presses. Both lists must hold at least as many entries as the forms passed to setForm
 * before binding, or get(position) throws.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyAdd_Detail_Bean;
import com.tm.clubhouse.view.activity.user.Sau_Style_Activity;

import java.util.ArrayList;
import java.util.List;

public class Qualification_Style_Child_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyAdd_Detail_Bean.SkillBean.FormsBean> forms = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after setForm is called again, then redraws every row.
     */
    public void setForm(List<MyAdd_Detail_Bean.SkillBean.FormsBean> forms) {
        this.forms.clear();
        this.forms.addAll(forms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Qualification_Style_Child_AdapterHoldler(LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_style_child_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Qualification_Style_Child_AdapterHoldler) holder).showQualification_Style_Child_AdapterHoldler(position);
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    public class Qualification_Style_Child_AdapterHoldler extends RecyclerView.ViewHolder {

        @BindView(R.id.qualification_child_title_ctv)
        TextView qualificationChildTitleCtv;
        @BindView(R.id.check_bok)
        CheckBox check_bok;
        @BindView(R.id.gift_rv)
        RecyclerView gift_rv;
        Qualification_Gift_Adapter adapter;

        public Qualification_Style_Child_AdapterHoldler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind builds a fresh gift adapter and new listeners, so a recycled holder does not
         * keep the previous row's gift list; the listeners capture this row's position.
         */
        void showQualification_Style_Child_AdapterHoldler(int position) {
            qualificationChildTitleCtv.setText("" + forms.get(position).getForm_name());
            gift_rv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            adapter = new Qualification_Gift_Adapter();
            adapter.setGift(forms.get(position).getGifts(), forms.get(position).getMy_gift_id());
            // Restores this row's selected gift index from the shared list; -1 means no gift is
            // selected.
            adapter.setItem(Sau_Style_Activity.gitlist.get(position));
            gift_rv.setAdapter(adapter);
            adapter.setGiftOnclick(new Qualification_Gift_Adapter.GiftOnclick() {
                @Override
                public void giftOnclick(int i, int x) {
                    // The new selection is pushed into the nested adapter only when the second
                    // value is -1. Any gift pick also marks the row as checked, both in shared
                    // state and on screen.
                    if (x == -1)
                        adapter.setItem(i);
                    Sau_Style_Activity.rowsBeanbl.set(position, true);
                    Sau_Style_Activity.gitlist.set(position, i);
                    check_bok.setChecked(true);
                }
            });

            // At this point a recycled holder still has its old listener attached; the isPressed
            // check below stops that listener, and the one set in the gift callback, from writing
            // programmatic changes back.
            check_bok.setChecked(Sau_Style_Activity.rowsBeanbl.get(position));
            check_bok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        // Unchecking by hand clears the row's gift selection to -1; checking by
                        // hand leaves the stored gift unchanged.
                        if (!isChecked) {
                            adapter.setItem(-1);
                            Sau_Style_Activity.gitlist.set(position, -1);
                        }
                        Sau_Style_Activity.rowsBeanbl.set(position, isChecked);
                    }
                }
            });
        }
    }
}
