/*
 * Lists the grab-order chat messages sent by the system account "sysOrder" and lets the user
 * accept one by tapping it. initData loads that account through getUser, whose callback reads the
 * recent chat history into the adapter and trims the static list of accepted message ids to the
 * messages still shown. A tap lands in ItemListener, which routes "fast" messages to join and the
 * rest to joinOrder; an accepted order enters its room through jinRoom, which starts three request
 * chains and joins the chat room only once all three have succeeded, counted in joinCount. A
 * separate line-based socket path (initSocket, getsocketMessage, sendsocketMessage, mMainHandler)
 * sends join commands and hands each server reply to the main thread.
 */
package com.tm.clubhouse.view.activity.msg;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyBeanOrderMsgCheckBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyMegTextBean;
import com.tm.clubhouse.bean.activity.MyOrderMsgsBean;
import com.tm.clubhouse.bean.activity.MyUserInfoBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.activity.SocketBean;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.adapter.activity.OrderMgsListAdapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the adapter's OrderListListener, so item taps arrive in ItemListener.
 */
public class Sau_OrderMgsListActivity extends BaseActivity implements OrderMgsListAdapter.OrderListListener {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.order_msg_rv)
    RecyclerView orderMsgRv;
    /**
     * Created in initData; it must exist before the history callback in getUser calls setMessages
     * on it.
     */
    OrderMgsListAdapter listAdapter;
    @BindView(R.id.order_list_layout)
    LinearLayout order_list_layout;

    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    @Override
    public int addContentView() {
        return R.layout.ordermgslistactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("抢单消息");
        orderMsgRv.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new OrderMgsListAdapter();
        orderMsgRv.setAdapter(listAdapter);
        // The listener is attached before the data request starts, so rows are tappable as soon as
        // the adapter is filled.
        listAdapter.setOrderListListener(this);
        // "sysOrder" is both the id sent to SYSINFO and the RongIM target id whose private history
        // is read in the callback.
        getUser("sysOrder");
    }

    /**
     * Records of accepted orders, keyed by RongIM message id. The list is static, so it outlives
     * this activity and is shared by every instance. getUser trims it, while join, joinOrder and
     * sendsocketMessage append to it without checking for an existing id, so a message accepted
     * twice gets two entries.
     */
    public static List<MyBeanOrderMsgCheckBean> myBeanOrderMsgCheckBeans = new ArrayList<>();


    /**
     * 系统用户信息
     */
    BaseBean<MyUserInfoBean> userInfoBean;

    /**
     * The HTTP request is asynchronous, so the returned value is whatever the userInfo field holds
     * at call time, not anything from this request. All real work happens in the nested callbacks,
     * and initData ignores the return value.
     */
    public UserInfo getUser(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.SYSINFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type ee = new TypeToken<BaseBean<MyUserInfoBean>>() {
                        }.getType();
                        // Kept in a field because the inner history callback later reads the
                        // header image from it.
                        userInfoBean = GsonHelper.gson.fromJson(response.body(), ee);
                        if (userInfoBean.isSuccess()) {
                            // Reads at most 20 messages of the private conversation with
                            // "sysOrder", only after SYSINFO reported success.
                            RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "sysOrder", -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
                                @Override
                                public void onSuccess(List<Message> data) {//data==本机数据
                                    // Keeps only the stored records whose id matches a fetched
                                    // message, in the order of the fetched messages. Example:
                                    // stored ids [5, 9], fetched ids [9, 7] gives [9], and record
                                    // 5 is dropped because its message is not among the fetched
                                    // ones. An empty history clears the whole list.
                                    List<MyBeanOrderMsgCheckBean> myBeans = new ArrayList<>();
                                    for (int i = 0; i < data.size(); i++) {
                                        for (int j = 0; j < myBeanOrderMsgCheckBeans.size(); j++) {
                                            if (data.get(i).getMessageId() == myBeanOrderMsgCheckBeans.get(j).getId()) {
                                                myBeans.add(myBeanOrderMsgCheckBeans.get(j));
                                            }
                                        }
                                    }
                                    myBeanOrderMsgCheckBeans.clear();
                                    myBeanOrderMsgCheckBeans.addAll(myBeans);
                                    // The adapter receives the raw messages plus the system
                                    // avatar; the trimmed static list is not passed and stays
                                    // reachable as a static field.
                                    listAdapter.setMessages(data, userInfoBean.getData().getHeader_img());
                                }

                                // History errors are ignored, so the adapter keeps its previous
                                // rows and the static list stays untrimmed.
                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }


                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });

        return userInfo != null ? userInfo : null;
    }

    UserInfo userInfo;

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    /**
     * Socket streams are held in fields. outputStream is first set on a send and also serves as
     * the flag that quitSocket checks; the reader fields are set on a pool thread by
     * getsocketMessage.
     */
    OutputStream outputStream;
    BufferedReader br;
    InputStreamReader isr;
    InputStream is;

    /**
     * Requires that initSocket has run and connected the socket, and that fastBean holds the last
     * tapped order. The work runs on the pool because Android forbids network I/O on the main
     * thread. If the socket is not connected, the method returns silently.
     */
    void sendsocketMessage(String type, String group_id) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!socket.isConnected()) {
                        return;
                    }

                    outputStream = socket.getOutputStream(); // 获取服务端的输出流,为了向服务端输出数据
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", type);
                    jsonObject.put("group_id", group_id);
                    // Each command is a single JSON object carrying type, group_id and the stored
                    // login token.
                    jsonObject.put("token", Tools.getSharedPreferencesValues(Sau_OrderMgsListActivity.this, "token"));

                    String content = jsonObject.toString();
                    // The trailing newline ends the command as one line, the same line framing
                    // that getsocketMessage uses when reading.
                    String string = content.toString() + "\n";
                    //给服务器发送指令
                    outputStream.write(string.getBytes("utf-8"));
                    // The record below is added only if the write and flush did not throw, so a
                    // failed send leaves the accepted list unchanged.
                    outputStream.flush();
                    //添加到已抢单列表
                    MyBeanOrderMsgCheckBean myBeanOrderMsgCheckBean = new MyBeanOrderMsgCheckBean();
                    // Uses fastBean as it is when this task runs; a tap on another item before
                    // then would record that item instead.
                    myBeanOrderMsgCheckBean.setId(fastBean.getMessageId());
                    myBeanOrderMsgCheckBean.setTime(fastBean.getCreate_time() + "");
                    myBeanOrderMsgCheckBeans.add(myBeanOrderMsgCheckBean);


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * The last line read from the socket, written by the reader thread.
     */
    String response;

    /**
     * Loops on a pool thread until readLine returns null when the stream ends, or throws, for
     * example after quitSocket closes the socket. Each non-empty line is posted to mMainHandler
     * with what 0; empty lines are dropped.
     */
    void getsocketMessage() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    is = socket.getInputStream();
                    isr = new InputStreamReader(is);
                    br = new BufferedReader(isr);
                    while (null != (response = br.readLine())) {
                        String obj = response;
                        Log.v("this", "response=" + obj);

                        android.os.Message message = android.os.Message.obtain();
                        message.what = 0;
                        if (!Tools.isEmpty(obj)) {
                            message.obj = obj;
                            mMainHandler.sendMessage(message);
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    /**
     * Counts how many of the three room-entry legs (joinRoom after getMyUserInfo, getBG, getGuard)
     * have succeeded in the current attempt. Reaching 3 triggers joinChatRoom, and any failure
     * resets it to 0. The legs may finish in any order.
     */
    int joinCount = 0;

    @Override
    protected void onPause() {
        super.onPause();
        quitSocket();
    }

    void quitSocket() {
        // A null outputStream means no command was ever sent; in that case nothing is closed here.
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.close();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    private Socket socket;
    private ExecutorService mThreadPool;
    private Handler mMainHandler;

    /**
     * Creates the pool, connects on a pool thread, and starts the reader only after the connect
     * succeeds. A failed connect is only logged, and socket stays null. The Handler's no-arg
     * constructor binds it to the calling thread's Looper, so this method has to run on the main
     * thread for handleMessage to run there.
     */
    void initSocket() {
        //创建一个线程池
        mThreadPool = Executors.newCachedThreadPool();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                //连接服务器
                try {
                    socket = new Socket("203.0.113.10", 10115);
                    getsocketMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        //创建主线程的Handler
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 0) {
                    // Each reply is first parsed as a plain BaseBean only to read its code.
                    Type types = new TypeToken<BaseBean>() {
                    }.getType();
                    BaseBean userInfoBaseBean = GsonHelper.gson.fromJson((String) msg.obj, types);
                    // A code 200 reply is parsed again with its SocketBean payload.
                    if (userInfoBaseBean.getCode() == 200) {
                        Type mm = new TypeToken<BaseBean<SocketBean>>() {
                        }.getType();
                        BaseBean<SocketBean> myBeanBaseBean = GsonHelper.gson.fromJson((String) msg.obj, mm);

                    } else if (userInfoBaseBean.getCode() == 110) {
                        // Code 110 makes the client resend a "join" command for the group of the
                        // last tapped order; any other code is ignored.
                        sendsocketMessage("join", fastBean.getGroup_id());
                    }
                }
            }

        };
    }

    //当前点击的抢单消息
    MyOrderMsgsBean fastBean;

    @Override
    public void ItemListener(io.rong.imlib.model.Message message) {
        TextMessage messageContent = (TextMessage) message.getContent();//消息体

        Type ttt = new TypeToken<MyMegTextBean>() {
        }.getType();
        MyMegTextBean myMegTextBean = GsonHelper.gson.fromJson(messageContent.getExtra(), ttt);


        Type mmt = new TypeToken<MyOrderMsgsBean>() {
        }.getType();
        // The content is parsed twice into independent objects: orderMsgsBean supplies the room
        // and tips ids for the order path, and fastBean is kept so that later callbacks can record
        // which message was accepted.
        MyOrderMsgsBean orderMsgsBean = GsonHelper.gson.fromJson(messageContent.getContent(), mmt);


        Type ty = new TypeToken<MyOrderMsgsBean>() {
        }.getType();
        fastBean = GsonHelper.gson.fromJson(messageContent.getContent(), ty);
        // The RongIM message id is copied in because the accepted-list records are keyed on it.
        fastBean.setMessageId(message.getMessageId());

        // Example: extra {"type":"fast"} calls join(group_id); any other type calls
        // joinOrder(room.room_id, tips_id).
        if (myMegTextBean.getType().equals("fast")) {
            join(fastBean.getGroup_id());
        } else {
            joinOrder(orderMsgsBean.getRoom().getRoom_id(), orderMsgsBean.getTips_id());


        }

    }


    /**
     * Posts the group id to ACCEPT. Only code 1 counts as accepted and adds a record built from
     * fastBean as it is when the response arrives; other codes are ignored without a message.
     */
    private void join(String group_id) {
        HttpParams params = new HttpParams();
        params.put("group_id", group_id);
        OkGo.<String>post(URLs.ACCEPT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type ee1 = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean dd = GsonHelper.gson.fromJson(response.body(), ee1);
                        if (dd.getCode() == 1) {
                            MyBeanOrderMsgCheckBean myBeanOrderMsgCheckBean = new MyBeanOrderMsgCheckBean();
                            myBeanOrderMsgCheckBean.setId(fastBean.getMessageId());
                            myBeanOrderMsgCheckBean.setTime(fastBean.getCreate_time() + "");
                            myBeanOrderMsgCheckBeans.add(myBeanOrderMsgCheckBean);

                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }


                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }


    /**
     * The second parameter carries the tips id from ItemListener and is sent under the key "id".
     */
    private void joinOrder(String room_id, String group_id) {
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        params.put("id", group_id);
        OkGo.<String>post(URLs.ACCEPTORDer)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type ee1 = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean dd = GsonHelper.gson.fromJson(response.body(), ee1);
                        // On code 1 the user enters the room with an empty password, so joinRoom
                        // sends no password field, and the message is then recorded. Any other
                        // code shows the server's msg.
                        if (dd.getCode() == 1) {
                            jinRoom("" + room_id, "");
                            MyBeanOrderMsgCheckBean myBeanOrderMsgCheckBean = new MyBeanOrderMsgCheckBean();
                            myBeanOrderMsgCheckBean.setId(fastBean.getMessageId());
                            myBeanOrderMsgCheckBean.setTime(fastBean.getCreate_time() + "");
                            myBeanOrderMsgCheckBeans.add(myBeanOrderMsgCheckBean);


                        } else {
                            UIhelper.ToastMessage(dd.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }


                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    @Override
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 个人信息
     */
    BaseBean<MyUserInfo> userInfoBaseBean;

    /**
     * First of the three room-entry legs; on success it chains into joinRoom, so that request
     * supplies the count for this leg. If isSuccess is false, it only shows a toast and leaves
     * joinCount unchanged, so this attempt can no longer reach 3.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type ee1 = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), ee1);
                        if (userInfoBaseBean.isSuccess()) {
                            joinRoom();
                        } else {
                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }


                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // Clearing new_room_id on failure lets a later jinRoom with the same room
                        // id take the join branch again instead of opening the room directly.
                        joinCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });

    }

    /**
     * Reads roomid and pas as set by jinRoom; the password is sent only when it is non-empty.
     */
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        if (!Tools.isEmpty(pas)) {
            params.put("password", pas);
        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type ee1 = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean dd = GsonHelper.gson.fromJson(response.body(), ee1);
                        if (dd.getCode() == 1) {
                            Type ee = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            // Kept in a field so that joinChatRoom can pass the parsed room data
                            // to the next screen.
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), ee);
                            joinCount++;
                            // Example: getBG succeeds (1), getGuard succeeds (2), then this
                            // succeeds (3), which joins the chat room. If getGuard had failed in
                            // between, the count would reset to 0, this success would give 1, and
                            // the join would never happen.
                            if (joinCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else if (dd.getCode() == 403) {
                            Type ee = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean addBliackBean = GsonHelper.gson.fromJson(response.body(), ee);
                            // The server gives the blacklist end in seconds; multiplying by 1000
                            // gives the milliseconds that DateUtil.stampToDate1 formats, e.g.
                            // 1600000000 becomes 1600000000000.
                            Long cc = Long.valueOf(addBliackBean.getData() + "") * 1000;
                            // The popup is anchored to refreshFind and tells the user they are
                            // blacklisted until the formatted time.
                            new MicropClosePopwindows(Sau_OrderMgsListActivity.this, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(cc) + "解除").setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {
                                }
                            });
                            joinCount = 0;
                            PulicVoid.new_room_id = "";

                        } else {
                            UIhelper.ToastMessage(dd.getMsg());
                            joinCount = 0;
                            PulicVoid.new_room_id = "";
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }


                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        joinCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });

    }

    /**
     * 封面图
     */
    MyBGBean bgBean;

    /**
     * Room-entry leg for the cover image; a code 1 reply counts toward joinCount, and anything
     * else resets the attempt.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type ee1 = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), ee1);
                        if (bgBean.getCode() == 1) {
                            joinCount++;
                            if (joinCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            joinCount = 0;
                            PulicVoid.new_room_id = "";
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }


                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        joinCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });

    }

    /**
     * 守护
     */
    BaseBean<MyGuardBean> guardBeanBaseBean;

    /**
     * Room-entry leg for guard data; an isSuccess reply counts toward joinCount, and anything else
     * resets the attempt.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type ee1 = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), ee1);
                        if (guardBeanBaseBean.isSuccess()) {
                            joinCount++;
                            if (joinCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            joinCount = 0;
                            PulicVoid.new_room_id = "";
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        joinCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });

    }


    /**
     * Set by jinRoom and read later by joinRoom and by the joinChatRoom success callback through
     * this.roomid.
     */
    String roomid;

    /**
     * On success it opens the microphone screen with the three fetched beans and resets only
     * joinCount. new_room_id keeps this room, so a later jinRoom for the same room opens the
     * screen directly. On error it shows a retry toast and resets both joinCount and new_room_id.
     */
    private void joinChatRoom(String roomid) {
        ChatroomKit.joinChatRoom(roomid, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(Sau_OrderMgsListActivity.this, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", Sau_OrderMgsListActivity.this.roomid));
                joinCount = 0;

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(Sau_OrderMgsListActivity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                joinCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    String pas;

    /**
     * Chooses one of three paths. In the first path, PulicVoid.isFirst is false and the floating
     * service is not running: the method posts a Sa_MicEvent whose outroom is this room and sets
     * isFirst, but starts no join requests. In the second path, the room is non-empty and differs
     * from new_room_id: if LzTyle is non-zero, the method shows a toast and returns; otherwise it
     * resets joinCount, posts the same event and starts the three legs. In the third path, which
     * covers an empty id or the same room, it opens the microphone screen with only the room id.
     */
    public void jinRoom(String roomid, String pas) {
        this.roomid = roomid;
        this.pas = pas;

        if (!PulicVoid.isFirst && !isServiceExisted(this, MyFloatingService.class.getName())) {
            Sa_MicEvent sa_micEvent = new Sa_MicEvent();
            sa_micEvent.setOutroom(roomid + "");
            EventBus.getDefault().post(sa_micEvent);
            PulicVoid.isFirst = true;
        } else if (!Tools.isEmpty(roomid) && !PulicVoid.new_room_id.equals(roomid) && !Tools.isEmpty(roomid)) {
            if (PulicVoid.LzTyle != 0) {
                Toast.makeText(this, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                return;
            } else {
                joinCount = 0;
                Sa_MicEvent sa_micEvent = new Sa_MicEvent();
                sa_micEvent.setOutroom(roomid + "");
                EventBus.getDefault().post(sa_micEvent);
                PulicVoid.isFirst = true;
                getMyUserInfo();
                getBG();
                getGuard();
            }
        } else {
            startActivity(new Intent(this, Sausage_MicrophoneActivity.class).putExtra("room_id", this.roomid));
        }
        // Reached by every path except the LzTyle early return; the failure callbacks clear it
        // again so that the next attempt for the room takes the join path.
        PulicVoid.new_room_id = roomid;
    }
}
