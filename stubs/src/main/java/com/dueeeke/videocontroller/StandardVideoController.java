// Stand-in for DKPlayer 2.x (com.dueeeke.videocontroller), not served in this API: the overlay of a player,
// a cover image (thumb) and a title shown until playback starts, and a play/pause button.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Has no seek bar, time, fullscreen, loading or replay views and no swipe gestures for seeking,
 * volume or brightness, all of which the library's controller offers.
 */
public class StandardVideoController extends FrameLayout {
    private final ImageView thumb;
    private final ImageView playButton;
    private final TextView titleView;
    private IjkVideoView mediaPlayer;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
        addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        });
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // a tap on the playing video shows or hides the play/pause button
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays until tapped again, while the library's controller also hides
                // its controls on its own after a few seconds of play.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    playButton.setVisibility(playButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    // playing: hides the cover and shows the pause icon; stopped (finished or stopped): shows the cover again
    public void setPlayState(boolean playing, boolean stopped) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setVisibility(VISIBLE);
        if (playing) {
            thumb.setVisibility(GONE);
            titleView.setVisibility(GONE);
        } else if (stopped) {
            thumb.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
        }
    }
}
