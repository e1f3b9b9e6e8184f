/*
 * Shows one video player row for a detail page. setVideo stores a video URL and a cover image URL.
 * Binding the single row builds a fresh StandardVideoController and PlayerConfig, loads the cover
 * into the controller's thumbnail with Glide, and then hands the URL, config and controller to the
 * IjkVideoView.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.tm.clubhouse.R;

public class Server_Detail_Video_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private  String  video;
    private  String  video_img;

    /**
     * This method does not notify the adapter. It must be called before the row is bound, or be
     * followed by notifyDataSetChanged, for the new URLs to take effect.
     */
    public void setVideo(String video, String video_img) {
        this.video = video;
        this.video_img = video_img;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Server_Detail_Video_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_server_detail_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Server_Detail_Video_AdapterHolder) holder).showServer_Detail_Video_AdapterHolder();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, whether or not setVideo was called; without it, null
        // URLs are passed on.
        return 1;
    }



    public class Server_Detail_Video_AdapterHolder extends RecyclerView.ViewHolder {
        IjkVideoView video_player;
        private StandardVideoController controller;
        private PlayerConfig playerConfig;

        public Server_Detail_Video_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        void showServer_Detail_Video_AdapterHolder(){
            DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            // Each bind builds a new controller and config, replacing any that a previous bind of
            // this holder set.
            controller = new StandardVideoController(itemView.getContext());
            playerConfig = new PlayerConfig.Builder()
                    .addToPlayerManager()
                    .build();
            // White is used both while the cover loads and when it fails, so a missing or failing
            // cover shows as plain white.
            Glide.with(itemView.getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(android.R.color.white)
                            .error(android.R.color.white)).load(video_img)
                    .into(controller.getThumb());
            video_player.setPlayerConfig(playerConfig);
            video_player.setUrl(video);
            video_player.setTitle("");
            video_player.setVideoController(controller);
        }
    }
}
