/*
 * Lists service reviews: setData copies a list of MyDetail_Bean.DataBean entries, and each row
 * shows the reviewer's avatar, nickname, formatted time, star rating, gift and review text.
 * ButterKnife connects the row views through the generated
 * Server_Detail_H_Adapter$Server_Detail_H_AdapterHolder_ViewBinding class. Tapping the avatar
 * opens Sausage_UserInfoActivity for that reviewer, except when the review is anonymous.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyDetail_Bean;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Server_Detail_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyDetail_Bean.DataBean> data = new ArrayList<>();

    /**
     * Replaces all contents with a copy and redraws every row; an empty list leaves the review
     * list blank.
     */
    public void setData(List<MyDetail_Bean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Server_Detail_H_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_server_detail_h, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Server_Detail_H_AdapterHolder) holder).showServer_Detail_H_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Server_Detail_H_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView serverCommentImage;
        TextView nameTv;
        TextView timeTv;
        RatingBar serverHRb;
        TextView giftTv;
        RecyclerView label_rv;
        TextView commentDetailTv;


        public Server_Detail_H_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the annotated-by-name view fields through the generated binding class; a
            // missing view id in the layout makes this constructor throw.
            ButterKnife.bind(this, itemView);
        }

        void showServer_Detail_H_AdapterHolder(int position) {
            //评价头像
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(serverCommentImage);
            nameTv.setText(data.get(position).getNick_name()+"");
            timeTv.setText(data.get(position).getFormatTime()+"");
            // The score is narrowed to float because RatingBar takes a float rating.
            serverHRb.setRating((float) (data.get(position).getScore()));
            // The gift name and count are joined with a literal x, so a gift called Rose sent 3
            // times reads Rosex3.
            giftTv.setText(data.get(position).getGift_name()+"x"+data.get(position).getNum());


            serverCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reviews whose nickname is exactly 匿名用户 ("anonymous user") get no profile
                    // link. All others pass user_id as a string extra named user_id. The lookup
                    // uses the position captured when the row was bound.
                    if (!data.get(position).getNick_name().equals("匿名用户")){
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id",data.get(position).getUser_id()+""));
                    }
                }
            });

            commentDetailTv.setText(data.get(position).getContent());
        }
    }
}
