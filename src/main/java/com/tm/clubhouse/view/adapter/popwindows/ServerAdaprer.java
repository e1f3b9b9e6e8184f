/*
 * Lists service contacts by nickname and opens a private RongIM conversation with the one tapped.
 * setList copies the entries and redraws every row. Each bind sets the nickname text and a click
 * handler that reads the user id and nickname from the same position.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.ServerBeam;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ServerAdaprer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible, unlike the other adapters' lists. Callers should still fill it through
     * setList so the rows are redrawn.
     */
    List<ServerBeam> list = new ArrayList<>();

    public void setList(List<ServerBeam> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServerAdaprerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.serveradaprer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ServerAdaprerHolder) holder).showServerAdaprerHolder(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ServerAdaprerHolder extends RecyclerView.ViewHolder {
        TextView suggest_tv;

        public ServerAdaprerHolder(@NonNull View itemView) {
            super(itemView);
            suggest_tv = itemView.findViewById(R.id.suggest_tv);
        }

        void showServerAdaprerHolder(int position) {
            // Only the nickname is shown. The user id is read only when the row is tapped.
            suggest_tv.setText(list.get(position).getNick_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id and nickname are turned into strings by appending an empty
                    // string. A null nickname therefore becomes the text "null" as the
                    // conversation title.
                    RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.PRIVATE, list.get(position).getUser_id() + "", list.get(position).getNick_name() + "");
                }
            });
        }
    }
}
