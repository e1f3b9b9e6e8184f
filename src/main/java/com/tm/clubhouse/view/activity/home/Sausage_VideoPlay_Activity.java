/*
 * Plays one video full screen, using a Bundle passed as the "video" intent extra. initData reads
 * the video address and the cover address, loads the cover into the controller's thumbnail with
 * Glide, sets up the IjkVideoView and starts playback. onPause pauses a running video, onDestroy
 * releases the player, and the close icon finishes the screen. If no bundle is passed, the
 * activity closes at once without starting anything.
 */
package com.tm.clubhouse.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 视频播放：技能示例视频、资质视频、技能页的视频
 * extra "video" 是一个Bundle：video 视频地址，video_img 封面
 */
public class Sausage_VideoPlay_Activity extends BaseActivity {

    @BindView(R.id.play_player)
    IjkVideoView playPlayer;
    @BindView(R.id.close_iv)
    ImageView closeIv;

    @Override
    public int addContentView() {
        return R.layout.sausage_videoplay_activity;
    }

    @Override
    public void initData() {
        // Without the bundle there is no address to play, so the screen closes before the
        // controller or the player is set up.
        Bundle bundle = getIntent().getBundleExtra("video");
        if (bundle == null) {
            finish();
            return;
        }
        String url = bundle.getString("video");
        String video_img = bundle.getString("video_img");
        StandardVideoController controller = new StandardVideoController(this);
        // White is used as both the placeholder and the error drawable, so a missing or failed
        // cover shows a plain white thumbnail behind the controller.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white))
                .load(video_img)
                .into(controller.getThumb());
        playPlayer.setPlayerConfig(new PlayerConfig.Builder()
                .addToPlayerManager()
                .build());
        playPlayer.setUrl(url);
        // An empty title keeps the controller from showing any title text.
        playPlayer.setTitle("");
        // The controller must be attached before start() so the thumbnail loaded above belongs to
        // the controller the player uses.
        playPlayer.setVideoController(controller);
        playPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the case where the binding has already cleared playPlayer. Only a
        // video that is actually playing gets paused.
        if (playPlayer != null && playPlayer.isPlaying()) {
            playPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (playPlayer != null) {
            // Release runs before super.onDestroy, while playPlayer still refers to the bound
            // view.
            playPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.close_iv})
    public void onViewClicked(View view) {
        // The close icon is the only view routed here, so every call finishes the activity.
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
        }
    }
}
