/*
 * Lists the users in a room page by page and lets the viewer act on one of them. Pull-to-refresh
 * and load-more call getCondition, which replaces or extends the shared data list according to
 * page. Tapping a row stores its index in item and opens an action popup. The popup's choice comes
 * back through Onclick(int), and a ban duration comes back through onclick(int). The blacklist,
 * ban and manager requests each pick their endpoint from the roomType argument. Blacklist and
 * manager changes reload page one on success so the list shows the new state.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyOnLineBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.adapter.popwindows.Fragment_Online_Adapter;
import com.tm.clubhouse.view.popwindows.Fragment_Online_Popwindows;
import com.tm.clubhouse.view.popwindows.bannd_Time_Popwindows;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Sa_Fragment_Online extends BaseFragment implements Fragment_Online_Popwindows.OnLineListener, bannd_Time_Popwindows.TimeListListener {
    RecyclerView onlineRv;
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_Online_Adapter adapter;
    /**
     * Index into data of the row last tapped, -1 until a tap happens; the popup callbacks read
     * data.get(item), so they rely on a row having been tapped first.
     */
    int item=-1;
    /**
     * Rows handed to the adapter; a page-1 response replaces this list and later pages are
     * appended to it.
     */
    private List<MyOnLineBean.DataBean> data;
    /**
     * Copied from the last successful response; once it is false, load-more sends no request.
     */
    private boolean hasNext = true;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for Toasts, the loading dialog, popups and starting activities; the cast requires
        // the host to be an Activity.
        this.activity = (Activity) context;

    }

    /**
     * Stores the room id under "from", the viewer's own power under "power" and the room type
     * under "roomType"; the requests and permission checks below read them back from
     * getArguments().
     */
    public static Sa_Fragment_Online newInstance(String s,int i,int type) {
        Sa_Fragment_Online fragment = new Sa_Fragment_Online();
        Bundle args = new Bundle();
        args.putString("from", s);
        args.putInt("power", i);
        args.putInt("roomType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response replace data instead of appending to it.
                page = 1;
                Toast.makeText(activity,"字数不能超过50",Toast.LENGTH_SHORT).show();
                getCondition();
                // The spinner is closed after a fixed 1000 ms delay, not when the request returns.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no further page, no request is sent, but finishLoadMore still runs so the
                // footer does not stay in its loading state.
                if (hasNext) {
                    Toast.makeText(activity,"字数不能超过50",Toast.LENGTH_SHORT).show();
                    page++;
                    getCondition();
                }
                refreshFind.finishLoadMore();
            }
        });
        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
        adapter = new Fragment_Online_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        adapter.setOnlineOnlcick(new Fragment_Online_Adapter.OnlineOnlcick() {
            @Override
            public void Onclick(int position) {
                // Compares the tapped row's user id with the first eight characters of the stored
                // token; substring throws if that stored value is shorter than eight characters.
                String token = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8);
                if (!data.get(position).getUser_id().equals(token)) {
                    item=position;
                    // The popup gets the viewer's power, the tapped user's power and the room
                    // type, and reports the chosen action to Onclick(int) through this fragment.
                    new Fragment_Online_Popwindows(activity, refreshFind, getArguments().getInt("power"), data.get(item).getPower(), getArguments().getInt("roomType")).setOnLineListener(Sa_Fragment_Online.this);

                } else {
                    Toast.makeText(activity, "不能对自己操作", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Fires onRefresh, so page 1 loads as soon as setup finishes.
        refreshFind.autoRefresh();

    }

    //获取房间里所有的用户
    private void getCondition() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", getArguments().getString("from"));
        httpParams.put("page", page);
        OkGo.<String>post(URLs.ONLINELIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyOnLineBean>>() {
                }.getType();
                BaseBean<MyOnLineBean> fromJson = GsonHelper.gson.fromJson(response.body(), type);
                if (fromJson.isSuccess()) {
                    hasNext = fromJson.getData().isHasNext();
                    // With page 1, or when no list exists yet, the rows replace data; otherwise
                    // they are appended, e.g. a page 3 response adds its rows after those already
                    // held from pages 1 and 2.
                    if (page == 1 || data == null) {
                        data = fromJson.getData().getData();
                    } else {
                        data.addAll(fromJson.getData().getData());
                    }
                    // After an append the adapter gets the same list object with the new rows at
                    // its end, so it shows every page loaded so far.
                    adapter.setData(data);
                } else {
                    // On failure only the server message is shown; data and hasNext keep their
                    // previous values.
                    UIhelper.ToastMessage(fromJson.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }
    @Override
    public void Onclick(int view) {
        // Action codes: 1 blacklists, 2 posts give_gift, 3 opens the user page, 4 and 5 change
        // manager status, and 6 opens the ban-time popup.
        switch (view) {
            case 1:
                if(item!=-1){
                    // A viewer whose own power is 1 can blacklist any user; otherwise only a user
                    // whose power is 4 can be blacklisted, and every other case sends nothing.
                    if (getArguments().getInt("power") == 1) {
                        //移黑
                        addBlack(data.get(item).getUser_id(),getArguments().getString("from"));
                    } else if (data.get(item).getPower() == 4) {
                        addBlack(data.get(item).getUser_id(),getArguments().getString("from"));
                    }
                }
                break;
            case 2:
                // Posts the string event give_gift to EventBus subscribers, then closes the host
                // activity.
                EventBus.getDefault().post("give_gift");
                activity.finish();
                break;
            case 3:
                // Appending an empty string turns the user id into a String extra.
                activity.startActivity(new Intent(activity, Sausage_UserInfoActivity.class).putExtra("user_id", data.get(item).getUser_id() + ""));
                break;
            case 4:
                // Acts only on a user whose power number is greater than the viewer's. For
                // example, with viewer power 2, a target with power 4 gets addManage with status
                // 2, a target with power 3 gets getCancel, and a target with power 1 gets nothing.
                if (data.get(item).getPower() > getArguments().getInt("power")) {
                    if (data.get(item).getPower() == 4) {
                        //房间管理
                        addManage(data.get(item).getUser_id(),getArguments().getString("from"),2);
                    }else{
                        getCancel(data.get(item).getUser_id(),getArguments().getString("from"));
                    }
                }
                break;
            case 5:


                // Same rule as action 4, but promotion sends status 3.
                if (data.get(item).getPower() > getArguments().getInt("power")) {
                    if (data.get(item).getPower() == 4) {
                        //超管
                        addManage(data.get(item).getUser_id(),getArguments().getString("from"),3);
                    }else{
                        getCancel(data.get(item).getUser_id(),getArguments().getString("from"));
                    }
                }
                break;
            case 6:
                // The chosen duration arrives in onclick(int), which bans data.get(item); this
                // case falls through to default, which only breaks.
                new bannd_Time_Popwindows(activity, refreshFind).setTimeListListener(this);
            default:
                break;
        }
    }
    /**
     * Posts the user id, room id and popup duration. roomType 1 and 3 have their own endpoints,
     * and every other value uses URLs.YLBANNED.
     */
    private void banned(String id, String room_id, int time){
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",id);
        httpParams.put("room_id",room_id);
        httpParams.put("time",time);
        String url;
        if(getArguments().getInt("roomType")==1){
            url=URLs.BANNED;
        }else if(getArguments().getInt("roomType")==3){
            url=URLs.DDBANNED;
        }else {
            url=URLs.YLBANNED;
        }
        OkGo.<String>post(url).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Shows the server message whether or not the ban succeeded; the list is not
                // reloaded.
                UIhelper.stopLoadingDialog();
                Type type=new TypeToken<BaseBean>(){}.getType();
                BaseBean fromJson = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(fromJson.getMsg());
                fromJson.isSuccess();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in onSuccess or onError.
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });

    }
    //移黑
    private void addBlack(String user_id, String room_id) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",user_id);
        httpParams.put("room_id",room_id);
        // Every blacklist request sends a fixed time of 60.
        httpParams.put("time",60);
        String url;
        if(getArguments().getInt("roomType")==1){
            url=URLs.ADDBLACK;
        }else if(getArguments().getInt("roomType")==3){
            url=URLs.DDADDBLACK;
        }else {
            url=URLs.YLADDBLACK;
        }
        OkGo.<String>post(url).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type=new TypeToken<BaseBean>(){}.getType();
                BaseBean fromJson = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(fromJson.getMsg());
                // A reload from page 1 replaces data, so the row shows its new state; item still
                // holds the old index.
                if(fromJson.isSuccess()){
                    page=1;
                    getCondition();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });

    }
    //取消管理
    private void getCancel(String user_id, String room_id) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",user_id);
        httpParams.put("room_id",room_id);
        String url;
        if(getArguments().getInt("roomType")==1){
            url=URLs.CANCELMANAGE;
        }else if(getArguments().getInt("roomType")==3){
            url=URLs.DDCANCELMANAGE;
        }else {
            url=URLs.YLCANCELMANAGE;
        }
        OkGo.<String>post(url).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type=new TypeToken<BaseBean>(){}.getType();
                BaseBean fromJson = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(fromJson.getMsg());
                if(fromJson.isSuccess()){
                    page=1;
                    getCondition();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    //加入管理
    private void addManage(String user_id, String room_id, int iden) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",user_id);
        httpParams.put("room_id",room_id);
        httpParams.put("status",iden);
        String url;
        if(getArguments().getInt("roomType")==1){
            url=URLs.ROOMMANAGE;
        }else if(getArguments().getInt("roomType")==3){
            url=URLs.DDMANAGE;
        }else {
            url=URLs.YLMANAGE;
        }
        OkGo.<String>post(url).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type=new TypeToken<BaseBean>(){}.getType();
                BaseBean fromJson = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(fromJson.getMsg());
                if(fromJson.isSuccess()){
                    page=1;
                    getCondition();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    @Override
    public void onclick(int time) {
        // Bans the row stored in item, in the room given by the "from" argument.
        banned(data.get(item).getUser_id(),getArguments().getString("from"),time);
    }

    @Override
    public int getContentViewId() {
        // Sa_Fragment_Reward uses the same layout, so both binding classes look up online_rv and
        // refresh_find.
        return R.layout.my_fragment_online;
    }
}
