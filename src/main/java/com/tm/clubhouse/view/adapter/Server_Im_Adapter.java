/*
 * Displays media items as thumbnails with a play marker on videos, and opens a full-screen viewer
 * when one is tapped. setItems loads the list, and binding reads each item's type to decide
 * whether the marker shows. On a tap, a video item starts the player with its source and
 * thumbnail. Any other item makes the adapter collect every image item into a list for the
 * big-image screen, marking the tapped one. Types are compared with the literal strings "video"
 * and "img". An item of any other type gets no marker and is left out of the image list, yet
 * tapping it still opens the image screen.
 */
package com.tm.clubhouse.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MySkillDetailBean;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.view.activity.home.Sausage_Big_Image_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_VideoPlay_Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Server_Im_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy filled by setItems. The positions RecyclerView hands out index straight into it,
     * both when binding and inside the click handler.
     */
    private List<MySkillDetailBean.Items> items = new ArrayList<>();

    public void setItems(List<MySkillDetailBean.Items> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.server_im_adapter, parent, false);
        return new Server_Im_AdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Server_Im_AdapterHolder holder1 = (Server_Im_AdapterHolder) holder;
        holder1.showServer_Im_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class Server_Im_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView video_rv;
        ImageView video_iv;

        public Server_Im_AdapterHolder(View itemView) {
            super(itemView);
            video_iv=itemView.findViewById(R.id.video_iv);
            video_rv=itemView.findViewById(R.id.video_rv);
        }

        void showServer_Im_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(items.get(position).getImg()).into(video_rv);
            // Visibility is set in both branches because holders are recycled. Otherwise a cell
            // that once showed a video would keep its marker when it is reused for an image.
            if (items.get(position).getType().equals("video")) {
                video_iv.setVisibility(View.VISIBLE);
            } else {
                video_iv.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getType().equals("video")) {
                        // The player receives a Bundle stored under the extra key "video". The
                        // Bundle holds the source under "video" and the thumbnail under
                        // "video_img", so the player must read both levels with these keys.
                        Intent intent = new Intent(itemView.getContext(), Sausage_VideoPlay_Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("video", items.get(position).getSrc());
                        bundle.putString("video_img", items.get(position).getImg());
                        intent.putExtra("video", bundle);
                        itemView.getContext().startActivity(intent);
                    } else {
                        // Example: items typed [img, video, img, img] with a tap at position 2
                        // give three entries with bids -1, 1, -1. The bid of 1 is matched by index
                        // in items, not by place in the filtered list, because the video is
                        // skipped.
                        List<ImgsBean> imgsBeans = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getType().equals("img")) {
                                ImgsBean imgsBean = new ImgsBean();
                                imgsBean.setImg(items.get(i).getImg());
                                if (position == i) {
                                    imgsBean.setBid(1);
                                } else {
                                    imgsBean.setBid(-1);
                                }
                                imgsBeans.add(imgsBean);
                            }
                        }
                        // The ArrayList is passed as a Serializable extra under "ImgsBean". Its
                        // elements must therefore be serializable for the intent to carry them.
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_Big_Image_Activity.class).putExtra("ImgsBean", (Serializable) imgsBeans));
                    }

                }
            });
        }
    }
}
