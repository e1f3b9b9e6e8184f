/*
 * Lists users applying for a mic seat, each row with a refuse button and an agree button. setList
 * replaces the adapter's copy of the list and redraws. Binding shows avatar and nickname and wires
 * both buttons to PlaceListener with the row position and an action code. The adapter does not
 * remove a handled row, so the caller must call setList with the updated list.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.SMicPlaceBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

//申请上麦的用户:拒绝(type 1) / 同意上麦(type 2)
public class Mic_Change_Place_PopwindowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SMicPlaceBean> list = new ArrayList<>();
    /**
     * Must be set before any button is tapped, because both handlers call it without a null check.
     */
    PlaceListener placeListener;

    /**
     * Copies the entries into the adapter's own list, so the argument must not be null.
     */
    public void setList(List<SMicPlaceBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setPlaceListener(PlaceListener placeListener) {
        this.placeListener = placeListener;
    }

    public interface PlaceListener {
        void Onclick(int position, int type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Mic_Change_Place_PopwindowsAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_mic_change_place_popwindowsadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Mic_Change_Place_PopwindowsAdapterHolder) holder).showMic_Change_Place_PopwindowsAdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Mic_Change_Place_PopwindowsAdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView head_image;
        TextView name_tv;
        TextView refuse_tv;
        TextView agree_tv;

        public Mic_Change_Place_PopwindowsAdapterHolder(View itemView) {
            super(itemView);
            head_image = itemView.findViewById(R.id.head_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            refuse_tv = itemView.findViewById(R.id.refuse_tv);
            agree_tv = itemView.findViewById(R.id.agree_tv);
        }

        void showMic_Change_Place_PopwindowsAdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(list.get(position).getHeader_img()).into(head_image);
            name_tv.setText(list.get(position).getNick_name());
            // Only the two buttons are clickable, not the whole row. Each passes the same position
            // with a different code, so a single callback can handle both answers.
            refuse_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeListener.Onclick(position, 1);
                }
            });
            agree_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeListener.Onclick(position, 2);
                }
            });
        }
    }
}
