/*
 * Plays one video whose address comes from the "url" intent extra. initData builds a standard
 * controller and loads the same url into its thumbnail. It then attaches the config and controller
 * to playPlayer and starts playback. playPlayer must already be bound when initData runs, or the
 * calls on it fail with a null pointer. The close icon finishes the screen.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;

public class SaPlayer_Activity extends BaseActivity {
    IjkVideoView playPlayer;
    ImageView closeIv;
    private String num;
    private PlayerConfig playerConfig;
    private String url;
    private StandardVideoController controller;
    private String id;


    @Override
    public int addContentView() {
        return R.layout.my_activity_player;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        id=getIntent().getStringExtra("id");
        controller=new StandardVideoController(this);
        playerConfig = new PlayerConfig.Builder()
                .addToPlayerManager()
                .build();
        // Placeholder and error are both white, so the thumbnail area stays white while it loads
        // or when the url cannot be shown as an image.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white))
                .load(url)
                .into(controller.getThumb());

        playPlayer.setPlayerConfig(playerConfig);
        playPlayer.setUrl(url);
        playPlayer.setTitle("");
        playPlayer.setVideoController(controller);
        // Playback starts as soon as the screen is set up, without waiting for a tap.
        playPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playPlayer != null && playPlayer.isPlaying()) {
            playPlayer.stopPlayback();
            playPlayer.release();
        }
    }

    /**
     * The binding class calls this for taps on the close icon; any other id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.close_iv) {
            finish();
        }
    }

}
