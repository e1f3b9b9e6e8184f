/*
 * Shows a list of Server_CountBean.FormsBean rows, each with a form name and a count followed by
 * "次". setForms copies the items into the adapter's own list and refreshes the whole view;
 * onBindViewHolder then reads that list by position through the holder, whose fields ButterKnife
 * fills in its constructor.
 */
package com.tm.clubhouse.bean.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

public class MyServer_Style_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Server_CountBean.FormsBean> forms=new ArrayList<>();
    /**
     * Copies rather than keeps the argument, so later changes to the caller's list do not show
     * until setForms runs again; a null argument clears the list and then throws at addAll.
     */
    public void setForms(List<Server_CountBean.FormsBean> forms) {
        this.forms.clear();
        this.forms.addAll(forms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Server_Style_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.server_style_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((Server_Style_AdapterHolder)holder).showServer_Style_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    public class Server_Style_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.style_iv)
        TextView styleIv;
        @BindView(R.id.voice_num_tv)
        TextView voiceNumTv;
        public Server_Style_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void showServer_Style_AdapterHolder(int position) {
            styleIv.setText(forms.get(position).getForm_name());
            // For example, a num of 3 is shown as "3次".
            voiceNumTv.setText(forms.get(position).getNum()+"次");
        }
    }
}
