/*
 * Shows a list of user cards in a RecyclerView, each with avatar, name, age badge, order count,
 * rating, distance, description, price and voice clip length. setData replaces the whole list and
 * redraws it, and onBindViewHolder hands each row's bean to the holder, which fills the views and
 * sets click handlers. Tapping the voice label passes the row's voice value to the listener set
 * through setPlayVoiceListener. Tapping the avatar or the row opens either the current user's
 * settings screen or another user's profile.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.SocketBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Call_okami_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list. setData copies the caller's items into it, so later changes to the
     * caller's list are not seen here.
     */
    private List<SocketBean.RowsBean> rows = new ArrayList<>();
    /**
     * Must be set before a voice label is tapped, because the click handler calls it directly.
     */
    playVoiceListener playVoiceListener;
    public void setData(List<SocketBean.RowsBean> data){
        this.rows.clear();
        this.rows.addAll(data);
        notifyDataSetChanged();
    }
    public void setPlayVoiceListener(playVoiceListener playVoiceListener){
        this.playVoiceListener = playVoiceListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Call_okami_AdapterHlder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_call_okami_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Call_okami_AdapterHlder hlder = (Call_okami_AdapterHlder) holder;
        // Every row is created as this holder type, so the cast holds for any view made by
        // onCreateViewHolder.
        hlder.showCall_okami_Adapter(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class Call_okami_AdapterHlder extends RecyclerView.ViewHolder{
        @BindView(R.id.head_image)
        RoundImageView headImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.receiving_tv)
        TextView receivingTv;
        @BindView(R.id.posture_rb)
        RatingBar postureRb;
        @BindView(R.id.posture_tv)
        TextView postureTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.voice_tv)
        TextView voiceTv;
        @BindView(R.id.user_content_tv)
        TextView userContentTv;
        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.age_tv)
        TextView age_tv;
        public Call_okami_AdapterHlder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        void  showCall_okami_Adapter(final SocketBean.RowsBean data){
            Glide.with(itemView.getContext()).load(data.getHeader_img()).into(headImage);
            nameTv.setText(data.getNick_name());
            // Age is turned into text by concatenation, because setText with a bare int would be
            // taken as a resource id.
            age_tv.setText(""+data.getAge());
            // The order count sits between the two labels; for example, a count of 12 shows 接单12次.
            receivingTv.setText("接单"+data.getNum()+"次");
            // A sex value of 1 picks the boy badge; any other value, including 0, picks the girl
            // badge.
            if (data.getSex()==1){
                age_tv.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.sa_icon_sex_boy));

            }else {
                age_tv.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.sa_icon_sex_girl));


            }



            if (!Tools.isEmpty(data.getScore())){

                // The score is a string parsed as a float; for example, "4.5" sets a rating of 4.5
                // and shows 4.5 beside the bar.
                postureRb.setRating(Float.valueOf(data.getScore()));
                postureTv.setText(data.getScore()+"");

            }else {
                // With no score, the bar is set to zero.
                postureRb.setRating(0);
            }




            // Distance is checked after conversion to text, so the emptiness test sees its string
            // form.
            if (Tools.isEmpty(data.getDistance()+"")){
                addressTv.setVisibility(View.GONE);
            }else {
                // Formats to two decimals with rounding; for example, 3.456 becomes 3.46 and the
                // label reads 距离:3.46km.
                String number= String.format("%.2f", data.getDistance());

                addressTv.setText("距离:"+number+"km");
            }
            userContentTv.setText(data.getExplain());
            // The price line joins the minimum price, the 钻/ unit and the spec; for example, 50
            // with spec X gives 50钻/X.
            priceTv.setText(data.getMini_price()+"钻/"+data.getSpec());


            if (!Tools.isEmpty(data.getVoice())){
                // Clip length is taken from the third underscore-separated part of the voice
                // value, then from the text before the first match of the regex .mp3. For example,
                // a_b_12.mp3 gives 12 and the label 12S, so the value needs at least two
                // underscores.
                String s =data.getVoice().split("_")[2];
                s = s.split(".mp3")[0];
                voiceTv.setText(s+"S");
            }

            voiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw voice value, not the parsed length, goes to the listener.
                    playVoiceListener.onclick(data.getVoice());
                }
            });

            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The first eight characters of the stored token are compared with the row's
                    // user id, so the token needs at least eight characters. A match treats the
                    // row as the current user and opens the settings screen instead of a profile.
                    if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext,"token").substring(0,8).equals(data.getUser_id())){
                        itemView.getContext().startActivity(new Intent(itemView.getContext(),MyUserSetting_activity.class));

                    }else {
                        // Other users open the profile screen, with the id passed as the user_id
                        // string extra.
                        itemView.getContext().startActivity(new Intent(itemView.getContext(),Sausage_UserInfoActivity.class)
                                .putExtra("user_id",data.getUser_id()+""));
                    }


                }
            });


            // Row taps repeat the avatar's routing exactly.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext,"token").substring(0,8).equals(data.getUser_id())){
                        itemView.getContext().startActivity(new Intent(itemView.getContext(),MyUserSetting_activity.class));

                    }else {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(),Sausage_UserInfoActivity.class)
                        .putExtra("user_id",data.getUser_id()+""));
                    }



                }
            });
        }
    }
    /**
     * Callback for voice label taps; it receives the row's voice value unchanged.
     */
    public interface  playVoiceListener{
        void onclick(String voice);
    }
}
