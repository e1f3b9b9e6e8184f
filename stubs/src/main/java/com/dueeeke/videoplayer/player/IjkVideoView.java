// Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer), not served in this API: plays a URL in the framework's
// VideoView (no IJK native player), with the controller laid over it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dueeeke.videocontroller.StandardVideoController;

import java.lang.ref.WeakReference;

public class IjkVideoView extends FrameLayout {
    // the player manager: the last started player whose config asked for it
    private static WeakReference<IjkVideoView> currentPlayer = new WeakReference<>(null);

    private final VideoView videoView;
    private StandardVideoController controller;
    private PlayerConfig playerConfig = new PlayerConfig.Builder().build();
    private String url;
    private String title = "";
    private boolean prepared;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) {
                    controller.setPlayState(false, true);
                }
            }
        });
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setUrl(String url) {
        this.url = url;
        prepared = false;
    }

    public void setTitle(String title) {
        this.title = title;
        if (controller != null) {
            controller.setTitle(title);
        }
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() != null) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setTitle(title);
        }
    }

    public void start() {
        if (url == null || url.length() == 0) {
            return;
        }
        if (playerConfig.addToPlayerManager) {
            IjkVideoView last = currentPlayer.get();
            if (last != null && last != this) {
                last.release();
            }
            currentPlayer = new WeakReference<>(this);
        }
        if (!prepared) {
            videoView.setVideoURI(Uri.parse(url));
            prepared = true;
        }
        videoView.start();
        if (controller != null) {
            controller.setPlayState(true, false);
        }
    }

    public void pause() {
        videoView.pause();
        if (controller != null) {
            controller.setPlayState(false, false);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        prepared = false;
        if (controller != null) {
            controller.setPlayState(false, true);
        }
    }

    public void release() {
        stopPlayback();
        if (currentPlayer.get() == this) {
            currentPlayer = new WeakReference<>(null);
        }
    }
}
