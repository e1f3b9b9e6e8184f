/*
 * Shows a full-screen popup with a five-column grid of expressions as soon as it is constructed,
 * then waits for the caller to supply data and a listener. setData fills the grid through
 * Expression_List_Adapter. A tap on an item goes from the adapter's callback to the
 * ExpressionListener and then closes the popup, while gift_v and cancel_tv only close it.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.adapter.activity.Expression_List_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Expression_List_Popwindows extends PopupWindow {
    RecyclerView gift_rv;
    View gift_v;
    TextView cancel_tv;
    /**
     * Cleared and refilled on every setData call, so repeated calls replace the previous
     * expressions rather than append to them.
     */
    private List<Integer> imgId = new ArrayList<>();
    private List<String> imgName = new ArrayList<>();

    Expression_List_Adapter adapter;
    ExpressionListener expressionListener;

    public void setExpressionListener(ExpressionListener expressionListener) {
        this.expressionListener = expressionListener;
    }

    public Expression_List_Popwindows(Context mContext, View view) {
        super(mContext);
        init(mContext, view);
    }

    /**
     * Call this only after construction, because it relies on the RecyclerView and adapter that
     * init creates. The adapter receives the caller's lists as passed, while the fields keep their
     * own copies.
     */
    public void setData(List<Integer> imgId, List<String> imgName) {

        this.imgId.clear();
        this.imgName.clear();
        this.imgId.addAll(imgId);
        this.imgName.addAll(imgName);
        gift_rv.setAdapter(adapter);
        adapter.setData(imgId, imgName);
    }

    void init(Context mContext, View view) {

        View view2 = View.inflate(mContext, R.layout.popwindows_expression_list, null);
        ButterKnife.bind(this, view2);
        view2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view2);
        // The window is shown here, during construction, so the views are looked up and the
        // listeners attached after it is already on screen.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

        gift_rv = (RecyclerView) view2.findViewById(R.id.gift_rv);
        gift_v = (View) view2.findViewById(R.id.gift_v);
        cancel_tv = (TextView) view2.findViewById(R.id.cancel_tv);


        // Five columns, so for example 12 expressions fill rows of 5, 5 and 2.
        gift_rv.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new Expression_List_Adapter();
        adapter.setExpressionOnclickListener(new Expression_List_Adapter.ExpressionOnclickListener() {
            @Override
            public void Onclick(int option) {
                // The listener is called without a check, so setExpressionListener must be called
                // before an item can be tapped.
                expressionListener.Onclick(option);
                dismiss();

            }
        });
        gift_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public interface ExpressionListener {
        void Onclick(int option);
    }

}
