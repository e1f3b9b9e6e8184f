/*
 * Full-screen bottom popup for picking refund reasons. It has three toggleable reason labels, a
 * free-text field with a 0/50 counter, and a commit button. Each label keeps its selected state in
 * its view tag (null means off, 1 means on) and swaps its background to match. Commit needs at
 * least one selected label; it then joins the selected labels' text in a fixed order, appends any
 * typed text, passes the string to refundListener and dismisses. setRefundListener must be called
 * before commit is tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.tm.clubhouse.utils.Tools;

public class Wait_Decided_Refund_Popwindosw extends PopupWindow {

    TextView refund_tv2, refund_tv1,refund_tv, edt_num_tv,commit_tv;
    EditText evalute_edt;

    refundListener refundListener;

    public void setRefundListener(refundListener refundListener) {
        this.refundListener = refundListener;
    }

    public Wait_Decided_Refund_Popwindosw(Context context, View v ) {
        super(context);
        init(context,v );
    }

    /**
     * Starts empty; the commit handler builds the joined reason text into it.
     */
    private String reason= "";
    void init(Context mContext, View v ){

        View view = View.inflate(mContext, R.layout.popwindosw_wait_decided_refund, null);
        ButterKnife.bind(this, view);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(anim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);

        commit_tv = view.findViewById(R.id.commit_tv);
        refund_tv = view.findViewById(R.id.refund_tv);
        refund_tv2 = view.findViewById(R.id.refund_tv2);
        evalute_edt = view.findViewById(R.id.evalute_edt);
        refund_tv1 = view.findViewById(R.id.refund_tv1);
        edt_num_tv = view.findViewById(R.id.edt_num_tv);




        // A null tag means unselected. Each click flips the tag between null and 1 and picks the
        // matching background. Only whether the tag is null is ever read, never its value, and the
        // other two labels follow the same pattern.
        refund_tv2 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(refund_tv2.getTag()==null){
                    refund_tv2.setTag(1);
                    refund_tv2.setBackground(mContext.getResources().getDrawable(R.mipmap.sa_eva_bc_icon));
                }else{
                    refund_tv2.setTag(null);
                    refund_tv2.setBackground(mContext.getResources().getDrawable(R.mipmap.sa_refund_icon));
                }
            }
        });

        refund_tv1 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(refund_tv1.getTag()==null){
                    refund_tv1.setTag(1);
                    refund_tv1.setBackground(mContext.getResources().getDrawable(R.mipmap.sa_eva_bc_icon));
                }else{
                    refund_tv1.setTag(null);
                    refund_tv1.setBackground(mContext.getResources().getDrawable(R.mipmap.sa_refund_icon));
                }
            }
        });

        refund_tv .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(refund_tv.getTag()==null){
                    refund_tv.setTag(1);
                    refund_tv.setBackground(mContext.getResources().getDrawable(R.mipmap.sa_eva_bc_icon));
                }else{
                    refund_tv.setTag(null);
                    refund_tv.setBackground(mContext.getResources().getDrawable(R.mipmap.sa_refund_icon));
                }
            }
        });



        // Only afterTextChanged does work; it runs after every edit and keeps the counter in step
        // with the field's length.
        evalute_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (Tools.isEmpty(editable.toString())){
                    edt_num_tv .setText("0/50");
                }else{
                    // Input past 50 characters is not cut. A toast warns, and the counter shows
                    // the real length, so 53 characters display as 53/50.
                    if (editable.toString().length()>50){
                        Toast.makeText(mContext, "字数不能超过50", Toast.LENGTH_SHORT).show();
                    }
                    edt_num_tv .setText(editable.toString().length()+"/50");
                }
            }
        });





        commit_tv .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If all three tags are null, nothing is selected: a toast asks for a reason, the
                // popup stays open and no callback fires.
                if(refund_tv.getTag()==null&&refund_tv1.getTag()==null&&refund_tv2.getTag()==null){
                    Toast.makeText(mContext, "请选择退款原因", Toast.LENGTH_SHORT).show();
                }else{


                    // Labels are joined in the order refund_tv, refund_tv1, refund_tv2, whatever
                    // order they were tapped in, and each is followed by the 、 separator. For
                    // example, with refund_tv reading A and refund_tv2 reading C both selected,
                    // reason becomes A、C、.
                    if (refund_tv.getTag()!=null){

                        reason = refund_tv.getText().toString()+"、";
                    }
                    if (refund_tv1.getTag()!=null){

                        reason +=refund_tv1.getText().toString()+"、";

                    }
                    if (refund_tv2.getTag()!=null){

                        reason +=refund_tv2.getText().toString()+"、";
                    }
                    // Typed text is added behind a fixed prefix only when it is non-empty. For
                    // example, A、 plus typed x gives A、 补充原因：x, including the space before the
                    // prefix.
                    if (!Tools .isEmpty(evalute_edt .getText().toString())){
                        reason +=" 补充原因："+evalute_edt.getText().toString();
                    }


                    // The listener gets the full joined string, including free text longer than 50
                    // characters, and then the popup closes.
                    refundListener.Onclick(reason);
                    dismiss();
                }
            }
        });


    }


    public interface refundListener{
        /**
         * text is the joined reason string built by the commit handler.
         */
        void Onclick(String text);
    }
}
