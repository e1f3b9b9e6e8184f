/*
 * Shows help entries, each with a title, content text and an image loaded by Glide. setMyHeleBeans
 * puts the given entries in place of the old ones and redraws, and onBindViewHolder hands the
 * holder the bean at that position. Tapping any entry opens the help detail screen without extras,
 * so the screen opened does not depend on which entry was tapped.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyHeleBean;
import com.tm.clubhouse.view.activity.user.MyHelp_Detail_Activity;

import java.util.ArrayList;
import java.util.List;

public class Help_Bottom_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list that setMyHeleBeans refills; the caller's list object is not kept.
     */
    private List<MyHeleBean> myHeleBeans = new ArrayList<>();

    public void setMyHeleBeans(List<MyHeleBean> myHeleBeans_) {
        // Clear then addAll makes this a full replacement; an empty list shows no entries.
        myHeleBeans.clear();
        myHeleBeans.addAll(myHeleBeans_);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Help_Bottom_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_help_bottom_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Help_Bottom_AdapterHolder) holder).showHelp_Bottom_AdapterHolder(myHeleBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return myHeleBeans.size();
    }

    public class Help_Bottom_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.help_b_iv)
        ImageView helpBIv;
        @BindView(R.id.help_title_tv)
        TextView helpTitleTv;
        @BindView(R.id.help_content_iv)
        TextView helpContentIv;

        public Help_Bottom_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the matching ViewBinding before any bind
            // uses them.
            ButterKnife.bind(this, itemView);
        }

        void showHelp_Bottom_AdapterHolder(MyHeleBean myHeleBean) {

            helpTitleTv.setText(myHeleBean.getTitle());
            helpContentIv.setText(myHeleBean.getContent());
            // Glide loads the image asynchronously into helpBIv, while the two texts are set
            // immediately.
            Glide.with(itemView.getContext()).load(myHeleBean.getImage()).into(helpBIv);


            // Set again on each bind, replacing the recycled holder's previous handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), MyHelp_Detail_Activity.class));
                }
            });
        }
    }

}
