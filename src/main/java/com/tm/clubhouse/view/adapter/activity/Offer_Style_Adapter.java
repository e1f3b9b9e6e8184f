/*
 * Lists offer style names from one of two sources: MyOfferBean forms set through setForm, or
 * CateDetailBean forms set through setFormBeans. Whenever form is non-empty it is used for both
 * counting and binding, and formBeans is ignored. formBeans is shown only while form is empty. A
 * tap reports just the row position through OfferStyleOnclick, so the caller must index into
 * whichever list it supplied.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.CateDetailBean;
import com.tm.clubhouse.bean.home.MyOfferBean;

import java.util.ArrayList;
import java.util.List;

public class Offer_Style_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OfferStyleOnclick offerStyleOnclick;
    private List<MyOfferBean.RowsBean.FormsBean> form=new ArrayList<>();
    private List<CateDetailBean.FormBean> formBeans=new ArrayList<>();

    public void setFormBeans(List<CateDetailBean.FormBean> list) {
        formBeans.clear();
        this.formBeans .addAll(list);
        notifyDataSetChanged();
    }

    public void setOfferStyleOnclick(OfferStyleOnclick offerStyleOnclick) {
        this.offerStyleOnclick = offerStyleOnclick;
    }

    public void setForm(List<MyOfferBean.RowsBean.FormsBean> list) {
        form.clear();
        form.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Offer_Style_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_style_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Offer_Style_AdapterHolder vh=(Offer_Style_AdapterHolder)holder;
        vh.showOffer_Style_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        // With three forms and five formBeans the count is 3; after setForm with an empty list it
        // becomes 5.
        if (form.size()>0){
            return form.size();
        }
        return formBeans.size();
    }

    public class Offer_Style_AdapterHolder extends RecyclerView.ViewHolder {
        TextView offer_style_tv;

        public Offer_Style_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            offer_style_tv=itemView.findViewById(R.id.offer_style_tv);
        }

        void showOffer_Style_AdapterHolder(int position){
            // This test must match the one in getItemCount, or a position could index past the end
            // of the shorter list.
            if (form.size()>0){
                offer_style_tv.setText(""+form.get(position).getForm_name());
            }else {
                offer_style_tv.setText(""+formBeans.get(position).getForm_name());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // A listener must be set through setOfferStyleOnclick before any tap, since the
                // field is read only at click time.
                offerStyleOnclick.Onclicl(position);
                }
            });
        }
    }

    public interface OfferStyleOnclick{
        void      Onclicl(int position);
    }
}
