/*
 * Shows the signed-in user's own profile page: avatar, nickname, ID, age and sex badge, level with
 * an experience bar, and links to wallet, membership, invites, help, settings and the legal pages.
 * Each time the page resumes with a logged-in user, three independent POST requests run through
 * OkGo; their callbacks store the parsed results in the fields and update the views. Taps are
 * routed through onViewClicked, which reads those stored results, so its shortcuts do nothing
 * until the user info has arrived. Sharing goes from the share popup back into ShareInt, which
 * records the chosen share type and builds a share intent, while initAllMembersView registers the
 * Weibo SDK share handler.
 */
package com.tm.clubhouse.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.ServerBeam;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.bean.usercenter.MyMemberLeave_Bean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.base.BaseListBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.activity.user.MYMember_Activity;
import com.tm.clubhouse.view.activity.user.MyHasPutaway_Activity;
import com.tm.clubhouse.view.activity.user.MyInvite_Activity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;
import com.tm.clubhouse.view.activity.user.MyUser_Setting_Activity;
import com.tm.clubhouse.view.activity.user.MyWallet_Activity;
import com.tm.clubhouse.view.popwindows.U_Center_Popwindows;
import com.tm.clubhouse.view.popwindows.User_Setting_Server_Popwindows;

import java.lang.reflect.Type;

