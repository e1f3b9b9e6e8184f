/*
 * Builds and shows a bottom-anchored picker with camera, album, delete and cancel actions, and
 * reports the choice to the showPhoto callback as an int: 1 camera, 2 album, 3 delete. Camera and
 * album first check their runtime permission. If it is missing, they request it through the given
 * activity and report nothing. In every case the tapped action closes the window. setHasDelete can
 * hide the delete row after construction, and setShowPhoto must be called before any action is
 * tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tm.clubhouse.R;

/**
 * 更换头像弹窗
 */
public class PopupWindows extends PopupWindow{

    /**
     * Used only as the target of runtime permission requests.
     */
    Activity activity;
    Button delete_Photo;
    LinearLayout delete_layout;
    View item_v;
    showPhoto showPhoto;
    Context mContext;
    /**
     * Holds the last value passed to setHasDelete. It starts as true, matching the delete row
     * being shown by default.
     */
    private boolean hasDelete = true;

    public PopupWindows(final Context mContext, View parent,final Activity activity) {

        this.mContext = mContext;
        this.activity = activity;
        View view = View.inflate(mContext, R.layout.my_item_popupwindows, null);
        // Two animations run at once: the whole view fades in, and the ll_popup panel slides up
        // from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // update() applies the size, focus and touch settings to the window that showAtLocation
        // has just displayed.
        update();

        Button camera = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button photo = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        delete_Photo = (Button) view
                .findViewById(R.id.delete_Photo);
        delete_layout = (LinearLayout) view
                .findViewById(R.id.delete_layout);
        item_v = (View) view
                .findViewById(R.id.item_v);

        // The button itself is always made visible here. Whether the row is shown is decided by
        // delete_layout through setHasDelete.
        delete_Photo.setVisibility(View.VISIBLE);
        delete_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 is delete. It is sent before dismiss, so the callback runs while the
                // window is still up.
                showPhoto.onclick(3);
                dismiss();
            }
        });
        // item_v is the area outside the panel, and tapping it just closes the picker.
        item_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // 设置按钮监听
        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without CAMERA permission, the request result goes to the activity's permission
                // callback and showPhoto is not called. The user has to tap again once permission
                // is granted.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);

                } else {
                    //有权限，调用照相机

                    showPhoto.onclick(1);
                }

                dismiss();

            }
        });
        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for READ_EXTERNAL_STORAGE with code 2. Both buttons use request
                // code 0, so the activity cannot tell the two requests apart by code alone.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    //有权限，调用相册

                    showPhoto.onclick(2);
                }
                dismiss();

            }
        });
        // 设置按钮监听
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }


        });

    }

    /**
     * Safe to call only after construction, since delete_layout is looked up in the constructor.
     * false uses GONE, so the row takes no space.
     */
    public void setHasDelete(boolean has_delete){
        hasDelete = has_delete;
        if(hasDelete){
            delete_layout.setVisibility(View.VISIBLE);
        }else {
            delete_layout.setVisibility(View.GONE);
        }
    }


    public void setShowPhoto(com.tm.clubhouse.view.popwindows.PopupWindows.showPhoto showPhoto) {
        this.showPhoto = showPhoto;
    }

    /**
     * Receives 1 for camera, 2 for album or 3 for delete, as sent by the handlers above.
     */
    public interface  showPhoto{
        void onclick(int i);
    }


}
