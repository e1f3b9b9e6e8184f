/*
 * Lists chat groups in a RecyclerView and opens a group conversation when one is tapped. setData
 * copies the entries into the adapter's own list and redraws. Each bind shows the entry's first
 * image, if there is one, and its group name. It then sets a click listener that asks RongIM to
 * start a GROUP conversation, with group_id as the target and group_name as the title.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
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
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Family_Crowd_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created with the adapter, so getItemCount returns 0 until setData is called.
     */
    private List<MyRoomListBean.DataBean>data = new ArrayList<>();

    /**
     * Replaces the contents rather than appending; an empty argument clears every row.
     */
    public void setData(List<MyRoomListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_adapter_family_crowd, viewGroup, false);
        return new Family_Crowd_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Family_Crowd_AdapterHolder) viewHolder).showFamily_Crowd_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Family_Crowd_AdapterHolder extends RecyclerView.ViewHolder{
        ImageView crowd_image;
        TextView crowd_name_tv,crowd_content_tv,time_tv;
        public Family_Crowd_AdapterHolder(@NonNull View view) {
            super(view);
            crowd_image = view.findViewById(R.id.crowd_image);
            crowd_name_tv = view.findViewById(R.id.crowd_name_tv);
            crowd_content_tv = view.findViewById(R.id.crowd_content_tv);
            time_tv = view.findViewById(R.id.time_tv);
        }
        void showFamily_Crowd_AdapterHolder(final int i){
            // An entry with no images clears the view, so a recycled row does not keep the picture
            // of the group it showed before.
            if (data.get(i).getImg().size() > 0){
                Glide.with(itemView.getContext()).load(data.get(i).getImg().get(0)).into(crowd_image);
            } else {
                crowd_image.setImageDrawable(null);
            }
            crowd_name_tv.setText(data.get(i).getGroup_name());
            // Set on each bind so a reused row opens the group now at its position, read when
            // clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The numeric group_id is turned into a string with +"" because RongIM takes
                    // the target id as a string.
                    RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.GROUP,data.get(i).getGroup_id()+"",data.get(i).getGroup_name());
                }
            });
        }
    }
}
