/*
 * Shows a full-screen feedback popup with a text field and reports non-empty text through
 * EstimateListener. Tapping main_v closes the popup without submitting and increments a dismissal
 * counter, stored as a string under the "survey" shared-preferences key. Tapping commit_tv with
 * empty text only shows a toast. Otherwise the popup closes and the text is passed on. The popup
 * is shown inside the constructor, so the listener has to be set straight after construction.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.utils.Tools;

public class Main_Estimate_Popwindows extends PopupWindow {
    EditText estmate_edt;
    TextView commit_tv;
    EstimateListener estimateListener;
    View main_v;



    public void setEstimateListener(EstimateListener estimateListener) {
        this.estimateListener = estimateListener;
    }

    public Main_Estimate_Popwindows(Context context, View v) {
        super(context);
        init(context,v);
    }

    void init(final Context mContext, final View parentView) {
        View popView = View.inflate(mContext, R.layout.popwindows_main_estimate, null);
        // ButterKnife binds against popView here, but every field used below is also assigned by
        // explicit findViewById calls after the popup is shown.
        ButterKnife.bind(this,popView);
         Animation fade = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        popView.startAnimation(fade);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(popView);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        commit_tv=popView.findViewById(R.id.commit_tv);
        estmate_edt=popView.findViewById(R.id.estmate_edt);
        main_v=popView.findViewById(R.id.main_v);
        main_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // counts how often the survey was dismissed
                int count = 0;
                // The count is read through the application context but written through mContext.
                // A missing key starts the count at 0, so the first dismissal stores "1", and a
                // stored "2" becomes "3".
                if(Tools.getSharedPreferencesValues(MyAppContext.applicationContext,"survey")!=null){
                    count=Integer.valueOf(Tools.getSharedPreferencesValues(MyAppContext.applicationContext,"survey"));
                }
                count++;

                Tools.setSharedPreferencesValues(mContext,"survey",count+"");

                dismiss();
            }
        });
        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the popup open and shows a toast. The listener is reached only
                // with text that Tools.isEmpty did not reject.
                if(Tools.isEmpty(estmate_edt.getText().toString())){
                    Toast.makeText(mContext,"请填写内容",Toast.LENGTH_SHORT).show();
                }else {
                    dismiss();
                    estimateListener.EstimateClick(estmate_edt.getText().toString());
                }
            }
        });
    }

    public interface EstimateListener{
        void EstimateClick(String strContent);
    }


}
