/*
 * Shows a row of banner images from ImgsBean items and opens a detail screen on tap. Each bound
 * position loads its image with Glide. A tap opens a web page when the item has a url, and
 * otherwise opens a full-image viewer for the whole list with the tapped item marked. The list is
 * kept by reference, and room_id is appended to web urls.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_Big_Image_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MicWebBannerAdapter extends RecyclerView.Adapter<MicWebBannerAdapter.MzViewHolder> {
    private Context context;
    private List<ImgsBean> imgs;
    private String room_id;

    public MicWebBannerAdapter(Context context, List<ImgsBean> imgs, String room_id) {
        this.context = context;
        this.imgs = imgs;
        this.room_id=room_id;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mic_banner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, final int p) {
        // A null or empty list binds nothing, which matches getItemCount returning 0 in that case.
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        // The position is reduced modulo the list size, so with three images position 4 would map
        // to index 1; because getItemCount equals the size, p1 equals p for every position the
        // adapter reports.
        int p1= p % imgs.size();
        String imgUrl =imgs.get(p1).getImg();
        ImageView imageView = holder.imageView;

        Glide.with(context)
                .load(imgUrl)

                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Tools.isEmpty(imgs.get(p).getUrl())) {
                    Sausage_MicrophoneActivity.isStartActivity = true;

                    // The url becomes url + "/token/" + stored token + "/room_id/" + room_id; for
                    // url "u", token "t" and room "9" this gives "u/token/t/room_id/9".
                    context.startActivity(new Intent(context, Sausage_WebViewActivity.class).putExtra("title", imgs.get(p).getTitle()).putExtra("url", imgs.get(p).getUrl() + "/token/" + Tools.getSharedPreferencesValues(context, "token") + "/room_id/" + room_id).putExtra("token", "token"));
                }else {
                    // Sets bid 1 on the tapped item and -1 on all others in the shared list, then
                    // passes a new list of those same objects to the viewer as a Serializable
                    // extra.
                    List<ImgsBean> bean=new ArrayList<>();
                    for (int i = 0; i < imgs.size(); i++) {

                        if(p==i){
                            imgs.get(i).setBid(1);
                        }else {
                            imgs.get(i).setBid(-1);

                        }
                        bean.add(imgs.get(i));
                    }
                    context.startActivity(new Intent(context, Sausage_Big_Image_Activity.class).putExtra("ImgsBean",(Serializable)bean));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgs != null ? imgs.size() : 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }

    }
}
