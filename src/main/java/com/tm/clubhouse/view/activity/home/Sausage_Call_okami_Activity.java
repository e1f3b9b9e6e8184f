/*
 * Drives a waiting screen for a quick order. The order is either created from intent extras
 * through getFastOrder or resumed from a MyFastBean extra; in both cases join then fills the list
 * and the header image. A one-second countdown, kept in the count field and stepped by runnable
 * and mHander, updates the title timer and re-runs join every third tick. When the countdown
 * reaches zero it closes the screen or shows a popup. A second message type on mHander animates a
 * capped "n/30" counter. Cancelling, by the back key or the title's left icon, opens a confirm
 * popup, then a reason popup, then endOrder. Socket helpers exchange newline-delimited JSON on
 * worker threads and pass each line to mMainHandler.
 */
package com.tm.clubhouse.view.activity.home;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.tm.clubhouse.bean.activity.MyFastBean;
import com.tm.clubhouse.bean.activity.SocketBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.utils.WaveCircleView;
import com.tm.clubhouse.view.adapter.activity.Call_okami_Adapter;
import com.tm.clubhouse.view.popwindows.Cancel_Call_Popwindows;
import com.tm.clubhouse.view.popwindows.Cancel_Reason_Popwindows;
import com.tm.clubhouse.view.popwindows.TG_Popwindows;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's voice-play callback and the cancel popup's click callback, so both route
 * back into this activity's player and end-order flow.
 */
public class Sausage_Call_okami_Activity extends BaseActivity implements Call_okami_Adapter.playVoiceListener, Cancel_Call_Popwindows.CallOnclickListener {

    ImageView bcIv;
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RelativeLayout titleLayout;
    RoundImageView callImage;
    RelativeLayout headLayout;
    TextView num_tv;
    RecyclerView callOkRv;
    SmartRefreshLayout refreshFind;
    RelativeLayout call_layout;
    WaveCircleView text_waveView;
    /**
     * Comes from myFastBean when resuming, or from the fast-order response when creating; join and
     * endOrder both send whatever value it holds at the time.
     */
    private String group_id;
    Call_okami_Adapter adapter;

    /**
     * Opened on a pool thread by initSocket and then read and written from other pool threads, so
     * every use depends on initSocket having run first.
     */
    private Socket socket;
    InputStream is;
    OutputStream outputStream;
    InputStreamReader isr;
    BufferedReader br;
    /**
     * Holds the last line read by getsocketMessage's loop; it is written on a worker thread.
     */
    String response;
    private ExecutorService mThreadPool;
    private Handler mMainHandler;
    /**
     * Non-null only when the screen was opened with a "myFastBean" extra, and that decides the
     * whole mode. Non-null means resume: no order is created, and timeout or back simply finishes.
     * Null means a new order: popups are shown instead.
     */
    MyFastBean myFastBean;
    private String skill_id;
    private String form_id;
    private String order_time;
    private String grade;
    private String tag;
    private String sex;
    private String num;
    /**
     * A single player is reused for every clip. onclick resets it before each new source.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Assigned each time the cancel popup is opened. Coose relies on this being the popup that
     * called it.
     */
    Cancel_Call_Popwindows cancel_call_popwindows;


    @Override
    public int addContentView() {
        return R.layout.my_activity_call_okami;
    }

