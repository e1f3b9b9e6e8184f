/*
 * Lists four fixed cancellation reasons in a popup. The item count is hard-coded to 4, and the
 * holder picks each row's text by position in a switch. Adding or removing a reason therefore
 * means changing both getItemCount and the switch together. No click handling happens in this
 * adapter.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class Cancel_Reason_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_adapter_cancel_reason, viewGroup, false);
        return new Cancel_Reason_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Cancel_Reason_AdapterHolder) holder).showCancel_Reason_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public class Cancel_Reason_AdapterHolder extends RecyclerView.ViewHolder {
        TextView change_tv;

        public Cancel_Reason_AdapterHolder(View itemView) {
            super(itemView);
            change_tv = itemView.findViewById(R.id.change_tv);
        }

        void showCancel_Reason_AdapterHolder(int position) {
            // Positions 0 to 3 cover the whole range that getItemCount allows, so every row
            // matches one case and gets text.
            switch (position) {

                case 0:
                    change_tv.setText("邀请内容填写错误");
                    break;
                case 1:
                    change_tv.setText("邀请时间选择错误");
                    break;
                case 2:
                    change_tv.setText("邀请内容与实际不符");
                    break;
                case 3:
                    change_tv.setText("其他原因");
                    break;
            }
        }
    }
}
