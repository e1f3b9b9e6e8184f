/*
 * Shows skill categories as image-and-name cells and reports the tapped category's id and name.
 * setData copies the list and refreshes. onBindViewHolder hands each holder its DataBean directly
 * rather than a position. ButterKnife.bind fills the holder's fields through the companion
 * ViewBinding class. The click listener captures that bean, so a tap reports the category the cell
 * last showed.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyCateBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AllClassify_Child_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyCateBean.DataBean> data = new ArrayList<>();

    public void setAllClassInteface(AllClassInteface allClassInteface) {
        this.allClassInteface = allClassInteface;
    }

    /**
     * Must be set before a tap, because the handler calls it unchecked.
     */
    AllClassInteface allClassInteface;

    public void setData(List<MyCateBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface AllClassInteface {
        void onclick(String id, String name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.my_adapter_allclassify_child, parent, false);
        return new AllClassify_Child_AdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllClassify_Child_AdapterHolder holder1 = (AllClassify_Child_AdapterHolder) holder;
        // Passing the bean lets the click handler report the displayed item without indexing data
        // again at click time.
        holder1.showAdapter(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class AllClassify_Child_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_child_image)
        RoundImageView classifyChildImage;
        @BindView(R.id.class_childe_name_tv)
        TextView classChildeNameTv;

        public AllClassify_Child_AdapterHolder(View itemView) {
            super(itemView);
            // Must run before showAdapter, since the image and text fields stay null until bound.
            ButterKnife.bind(this, itemView);
        }

        void showAdapter(MyCateBean.DataBean dataBean) {
            Glide.with(itemView.getContext()).load(dataBean.getImg()).into(classifyChildImage);
            classChildeNameTv.setText("" + dataBean.getSkill_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is turned into a string by concatenating it with an empty string
                    // before it reaches the callback.
                    allClassInteface.onclick(dataBean.getSkill_id() + "", dataBean.getSkill_name());
                }
            });
        }
    }

}
