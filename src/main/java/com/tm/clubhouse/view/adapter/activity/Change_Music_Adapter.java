/*
 * Lists songs in a RecyclerView and shows each one's download or playback state, using an integer
 * state stored on each MusicBean.DataBean. On bind, the holder draws the cover, singer and title.
 * It then sets the state icon, progress bar, cover rotation and music_v visibility from that
 * state. A row tap updates the icon at once and reports the row position and the requested next
 * state to the DownListener. The holder never writes the state back, so later binds show whatever
 * state the data holds when the list is next redrawn.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class Change_Music_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list; setData copies the caller's items into it and redraws all rows.
     */
    private List<MusicBean.DataBean> data = new ArrayList<>();
    /**
     * Must be set before a row is tapped, since the click handler calls it without a check.
     */
    DownListener downListener;

    public  void  setDownListener(DownListener downListener){
        this.downListener=downListener;
    }
    public void setData(List<MusicBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Change_Music_AdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_change_music_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Change_Music_AdapterHolder hold = (Change_Music_AdapterHolder) holder;
        // Only the position is passed, so the holder reads the bean from the adapter's list each
        // time it needs it.
        hold.showChange_Music_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Change_Music_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_iv)
        ImageView musicIv;
        @BindView(R.id.music_tv)
        TextView musicTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.state_iv)
        ImageView stateIv;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.music_v)
        View music_v;

        public Change_Music_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showChange_Music_AdapterHolder(final int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getImg()).into(musicIv);
            // Concatenating with an empty string converts the value to text whatever its type.
            nameTv.setText(""+data.get(position).getSinger());
            musicTv.setText(""+data.get(position).getSong_name());

            // Handles states 0 through 5. Any other value leaves the views as the recycled holder
            // last set them.
            if (data.get(position).getMusic_state()==0){
                stateIv.setImageResource(R.mipmap.sa_ic_down);//未下载

                // Progress is reset here so a row that last showed a download does not keep its
                // old fill.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                music_v.setVisibility(View.VISIBLE);
                musicIv.clearAnimation();
            }else if (data.get(position).getMusic_state()==1){
                stateIv.setImageResource(R.mipmap.sa_ic_play);//暂停
                progressBar.setVisibility(View.GONE);
                music_v.setVisibility(View.VISIBLE);
                musicIv.clearAnimation();
            }else if (data.get(position).getMusic_state()==2){
                stateIv.setImageResource(R.mipmap.sa_ic_playing);//播放中
                progressBar.setVisibility(View.GONE);
                music_v.setVisibility(View.VISIBLE);
                // Posting defers the rotation start to the view's message queue, after this bind
                // returns. Unlike state 5, no earlier animation is cleared first.
                musicIv.post(new Runnable() {
                    @Override
                    public void run() {
                        Animation rotation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.image_rotate_360);
                        rotation.setInterpolator(new LinearInterpolator());
                        musicIv.startAnimation(rotation);
                    }
                });
            }else  if (data.get(position).getMusic_state()==3){
                stateIv.setImageResource(R.mipmap.sa_ic_play);//已停止播放
                music_v.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                musicIv.clearAnimation();
            }else  if (data.get(position).getMusic_state()==4){
                stateIv.setImageResource(R.mipmap.sa_ic_down);//下载中
                // INVISIBLE rather than GONE keeps the space music_v takes in the layout while the
                // bar shows.
                music_v.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                musicIv.clearAnimation();
                // The bar fill comes from the bean's onProgress value; for example, 40 fills 40 of
                // the bar's maximum.
                progressBar.setProgress(data.get(position).getOnProgress());
            }else  if (data.get(position).getMusic_state()==5){
                // Clearing first stops any rotation already running before a new one is posted.
                musicIv.clearAnimation();

                stateIv.setImageResource(R.mipmap.sa_ic_playing);//恢复播放
                progressBar.setVisibility(View.GONE);
                music_v.setVisibility(View.VISIBLE);
                musicIv.post(new Runnable() {
                    @Override
                    public void run() {
                        Animation rotation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.image_rotate_360);
                        rotation.setInterpolator(new LinearInterpolator());
                        musicIv.startAnimation(rotation);

                    }
                });
            }

            // position is captured at bind time, so the click acts on the row index this view was
            // last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Click transitions: 0 requests 4, 1 requests 2, 2 requests 3, 3 requests 5,
                    // and 5 requests 3. State 4 and any other value do nothing, so taps during a
                    // download are ignored.
                    if (data.get(position).getMusic_state()==0){//未下载   点击现在要开始 下载 了
                        // The row switches to the downloading look immediately, before the
                        // listener reacts.
                        stateIv.setImageResource(R.mipmap.sa_ic_down);//下载中
                        music_v.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(data.get(position).getOnProgress());
                        downListener.Onclick(position,4);
                        //下载
                    }else if (data.get(position).getMusic_state()==1){
                        stateIv.setImageResource(R.mipmap.sa_ic_playing);
                        downListener.Onclick(position,2);
                        //播放
                    }else  if (data.get(position).getMusic_state()==2){
                        //暂停
                        stateIv.setImageResource(R.mipmap.sa_ic_play);
                        downListener.Onclick(position,3);
                    }else  if (data.get(position).getMusic_state()==3){
                        //恢复播放
                        stateIv.setImageResource(R.mipmap.sa_ic_playing);
                        downListener.Onclick(position,5);
                    }else  if (data.get(position).getMusic_state()==5){//播放中 点击暂停
                        stateIv.setImageResource(R.mipmap.sa_ic_play);
                        downListener.Onclick(position,3);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's position and the state the row asks to move to, one of 2, 3, 4 or
     * 5.
     */
    public interface  DownListener{
        void Onclick(int Position,int Type);
    }
}
