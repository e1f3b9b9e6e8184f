/*
 * Shows a list of video entries, each row holding an IjkVideoView whose thumbnail and stream both
 * come from the entry's play URL. setVod replaces the whole list and redraws it. onBindViewHolder
 * hands the entry at the row's position to the holder, which builds a new controller and player
 * config, loads the thumbnail with Glide and wires up the player. Tapping the thumbnail reports
 * the play URL, the pid as a string and the position to the SettingInterface, which must be set
 * through setSettingInterface before any tap.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.tm.clubhouse.bean.login.SettingUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Video_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own list: setVod copies the entries in, so later changes to the
     * caller's list do not show until setVod is called again.
     */
    private List<SettingUserInfo.VodBean> vod=new ArrayList<>();
    SettingInterface  settingInterface;
    public interface SettingInterface{
        void Onclick(String url, String pid, int position);
    }

    public void setSettingInterface(SettingInterface settingInterface) {
        this.settingInterface = settingInterface;
    }

    /**
     * The list is cleared before adding, so passing an empty list empties the view; the whole list
     * is then redrawn.
     */
    public void setVod(List<SettingUserInfo.VodBean> getvod) {
        this.vod.clear();
        this.vod.addAll(getvod);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_video_adapter, parent, false);
        return new UserSetting_Video_AdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns this holder type.
        final UserSetting_Video_AdapterHolder  settingAdapterHolder= (UserSetting_Video_AdapterHolder) holder;
        settingAdapterHolder.showUserSetting_Video_AdapterHolder(this.vod.get(position),position);


    }

    @Override
    public int getItemCount() {
        return vod.size();
    }

    public class UserSetting_Video_AdapterHolder extends RecyclerView.ViewHolder {
        IjkVideoView backPlayPlayer;
        /**
         * The controller and player config are replaced with new objects on every bind of this
         * holder.
         */
        private StandardVideoController controller;
        private PlayerConfig playerConfig;
        public UserSetting_Video_AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        void showUserSetting_Video_AdapterHolder(final SettingUserInfo.VodBean vodBean, final int position){
            int screenSize=itemView.getResources().getDisplayMetrics().widthPixels;
            controller = new StandardVideoController(itemView.getContext());

            playerConfig = new PlayerConfig.Builder()
                    .addToPlayerManager()
                    .build();

            RequestOptions  requestOptions= new RequestOptions()
                    .placeholder(android.R.color.white)//图片加载出来前，显示的图片
                    .error(android.R.color.white);//图片加载失败后，显示的图片
            // Glide loads the play URL itself into the controller's thumbnail view. A white color
            // shows while loading and when loading fails.
            Glide.with(itemView.getContext()).applyDefaultRequestOptions(requestOptions).load(vodBean.getPlay_url()).into(controller.getThumb());

            backPlayPlayer.setPlayerConfig(playerConfig);
            backPlayPlayer.setUrl(vodBean.getPlay_url());
            backPlayPlayer.setTitle("");
            backPlayPlayer.setVideoController(controller);

            // The listener captures this bind's entry and position. Binding the holder again
            // installs a new listener that replaces this one. For example, pid 42 is passed as
            // "42".
            controller.getThumb().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingInterface.Onclick(vodBean.getPlay_url(),vodBean.getPid()+"",position);
                }
            });



        }
    }
}
