/*
 * Shows a full-screen, non-focusable popup centred on the anchor's window as soon as it is
 * constructed, then plays an SVGA animation loaded from a URL along with a sound clip. Because the
 * constructor already shows the window, setAnimationFileName is called afterwards to start
 * playback. A parse error, a bad URL, or the animation pausing or finishing each notify the
 * optional ClossGif listener and then dismiss the window.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tm.clubhouse.R;
import com.tm.clubhouse.utils.PulicVoid;

import java.net.URL;

public class Sau_Svg_Popwindows extends PopupWindow {

    Context context;
    /**
     * Optional listener; it is null-checked before every call, so leaving it unset just skips the
     * notification.
     */
    ClossGif clossGif;




    public Sau_Svg_Popwindows( Context context, View mAnchor) {
        super(context);
        this.context = context;

        init(context ,mAnchor);
    }

    /**
     * fileName must be a full URL string for the SVGA file, while file is mapped by
     * PulicVoid.getPosition to the raw sound resource played alongside it.
     */
    public void setAnimationFileName(String fileName,String file) {
        playGiftAnimation(fileName,context,file);
    }

    SVGAImageView mGiftAnimSIV;
    SVGAParser mSVGAParse;
    /**
     * The window is shown immediately at the centre of mAnchor's window, so mAnchor must already
     * be attached.
     */
    void init(final Context mContext , View mAnchor){

       View pop_layout =View.inflate(mContext, R.layout.popwindows_svg,null);

        ButterKnife.bind(this,pop_layout);

        //设置动画
        pop_layout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体不获取焦点
        this.setFocusable(false);
        // With no focus and no outside touch, taps outside do not close the popup; it closes only
        // through the paths in playGiftAnimation or an explicit dismiss.
        this.setOutsideTouchable(false);

        this.setContentView(pop_layout);

        this.showAtLocation(mAnchor, Gravity.CENTER,0,0);


        mGiftAnimSIV  = (SVGAImageView) pop_layout.findViewById(R.id.svg_iv);

    }
    private void playGiftAnimation(String fileName,final Context mContext,String file) {


        // A new parser is made on each call; parsing runs asynchronously and the result arrives in
        // ParseCompletion.
        mSVGAParse = new SVGAParser(mContext);
        mGiftAnimSIV.setVisibility(View.VISIBLE);

        try {
            mSVGAParse.parse(new URL(fileName) , new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    mGiftAnimSIV .setImageDrawable(drawable);
                    mGiftAnimSIV .startAnimation();

                    MediaPlayer mp =  MediaPlayer.create(mContext, PulicVoid.getPosition(file));  //设置要播放的音频

                    // Releasing the player when the clip ends frees its native resources, since
                    // nothing else keeps a reference to it.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();  //开始播放
                }


                @Override
                public void onError() {
                    Toast.makeText(mContext, "动画加载错误", Toast.LENGTH_SHORT).show();

                    if (clossGif!=null){
                        clossGif.Onclick();
                    }
                    dismiss();


                }
            });
        }catch (Exception e){

            // Reached when the URL string is malformed, for example; it closes the window like
            // onError but shows no toast.
            if (clossGif!=null){
               clossGif.Onclick();
            }
            dismiss();

        }
        // Pausing counts as an end just like finishing, so either one notifies the listener and
        // closes the window.
        mGiftAnimSIV.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

                if (clossGif!=null){
                   clossGif.Onclick();
                }
                dismiss();

            }

            @Override
            public void onFinished() {

                if (clossGif!=null){
                    clossGif.Onclick();
                }
                dismiss();

            }

            @Override
            public void onRepeat() {


            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * Must be set before playback ends, or that end goes unreported.
     */
    public void setClossGif(ClossGif clossGif) {
        this.clossGif = clossGif;
    }

    public interface ClossGif{

        void Onclick();
    }
}
