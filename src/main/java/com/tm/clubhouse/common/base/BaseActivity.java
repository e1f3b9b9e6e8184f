/*
 * Base for activities. onCreate registers the activity with AppManager, sets the layout from
 * addContentView, binds ButterKnife views, registers with EventBus only when the subclass declares
 * an @Subscribe method, and finally calls initData; onDestroy undoes the EventBus, ButterKnife and
 * AppManager steps. Subclasses therefore see bound views in initData and should not register with
 * EventBus themselves, since the base already does so. It also offers helpers for a white status
 * bar with dark icons, hiding the keyboard and checking whether a service is running.
 */
package com.tm.clubhouse.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tm.clubhouse.common.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：设置布局、绑定控件、初始化数据
 */
public abstract class BaseActivity extends AppCompatActivity {

    //子类可关闭的检查开关（登录页置为false）
    public boolean checkboolean = true;

    /**
     * Kept from bind so that onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Records whether register ran, so onDestroy unregisters only what was actually registered.
     */
    private boolean eventBusRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before anything else, so AppManager tracks the activity even while its layout is
        // being set up.
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(addContentView());
        unbinder = ButterKnife.bind(this);
        //有@Subscribe方法的页面才注册EventBus
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        // Runs last, after views are bound and EventBus registration is done.
        initData();
    }

    /**
     * 布局id
     */
    public abstract int addContentView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 刷新事件回调，子类按需重写
     */
    public void onEventRefresh(Message message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removed last, after EventBus and the view bindings are released.
        AppManager.getAppManager().removeActivity(this);
    }

    private boolean hasSubscriber() {
        // Walks from the concrete class up to, but not including, BaseActivity, so an @Subscribe
        // method declared in an intermediate base class also counts; getDeclaredMethods includes
        // private methods.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 沉浸式状态栏：白底深色字体
     */
    public void darkImmerseFontColor() {
        // Applies only on API 23 and later; on older versions the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // setSystemUiVisibility replaces all other system UI flags with just the
            // light-status-bar flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = getCurrentFocus();
        // When nothing has focus, the decor view's window token is used instead.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断指定类名的Service是否正在运行
     */
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and className is compared with
        // getClassName, so it must be the fully qualified class name.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
