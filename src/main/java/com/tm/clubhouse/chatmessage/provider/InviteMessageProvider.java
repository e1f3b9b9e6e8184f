/*
 * Renders chat rows for messages whose content is an InviteMessage. newView inflates the row once,
 * finds its child views and keeps them in a holder set as the view's tag. bindView reads that
 * holder back, decodes the message's JSON payload into an InviteMessagBean and works out whether
 * the local user sent it. It then fills the row from the bean's status string and the message
 * direction. So a view must come from newView before it reaches bindView; getContentSummary gives
 * one fixed summary for all invites, and clicks do nothing.
 */
package com.tm.clubhouse.chatmessage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.message.InviteMessagBean;
import com.tm.clubhouse.chatmessage.InviteMessage;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.utils.Tools;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.lang.reflect.Type;

/**
 * Registers this provider for InviteMessage content, so the chat UI hands messages of that content
 * type to this class for display.
 */
@ProviderTag(messageContent = InviteMessage.class)

public class InviteMessageProvider extends IContainerItemProvider.MessageProvider<InviteMessage> {
    /**
     * Fills a row made by newView for one message. The tag cast depends on that: a view without an
     * InviteViewHoulder tag throws ClassCastException, and a view with no tag gives null and then
     * a NullPointerException at the first field access.
     */
    @Override
    public void bindView(View view, int i, InviteMessage inviteMessage, UIMessage uiMessage) {
        InviteViewHoulder houlder = (InviteViewHoulder) view.getTag();


        // The anonymous TypeToken subclass captures InviteMessagBean as a Type for Gson; for a
        // non-generic class this is simply the class itself.
        Type type = new TypeToken<InviteMessagBean>() {
        }.getType();
        // Gson returns null for a null or empty JSON string, so such a payload makes the token
        // comparison below throw a NullPointerException on bean.
        InviteMessagBean bean = GsonHelper.gson.fromJson(inviteMessage.getTt_invite_jsonString(), type);


        // Compares the first eight characters of the stored "token" preference with the sender id.
        // For example, a token "abcd1234efgh" gives "abcd1234", and a sendUserId of "abcd1234"
        // marks the local user as sender. A token shorter than eight characters throws
        // StringIndexOutOfBoundsException. A null sender id makes equals return false, so the
        // invite counts as received.
        if(Tools.getSharedPreferencesValues(MyAppContext.applicationContext,"token").substring(0,8).equals(bean.getSendUserId())){
            // cus_isReceipt false means the local user sent the invite and true means it was
            // received. Only case "6" reads this flag; every other case goes by the message
            // direction.
            bean.setCus_isReceipt(false);
        }else{
            bean.setCus_isReceipt(true);
        }

//根据状态显示不同信息  1：正常 2：已确认 3：进行中 4：已完成 5：已评价 6：已取消 7：退款中 8：拒绝退款（退款失败）  9：申诉中 10：申诉失败 11：同意退款（退款完成）12：已过期
        houlder.invite_order_layout.setVisibility(View.VISIBLE);
        houlder.gift_layout.setVisibility(View.GONE);
        // Status is matched as an exact string, so "01" or " 1" hits no case, and a null status
        // makes the switch throw NullPointerException. A status with no case writes neither text
        // view, so both keep whatever text a previous binding left in them.
        switch (bean.getStatus()) {
            // "-1" is the only case that hides the order layout, shows the gift layout and loads
            // an image. It writes the same request sentence as "1".
            case "-1":
                houlder.invite_order_layout.setVisibility(View.GONE);
                houlder.gift_layout.setVisibility(View.VISIBLE);
                // SEND marks a message sent by this device's user. Here both conent_tv and
                // content_tv receive the same sentence, built from create_time, skill_name and
                // form_name.
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");
                    houlder.content_tv.setText("您发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");
                } else {
                    houlder.conent_tv.setText("对方发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");
                    houlder.content_tv.setText("对方发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");

                }

                // Glide loads bean.getThumbnail() into gift_iv, scoped to the row view's context.
                Glide.with(view.getContext())
                        .load(bean.getThumbnail())
                        .into(houlder.gift_iv);
                break;
            // Same wording as "-1", but the order layout stays visible and no image is loaded.
            case "1":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");
                    houlder.content_tv.setText("您发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");
                } else {
                    houlder.conent_tv.setText("对方发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");
                    houlder.content_tv.setText("对方发起了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的一次邀约请求");

                }
                break;

