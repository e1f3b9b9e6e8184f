/*
 * Shows a Rong IM conversation chosen by the launching intent's data URI, and adds extras that
 * depend on the conversation type. initData reads the type, targetId and title, which every later
 * request and click uses, so it must run before them; it then adds the ConversationFragment.
 * Private chats get a gift button and a skill strip that getChatInfo fills; groups get a
 * management icon and a group bar that getGroupInfo fills. Gifting is a chain of requests:
 * getBalance passes the formatted balance to getGiftList, whose popup calls giveGift, which on
 * success sends a GiftMessage into this conversation.
 */
package com.tm.clubhouse.view.activity.msg;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyFamily_InfoBean;
import com.tm.clubhouse.bean.activity.MyGiftListBean;
import com.tm.clubhouse.bean.login.SettingUserInfo;
import com.tm.clubhouse.bean.message.GiftMessageBean;
import com.tm.clubhouse.bean.usercenter.MyBalanceBean;
import com.tm.clubhouse.chatmessage.GiftMessage;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.user.MyFamily_Presentation_Activity;
import com.tm.clubhouse.view.activity.user.MyTop_Uping_Activity;
import com.tm.clubhouse.view.adapter.activity.Accept_Offer_Adapter;
import com.tm.clubhouse.view.adapter.activity.Conversation_Server_Adapter;
import com.tm.clubhouse.view.popwindows.Conversation_Gift_Popwindows;

import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 会话页面：融云打开的单聊、群聊、客服会话（data rong://包名/conversation/类型?targetId=&title=），内放融云的会话Fragment。
 * 单聊：对方的技能（点选下单）、送礼物；群聊：家族介绍、群管理
 */
