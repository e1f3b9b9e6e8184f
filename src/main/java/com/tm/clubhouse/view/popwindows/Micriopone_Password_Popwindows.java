/*
 * Shows a full-screen popup at the bottom of parentView, with a password field and a close icon.
 * The popup appears as soon as it is constructed. The field's text watcher passes the text to
 * PasswordListener each time an edit leaves exactly four characters. Longer text produces a toast
 * and no callback.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.utils.Tools;

// 输入4位密码的弹窗，输满4位时回调
public class Micriopone_Password_Popwindows extends PopupWindow {


    EditText password_edt;
    ImageView close_iv;
    PasswordListener passwordListener;

    public Micriopone_Password_Popwindows(Context context, View parentView) {
        super(context);
        init(context, parentView);
    }


    /**
     * Shows the popup before it looks up the field and the icon, so the text watcher is attached
     * while the popup is already visible.
     */
    void init(Context mContext, View parentView) {
        //1.找到布局
        View contentView = View.inflate(mContext, R.layout.popwindows_micriopone_password, null);
        ButterKnife.bind(this, contentView);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(animation);

        //2.设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //3.设置背景
        setBackgroundDrawable(new BitmapDrawable());

        //点击外部消失，要设置背景才有用
        setFocusable(true);
        setOutsideTouchable(true);

        //4.设置内容视图
        setContentView(contentView);

        //显示
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        password_edt = contentView.findViewById(R.id.password_edt);
        close_iv = contentView.findViewById(R.id.close_iv);

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        password_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit. For example, typing "1234" calls the listener once, when
                // the fourth character arrives. Deleting back to "123" and typing a digit again
                // calls it a second time. Text of one to three characters does nothing.
                if (!Tools.isEmpty(s.toString())) {
                    if (s.toString().length() == 4) {
                        // The listener is called without a null check, so setPasswordListener must
                        // be called before the user types a fourth character.
                        passwordListener.Onclick(s.toString());
                    } else if (s.toString().length() > 4) {
                        Toast.makeText(mContext, "请输入4位密码", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }

    public interface PasswordListener {
        void Onclick(String password);
    }


    public void setPasswordListener(PasswordListener listener) {
        this.passwordListener = listener;
    }

}