            case "2":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您已经确认" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的邀约请求,等待对方开始");
                    houlder.content_tv.setText("您已经确认" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]的邀约请求,等待对方开始");
                } else {
                    houlder.conent_tv.setText("对方已经确认了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 你发起的邀约请求");
                    houlder.content_tv.setText("对方已经确认了在" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 你发起的邀约请求");

                }
                break;
            case "3":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText(bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 正在进行中");
                    houlder.content_tv.setText(bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 正在进行中");
                } else {
                    houlder.conent_tv.setText(bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 正在进行中");
                    houlder.content_tv.setText(bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 正在进行中");

                }
                break;

            case "4":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 - 已经完成");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 已经完成");
                } else {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 已经完成");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 已经完成");

                }
                break;

            case "5":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 - 已经评价完成");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 已经评价完成");
                } else {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 已经评价完成");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 已经评价完成");

                }
                break;


            // Unlike the other cases, "6" picks its wording from cus_isReceipt, the token-prefix
            // comparison made above, rather than from uiMessage's direction.
            case "6":
                if (!bean.isCus_isReceipt()) {
                    //发出去的
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 - 已经取消");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 已经取消");
                } else {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 已经取消");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 已经取消");

                }
                break;

            case "7":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 - 他正在申请退款");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 他正在申请退款");
                } else {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 正在申请退款");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 - 正在申请退款");

                }
                break;

            // Here the wording is the reverse of most cases. A SEND message describes an invite
            // the other side started, whose refund request the local user rejected. A received one
            // describes the local user's invite, whose refund request the other side rejected.
            case "8":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -  退款申请被您驳回");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -  退款申请被您驳回");

                } else {
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 - 退款申请已经被对方驳回");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 退款申请已经被对方驳回");
                }
                break;

            case "9":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 - 正在申诉中");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 - 正在申诉中");
                } else {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -  正在申诉中");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -  正在申诉中");

                }
                break;

            case "10":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 -  已经申诉失败");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 -  已经申诉失败");
                } else {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -   已经申诉失败");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -   已经申诉失败");

                }
                break;

            // In both branches the refund was agreed by whoever did not start the invite. The
            // sender's text says the other side agreed, and the receiver's text says the local
            // user agreed.
            case "11":
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    //发出去的
                    houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 -   对方已经同意退款");
                    houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 -   对方已经同意退款");
                } else {
                    houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -   您已经同意退款");
                    houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -   您已经同意退款");

                }
                break;

                // "12" is the last status handled and no default branch follows, so any value
                // outside "-1" and "1" to "12" leaves the texts unchanged.
                case "12":
                    if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                        //发出去的
                        houlder.conent_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "的邀约 -    已经过期");
                        houlder.content_tv.setText("您发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "] 的邀约 -    已经过期");
                    } else {
                        houlder.conent_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -    已经过期");
                        houlder.content_tv.setText("对方发起的" + bean.getCreate_time() + " " + bean.getSkill_name() + "[" + bean.getForm_name() + "]  的邀约 -    已经过期");

                    }
                    break;
        }


    }


    /**
     * Returns the same fixed text for every invite, whatever its status or payload, as the summary
     * the chat framework shows for this message.
     */
    @Override
    public Spannable getContentSummary(InviteMessage inviteMessage) {
        return new SpannableString("邀约消息");
    }

    /**
     * Runs once per created row. The child lookups are paid here instead of on every bind.
     * Inflating with a null parent means the layout root is not attached and gets no layout params
     * from a parent at this point.
     */
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.invitemessageprovider, null);
        InviteViewHoulder houlder = new InviteViewHoulder();
        houlder.content_tv = view.findViewById(R.id.content_tv);
        houlder.gift_layout = view.findViewById(R.id.gift_layout);
        houlder.conent_tv = view.findViewById(R.id.conent_tv);
        houlder.style_tv = view.findViewById(R.id.style_tv);
        houlder.gift_iv = view.findViewById(R.id.gift_iv);
        houlder.invite_order_layout = view.findViewById(R.id.invite_order_layout);
        houlder.invite_layout = view.findViewById(R.id.invite_layout);


        // Setting the holder as the tag is what lets bindView reach the child views; without it
        // the cast in bindView yields null.
        view.setTag(houlder);
        return view;
    }

    /**
     * Clicking an invite row triggers no action from this provider.
     */
    @Override
    public void onItemClick(View view, int i, InviteMessage inviteMessage, UIMessage uiMessage) {

    }

    /**
     * Holds the children newView finds by id. bindView writes the text views conent_tv and
     * content_tv, toggles gift_layout and invite_order_layout, and fills gift_iv. Being a
     * non-static inner class, each instance keeps a reference to its enclosing provider.
     */
    class InviteViewHoulder {
        TextView content_tv;
        RelativeLayout gift_layout;
        TextView conent_tv;
        TextView style_tv;
        ImageView gift_iv;
        LinearLayout invite_order_layout;
        RelativeLayout invite_layout;


    }
}