    @Override
    public void initData() {
        // The listener returns true for every incoming message and does nothing else with it.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {

            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                return true;
            }

        });
        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("呼叫大神");

        activityTitleIncludeRightTv.setTextColor(Color.parseColor("#FF3B3B"));

        // The two extra sets are alternatives: the skill_id fields feed getFastOrder, and
        // myFastBean feeds the resume path. If neither is present, myFastBean stays null and
        // getFastOrder runs with null fields.
        if (getIntent().hasExtra("skill_id")) {
            skill_id = getIntent().getStringExtra("skill_id");
            form_id = getIntent().getStringExtra("form_id");
            order_time = getIntent().getStringExtra("order_time");
            grade = getIntent().getStringExtra("grade");
            tag = getIntent().getStringExtra("tag");
            sex = getIntent().getStringExtra("sex");
            num = getIntent().getStringExtra("num");

        } else if (getIntent().hasExtra("myFastBean")) {
            myFastBean = (MyFastBean) getIntent().getSerializableExtra("myFastBean");
        }

        callOkRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Call_okami_Adapter();
        callOkRv.setAdapter(adapter);

        // Pull-to-refresh and load-more only end their animations; fresh data comes from the
        // periodic join calls instead.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshFind.finishLoadMore();
            }
        });

        if (myFastBean != null) {
            // Remaining seconds are six minutes minus the seconds elapsed since the order's
            // create_time, floored at 0. For example, an order created 100 s ago gives 360 − 100 =
            // 260, and one created 400 s ago gives −40, which becomes 0. The countdown then ends
            // on its first tick.
            count = Math.max(0, 60 * 6 - Integer.valueOf(DateUtil.dateToTimeStamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) / 1000 - myFastBean.getCreate_time() + ""));
            group_id = myFastBean.getGroup_id();
        }
        // Starts the countdown. Each tick re-posts runnable from the handler, so this single post
        // keeps it going.
        mHander.postDelayed(runnable, 1000);
        adapter.setPlayVoiceListener(this);
        // A resumed order already has group_id and can join at once. A new one must first get its
        // group_id from getFastOrder, which calls join on success.
        if (myFastBean != null) {
            join();
        } else {
            getFastOrder();
        }
        // Queued with post so the wave view is set up and the counter animation starts after the
        // current UI work has finished.
        text_waveView.post(new Runnable() {
            @Override
            public void run() {
                text_waveView.setColor(R.color.login_bc_tv);
                text_waveView.start();

                num_tv.setText("0/30");
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        mHander.sendMessage(message);
                    }
                }, 1000);

            }
        });
    }

    /**
     * Posts group_id to the join endpoint and, on a code of 1, replaces the adapter rows and loads
     * the master's header image. It is called once at start and then every third countdown tick.
     */
    private void join() {
        HttpParams params = new HttpParams();
        params.put("group_id", group_id);
        OkGo.<String>post(URLs.JOINUSERS).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }


            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<SocketBean>>() {
                }.getType();
                BaseBean<SocketBean> baseBeanList = GsonHelper.gson.fromJson(response.body(), type);

                // Null bodies, non-1 codes and a destroyed activity are all dropped silently. The
                // destroyed check keeps Glide from loading into a finished activity.
                if (baseBeanList == null) {
                    return;
                }
                if (baseBeanList.getCode() != 1) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                adapter.setData(baseBeanList.getData().getRows());
                Glide.with(Sausage_Call_okami_Activity.this).load(baseBeanList.getData().getMaster().getHeader_img()).into(callImage);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //此方法在主线程中执行,可以执行UI更新操作
    private Handler mHander = new Handler() {
        // Message 0 is a countdown tick and message 1 a counter step. Both run on the main thread
        // and re-post themselves until their stop condition is met.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The bundle holds the value before runnable's decrement, so the field is
                    // already one lower here. Trace: runnable sends 360 and the field becomes 359.
                    int count = msg.getData().getInt("count");
                    if (count != 0) {
                        List<String> time_list = ScreenUtil.formatSeconds(count);
                        activityTitleIncludeRightTv.setText(time_list.get(2) + ":" + time_list.get(3));
                        // The next tick is scheduled only while count is non-zero, so reaching 0
                        // stops the loop without any separate cancel.
                        activityTitleIncludeRightTv.postDelayed(runnable, 1000);

                        // This tests the already-decremented field. Starting at 360, the fields
                        // seen are 359, 358, 357…, so join first runs at 357 and then every third
                        // tick.
                        if (Sausage_Call_okami_Activity.this.count % 3 == 0) {
                            join();
                        }
                    } else {
                        // On timeout a new order shows the timeout popup, whose click finishes the
                        // activity, while a resumed order finishes straight away.
                        if (myFastBean == null) {
                            TG_Popwindows TG_popwindows = new TG_Popwindows(Sausage_Call_okami_Activity.this, call_layout);
                            TG_popwindows.setTg_listener(new TG_Popwindows.Tg_Listener() {
                                @Override
                                public void Onclick() {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }

                    }
                    break;
                case 1:
                    // The step is one more than ScreenUtil.getNum(3). It sets both the increment
                    // and the delay in seconds before the next update.
                    int step = (int) (1 + ScreenUtil.getNum(3));
                    // The shown value is capped at 30, and once the cap is reached no further step
                    // is scheduled. Trace: with nums at 28 and step 3, the screen shows "28/30"
                    // and nums becomes 31. The next message then shows "30/30" and stops.
                    if (nums >= 30) {
                        num_tv.setText("30/30");
                    } else {
                        num_tv.setText(nums + "/30");
                        nums += step;
                        mHander.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                mHander.sendMessage(message);
                            }
                        }, (step * 1000));
                    }
                    break;
            }
        }
    };
    /**
     * Current value of the "n/30" counter; only message 1 advances it.
     */
    int nums = 0;
    /**
     * Remaining seconds, six minutes by default. initData overwrites it for resumed orders, and
     * runnable decrements it once per tick.
     */
    int count = 60 * 6;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //每隔1s循环执行run方法
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            // The post-decrement sends the current value and lowers the field in one step. The
            // handler reads the sent value, and the modulo check reads the field.
            bundle.putInt("count", count--);
            message.setData(bundle);
            mHander.sendMessage(message);
        }
    };


    /**
     * The connect runs on a pool thread, and getsocketMessage is only called after the Socket
     * constructor returns, so reading begins only once connected. mMainHandler is created on the
     * calling thread right after submitting the task.
     */
    void initSocket() {
        mThreadPool = Executors.newCachedThreadPool();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new Socket("203.0.113.10", 10115);
                    getsocketMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each line from the socket arrives as message 0 carrying the raw JSON string.
                if (msg.what == 0) {
                    switch (msg.what) {
                        case 0:
                            Type stringtype = new TypeToken<BaseBean>() {
                            }.getType();
                            BaseBean stringBean = GsonHelper.gson.fromJson((String) msg.obj, stringtype);
                            // The payload is parsed once loosely to read its code. Only on 200 is
                            // it parsed again as BaseBean<SocketBean>, which replaces the list
                            // rows and the header image.
                            if (stringBean.getCode() == 200) {
                                Type socketbaen = new TypeToken<BaseBean<SocketBean>>() {
                                }.getType();
                                BaseBean<SocketBean> socketBaen = GsonHelper.gson.fromJson((String) msg.obj, socketbaen);

                                adapter.setData(socketBaen.getData().getRows());

                                Glide.with(Sausage_Call_okami_Activity.this).load(socketBaen.getData().getMaster().getHeader_img()).into(callImage);
                                return;
                            }
                            // Code 110 causes a "join" message to be sent over the socket, but
                            // only for a resumed order, since that is where the group id comes
                            // from.
                            if (stringBean.getCode() == 110) {
                                if (myFastBean != null) {
                                    sendsocketMessage("join", myFastBean.getGroup_id());
                                }
                            }
                            break;


                    }
                }
            }
        };
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Runs on the main thread for String events; only the exact text "call_finish" closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String eventBean)
    {
        if(eventBean.equals("call_finish"))
        {
            finish();
        }
    }

    /**
     * Only the left title icon is handled. A new order needs confirmation through the cancel
     * popup, while a resumed order just closes.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.activity_title_include_left_iv) {
            if (myFastBean == null) {
                cancel_call_popwindows = new Cancel_Call_Popwindows(this, call_layout);
                cancel_call_popwindows.setCallOnclickListener(this);
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For a new order the back key is consumed so the popup stays up. For a resumed order,
            // finish is called and the event still goes on to the default handling.
            if (myFastBean == null) {
                cancel_call_popwindows = new Cancel_Call_Popwindows(this, call_layout);
                cancel_call_popwindows.setCallOnclickListener(this);
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the quick order from the intent extras. On success the response data, turned into a
     * string, becomes group_id and join runs. Code 400 shows the popup that closes the screen, and
     * any other failure shows the server message.
     */
    private void getFastOrder() {
        HttpParams params = new HttpParams();
        // grade is optional and is left out when empty, while every other field is always sent,
        // even when null.
        if (!Tools.isEmpty(grade)) {
            params.put("grade", grade);
        }
        params.put("tag", tag);
        // Converts the "order_time" extra into seconds by dividing DateUtil's timestamp by 1000.
        params.put("order_time", DateUtil.dateToTimeStamp(order_time) / 1000);
        params.put("skill_id", skill_id);
        params.put("form_id", form_id);
        params.put("num", num);
        params.put("sex", sex);


        OkGo.<String>post(URLs.FASTORDER).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Call_okami_Activity.this);
            }


            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    // data is read as an untyped object, so toString gives its string form, which
                    // is stored as the group id.
                    group_id = baseBean.getData().toString();
                    join();
                } else if (baseBean.getCode() == 400) {
                    TG_Popwindows TG_popwindows = new TG_Popwindows(Sausage_Call_okami_Activity.this, call_layout);
                    TG_popwindows.setTg_listener(new TG_Popwindows.Tg_Listener() {
                        @Override
                        public void Onclick() {
                            finish();
                        }
                    });
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Runs on the pool created by initSocket, so it must not be called before that. The token
     * comes from the shared preferences saved under "token".
     */
    void sendsocketMessage(final String type, final String group_id) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // isConnected stays true after a successful connect, even if the peer has
                    // since closed.
                    if (!socket.isConnected()) {       //socket没连接上则返回
                        return;
                    }
                    outputStream = socket.getOutputStream();
                    JSONObject json = new JSONObject();
                    json.put("type", type);
                    json.put("group_id", group_id);
                    json.put("token", Tools.getSharedPreferencesValues(Sausage_Call_okami_Activity.this, "token"));

                    String jsonstring = json.toString();
                    //加换行的作用是为了能与readLine方法配合，可以换成其它符号
                    outputStream.write((jsonstring.toString() + "\n").getBytes("utf-8"));
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads until the server closes the stream, which makes readLine return null, or until an
     * IOException ends the loop. Each non-empty line is handed to the main thread.
     */
    void getsocketMessage() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    is = socket.getInputStream();
                    isr = new InputStreamReader(is);
                    br = new BufferedReader(isr);
                    while ((response = br.readLine()) != null) {
                        String re = response;
                        Log.v("this", "response=" + re);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        // Blank lines are skipped, so the handler never has to parse an empty
                        // string.
                        if (!Tools.isEmpty(re)) {
                            msg.obj = re;
                            mMainHandler.sendMessage(msg);  // 主线程中的handler发送消息
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void quitSocket() {
        // outputStream is only set by sendsocketMessage, so if nothing has been sent yet this
        // returns early without closing the socket.
        if (outputStream == null) {         //socket没连接上则返回
            return;
        }
        try {
            outputStream.close();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onclick(String vopath) {
        // Both branches restart playback with the new clip. The only difference is that a clip
        // already playing is paused first.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            Uri uri = Uri.parse(vopath);
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();//重置为初始状态
                mediaPlayer.setDataSource(this, uri);
                mediaPlayer.prepareAsync();
                // The start happens in the prepared callback because prepareAsync returns before
                // the source is ready.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Uri uri = Uri.parse(vopath);
            try {
                // stop followed by reset puts the player back into its idle state, which
                // setDataSource requires.
                mediaPlayer.stop();
                mediaPlayer.reset();//重置为初始状态
                mediaPlayer.setDataSource(this, uri);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Called by the confirm popup. It replaces that popup with the reason popup, and choosing a
     * reason ends the order.
     */
    @Override
    public void Coose() {
        cancel_call_popwindows.dismiss();
        Cancel_Reason_Popwindows cancel_reason_popwindows = new Cancel_Reason_Popwindows(this, call_layout);
        cancel_reason_popwindows.setClossActivity(new Cancel_Reason_Popwindows.ClossActivity() {
            @Override
            public void Closs() {
                cancel_reason_popwindows.dismiss();
                endOrder();

            }
        });
    }

    /**
     * Sends the current group_id to the end-order endpoint. The screen closes only if the server
     * reports success; otherwise its message is shown and the screen stays open.
     */
    private void endOrder() {
        HttpParams params = new HttpParams();
        params.put("group_id", group_id);


        OkGo.<String>post(URLs.ENDOrder).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Call_okami_Activity.this);
            }


            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    finish();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
