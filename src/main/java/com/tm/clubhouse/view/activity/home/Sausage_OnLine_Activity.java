/*
 * Shows a paged list of a room's online members and returns the one the user picks to the calling
 * screen. initData reads the room and seat extras, then loads the first page through getCondition.
 * Pull-to-refresh and load-more reuse getCondition through the shared page and hasNext fields, and
 * the adapter receives the growing data list. A tap is rejected for the user's own id, and in room
 * types 2 and 4 for a member whose power is 1. Room type 1 also checks the member's guard list
 * through getGuardList before the result is set. The result carries user_id and wheat_id under
 * result code 12345.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyGuardQBean;
import com.tm.clubhouse.bean.fragment.MyOnLineBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.popwindows.Fragment_Online_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Sausage_OnLine_Activity extends BaseActivity {


    /**
     * Filled in by Sausage_OnLine_Activity_ViewBinding from the layout ids, and set back to null
     * when it unbinds.
     */
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView onlineRv;
    SmartRefreshLayout refreshFind;



    @Override
    public int addContentView() {
        return R.layout.my_activity_online;
    }

    @Override
    public void initData() {
        // uid is the first 8 characters of the stored token; taps compare each member's user_id
        // against it to block selecting oneself.
        uid = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8);
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("在线成员");

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so getCondition replaces the list rather than
                // appending; finishRefresh(1000) closes the header after a fixed delay, not when
                // the request returns.
                page = 1;
                getCondition();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances only while the last response reported more pages; the footer
                // is closed either way so it does not keep spinning at the end of the list.
                if (hasNext) {
                    page++;
                    getCondition();
                }
                refreshFind.finishLoadMore();
            }
        });
        String token = Tools.getSharedPreferencesValues(this, "token");
        Tools.isEmpty(token);
        adapter = new Fragment_Online_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(this));
        onlineRv.setAdapter(adapter);
        adapter.setOnlineOnlcick(new Fragment_Online_Adapter.OnlineOnlcick() {
            @Override
            public void Onclick(int i) {
                // item records the tapped index; the guard path uses the index passed into
                // getGuardList instead.
                item = i;
                if (data.get(i).getUser_id().equals(uid)){
                    Toast.makeText(Sausage_OnLine_Activity.this, "不能选择自己", Toast.LENGTH_SHORT).show();
                }else {
                    // Room types 2 and 4 forbid picking a member whose power is 1; other room
                    // types skip this check.
                    if ((roomType == 2 || roomType == 4) && data.get(i).getPower() == 1){
                        Toast.makeText(Sausage_OnLine_Activity.this, "不能选择房主", Toast.LENGTH_SHORT).show();
                    }else {
                        // Only room type 1 waits for the asynchronous guard query; every other
                        // type returns the pick at once. Example: with roomType 3 and another
                        // user's row tapped, the activity sets result 12345 with that user_id and
                        // the current wheat_id, then closes.
                        if(roomType == 1){
                            getGuardList(User_id, data.get(i).getUser_id(), i);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("user_id", data.get(i).getUser_id());
                            intent.putExtra("wheat_id",wheat_id);
                            setResult(12345, intent);
                            finish();
                        }

                    }
                }
            }
        });

        // Extras are read after the listeners are set but before the first getCondition, which
        // sends room_id; a missing roomType or position defaults to 1.
        room_id = getIntent().getStringExtra("room_id");
        wheat_id = getIntent().getStringExtra("wheat_id");
        User_id = getIntent().getStringExtra("User_id");
        roomType = getIntent().getIntExtra("roomType", 1);
        position = getIntent().getIntExtra("position", 1);
        getGuard();
        getCondition();

    }


    Fragment_Online_Adapter adapter;
    private List<MyOnLineBean.DataBean> data;
    private boolean hasNext = true;
    private int page = 1;

    /**
     * position is the seat position from the intent and selects which guard value getGuardList
     * requires; inside that method a parameter of the same name hides it.
     */
    int item = -1;
    int position;

    /**
     * Title back icon, wired by the binding class; like the back key, it opens
     * Sausage_MicrophoneActivity and finishes rather than just returning.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                Intent intent=new Intent(this, Sausage_MicrophoneActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private String uid;
    private String room_id;
    private String wheat_id;
    //守护查询
    private String User_id;

    //房间状态
    int roomType;

    /**
     * Hold the last parsed responses of getGuard and getGuardList.
     */
    BaseBean<MyGuardBean> guardBeanBaseBean;
    MyGuardQBean myGuardQBean;

    //我的守护
    private void getGuard() {
        HttpParams params = new HttpParams();
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.GUARD).params(params);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the generic BaseBean<MyGuardBean> type so
                // Gson can parse the nested data.
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                guardBeanBaseBean.isSuccess();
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

    //守护查询
    private void getGuardList(String id, String user_id, int position) {
        // id is the caller's User_id extra and user_id is the tapped member; position here is the
        // tapped row index, while the seat is read through Sausage_OnLine_Activity.this.position.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("user_id", user_id);
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.GUARDQUERY).params(params);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyGuardQBean>() {
                }.getType();
                myGuardQBean = GsonHelper.gson.fromJson(response.body(), type);
                if (myGuardQBean.getCode() == 1) {
                    // An empty guard list rejects the member whatever the seat; a response code
                    // other than 1 does nothing and shows no message.
                    if (myGuardQBean.getData().size() == 0) {
                        Toast.makeText(Sausage_OnLine_Activity.this, "对方没有开通守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                    } else {
                        // hasGuard becomes true if any entry equals the value the seat needs: seat
                        // 1 needs 3, seat 2 needs 2, and seats 3 and 4 need 1. Example: data [1,
                        // 2] at seat 2 matches on the second entry, while the same data at seat 1
                        // matches nothing.
                        boolean hasGuard = false;
                        for (int i = 0; i < myGuardQBean.getData().size(); i++) {
                            switch (Sausage_OnLine_Activity.this.position) {
                                case 1:
                                    if (myGuardQBean.getData().get(i) == 3) {
                                        hasGuard = true;
                                    }

                                    break;
                                case 2:
                                    if (myGuardQBean.getData().get(i) == 2) {
                                        hasGuard = true;
                                    }

                                    break;
                                case 3:
                                    if (myGuardQBean.getData().get(i) == 1) {
                                        hasGuard = true;
                                    }

                                    break;
                                case 4:
                                    if (myGuardQBean.getData().get(i) == 1) {
                                        hasGuard = true;
                                    }

                                    break;
                            }
                        }

                        // Seat -1, and any seat outside 1 to 4, ends here with no message and no
                        // result; seats 3 and 4 share one branch and one message.
                        switch (Sausage_OnLine_Activity.this.position) {
                            case -1:
                                break;
                            case 1:
                                if (hasGuard) {
                                    Intent intent = new Intent();
                                    // position is the row index passed into this method, not the
                                    // seat field.
                                    intent.putExtra("user_id", data.get(position).getUser_id());
                                    intent.putExtra("wheat_id",wheat_id);
                                    setResult(12345, intent);
                                    finish();
                                } else {
                                    Toast.makeText(Sausage_OnLine_Activity.this, "对方没有开通黄金守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2:
                                if (hasGuard) {
                                    Intent intent = new Intent();
                                    intent.putExtra("user_id", data.get(position).getUser_id());
                                    intent.putExtra("wheat_id",wheat_id);
                                    setResult(12345, intent);
                                    finish();
                                } else {
                                    Toast.makeText(Sausage_OnLine_Activity.this, "对方没有开通白银守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 3:
                            case 4:
                                if (hasGuard) {
                                    Intent intent = new Intent();
                                    intent.putExtra("user_id", data.get(position).getUser_id());
                                    intent.putExtra("wheat_id",wheat_id);
                                    setResult(12345, intent);
                                    finish();
                                } else {
                                    Toast.makeText(Sausage_OnLine_Activity.this, "对方没有开通青铜守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                                }
                                break;

                        }

                    }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not also run; the list
        // is left for a fresh Sausage_MicrophoneActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(this, Sausage_MicrophoneActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Posts room_id and the current page; the loading dialog opens in onStart and closes on both
     * success and error.
     */
    private void getCondition() {
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        params.put("page", page);
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.ONLINELIST).params(params);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyOnLineBean>>() {
                }.getType();
                BaseBean<MyOnLineBean> userBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                //请求成功
                if (userBaseBean.isSuccess()) {
                    hasNext = userBaseBean.getData().isHasNext();
                    // Page 1 or a first load replaces the list, and later pages append to it.
                    // Example: page 1 returns 10 members, load-more then fetches page 2 with 10
                    // more, and the adapter gets all 20.
                    if (page == 1 || data == null) {
                        data = userBaseBean.getData().getData();
                    } else {
                        data.addAll(userBaseBean.getData().getData());
                    }
                    // The tap handler indexes into data, so the adapter must be given this same
                    // list for row positions to line up.
                    adapter.setData(data);
                } else {
                    // On failure the server message is shown, and hasNext and data keep their
                    // previous values.
                    UIhelper.ToastMessage(userBaseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_OnLine_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
