/*
 * Shows log entries, each row holding a time and up to four text parts taken from one content
 * string. setData copies items into the adapter's own list and redraws every row. Each bind splits
 * the row's content on "<tag>" and writes the parts by index into fixed views.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.LogBean;

import java.util.ArrayList;
import java.util.List;

public class Frament_Log_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and refilled only through setData, so the caller's list is not kept.
     */
    private List<LogBean.DataBean> data = new ArrayList<>();

    public void setData(List<LogBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        // Every row is rebound after the swap; the argument must not be null because addAll
        // rejects null.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; one layout serves every
        // viewType.
        View vv = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_frament_log_adapter, parent, false);
        return new Frament_Log_AdapterHolder(vv);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Frament_Log_AdapterHolder) holder).showFrament_Log_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Frament_Log_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.manage_user_name_tv)
        TextView manageUserNameTv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.kick_tv)
        TextView kickTv;
        @BindView(R.id.log_layout)
        LinearLayout logLayout;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.do_tv)
        TextView do_tv;

        public Frament_Log_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showFrament_Log_AdapterHolder(int position) {
            timeTv.setText(data.get(position).getCreate_time());
            // The content holds its parts separated by "<tag>"; the first part is skipped
            String[] sss = data.get(position).getContent().split("<tag>");
            // The length checks keep indexing in range. For example,
            // "x<tag>Tom<tag>removed<tag>Ann" splits into four parts, giving Tom, removed and Ann,
            // while kickTv is not written because there is no fifth part. split drops trailing
            // empty parts, so "x<tag>Tom<tag>" yields only two.
            if(sss.length>=2){
                manageUserNameTv.setText(""+sss[1]);
            }
            if(sss.length>=3){
                do_tv.setText(""+sss[2]);
            }
            if(sss.length>=4){
                userNameTv.setText(""+sss[3]);

            }
            if(sss.length>=5){
                kickTv.setText(""+sss[4]);
            }
        }
    }
}