public class Sa_Fragment_Mine extends BaseFragment implements
        U_Center_Popwindows.ShareListener, WbShareCallback
{
    /**
     * Host activity captured in onAttach; used as the context for intents, Glide, resources and
     * preferences.
     */
    Activity activity;
    /**
     * Latest level response, replaced on each successful level query.
     */
    BaseBean<MyMemberLeave_Bean> leave_beanBaseBean;
    /**
     * Latest user-info response; stays null until the first user-info reply is parsed, and
     * onViewClicked uses that null to ignore taps.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;
    /**
     * Latest customer-service list, read when the help row is tapped.
     */
    BaseListBean<ServerBeam> serverBeam;
    TextView userNameTv;
    TextView userNumTv;
    ProgressBar userCenterPBar;
    TextView vGradeTv;
    RoundImageView uHeadImage;
    TextView qualificationTv;
    TextView walletTv;
    TextView memberTv;
    TextView inviteTv;
    ImageView uShareIv;
    RelativeLayout uShareLayout;
    ImageView uHelpIv;
    RelativeLayout uHelpLayout;
    ImageView uSetIv;
    RelativeLayout uSetLayout;
    LinearLayout u_center_layout;
    TextView sex_iv;
    ImageView sett_iv;

    @Override
    public int getContentViewId()
    {
        // Layout inflated by BaseFragment for this page.
        return R.layout.my_fragment_mine;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; any other Context type
        // throws ClassCastException here.
        activity = (Activity) context;
    }

    public static Sa_Fragment_Mine newInstance(String content)
    {
        // Factory that stores the caller's text under the "from" argument key before the fragment
        // is attached.
        Sa_Fragment_Mine fragment = new Sa_Fragment_Mine();
        Bundle bundle = new Bundle();
        bundle.putString("from", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle bundle)
    {
        //注册分享到微博
        WbSdk.install(activity,new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        // The share handler is created after the SDK is installed with the app key and redirect
        // URL above, and registerApp then registers this app with the SDK.
        wbShareHandler= new WbShareHandler(getActivity());
        wbShareHandler.registerApp();
    }

    @Override
    public void onResume()
    {
        // All three queries run on every resume, so returning from the wallet or settings screens
        // reloads the data; they are asynchronous, so their replies may arrive in any order.
        if (Sausage_Login_Activity.isLogin(activity))
        {
            //个人详细信息
            ChangegetUserInfo();
            getLevel();
            getService();
        }
        super.onResume();
    }
    /**
     * Reloads only the user info and level, without the service list that onResume also fetches.
     */
    public void Change(){
        String token = Tools.getSharedPreferencesValues(activity,"token");
        Tools.isEmpty(token);
        ChangegetUserInfo();//个人详细信息
        getLevel();//获取等级信息
    }

    public void onViewClicked(View view)
    {
        // A tap before the user-info reply has been parsed falls through here and does nothing.
        if (userInfoBaseBean == null)
        {
            //请登陆
            return;
        }
        switch (view.getId())
        {
            case R.id.u_head_image:
                startActivity(new Intent(activity, MyUserSetting_activity.class));
                break;
            case R.id.qualification_tv://我发布的
                activity.startActivity(new Intent(activity, MyHasPutaway_Activity.class));
                break;
            case R.id.wallet_tv://钱包
                // The bean is stored even when the server reports failure, so the data can be null
                // although the bean is not; the wallet is opened only when both data and ID exist.
                if (userInfoBaseBean.getData() != null)
                {
                    if (userInfoBaseBean.getData().getID() != null)
                    {
                        // The ID is passed as a string through concatenation, so an ID of 42
                        // becomes the extra "42".
                        startActivity(new Intent(activity, MyWallet_Activity.class)
                                .putExtra("id", "" + userInfoBaseBean.getData().getID()));
                    }
                }
                break;
            case R.id.member_tv://会员
                startActivity(new Intent(activity, MYMember_Activity.class));
                break;
            case R.id.invite_tv://邀请码
                startActivity(new Intent(activity, MyInvite_Activity.class));
                break;
            case R.id.u_share_layout:
                // The popup reports the picked share target back through ShareInt, since this
                // fragment is its listener.
                new U_Center_Popwindows(getActivity(), u_center_layout)
                        .setShareListener(this);
                break;
            case R.id.u_help_layout://帮助
                try
                {
                    // The service popup opens only when at least one service row has been loaded;
                    // with no rows the tap shows nothing, and any exception thrown while building
                    // the popup is swallowed.
                    if (serverBeam != null)
                    {
                        if (serverBeam.getRows() != null)
                        {
                            if (serverBeam.getRows().size() > 0)
                            {
                                //弹出新的客服
                                new User_Setting_Server_Popwindows(activity, u_center_layout, serverBeam.getRows());
                            }
                        }
                    }
                } catch (Exception e)
                {
                }
                Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
                break;
            case R.id.u_set_layout://设置
                //进入到个人信息修改界面
                if(userInfoBaseBean.getData()!=null)
                activity.startActivity(new Intent(activity, MyUser_Setting_Activity.class)
                        .putExtra("bean",userInfoBaseBean.getData()));
                break;
            case R.id.sett_iv://设置
                //进入到个人信息修改界面
                startActivity(new Intent(activity, MyUserSetting_activity.class));
                break;
            case R.id.user_xieyi_tv://注册协议
                // The legal pages are bundled HTML assets shown in the in-app web view.
                startActivity(new Intent(activity, Sausage_WebViewActivity.class)
                        .putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
            case R.id.user_sxieyi_tv://隐私条款
                startActivity(new Intent(activity, Sausage_WebViewActivity.class)
                        .putExtra("url", "file:///android_asset/privacy.html"));
                break;
        }
    }

    /**
     * 查询等级
     */
    private void getLevel()
    {
        HttpParams params = new HttpParams();
        // Sends an empty parameter set; the response body is parsed twice in onSuccess.
        PostRequest request = OkGo.post(URLs.USER_LEVEL);
        ((PostRequest) request.params(params)).execute(new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                // First parse uses the raw BaseBean only to check the success flag before the
                // typed parse.
                Type type = new TypeToken<BaseBean>()
                {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean != null)
                {
                    if (baseBean.isSuccess())
                    {
                        Type type2 = new TypeToken<BaseBean<MyMemberLeave_Bean>>()
                        {
                        }.getType();
                        leave_beanBaseBean = GsonHelper.gson.fromJson(response.body(), type2);
                        if (leave_beanBaseBean.isSuccess())
                        {
                            // The level is also stored in shared preferences under "level" as a
                            // string, so a level of 3 is saved as "3".
                            Tools.setSharedPreferencesValues(MyAppContext.applicationContext,"level",""+leave_beanBaseBean.getData().getLevel());
                            vGradeTv.setText("" + leave_beanBaseBean.getData().getLevel());
                            // The bar's maximum is the experience needed for the next level; with
                            // experience 30 and next 100 the bar shows 30 percent.
                            userCenterPBar.setMax(leave_beanBaseBean.getData().getNextExperience());
                            userCenterPBar.setProgress(leave_beanBaseBean.getData().getExperience());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
            }
        });
    }

    /**
     * 获取客服列表
     */
    private void getService()
    {
        HttpParams params = new HttpParams();
        // Fetches the customer-service list that the help row shows.
        PostRequest request = OkGo.post(URLs.GET_SERVICE);
        ((PostRequest) request.params(params)).execute(new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                Type type = new TypeToken<BaseBean>()
                {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean != null)
                {
                    if (baseBean.isSuccess())
                    {
                        Type type2 = new TypeToken<BaseListBean<ServerBeam>>()
                        {
                        }.getType();
                        // The parsed list is kept in serverBeam whatever its own success flag
                        // says; the help tap checks its rows itself.
                        serverBeam = GsonHelper.gson.fromJson(response.body(), type2);
                        if (serverBeam.isSuccess())
                        {

                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
            }
        });
    }

    /**
     * 我的信息查询
     */
    private void ChangegetUserInfo()
    {
        HttpParams params = new HttpParams();
        // The app name is sent as register_name with the user-info query.
        params.put("register_name", Tools.getAppName(activity));
        PostRequest request = OkGo.post(URLs.GETUSER_INFO);
        ((PostRequest) request.params(params)).execute(new StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response)
            {
                Type type2 = new TypeToken<BaseBean<MyUserInfo>>()
                {
                }.getType();
                // Parsed straight into the typed bean, so a failed reply still replaces the
                // previous value.
                userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type2);
                if (userInfoBaseBean != null)
                {
                    if (userInfoBaseBean.isSuccess())
                    {
                        if (userInfoBaseBean.getData() != null)
                        {//获取头像
                            // The avatar URL is loaded into the round image asynchronously by
                            // Glide.
                            Glide.with(activity).load(userInfoBaseBean.getData().getHeader_img()).into(uHeadImage);
                        }
                        userNameTv.setText("" + userInfoBaseBean.getData().getNick_name());
                        userNumTv.setText("ID: " + userInfoBaseBean.getData().getUuid());
                        // The user's uuid is saved in shared preferences under "uid" for other
                        // screens to read.
                        Tools.setSharedPreferencesValues(MyAppContext.applicationContext,"uid",""+userInfoBaseBean.getData().getUuid());
                        // The age is shown as the text of the sex badge.
                        sex_iv.setText(""+userInfoBaseBean.getData().getAge());
                        // A sex value of 1 selects the male badge background; any other value,
                        // including 0, selects the female one.
                        if(userInfoBaseBean.getData().getSex()==1){
                            sex_iv.setBackground(activity.getResources().getDrawable(R.mipmap.sa_mine_man_icon));
                        }else {
                            sex_iv.setBackground(activity.getResources().getDrawable(R.mipmap.sa_mine_gir_icon));
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
            }
        });
    }

    /**
     * 分享接口
     *
     * @param content
     */
    private void goShare(String content)
    {

        // Builds the share intent from the type last stored by ShareInt; when Tools.shareIntent
        // returns null, nothing is started.
        Intent intent = Tools.shareIntent(activity, shareType, content);
        if (intent != null)
            startActivity(intent);
    }

    private int shareType;
    @Override
    public void ShareInt(int id)
    {
        // The type is stored before the data check because goShare reads it from the field, not
        // from a parameter.
        shareType = id;
        if (userInfoBaseBean.getData() == null)
            return;
        // Builds the invitation text from the app name, nickname and uuid; for nickname Tom and
        // uuid 1001 it names 「Tom」 with (ID:1001).
        goShare("我在" + Tools.getAppName(activity) + "等你，我是「" + userInfoBaseBean.getData().getNick_name()
                + "」(ID:" + userInfoBaseBean.getData().getUuid() + ")，快来一起聊天吧");
    }

    /**
     * 微博分享相关回调
     */
    private WbShareHandler wbShareHandler;
    /**
     * The Weibo SDK reports share results through these three callbacks; success, cancel and
     * failure all leave the page unchanged.
     */
    @Override
    public void onWbShareSuccess() {
    }

    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void onWbShareFail() {
    }
}
