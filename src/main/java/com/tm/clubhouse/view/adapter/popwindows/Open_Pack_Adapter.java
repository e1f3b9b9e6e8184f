/*
 * Shows the gifts won from opening a pack. setList copies the results into the adapter's own list
 * and redraws, and each row gets its bean directly from onBindViewHolder to show image, name and
 * count.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyOpenPackBean;

import java.util.ArrayList;
import java.util.List;

//开宝箱获得的礼物
public class Open_Pack_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyOpenPackBean> list = new ArrayList<>();

    public void setList(List<MyOpenPackBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Open_Pack_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_open_pack_adapter, parent, false));
    }

    /**
     * Passes the bean rather than the position, so the holder never reads the list itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Open_Pack_AdapterHolder) holder).showOpen_Pack_AdapterHolder(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Open_Pack_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView open_iv;
        TextView open_name_tv;
        TextView open_num_tv;

        public Open_Pack_AdapterHolder(View itemView) {
            super(itemView);
            open_iv = itemView.findViewById(R.id.open_iv);
            open_name_tv = itemView.findViewById(R.id.open_name_tv);
            open_num_tv = itemView.findViewById(R.id.open_num_tv);
        }

        void showOpen_Pack_AdapterHolder(MyOpenPackBean bean) {
            Glide.with(itemView.getContext()).load(bean.getImg()).into(open_iv);
            // The "" prefix turns a null name into the text "null" instead of passing null to
            // setText. The count reads "X3" for num 3.
            open_name_tv.setText("" + bean.getName());
            open_num_tv.setText("X" + bean.getNum());
        }
    }
}
