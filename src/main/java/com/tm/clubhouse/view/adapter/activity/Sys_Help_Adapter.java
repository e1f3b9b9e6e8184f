/*
 * Shows chat messages as help cards, each with a send time, a picture and a title. setMessageList
 * copies the messages in and redraws the list. Each bound row formats the sent time; when the
 * content is a TextMessage, its text is parsed as JSON into a MyHelpBean that supplies the image,
 * title and link. Tapping such a row opens Sausage_WebViewActivity with the bean's url and title.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyHelpBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;

import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sys_Help_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own copy of the rows, so changes to a caller's list do not show until
     * setMessageList is called again.
     */
    List<Message> messageList = new ArrayList<>();

    public void setMessageList(List<Message> messageList) {
        // Clearing before addAll replaces the rows rather than appending to them. A null argument
        // makes addAll throw after the old rows are already gone.
        this.messageList.clear();
        this.messageList.addAll(messageList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Sys_Help_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sys_help_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Sys_Help_AdapterHolder) holder).showSys_Help_AdapterHolder(messageList.get(position));

    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public class Sys_Help_AdapterHolder extends RecyclerView.ViewHolder {


        /**
         * View references are looked up once per holder, so rebinding a recycled row does not
         * search the layout again.
         */
        TextView time_tv;
        ImageView help_iv;
        TextView name_tv;

        public Sys_Help_AdapterHolder(View itemView) {
            super(itemView);

            time_tv = itemView.findViewById(R.id.time_tv);
            help_iv = itemView.findViewById(R.id.help_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }

        void showSys_Help_AdapterHolder(Message message) {

            String conversationListFormatDate = RongDateUtils.getConversationListFormatDate(message.getSentTime(), itemView.getContext());
            time_tv.setText(conversationListFormatDate);
            // Every message gets a time. The image, the title and the click action are set only
            // for TextMessage content.
            if (message.getContent() instanceof TextMessage) {
                TextMessage txtMsg = ((TextMessage) message.getContent());

                Type megTextType = new TypeToken<MyHelpBean>() {
                }.getType();

                MyHelpBean megTextBean = GsonHelper.gson.fromJson(txtMsg.getContent(), megTextType);

                // Image height follows the screen width at a 0.618 ratio
                help_iv.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(itemView.getContext()), ScreenUtil.getScreenWidthPix(itemView.getContext()) * 618 / 1000));
                // With the frame set above, a 1080 px wide screen gives a 1080 by 667 px image:
                // 1080 * 618 = 667440, and integer division by 1000 drops the remainder.
                Glide.with(itemView.getContext()).load(megTextBean.getImg()).into(help_iv);
                name_tv.setText(megTextBean.getTitle());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_WebViewActivity.class).putExtra("url", megTextBean.getUrl()).putExtra("title", megTextBean.getTitle()));

                    }
                });
            }


        }


    }
}
