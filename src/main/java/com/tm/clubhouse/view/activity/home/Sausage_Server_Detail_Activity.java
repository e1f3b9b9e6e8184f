/*
 * Shows the detail page of one published skill. initData reads the apply_id and optional skill_id
 * extras, sets up four lists, and sends three POST requests keyed by apply_id; their callbacks
 * fill the profile header, the style and rating summary, and the comment list, each on its own.
 * The detail response is kept in skillDetailBeanBaseBean and passed to mHander. On the main
 * thread, mHander fills the views and starts a background thread that prepares the voice clip.
 * Playback drives a once-per-second countdown label, with runnable and mHander sharing the
 * duration field. Click handlers read the stored detail, so they do nothing until the detail
 * request has succeeded.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyDetail_Bean;
import com.tm.clubhouse.bean.home.MyServer_Style_Adapter;
import com.tm.clubhouse.bean.home.MySkillDetailBean;
import com.tm.clubhouse.bean.home.Server_CountBean;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;
import com.tm.clubhouse.view.adapter.Server_Im_Adapter;
import com.tm.clubhouse.view.adapter.activity.Server_Detail_Commit_H_Adapter;
import com.tm.clubhouse.view.adapter.activity.Server_Detail_H_Adapter;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Sausage_Server_Detail_Activity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.server_iv_image)
    RoundImageView serverIvImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.online_tv)
    TextView onlineTv;
    @BindView(R.id.attention_iv)
    ImageView attentionIv;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.vip_v_iv)
    ImageView vipVIv;
    @BindView(R.id.vip_num_tv)
    TextView vipNumTv;
    @BindView(R.id.attention_tv)
    TextView attentionTv;
    @BindView(R.id.server_title_iv)
    ImageView serverTitleIv;
    @BindView(R.id.style_rv)
    RecyclerView style_rv;
    @BindView(R.id.class_tv)
    TextView class_tv;
    @BindView(R.id.skill_name_tv)
    TextView skill_name_tv;
    @BindView(R.id.voice_iv)
    TextView voice_iv;
    @BindView(R.id.introduce_tv)
    TextView introduce_tv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.serverRb)
    RatingBar serverRb;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.server_im_rv)
    RecyclerView server_im_rv;
    @BindView(R.id.offer_tv)
    TextView offer_tv;
    @BindView(R.id.attention_layout)
    LinearLayout attentionLayout;
    @BindView(R.id.comment_v_rv)
    RecyclerView commentVRv;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;


    /**
     * Shows the tag list from the count request in a three-column grid.
     */
    Server_Detail_Commit_H_Adapter h_adapter;
    /**
     * Shows the detail's items in a horizontal strip; the detail's item count also decides whether
     * video_layout stays visible.
     */
    Server_Im_Adapter server_im_adapter;
    /**
     * Shows the comment list returned by getComment.
     */
    Server_Detail_H_Adapter detail_h_adapter;
    /**
     * Key of the published skill; it is sent as "id" to the detail, count and comment endpoints.
     * It stays null if the extra is absent.
     */
    private String apply_id;
    /**
     * Optional; it is only forwarded to the offer screen when non-empty.
     */
    private String skill_id;

    /**
     * Last successful detail response; it is null until getSkillDetail succeeds, and every click
     * branch checks it first.
     */
    BaseBean<MySkillDetailBean> skillDetailBeanBaseBean;
    MyServer_Style_Adapter myServer_style_adapter;

    /**
     * Layout resource for this screen.
     */
    public int addContentView() {
        return R.layout.my_activity_server_detail;
    }

    @Override
    public void initData() {
        // Each extra is read only if present, so a missing one leaves the field null rather than
        // failing.
        if (getIntent().hasExtra("apply_id"))
            apply_id = getIntent().getStringExtra("apply_id");
        if (getIntent().hasExtra("skill_id"))
            skill_id = getIntent().getStringExtra("skill_id");
        // Horizontal list of style forms, filled later by getCount.
        style_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        myServer_style_adapter = new MyServer_Style_Adapter();
        style_rv.setAdapter(myServer_style_adapter);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);

        // Three columns, so for example seven tags occupy three rows (3 + 3 + 1).
        commentRv.setLayoutManager(new GridLayoutManager(this, 3));
        h_adapter = new Server_Detail_Commit_H_Adapter();
        commentRv.setAdapter(h_adapter);
        server_im_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        server_im_adapter = new Server_Im_Adapter();
        server_im_rv.setAdapter(server_im_adapter);

        detail_h_adapter = new Server_Detail_H_Adapter();
        commentVRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the comment list moves with its scrolling parent
        // instead of scrolling by itself.
        commentVRv.setNestedScrollingEnabled(false);
        commentVRv.setAdapter(detail_h_adapter);
        //获取 技能发布详情
        getSkillDetail();
        //获取  定制风格 次数
        getCount();
        //获取  评论列表
        getComment();
    }


    /**
     * Pausing playback here keeps audio from continuing while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Setting duration to 0 makes the next countdown tick send 0. That ends the countdown
            // and resets the label to the full clip length.
            duration = 0;
            mediaPlayer.pause();
        }
    }

    /**
     * Background thread that loads the voice clip; it is started from the detail message in
     * mHander.
     */
    Thread thread;

    /**
     * Releases the media player's native resources and clears the references when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer = null;
        thread = null;
    }

    /**
     * One handler for every clickable view. Each branch that needs the skill owner reads
     * skillDetailBeanBaseBean and is silently skipped until the detail has loaded.
     */
    @OnClick({R.id.server_iv_image, R.id.back_iv, R.id.server_title_iv, R.id.attention_layout, R.id.connection_tv, R.id.offer_tv, R.id.voice_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.server_iv_image:
                if (skillDetailBeanBaseBean != null) {
                    if (skillDetailBeanBaseBean.getData() != null) {
                        //如果是自己就进我们自己的页面
                        String cacheUser_id = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8);
                        // The first eight characters of the stored token are compared with the
                        // owner's user id. On a match the user's own settings page opens;
                        // otherwise the owner's public profile opens.
                        if (cacheUser_id.equals(skillDetailBeanBaseBean.getData().getUser_id())) {
                            startActivity(new Intent(this, MyUserSetting_activity.class).putExtra("user_id", skillDetailBeanBaseBean.getData().getUser_id() + ""));
                        } else
                            startActivity(new Intent(this, Sausage_UserInfoActivity.class).putExtra("user_id", skillDetailBeanBaseBean.getData().getUser_id()));
                    }
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.server_title_iv:
                if (skillDetailBeanBaseBean != null) {
                    if (skillDetailBeanBaseBean.getData() != null) {
                        // The single cover image is wrapped in a one-element list with bid 1,
                        // because the big-image screen receives a list of ImgsBean.
                        ArrayList<ImgsBean> list = new ArrayList<>();
                        ImgsBean imgsBean = new ImgsBean();
                        imgsBean.setImg(skillDetailBeanBaseBean.getData().getImg() + "");
                        imgsBean.setBid(1);
                        list.add(imgsBean);
                        startActivity(new Intent(this, Sausage_Big_Image_Activity.class).putExtra("ImgsBean", list));
                    }
                }
                break;
            case R.id.attention_layout:
                if (skillDetailBeanBaseBean != null && skillDetailBeanBaseBean.getData() != null) {
                    // An is_follow value of 1 is treated as already followed, so the tap
                    // unfollows; any other value follows.
                    if (skillDetailBeanBaseBean.getData().getIs_follow() == 1)
                        getCancelFollow(skillDetailBeanBaseBean.getData().getUser_id() + "");
                    else
                        getFollow(skillDetailBeanBaseBean.getData().getUser_id() + "");
                }

                break;
            case R.id.connection_tv:
                if (skillDetailBeanBaseBean != null && skillDetailBeanBaseBean.getData() != null) {
                    // Opens a private chat where the owner's user id is the target and the nick
                    // name is the title.
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, skillDetailBeanBaseBean.getData().getUser_id(), skillDetailBeanBaseBean.getData().getNick_name());
                }
                break;
            case R.id.offer_tv:
                // Both branches open the offer screen for the owner; skill_id is added only when
                // one was passed into this activity.
                if (Tools.isEmpty(skill_id)) {
                    if (skillDetailBeanBaseBean != null) {
                        if (skillDetailBeanBaseBean.getData() != null)
                            startActivity(new Intent(this, Sausage_Offer_Activity.class).putExtra("user_id", skillDetailBeanBaseBean.getData().getUser_id()));
                    }
                } else {
                    if (skillDetailBeanBaseBean != null && skillDetailBeanBaseBean.getData() != null)
                        startActivity(new Intent(this, Sausage_Offer_Activity.class).putExtra("user_id", skillDetailBeanBaseBean.getData().getUser_id()).putExtra("skill_id", skill_id));
                }
                break;
            case R.id.voice_iv:
                // Toggles playback. Pausing also zeroes duration so the countdown stops and
                // resets. Resuming is allowed only once onPrepared has run, and it restarts the
                // one-second ticks.
                if (mediaPlayer.isPlaying()) {
                    duration = 0;
                    mediaPlayer.pause();
                } else if (prepared) {
                    mediaPlayer.start();
                    mHander.postDelayed(runnable, 1000);
                }
                break;
        }
    }

    /**
     * Single player for the owner's voice clip, shared by the loader thread, the click handler and
     * the lifecycle methods.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Seconds left in the countdown label; runnable reads it and mHander resets it.
     */
    private int duration = 0;
    /**
     * Becomes true in onPrepared; until then a tap on voice_iv cannot start playback.
     */
    private boolean prepared = false;
    /**
     * One countdown tick: it sends message 0 carrying the current count.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle b = new Bundle();
            // Post-decrement sends the value before lowering it. For a 5-second clip the messages
            // carry 5, 4, 3, 2, 1, 0 on successive ticks.
            b.putInt("count", duration--);
            msg.setData(b);
            mHander.sendMessage(msg);
        }
    };
    /**
     * Created on the main thread, so handleMessage runs there and may touch views. It handles two
     * message codes: the detail-loaded code sent by getSkillDetail and the countdown code 0.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
                case 23155:
                    // When the viewer owns this skill, the offer/chat bar and the follow control
                    // are hidden.
                    String cacheUser_id = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8);
                    if (skillDetailBeanBaseBean.getData().getUser_id().equals(cacheUser_id)) {
                        bottomLayout.setVisibility(View.GONE);
                        attentionLayout.setVisibility(View.GONE);
                    }
                    server_im_adapter.setItems(skillDetailBeanBaseBean.getData().getItems());
                    // Glide refuses to start loads for a destroyed activity, so filling the view
                    // stops here if the screen has already gone.
                    if (isDestroyed()) return;
                    Glide.with(Sausage_Server_Detail_Activity.this).load(skillDetailBeanBaseBean.getData().getHeader_img()).into(serverIvImage);
                    nameTv.setText(skillDetailBeanBaseBean.getData().getNick_name());
                    age_tv.setText(skillDetailBeanBaseBean.getData().getAge() + "");
                    // A sex value of 1 shows the boy badge behind the age; every other value shows
                    // the girl badge.
                    if (skillDetailBeanBaseBean.getData().getSex() == 1) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.sa_icon_sex_boy);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        age_tv.setBackground(drawable);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.sa_icon_sex_girl);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        age_tv.setBackground(drawable);
                    }
                    vipNumTv.setText(skillDetailBeanBaseBean.getData().getLevel() + "");
                    onlineTv.setText(skillDetailBeanBaseBean.getData().getStatus());
                    Glide.with(Sausage_Server_Detail_Activity.this).load(skillDetailBeanBaseBean.getData().getImg() + "").into(serverTitleIv);
                    skill_name_tv.setText(skillDetailBeanBaseBean.getData().getSkill_name());
                    if (Tools.isEmpty(skillDetailBeanBaseBean.getData().getMy_grade()))
                        class_tv.setVisibility(View.GONE);
                    else
                        class_tv.setText(skillDetailBeanBaseBean.getData().getMy_grade());
                    introduce_tv.setText(skillDetailBeanBaseBean.getData().getExplain());
                    // With no items, the whole video section is hidden.
                    if (skillDetailBeanBaseBean.getData().getItems().size() <= 0)
                        video_layout.setVisibility(View.GONE);
                    // Sets the follow label and icon from the cached flag; getFollow and
                    // getCancelFollow later change both.
                    if (skillDetailBeanBaseBean.getData().getIs_follow() == 1) {
                        attentionTv.setText("已关注");
                        attentionIv.setVisibility(View.GONE);
                    } else {
                        attentionTv.setText("关注");
                        attentionIv.setVisibility(View.VISIBLE);
                    }
                    //加载并播放语音, 开始倒计时
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs off the main thread. With a voice URL, the player is
                            // prepared asynchronously and starts itself in onPrepared. Without
                            // one, the play button is hidden.
                            if(!Tools.isEmpty(skillDetailBeanBaseBean.getData().getVoice())){
                                Uri uriNet = Uri.parse(skillDetailBeanBaseBean.getData().getVoice());
                                try {
                                    mediaPlayer.setDataSource(Sausage_Server_Detail_Activity.this, uriNet);
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            prepared = true;
                                            mediaPlayer.start();
                                            // The clip length is converted from milliseconds to
                                            // whole seconds, for example 7400 ms becomes 7. The
                                            // first tick is scheduled one second later.
                                            duration = mediaPlayer.getDuration() / 1000;
                                            mHander.postDelayed(runnable, 1000);
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                // The view change is posted because views may only be changed on
                                // the main thread, and this code runs on the loader thread.
                                voice_iv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        voice_iv.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                    thread.start();
                    break;
                // Countdown tick. A positive count updates the label and schedules the next tick.
                // A count of 0 shows the full length again and refills duration, so the next play
                // counts down from the start.
                case 0:
                    int num = msg.getData().getInt("count");
                    Log.v("this", "num===" + num);
                    // Trace for a 3-second clip: ticks carry 3, 2, 1, showing "3 s", "2 s", "1 s".
                    // Then 0 arrives, the label returns to "3 s", duration is set back to 3, and
                    // no further tick is scheduled.
                    if (num == 0) {
                        //如果为0，倒计时结束
                        if (mediaPlayer != null) {
                            //设置文字
                            voice_iv.setText(mediaPlayer.getDuration() / 1000 + " s");
                            duration = mediaPlayer.getDuration() / 1000;
                        }
                    } else if (num > 0) {
                        //如果不为0
                        if (mediaPlayer != null) {
                            //设置文字
                            voice_iv.setText(num + " s");
                            //循环调用
                            voice_iv.postDelayed(runnable, 1000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 获取技能发布详情
     */
    private void getSkillDetail() {
        // Posts apply_id to the detail endpoint. On success the parsed bean is stored in the field
        // first and then handed to mHander by message, so the view filling happens on the main
        // thread. A failure reply only shows its message.
        HttpParams params = new HttpParams();
        params.put("id", apply_id);
        OkGo.<String>post(URLs.SKILLDETAIL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MySkillDetailBean>>() {
                }.getType();
                // The TypeToken keeps the generic type so Gson builds MySkillDetailBean inside
                // BaseBean.
                skillDetailBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (skillDetailBeanBaseBean.isSuccess()) {
                    mHander.obtainMessage(23155).sendToTarget();
                } else
                    UIhelper.ToastMessage(skillDetailBeanBaseBean.getMsg());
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

    /**
     * 获取风格定制  评论 次数
     */
    private void getCount() {
        // Posts apply_id to the count endpoint and, on success, fills the style forms, comment
        // count, star rating, numeric score and tag grid from one response.
        HttpParams params = new HttpParams();
        params.put("id", apply_id);
        OkGo.<String>post(URLs.SKILLCOUNT).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Server_CountBean>>() {
                }.getType();
                BaseBean<Server_CountBean> result = GsonHelper.gson.fromJson(response.body(), type);
                if (result.isSuccess()) {
                    myServer_style_adapter.setForms(result.getData().getForms());
                    // For a num of 12 the label reads 评论(12).
                    commentNumTv.setText("评论(" + result.getData().getCount().getNum() + ")");
                    serverRb.setMax(5);
                    // The score arrives as a string and is parsed to a float on a five-star bar,
                    // so "4.5" shows four and a half stars.
                    serverRb.setRating(Float.valueOf(result.getData().getCount().getScore()));
                    numTv.setText(result.getData().getCount().getScore() + "");
                    h_adapter.setTags(result.getData().getTags());
                } else {
                    UIhelper.ToastMessage(result.getMsg());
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

    /**
     * 获取评论列表
     */
    private void getComment() {
        // Posts apply_id to the comment endpoint. The comment rows are the inner data list of the
        // returned bean, so they are read through getData twice.
        HttpParams params = new HttpParams();
        params.put("id", apply_id);
        OkGo.<String>post(URLs.SKILLCOMMENT).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyDetail_Bean>>() {
                }.getType();
                BaseBean<MyDetail_Bean> result = GsonHelper.gson.fromJson(response.body(), type);
                if (result.isSuccess()) {
                    detail_h_adapter.setData(result.getData().getData());

                } else {
                    UIhelper.ToastMessage(result.getMsg());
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

    /**
     * 关注
     */
    private void getFollow(String user_id) {
        // Follows the skill owner. A loading dialog opens in onStart and closes on both success
        // and error. Every reply message is shown as a toast.
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        OkGo.<String>post(URLs.FOLLOW).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean result = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(result.getMsg());
                if (result.isSuccess()) {
                    // The cached flag is set to 1 so the next tap on the follow control sends an
                    // unfollow.
                    skillDetailBeanBaseBean.getData().setIs_follow(1);
                    attentionTv.setText("已关注");
                    attentionIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Server_Detail_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * 取消关注
     */
    private void getCancelFollow(String user_id) {
        // Unfollows the skill owner, with the same loading-dialog and toast handling as getFollow.
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        OkGo.<String>post(URLs.CANCEL_FOLLOW).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean result = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(result.getMsg());
                if (result.isSuccess()) {
                    // The cached flag becomes 2, which is not 1, so the next tap sends a follow
                    // again.
                    skillDetailBeanBaseBean.getData().setIs_follow(2);
                    attentionTv.setText("关注");
                    attentionIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Server_Detail_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