public class ConversationActivity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.conversation_layout)
    LinearLayout conversationLayout;
    @BindView(R.id.conversation_server_rv)
    RecyclerView conversationServerRv;
    @BindView(R.id.accept_offer_rv)
    RecyclerView acceptOfferRv;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;
    @BindView(R.id.group_name_tv)
    TextView groupNameTv;
    @BindView(R.id.group_num_tv)
    TextView groupNumTv;
    @BindView(R.id.gift_iv)
    ImageView giftIv;

    /**
     * Stays null when no type name matches the URI's last path segment; then neither the private
     * nor the group extras appear and only the fragment is shown.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    /**
     * Created only for private chats; getChatInfo hands it the skill list, so it must exist before
     * that response arrives.
     */
    Conversation_Server_Adapter serverAdapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_conversation;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        Uri uri = getIntent().getData();
        // The loop does not stop at a match, so if several names matched, the last one in values()
        // order would win.
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                conversationType = type;
            }
        }
        // getQueryParameter returns null for a missing key, so an absent title leaves the title
        // bar empty until group info replaces it.
        targetId = uri.getQueryParameter("targetId");
        title = uri.getQueryParameter("title");
        activityTitleIncludeCenterTv.setText(title);

        boolean isPrivate = conversationType == Conversation.ConversationType.PRIVATE;
        boolean isGroup = conversationType == Conversation.ConversationType.GROUP;
        giftIv.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
        // Both lists start hidden: the skill strip appears only once getChatInfo finds skills, and
        // the group bar only after a successful group info reply.
        conversationServerRv.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);
        ((View) activityTitleIncludeRightIv.getParent()).setVisibility(isGroup ? View.VISIBLE : View.GONE);
        if (isPrivate) {
            serverAdapter = new Conversation_Server_Adapter(targetId);
            conversationServerRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            conversationServerRv.setAdapter(serverAdapter);
            acceptOfferRv.setLayoutManager(new LinearLayoutManager(this));
            // The offer list gets an adapter that is built with no data here.
            acceptOfferRv.setAdapter(new Accept_Offer_Adapter());
            getChatInfo();
        } else if (isGroup) {
            getGroupInfo();
        }

        // Added for every conversation type, after the extras are set up; the fragment fills
        // R.id.conversation_content.
        getSupportFragmentManager().beginTransaction().add(R.id.conversation_content, new ConversationFragment()).commit();
    }

    /**
     * Bound to four views; the right icon and the group bar are visible only in group chats and
     * the gift icon only in private ones, so each case is reached only from its own conversation
     * type.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_iv, R.id.group_layout, R.id.gift_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_iv://群管理
                // title may by now be the group name from getGroupInfo rather than the title from
                // the URI.
                startActivity(new Intent(this, Sausage_Family_Manage_Actiivty.class).putExtra("groupid", targetId).putExtra("title", title));
                break;
            case R.id.group_layout://家族介绍
                startActivity(new Intent(this, MyFamily_Presentation_Activity.class).putExtra("id", targetId));
                break;
            case R.id.gift_iv:
                // No popup opens here; it appears only after both the balance and the gift list
                // have come back.
                getBalance();
                break;
        }
    }

    /**
     * 对方的技能
     */
    private void getChatInfo() {
        HttpParams params = new HttpParams();
        params.put("id", targetId);
        OkGo.<String>post(URLs.SKILL_LIST).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The skill reply is parsed as a BaseBean wrapping SettingUserInfo, whose
                        // data holds the skill list.
                        Type type = new TypeToken<BaseBean<SettingUserInfo>>() {
                        }.getType();
                        BaseBean<SettingUserInfo> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The strip stays hidden unless the reply succeeds and the skill list is
                        // non-empty; a null or empty list leaves it as it is.
                        if (bean.isSuccess() && bean.getData().getSkill_list() != null && bean.getData().getSkill_list().size() > 0) {
                            conversationServerRv.setVisibility(View.VISIBLE);
                            serverAdapter.setSkill_list(bean.getData().getSkill_list());
                        }
                    }
                });
    }

    /**
     * 群资料：名称、人数
     */
    private void getGroupInfo() {
        HttpParams params = new HttpParams();
        params.put("id", targetId);
        OkGo.<String>post(URLs.GRUOPINFO).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MyFamily_InfoBean bean = GsonHelper.gson.fromJson(response.body(), MyFamily_InfoBean.class);
                        // Group replies use code 1 for success; any other code shows the server
                        // message and leaves the group bar hidden.
                        if (bean.getCode() == 1) {
                            title = bean.getData().getGroup().getGroup_name();
                            activityTitleIncludeCenterTv.setText(title);
                            groupLayout.setVisibility(View.VISIBLE);
                            groupNameTv.setText(title);
                            // For 12 members out of a maximum of 50, this reads 成员(12/50).
                            groupNumTv.setText("成员(" + bean.getData().getGroup().getUser_count() + "/" + bean.getData().getGroup().getGroup_max() + ")");
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 余额，再取礼物列表
     */
    private void getBalance() {
        OkGo.<String>post(URLs.BALANCE).params(new HttpParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyBalanceBean>>() {
                        }.getType();
                        BaseBean<MyBalanceBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // The balance is formatted to one decimal, so 12.34 becomes "12.3" and
                            // 5 becomes "5.0", before it goes to the popup as its price text.
                            getGiftList(String.format("%.1f", bean.getData().getMoney()));
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }
                });
    }

    private void getGiftList(final String money) {
        OkGo.<String>post(URLs.GIFT_LIST).params(new HttpParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MyGiftListBean bean = GsonHelper.gson.fromJson(response.body(), MyGiftListBean.class);
                        // A failed gift list ends silently, with no popup and no toast.
                        if (bean.getCode() != 1) {
                            return;
                        }
                        // The popup is anchored on conversationLayout and shows the gift list
                        // together with the balance from getBalance.
                        Conversation_Gift_Popwindows popwindows = new Conversation_Gift_Popwindows(ConversationActivity.this, conversationLayout);
                        popwindows.setData(bean.getData());
                        popwindows.setPrice(money);
                        popwindows.setSendGiftListener(new Conversation_Gift_Popwindows.sendGiftListener() {
                            @Override
                            public void gifOnclick(MyGiftListBean.DataBean data) {
                                giveGift(data);
                            }

                            @Override
                            public void pay(int type, String price, String num) {
                                // All three arguments are ignored; any pay request simply opens
                                // the top-up screen.
                                startActivity(new Intent(ConversationActivity.this, MyTop_Uping_Activity.class));
                            }
                        });
                    }
                });
    }

    /**
     * 送礼物：成功后发礼物消息；余额不足去充值
     */
    private void giveGift(final MyGiftListBean.DataBean data) {
        HttpParams params = new HttpParams();
        // The request names the gift, the receiving user and the count carried by the gift item.
        params.put("id", data.getGift_id());
        params.put("to_user", targetId);
        params.put("num", data.getNum());
        OkGo.<String>post(URLs.GIFTGIVING).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in both onSuccess and onError,
                        // so both paths must keep their stopLoadingDialog call.
                        UIhelper.showLoadingDialog(ConversationActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), BaseBean.class);
                        if (bean.isSuccess()) {
                            // On success the chosen gift's fields are copied into a
                            // GiftMessageBean, and the gift id is turned into a string by
                            // concatenation.
                            GiftMessageBean giftBean = new GiftMessageBean();
                            giftBean.setGift_id(data.getGift_id() + "");
                            giftBean.setGift_name(data.getGift_name());
                            giftBean.setImg(data.getImg());
                            giftBean.setThumbnail(data.getThumbnail());
                            giftBean.setPrice(data.getPrice());
                            giftBean.setNum(data.getNum());
                            giftBean.setSendUserId(Tools.getSharedPreferencesValues(ConversationActivity.this, "token").substring(0, 8));
                            giftBean.setSendUserNickName(Tools.getSharedPreferencesValues(ConversationActivity.this, "nick_name"));
                            giftBean.setAcceptUserId(targetId);
                            GiftMessage message = new GiftMessage();
                            // The message carries the whole bean as one JSON string.
                            message.setTt_gift_jsonString(GsonHelper.gson.toJson(giftBean));
                            // It is sent into the same conversation type and target as this
                            // screen.
                            RongIM.getInstance().sendMessage(conversationType, targetId, message, null, null, null);
                        } else if (bean.getMsg().equals("余额不足")) {
                            UIhelper.ToastMessage("余额不足,请充值");
                            startActivity(new Intent(ConversationActivity.this, MyTop_Uping_Activity.class));
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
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
