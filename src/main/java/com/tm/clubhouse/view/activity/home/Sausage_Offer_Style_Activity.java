/*
 * Shows a list of offer forms and hands the one the user taps back to the calling screen. initData
 * reads the optional extras "rowsBean", "bean" and "id" from the launching Intent. It then fills
 * the RecyclerView adapter from whichever source is present. Finally it registers a tap callback
 * that puts the chosen form into a result Intent under the key "FormBean".
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.CateDetailBean;
import com.tm.clubhouse.bean.home.MyOfferBean;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Offer_Style_Adapter;

public class Sausage_Offer_Style_Activity extends BaseActivity {


    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView offerRv;

    /**
     * A value of -1 means no "id" extra was supplied; any other value sends taps down the 1112
     * result path.
     */
    private int id = -1;

    private MyOfferBean.RowsBean rowsBean;

    @Override
    public int addContentView() {
        return R.layout.my_activity_offer_style;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("形式");
        String token = Tools.getSharedPreferencesValues(this, "token");
        Tools.isEmpty(token);

        // Each extra is optional; a missing one leaves its field at its default, null or -1.
        if (getIntent().hasExtra("rowsBean")) {
            rowsBean = (MyOfferBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
        }

        if (getIntent().hasExtra("bean")) {
            cateDetailBean = (CateDetailBean) getIntent().getSerializableExtra("bean");
        }

        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
        }


        offerRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Offer_Style_Adapter();
        offerRv.setAdapter(adapter);
        // rowsBean takes priority over cateDetailBean as the list source, so the index i later
        // passed to the tap callback points into whichever list was shown here.
        if (rowsBean != null){
            adapter.setForm(rowsBean.getForms());
        }else {
            adapter.setFormBeans(cateDetailBean.getForm());
        }

        adapter.setOfferStyleOnclick(new Offer_Style_Adapter.OfferStyleOnclick() {
            @Override
            public void Onclicl(int i) {
                Intent intent = new Intent();
                //如果请求参数不为-1
                if(id != -1){
                    intent.putExtra("FormBean", cateDetailBean.getForm().get(i));
                    setResult(1112, intent);
                    finish();
                    return;
                }
                // Otherwise the result code tells the caller which source the form came from: 121
                // for rowsBean forms, 122 for cateDetailBean forms.
                if (rowsBean != null) {

                    intent.putExtra("FormBean", rowsBean.getForms().get(i));
                    setResult(121, intent);
                } else {
                    intent.putExtra("FormBean", cateDetailBean.getForm().get(i));
                    setResult(122, intent);
                }

            }
        });


    }

    Offer_Style_Adapter adapter;

    CateDetailBean cateDetailBean;

    /**
     * Click target wired by the view binding to the title bar's left icon; that icon closes the
     * screen without setting a result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
