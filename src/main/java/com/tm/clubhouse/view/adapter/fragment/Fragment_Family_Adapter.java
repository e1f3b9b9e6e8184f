/*
 * Shows a list of chat groups in a RecyclerView. setData replaces the adapter's private list and
 * redraws. Each row shows the group's first image and its name. Tapping a row opens that group's
 * RongIM group chat, passing the group id as a string and the group name as the title.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyRoomListBean;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Family_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyRoomListBean.DataBean> data = new ArrayList<>();

    /**
     * Clears and refills the internal list, so the adapter keeps its own copy of the entries.
     */
    public void setData(List<MyRoomListBean.DataBean> dataBeans) {
        data.clear();
        data.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.my_fragment_room_adapter, viewGroup, false);
        RecyclerView.ViewHolder holder = new Fragment_Room_AdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_Room_AdapterHolder) viewHolder).showFragment_Room_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are looked up with findViewById once per holder, in the constructor. Binding a new
     * position reuses them.
     */
    public class Fragment_Room_AdapterHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView title_tv;
        TextView time_tv;
        ImageView attention_image;

        public Fragment_Room_AdapterHolder(View view) {
            super(view);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            attention_image = (ImageView) view.findViewById(R.id.attention_image);
        }

        void showFragment_Room_AdapterHolder(int position) {
            // The first image is loaded only when the entry's image list is not empty. An empty
            // list skips the Glide call.
            if (data.get(position).getImg().size() > 0)
                Glide.with(itemView.getContext())
                        .load(data.get(position).getImg().get(0)).into(attention_image);
            name_tv.setText(data.get(position).getGroup_name());
            // The click listener is replaced on each bind, so a tap uses the entry at the position
            // from the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group id is turned into a string by concatenation before it is passed to
                    // startGroupChat.
                    RongIM.getInstance().startGroupChat(itemView.getContext(), "" + data.get(position).getGroup_id(), data.get(position).getGroup_name());
                }
            });

        }
    }
}
