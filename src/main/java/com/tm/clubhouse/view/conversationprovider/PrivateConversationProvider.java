/*
 * Renders rows of the private-conversation list and lets a tap on a user row's picture take the
 * viewer into that user's voice room. bindView sorts rows by target id into service-style rows and
 * ordinary user rows. Service rows get fixed labels, bundled icons and ellipsized last-message
 * text. User rows fill their picture and room link from a user-list request, checked against a
 * view tag so recycled rows ignore late replies. Profile replies go into the RongIM user cache,
 * which getTitle and getPortraitUri read back. jinRoom starts three request chains that share
 * readyCount, and the chat room is joined only when the third success arrives.
 */
package com.tm.clubhouse.view.conversationprovider;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.MyUsersInfoBean;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyUserInfoBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.fragment.MyHelpBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseListBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with RongIM as the provider for conversations of type "private", so every row of that
 * type is built by newView and filled by bindView.
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider extends io.rong.imkit.widget.provider.PrivateConversationProvider {

    /**
     * Row holder built once per inflated view; it adds the service-row and user-row widgets to the
     * base holder's title, time, content, block and read-status views.
     */
    public class  ConversationProviderHolde  extends ViewHolder {
        ImageView item_msg_image;
        RelativeLayout server_include_layout;
        RelativeLayout private_layout;
        TextView server_content_tv;
        TextView server_time_tv;
        TextView msg_server_tv;
        TextView text_gf;
    }
    /**
     * Captured in newView and reused by the room-joining methods for toasts and for starting the
     * room screen, so those methods need newView to have run at least once.
     */
    private Context context;
    public PrivateConversationProvider() {
        super();
    }

    @Override
    public View newView(Context context, final ViewGroup group) {
        this.context = context;
        // Inflated without a parent, so the row layout's root layout params are not applied from
        // the list.
        View view = LayoutInflater.from(context).inflate(R.layout.msg_item_chat_adapter, null);
        final ConversationProviderHolde holde = new ConversationProviderHolde();
        holde.title = (TextView) view.findViewById(R.id.rc_conversation_title);
        holde.time = (TextView) view.findViewById(R.id.rc_conversation_time);
        holde.content = (TextView) view.findViewById(R.id.rc_conversation_content);
        holde.notificationBlockImage = (ImageView) view.findViewById(R.id.rc_conversation_msg_block);
        holde.readStatus = (ImageView) view.findViewById(R.id.rc_conversation_status);
        holde.item_msg_image = (ImageView) view.findViewById(R.id.item_msg_chat_image);
        holde.server_include_layout = (RelativeLayout) view.findViewById(R.id.server_include_layout);
        holde.private_layout = (RelativeLayout) view.findViewById(R.id.private_layout);
        holde.server_content_tv = (TextView) view.findViewById(R.id.server_content_tv);
        holde.server_time_tv = (TextView) view.findViewById(R.id.server_time_tv);
        holde.msg_server_tv = (TextView) view.findViewById(R.id.msg_server_tv);
        holde.text_gf = (TextView) view.findViewById(R.id.text_gf);
        // bindView reads the holder back from this tag, so every view passed to bindView must come
        // from this method.
        view.setTag(holde);
        return view;
    }


    /**
     * Prefix and separator joined by resourceIdToUri into a URI that points at a bundled drawable.
     */
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";
    // 获取资源路径
    private static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    @Override
    public void bindView(final View v, int position, final UIConversation data) {

        // The holder comes from the view tag, so the row widgets are reused across positions and
        // every branch below must reset what an earlier binding set.
        final ConversationProviderHolde holder = (ConversationProviderHolde) v.getTag();
        String id = data.getConversationTargetId();
        if (data == null) {
            holder.title.setText(null);
        } else {
            //判断是否为系统消息和官方客服
            holder.item_msg_image.setVisibility(View.INVISIBLE);
            // Records which conversation this picture now belongs to; getUserInfo compares against
            // this tag and drops replies for an id the row no longer shows.
            holder.item_msg_image.setTag(R.id.item_msg_chat_image, id);
            // Hidden picture and cleared listener stop a recycled row from keeping the previous
            // user's picture or room link until its own request answers.
            holder.item_msg_image.setOnClickListener(null);

            // Exact id match for the invitation channel: it shows the invitation label, a fixed
            // text and the system-message icon, and its body does not depend on the message.
            if (id.equals("sysOrder")) {
                getUser(id);

                // Refreshes the cached name and portrait for this id in the background; the return
                // value of getUser is not used here.
                data.setIconUrl(resourceIdToUri(v.getContext(), R.mipmap.sa_img_sys_msg));
                holder.server_include_layout.setVisibility(View.VISIBLE);
                holder.private_layout.setVisibility(View.GONE);
                String formattedDate = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.server_time_tv.setText(formattedDate);
                holder.msg_server_tv.setText("邀约消息");
                holder.server_content_tv.setText("你收到一条邀约消息", TextView.BufferType.SPANNABLE);

                holder.text_gf.setVisibility(View.VISIBLE);

            } else if (id.equals("sysCustomer")) {//帮助
                // Help channel: its text messages carry JSON, and the row shows the parsed title
                // when there is one.
                getUser(id);
                data.setIconUrl(resourceIdToUri(v.getContext(), R.mipmap.sa_img_sys_msg));
                holder.server_include_layout.setVisibility(View.VISIBLE);
                holder.private_layout.setVisibility(View.GONE);
                String formattedDate = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.server_time_tv.setText(formattedDate);
                holder.msg_server_tv.setText("陌生助手");

                MessageContent content =  data.getMessageContent();
                // Only TextMessage content is parsed; for any other type server_content_tv keeps
                // whatever text the recycled row last had.
                if((content instanceof  TextMessage)){
                    TextMessage mess_img=(TextMessage)content;
                    Type type_img_mess = new TypeToken<MyHelpBean>(){}.getType();
                    MyHelpBean imgbean = null;
                    try {
                        // Malformed JSON is logged and leaves imgbean null, so the raw message
                        // text is shown instead of a title.
                        imgbean = GsonHelper.gson.fromJson(mess_img.getContent(), type_img_mess);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    holder.server_content_tv.setText(imgbean != null ? imgbean.getTitle() : mess_img.getContent(),TextView.BufferType.SPANNABLE);
                }
                holder.text_gf.setVisibility(View.VISIBLE);
            } else if (id.contains("admin")) {//客服
                getUser(id);
                data.setIconUrl(resourceIdToUri(v.getContext(), R.mipmap.sa_img_sys_service));

                holder.server_include_layout.setVisibility(View.VISIBLE);
                holder.private_layout.setVisibility(View.GONE);
                String formattedDate = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.server_time_tv.setText(formattedDate);
                // Only this one id gets the suggestion label; other admin ids keep whatever
                // msg_server_tv text the recycled row held.
                if (id.equals("adminJ6qX9Ae1")) {
                    holder.msg_server_tv.setText("客服【建议】");
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


                // A width of 60 or less is taken to mean the view has not been measured yet, so
                // ellipsizing is deferred until after layout.
                if (holder.server_content_tv.getWidth() > 60) {
                    // A leading space is added, then the text is cut to fit the view width with an
                    // ellipsis at the end. Example: a 200px view and text wider than that shows a
                    // prefix followed by "…".
                    CharSequence disCseq = TextUtils.ellipsize(" "+data.getConversationContent(), holder.server_content_tv.getPaint(), holder.server_content_tv.getWidth(), TextUtils.TruncateAt.END);
                    SpannableString spannableString = new SpannableString(disCseq);
                    ForegroundColorSpan colorSpan =
                            new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color));
                    spannableString.setSpan(colorSpan, 0, 0,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableStringBuilder.append(spannableString);
                    AndroidEmoji.ensure(spannableStringBuilder);
                    holder.server_content_tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                } else {
                    // Runs after the next layout pass. If the width is still 60 or less, the full
                    // text is shown unclipped and the TextView does its own handling.
                    holder.server_content_tv.post(new Runnable() {
                        @Override
                        public void run() {
                            // The same width test is repeated because the measured width is only
                            // known once the posted runnable runs.
                            if (holder.server_content_tv.getWidth() > 60) {
                                CharSequence disCseq = TextUtils.ellipsize(" "+data.getConversationContent(), holder.server_content_tv.getPaint(), holder.server_content_tv.getWidth(), TextUtils.TruncateAt.END);
                                SpannableString spannableString = new SpannableString(disCseq);
                                ForegroundColorSpan colorSpan =
                                        new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color));
                                spannableString.setSpan(colorSpan, 0, 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spannableStringBuilder.append(spannableString);
                            } else {
                                // Fallback when the view is still unmeasured: the whole content
                                // with its leading space, without ellipsizing.
                                SpannableString spannableString = new SpannableString(" "+data.getConversationContent());

                                ForegroundColorSpan colorSpan =
                                        new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color));
                                spannableString.setSpan(colorSpan, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spannableStringBuilder.append(spannableString);
                            }

                            AndroidEmoji.ensure(spannableStringBuilder);
                            holder.server_content_tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                        }
                    });
                }


            } else if (id.contains("system")) {//系统客服
                // Ids containing "system" that did not match the earlier tests get the
                // system-message label and the service icon, with the same deferred ellipsizing as
                // the admin branch.
                getUser(id);
                holder.server_include_layout.setVisibility(View.VISIBLE);
                holder.private_layout.setVisibility(View.GONE);
                holder.msg_server_tv.setText("系统消息");
                data.setIconUrl(resourceIdToUri(v.getContext(), R.mipmap.sa_img_sys_service));
                String formattedDate = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.server_time_tv.setText(formattedDate);


                // A builder is created per bind and appended to once, either now or inside the
                // posted runnable, before it is set as the text.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                if (holder.server_content_tv.getWidth() > 60) {
                    CharSequence disCseq = TextUtils.ellipsize(" "+data.getConversationContent(), holder.server_content_tv.getPaint(), holder.server_content_tv.getWidth(), TextUtils.TruncateAt.END);
                    SpannableString spannableString = new SpannableString(disCseq);
                    ForegroundColorSpan colorSpan =
                            new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color));
                    spannableString.setSpan(colorSpan, 0, 0,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableStringBuilder.append(spannableString);
                    AndroidEmoji.ensure(spannableStringBuilder);
                    holder.server_content_tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                } else {
                    // 宽度未确定时，等待布局完成后再处理
                    holder.server_content_tv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.server_content_tv.getWidth() > 60) {
                                CharSequence disCseq = TextUtils.ellipsize(" "+data.getConversationContent(), holder.server_content_tv.getPaint(), holder.server_content_tv.getWidth(), TextUtils.TruncateAt.END);
                                SpannableString spannableString = new SpannableString(disCseq);
                                ForegroundColorSpan colorSpan =
                                        new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color));
                                spannableString.setSpan(colorSpan, 0, 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spannableStringBuilder.append(spannableString);
                            } else {
                                SpannableString spannableString = new SpannableString(" "+data.getConversationContent());

                                ForegroundColorSpan colorSpan =
                                        new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color));
                                spannableString.setSpan(colorSpan, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spannableStringBuilder.append(spannableString);
                            }

                            AndroidEmoji.ensure(spannableStringBuilder);
                            holder.server_content_tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                        }
                    });
                }


            } else {
                // Ordinary user row: the service layout is hidden and the title comes from the
                // conversation, which the base provider fills through getTitle.
                holder.server_include_layout.setVisibility(View.GONE);
                holder.private_layout.setVisibility(View.VISIBLE);
                holder.title.setText(data.getUIConversationTitle());
                // Loads this user's picture and room link asynchronously; the tag set above lets
                // the reply check it still belongs to this row.
                getUserInfo(v.getContext(),holder.item_msg_image,id);

                // After a 500 ms pause on a worker thread, the rotate animation is started on the
                // UI thread through post. The pause gives the picture request time to reply before
                // the spin begins.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            holder.item_msg_image.post(new Runnable() {
                                @Override
                                public void run() {
                                    Animation operatingAnim = AnimationUtils.loadAnimation(v.getContext(), R.anim.image_rotate_360);
                                    LinearInterpolator lin = new LinearInterpolator();
                                    operatingAnim.setInterpolator(lin);
                                    holder.item_msg_image.startAnimation(operatingAnim);
                                }
                            });
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        }
        // The base provider's binding runs after the custom branches, once the service rows have
        // set their icon URI on data.
        super.bindView(v, position, data);
    }

    @Override
    public Uri getPortraitUri(String id) {
        // Reads only the RongIM cache; a user not yet cached has no portrait until getUser or
        // getUserInfo fills the cache.
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user == null) {
            return null;
        } else {
            return user.getPortraitUri();
        }
    }

    @Override
    public String getTitle(String id) {
        // Falls back to the raw id as the title until the user's profile reaches the cache.
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user == null) {
            return id;
        } else {
            return user.getName();
        }

    }


    /**
     * Shared by getUser and the public getUserInfo, so the most recent reply from either
     * overwrites the other's.
     */
    BaseBean<MyUserInfoBean> userInfoBean;
    UserInfo userInfo;
    /**
     * Posts the id with type 1 to the system-info endpoint. It returns the userInfo field as it
     * stands when the call returns, before this request's own reply arrives.
     */
    public UserInfo getUser(final String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("type", 1);

        OkGo.<String>post(URLs.SYSINFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyUserInfoBean>>() {
                        }.getType();
                        userInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                        // On success the nickname and header image build a UserInfo. The cache is
                        // refreshed only when the id is not cached or the cached name differs from
                        // the new nickname.
                        if (userInfoBean.isSuccess()) {

                            userInfo = new UserInfo(id
                                    , userInfoBean.getData().getNick_name(), Uri.parse(userInfoBean.getData().getHeader_img()));
                            if (RongUserInfoManager.getInstance().getUserInfo(id) != null) {
                                if (!RongUserInfoManager.getInstance().getUserInfo(id).getName().equals(userInfoBean.getData().getNick_name())) {
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                            } else {
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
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
        // Both branches return the field's current value, which is null if no reply has set it
        // yet.
        if (userInfo != null) {
            return userInfo;
        } else {
            return null;
        }
    }


    /**
     * Public variant against the user-info endpoint. Unlike getUser, it refreshes the cache on
     * every successful reply without comparing names.
     */
    public void getUserInfo(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);

        OkGo.<String>post(URLs.USERINFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyUserInfoBean>>() {
                        }.getType();
                        userInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBean.isSuccess()) {
                            userInfo = new UserInfo(id
                                    , userInfoBean.getData().getNick_name(), Uri.parse(userInfoBean.getData().getHeader_img()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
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
     * Requests a list for the "ids" parameter and uses only the first row: its image goes into the
     * row picture and its room id into the click target.
     */
    private void getUserInfo(final Context context,ImageView imageView,String id) {
        HttpParams params = new HttpParams();
        params.put("ids", id);

        OkGo.<String>post(URLs.USERINFP)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // Parsed first as a plain BaseBean to check success, then parsed again as
                        // a list bean to reach the rows.
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);

                        if (baseBean.isSuccess()) {
                            Type type_g = new TypeToken<BaseListBean<MyUsersInfoBean>>() {
                            }.getType();
                            BaseListBean<MyUsersInfoBean> baseListBean = GsonHelper.gson.fromJson(response.body(), type_g);
                            // Needs resCode 1 and a tag still equal to this id. A row recycled to
                            // another conversation leaves its picture hidden and untouched.
                            if (baseListBean.getResCode() == 1 && id.equals(imageView.getTag(R.id.item_msg_chat_image))) {
                                imageView.setVisibility(View.VISIBLE);
                                // The picture is made visible even when the list is empty; in that
                                // case no image is loaded and no click listener is set.
                                if (baseListBean.getRows().size() > 0) {
                                    imageView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The tag is checked again inside the posted runnable,
                                            // because the row may have been rebound between the
                                            // reply and this UI-thread run.
                                            if (!id.equals(imageView.getTag(R.id.item_msg_chat_image))) {
                                                return;
                                            }
                                            Glide.with(context).load(baseListBean.getRows().get(0).getImg()).into(imageView);
                                            // Fills the cache from this reply only when nothing is
                                            // cached for the id, so an existing cached name is
                                            // kept.
                                            if(RongUserInfoManager.getInstance().getUserInfo(id)==null){
                                                userInfo = new UserInfo(id
                                                        , baseListBean.getRows().get(0).getNick_name(), Uri.parse(baseListBean.getRows().get(0).getHeader_img()));
                                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                            }

                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // A room id of 0 means the user is not in a room, so
                                                    // the tap does nothing. Otherwise the id is turned
                                                    // into a string and joined with an empty password.
                                                    if (baseListBean.getRows().get(0).getRoom_id() != 0) {
                                                        jinRoom(baseListBean.getRows().get(0).getRoom_id()+"","");
                                                    }
                                                }
                                            });
                                        }
                                    });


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


    /**
     * Join details saved on success and passed to the room screen by joinChatRoom.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    /**
     * First of the three counted steps. It runs only after getMyUserInfo succeeds, and reads
     * roomid and pas as set by jinRoom.
     */
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        // The password is sent only when pas is non-empty; jinRoom from a picture tap always
        // passes an empty one.
        if (!Tools.isEmpty(pas)) {
            params.put("password", pas);
        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Code 1 stores the typed join data and counts one ready step. When getBG
                        // and getGuard have already counted, this reply brings readyCount to 3 and
                        // joins the chat room.
                        if (baseBean.getCode() == 1) {
                            Type type_up = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type_up);
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else if (baseBean.getCode() == 403) {
                            // Code 403 means the user is blacklisted from the room. Its data field
                            // is a timestamp in seconds shown in the toast.
                            Type type_up = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean myAddBliackBean = GsonHelper.gson.fromJson(response.body(), type_up);
                            // Seconds become milliseconds for the date formatter. Example: data
                            // 100 gives 100000 ms.
                            Long alllive = Long.valueOf(myAddBliackBean.getData() + "") * 1000;
                            Toast.makeText(context, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(alllive) + "解除", Toast.LENGTH_SHORT).show();
                            // Resetting readyCount and new_room_id lets a later tap on the same
                            // room start the whole sequence again instead of opening the room
                            // directly.
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        } else {
                            // Any other code shows the server message and resets the same shared
                            // state as the blacklist case.
                            UIhelper.ToastMessage(baseBean.getMsg());
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failure resets the shared counter and room id so a retry starts
                        // fresh.
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }


    /**
     * Background list fetched by getBG and passed to the room screen.
     */
    MyBGBean bgBean;
    /**
     * Second counted step; it runs in parallel with the profile-then-join chain and with getGuard,
     * so the three steps may finish in any order.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Code 1 counts one ready step; any other code resets readyCount and
                        // new_room_id, which stops the third success from ever reaching 3.
                        if (bgBean.getCode() == 1) {
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);

                            }
                        } else {
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }


    /**
     * Guard data fetched by getGuard. It is counted toward readyCount but is not passed to the
     * room screen.
     */
    BaseBean<MyGuardBean> guardBeanBaseBean;
    /**
     * Third counted step, run alongside getBG and the profile chain.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Success counts one ready step and joins the chat room if the other two
                        // have already counted; failure resets the shared state.
                        if (guardBeanBaseBean.isSuccess()) {
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }

                    }


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }


    /**
     * Profile of the current user, filled by getMyUserInfo and passed to the room screen. pas and
     * roomid are set by jinRoom before any request starts.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;
    String pas;
    String roomid;

    /**
     * Joins the RongIM chat room with -1 as the message count, and opens the room screen only
     * after RongIM confirms the join.
     */
    private void joinChatRoom(String roomId) {

        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Hands the three loaded beans and the room id to the room screen, so all three
                // must have been stored before readyCount reached 3.
                context.startActivity(new Intent(context, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", roomid));
                // Only readyCount is reset on success; new_room_id keeps this room, so the next
                // tap on it opens the screen directly.
                readyCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed chat-room join toasts and clears both shared values, so the room can be
                // tried again from scratch.
                Toast.makeText(context, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Counts successful steps out of joinRoom, getBG and getGuard; each success compares it to 3
     * to decide whether to join.
     */
    int readyCount = 0;

    /**
     * Entry point for a picture tap. It either asks the current room to close, loads and joins a
     * different room, or reopens the same room. It then records roomid as the current room.
     */
    public void jinRoom(String roomid, String pas) {
        this.roomid = roomid;
        this.pas = pas;
        readyCount = 0;

        // When isFirst is false and the floating service is not running, it only posts an exit
        // event and sets isFirst; no room is loaded on this tap.
        if (!PulicVoid.isFirst && !isServiceExisted(context, MyFloatingService.class.getName())) {//非第一次
            Sa_MicEvent micEvent = new Sa_MicEvent();
            micEvent.setOutroom("" + roomid);
            EventBus.getDefault().post(micEvent);//发送其他房间
            PulicVoid.isFirst = true;
        } else if (!Tools.isEmpty(roomid) && !PulicVoid.new_room_id.equals(roomid)) {
            if (!Tools.isEmpty(roomid)) { //加入其他房间
                // A non-zero LzTyle blocks leaving the current room; the early return also leaves
                // new_room_id unchanged.
                if(PulicVoid.LzTyle!=0){
                    Toast.makeText(context, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // The current room is told to close through the event bus, then the three
                    // counted request chains start together.
                    readyCount = 0;
                    //调用方法退出当前房间
                    Sa_MicEvent micEvent = new Sa_MicEvent();
                    micEvent.setOutroom("" + roomid);
                    EventBus.getDefault().post(micEvent);//发送其他房间
                    PulicVoid.isFirst = true;
                    // getMyUserInfo leads to joinRoom on success, so the profile and join calls
                    // run one after the other while getBG and getGuard run at once.
                    getMyUserInfo();
                    getBG();
                    getGuard();
                }
            }
        } else { //相同房间
            // Reached for the same room id or an empty one: the room screen opens with only the
            // room id and no request is made.
            context.startActivity(new Intent(context, Sausage_MicrophoneActivity.class).putExtra("room_id", roomid));
        }

        // Set on every path except the blocked one. Request failures later put it back to "",
        // which makes the next tap reload the room.
        PulicVoid.new_room_id = roomid;
    }


    /**
     * Lists running services through ActivityManager and compares each component class name with
     * className exactly.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // An empty list returns false straight away; the loop below would give the same result.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Stops at the first service whose class name matches.
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the current user's profile, then starts joinRoom only if it succeeds, keeping the
     * join request behind the profile request.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // An unsuccessful profile reply only shows the message. readyCount and
                        // new_room_id are left as they were, unlike the network-error path below.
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
                    public void onError(Response<String> response) {
                        // A network error resets the shared counter and room id, so the next tap
                        // on this room restarts the sequence.
                        super.onError(response);
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }


}
