/*
 * Renders a checkable list whose length and checked states come from a list of Booleans. Each row
 * is labelled with its one-based number followed by a shared suffix string. setBooleanList copies
 * the states and refreshes, and the holder sets the text and the checkbox. A user toggle only
 * reports the position through ChangeListOnclick; the adapter never updates its stored states
 * itself, so they stay as setBooleanList last copied them.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

public class Change_List_PopwindowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String popString = "";

    private List<Boolean> booleanList = new ArrayList<>();

    /**
     * Clears the list, then copies the given one in, so later changes to the caller's list show
     * only after another call. An empty list empties the view.
     */
    public void setBooleanList(List<Boolean> booleanList) {
        this.booleanList.clear();
        this.booleanList.addAll(booleanList);
        notifyDataSetChanged();
    }

    public void setChangeListOnclick(ChangeListOnclick changeListOnclick) {
        this.changeListOnclick = changeListOnclick;
    }

    ChangeListOnclick changeListOnclick;

    public interface ChangeListOnclick {
        void Onclick(int position);
    }

    /**
     * Does not refresh the list, so rows already on screen keep the old suffix until they are
     * bound again.
     */
    public void setPopString(String popString) {
        this.popString = popString;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Change_List_PopwindowsAdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_change_list_popwindowsadapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Change_List_PopwindowsAdapterHolder) holder).showChange_List_PopwindowsAdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return booleanList.size();
    }

    public class Change_List_PopwindowsAdapterHolder extends RecyclerView.ViewHolder {
        private TextView change_tv;
        private CheckBox time_check;

        public Change_List_PopwindowsAdapterHolder(View itemView) {
            super(itemView);
            change_tv = itemView.findViewById(R.id.change_tv);
            time_check = itemView.findViewById(R.id.time_check);
        }

        void showChange_List_PopwindowsAdapterHolder(int position) {
            // For example, position 2 with popString "X" shows "3次  X".
            change_tv.setText((position + 1) + "次  " + popString);
            time_check.setChecked(booleanList.get(position));
            // The setChecked call above runs while this row's previous listener is still attached.
            // The isPressed test keeps that programmatic change from firing the callback, so only
            // a real tap reports a position.
            time_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        changeListOnclick.Onclick(position);
                    }
                }
            });
        }
    }
}
