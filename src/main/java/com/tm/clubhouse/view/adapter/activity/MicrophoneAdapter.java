/*
 * Binds a list of seat entries (JoinRoomBean.WheatBean) into RecyclerView rows and skips the first
 * entry, so adapter position p reads wheat[p + 1]. Each bind first resets the row's views. It then
 * draws the speaking wave, a countdown, an expression or game animation, the avatar, the name and
 * seat badges, all depending on roomType. The countdown goes to the updateTime listener and to an
 * OpenEvent on the EventBus. Expression playback finishes on timed background threads that post
 * back to the UI thread, and taps reach the ChangeHead listener with the full-list index. Bound
 * avatar views are gathered in imageViewList, which setWheat empties.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.utils.HttpUtils;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.OpenEvent;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.widget.WhewView;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.utils.WaveCircleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers set both listeners before rows bind: updateTime is called without a null check whenever
 * a countdown is positive and showTime is true, and changeHead is called on every row tap.
 */
public class MicrophoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives (row position, seconds left) from each bind that shows a positive countdown while
     * showTime is true.
     */
    updateTime updateTime;//更新时间
    /**
     * Picks sizes, badges and medal images. The default is 1, which gets its own sizing, while 2,
     * 3 and 4 are tested by the first-row and last-row avatar rules.
     */
    private int roomType = 1;//房间类型
    /**
     * Shared by every row, not kept per position: the value left by the last notifyPosition call
     * applies to all later binds.
     */
    private boolean showTime = true;
    /**
     * Full seat list. Only entries from index 1 onward become rows, so the list is expected to
     * hold at least one entry.
     */
    private List<JoinRoomBean.WheatBean> wheat = new ArrayList<>();
    /**
     * Receives the wheat index (row position + 1) of a tapped row.
     */
    ChangeHead changeHead;//更改头像
    /**
     * Avatar views in bind order; each bind adds or replaces one, and setWheat empties the list so
     * it follows the new data.
     */
    public List<ImageView> imageViewList = new ArrayList<>();

    /**
     * Does not refresh rows; the new type shows only after a later setWheat or notify call
     * re-binds them.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * The avatar list is cleared before the swap because every row binds again and re-adds its
     * view. The given list is kept by reference.
     */
    public void setWheat(List<JoinRoomBean.WheatBean> wheat) {
        imageViewList.clear();
        this.wheat = wheat;
        notifyDataSetChanged();
    }

    /**
     * Re-binds one row. The showTime flag stays in effect for all later binds, e.g.
     * notifyPosition(3, false) silences updateTime for every row until another call sets it back
     * to true.
     */
    public void notifyPosition(int position, boolean showTime) {
        this.showTime = showTime;
        notifyItemChanged(position);
    }

    public void setChangeHead(ChangeHead changeHead) {
        this.changeHead = changeHead;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.microphoneadapter, parent, false);
        return new MicrophoneAdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MicrophoneAdapterHolder) holder).showMicrophoneAdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        // One row per entry after the first: a list of 9 entries gives 8 rows, with row 0 drawing
        // wheat[1] and row 7 drawing wheat[8].
        return wheat.size() - 1;
    }

    /**
     * RecyclerView reuses holders across positions, so count, imgInt and imgName carry over from
     * whichever seat this holder showed before.
     */
    public class MicrophoneAdapterHolder extends RecyclerView.ViewHolder {
        ImageView microp_circle_iv;
        /**
         * Countdown computed by this holder's previous bind; it decides whether the next bind
         * posts an OpenEvent.
         */
        private int count = 0;
        WaveCircleView text_waveView;
        ImageView room_vip_head_image;
        TextView name_tv;
        ImageView back_iv;
        WhewView whew_view;
        ImageView mic_iv;
        TextView t_tv;
        TextView time_tv;
        ImageView layout_alignRight;
        RelativeLayout lz_layout;
        ImageView lz_top_iv;
        ImageView lz_bottom_right_iv;
        ImageView lz_bottom_left_iv;
        RelativeLayout lz_layout1;
        ImageView lz_top_iv1;
        ImageView lz_bottom_right_iv1;
        ImageView lz_bottom_left_iv1;
        /**
         * Filled by PulicVoid.getImagInt and read by index alongside imgName, so both lists are
         * expected to have the same length.
         */
        private List<Integer> imgInt = new ArrayList<>();
        private List<String> imgName = new ArrayList<>();

        /**
         * Looks up each child view once so binds do not search the view tree; layout_alignRight is
         * bound to the fengjing_iv id.
         */
        public MicrophoneAdapterHolder(View itemView) {
            super(itemView);
            microp_circle_iv = itemView.findViewById(R.id.microp_circle_iv);
            text_waveView = itemView.findViewById(R.id.text_waveView);
            room_vip_head_image = itemView.findViewById(R.id.room_vip_head_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            back_iv = itemView.findViewById(R.id.back_iv);
            whew_view = itemView.findViewById(R.id.whew_view);
            mic_iv = itemView.findViewById(R.id.mic_iv);
            t_tv = itemView.findViewById(R.id.t_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            layout_alignRight = itemView.findViewById(R.id.fengjing_iv);
            lz_layout = itemView.findViewById(R.id.lz_layout);
            lz_top_iv = itemView.findViewById(R.id.lz_top_iv);
            lz_bottom_right_iv = itemView.findViewById(R.id.lz_bottom_right_iv);
            lz_bottom_left_iv = itemView.findViewById(R.id.lz_bottom_left_iv);
            lz_layout1 = itemView.findViewById(R.id.lz_layout1);
            lz_top_iv1 = itemView.findViewById(R.id.lz_top_iv1);
            lz_bottom_right_iv1 = itemView.findViewById(R.id.lz_bottom_right_iv1);
            lz_bottom_left_iv1 = itemView.findViewById(R.id.lz_bottom_left_iv1);
        }

        /**
         * Draws wheat[position + 1] into this row. Order matters: the opening resets clear what a
         * recycled holder still shows, and later steps overwrite the avatar, so the final st check
         * wins over the earlier synchronous choices.
         */
        void showMicrophoneAdapterHolder(int position) {
            room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
            // Reset first so a recycled holder keeps no expression icon, medal, lz slots or wave
            // from its previous seat.
            mic_iv.setVisibility(View.GONE);
            back_iv.setVisibility(View.GONE);
            lz_layout.setVisibility(View.GONE);
            lz_layout1.setVisibility(View.GONE);
            microp_circle_iv.setVisibility(View.GONE);
            text_waveView.setVisibility(View.GONE);
            //波纹是否显示
            if (!wheat.get(position + 1).getUser_id().equals("0")) {
                if (wheat.get(position + 1).isTalk()) {
                    text_waveView.setVisibility(View.VISIBLE);
                    text_waveView.setColor(R.color.login_bc_tv);
                    text_waveView.start();
                } else {
                    //设置为暂停状态
                    text_waveView.stop();
                    text_waveView.setVisibility(View.GONE);
                }

            } else {
                // Empty seat: the wave is stopped; the reset above already hid it.
                text_waveView.stop();
            }
            // getIs_close() == 1 shows the fengjing_iv overlay; any other value hides it.
            if (wheat.get(position + 1).getIs_close() == 1) {
                layout_alignRight.setVisibility(View.VISIBLE);
            } else {
                layout_alignRight.setVisibility(View.GONE);
            }
            room_vip_head_image.setScaleType(ImageView.ScaleType.CENTER);

            // Division binds before subtraction, so only the current timestamp is divided by 1000;
            // that result is taken from getDown(), then PulicVoid.time is subtracted. The current
            // time passes through a "yyyy-MM-dd HH:mm:ss" string first, which drops its sub-second
            // part.
            int s = (int) (wheat.get(position + 1).getDown() - DateUtil.dateToTimeStamp(getCurrentSystemTime()) / 1000) - PulicVoid.time;
            // The event is posted unless the value fell by more than 2 since this holder's last
            // bind. E.g. first bind: count 0 and s 40 give -40 <= 2, so it posts; next s 39 gives
            // 1, so it posts; if the holder last showed 30 and now gets s 5, 25 > 2, so count
            // updates with no event.
            if (((count - s) <= 2)) {
                count = (int) (wheat.get(position + 1).getDown() - DateUtil.dateToTimeStamp(getCurrentSystemTime()) / 1000) - PulicVoid.time;
                OpenEvent openEvent = new OpenEvent();
                openEvent.setTime(count);
                EventBus.getDefault().post(openEvent);
            } else {
                count = (int) (wheat.get(position + 1).getDown() - DateUtil.dateToTimeStamp(getCurrentSystemTime()) / 1000) - PulicVoid.time;
            }
            // Zero or negative means no countdown: the label is hidden and updateTime is not
            // called.
            if (count > 0) {
                time_tv.setVisibility(View.VISIBLE);
                time_tv.setText(count + "");
                // The cast needs time_tv's parent to be a RelativeLayout. Sizes scale from a
                // 375-unit-wide design with integer division, e.g. on a 1080 px screen 1080 * 22 /
                // 375 = 63 high and 1080 * 63 / 375 = 181 wide.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) time_tv.getLayoutParams();
                layoutParams.height = ScreenUtil.getScreenWidthPix(itemView.getContext()) * 22 / 375;
                layoutParams.width = ScreenUtil.getScreenWidthPix(itemView.getContext()) * 63 / 375;
                // Room type 1 uses a smaller label, e.g. 51 by 144 px at 1080 px width, with fixed
                // pixel margins that do not scale.
                if (roomType == 1) {
                    layoutParams.height = ScreenUtil.getScreenWidthPix(itemView.getContext()) * 18 / 375;
                    layoutParams.width = ScreenUtil.getScreenWidthPix(itemView.getContext()) * 50 / 375;
                    layoutParams.setMargins(35, 0, 28, 15);
                    time_tv.setLayoutParams(layoutParams);
                }
                time_tv.setLayoutParams(layoutParams);
                if (showTime) {
                    // Reports the row position, not the wheat index, with the seconds left.
                    updateTime.upDate(position, count);
                }
            } else {
                time_tv.setVisibility(View.GONE);
            }
            // A non-empty getShowex() names an expression to play; it is compared with each
            // imgName entry, and the matched name decides what is drawn.
            if (!Tools.isEmpty(wheat.get(position + 1).getShowex())) {
                // Both lists are passed in and reassigned from the results, so the holder keeps
                // whatever PulicVoid returns.
                imgInt = PulicVoid.getImagInt(imgInt, -1);
                imgName = PulicVoid.getImageName(imgName, -1);
                for (int index = 0; index < imgInt.size(); index++) {
                    if (wheat.get(position + 1).getShowex().equals(imgName.get(index))) {

                        // This name is drawn with the three-slot lz layout instead of a GIF.
                        if (imgName.get(index).equals("伴心龙珠")) {
                            // When the seat's user id equals the first eight characters of the
                            // stored "token" value, the real values are drawn for any extra except
                            // "0". substring(0, 8) requires that stored value to be at least eight
                            // characters long.
                            String sharedPreferencesValues = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token");
                            if (wheat.get(position + 1).getUser_id().equals(sharedPreferencesValues.substring(0, 8))) {
                                if (!Tools.isEmpty(wheat.get(position + 1).getExtra()) && wheat.get(position + 1).getExtra().equals("0")) {
                                    lz_layout.setVisibility(View.GONE);
                                    lz_layout1.setVisibility(View.GONE);
                                } else {
                                    // Room type 1 uses the lz_layout1 set of views; other types
                                    // use lz_layout.
                                    if (roomType == 1) {
                                        showLz(wheat.get(position + 1).getRand_imgName(), lz_layout1, lz_top_iv1, lz_bottom_left_iv1, lz_bottom_right_iv1);
                                    } else {
                                        showLz(wheat.get(position + 1).getRand_imgName(), lz_layout, lz_top_iv, lz_bottom_left_iv, lz_bottom_right_iv);
                                    }
                                }
                            } else {
                                // For any other seat, extra "0" hides the slots, "1" puts the same
                                // placeholder icon in all three, and "2" draws the real values. An
                                // empty or any other value hides them.
                                if (!Tools.isEmpty(wheat.get(position + 1).getExtra()) && wheat.get(position + 1).getExtra().equals("0")) {
                                    lz_layout.setVisibility(View.GONE);
                                    lz_layout1.setVisibility(View.GONE);
                                } else if (!Tools.isEmpty(wheat.get(position + 1).getExtra()) && wheat.get(position + 1).getExtra().equals("1")) {
                                    if (roomType == 1) {
                                        lz_layout1.setVisibility(View.VISIBLE);
                                        lz_top_iv1.setImageResource(R.mipmap.sa_lz_icon_show);
                                        lz_bottom_right_iv1.setImageResource(R.mipmap.sa_lz_icon_show);
                                        lz_bottom_left_iv1.setImageResource(R.mipmap.sa_lz_icon_show);
                                    } else {
                                        lz_layout.setVisibility(View.VISIBLE);
                                        lz_top_iv.setImageResource(R.mipmap.sa_lz_icon_show);
                                        lz_bottom_right_iv.setImageResource(R.mipmap.sa_lz_icon_show);
                                        lz_bottom_left_iv.setImageResource(R.mipmap.sa_lz_icon_show);
                                    }
                                } else if (!Tools.isEmpty(wheat.get(position + 1).getExtra()) && wheat.get(position + 1).getExtra().equals("2")) {
                                    if (roomType == 1) {
                                        showLz(wheat.get(position + 1).getRand_imgName(), lz_layout1, lz_top_iv1, lz_bottom_left_iv1, lz_bottom_right_iv1);
                                    } else {
                                        showLz(wheat.get(position + 1).getRand_imgName(), lz_layout, lz_top_iv, lz_bottom_left_iv, lz_bottom_right_iv);
                                    }
                                } else {
                                    lz_layout.setVisibility(View.GONE);
                                    lz_layout1.setVisibility(View.GONE);

                                }

                            }
                            // Leaves the loop so the GIF path below is not reached for this name.
                            break;
                        }
                        // Each other matched name plays as a GIF in mic_iv.
                        mic_iv.setVisibility(View.VISIBLE);
                        // Copied to a final local so the nested callbacks can read it.
                        final int finalIndex = index;
                        if (imgName.get(index).equals("伴心亮灯")) {
                            // The new name is written back into imgName, so both the URL below and
                            // the callback's name checks see it.
                            imgName.set(index, "伴心亮灯5");
                        }
                        // The URL is the name plus ".gif". Both callbacks return false, which lets
                        // Glide still place the result into mic_iv.
                        Glide.with(itemView.getContext()).load("http://file.example/" + imgName.get(index) + ".gif").listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Once the GIF is ready, a background thread waits 2 s and then
                                // finishes on the UI thread. The callback reads wheat and imgName
                                // when it runs, so it sees whatever list the adapter and holder
                                // hold by then.
                                Thread t1 = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                            HttpUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Stops when the hosting Activity is finishing, so
                                                    // no view updates or events follow it.
                                                    if (itemView.getContext() instanceof Activity && ((Activity) itemView.getContext()).isFinishing()) {
                                                        return;
                                                    }
                                                    // Names containing one of these three strings are
                                                    // games. Their GIF is replaced by a result image
                                                    // chosen from getRand_imgName(), shown for another 1
                                                    // s, then hidden.
                                                    if (imgName.get(finalIndex).contains("猜拳") || imgName.get(finalIndex).contains("抽签") || imgName.get(finalIndex).contains("硬币")) {
                                                        if (imgName.get(finalIndex).contains("猜拳")) {
                                                            if (!Tools.isEmpty(wheat.get(position + 1).getRand_imgName())) {// 顺便在这里刷新麦上人的拳
                                                                // A String switch compares with equals, so a value
                                                                // outside the listed cases leaves the GIF in mic_iv
                                                                // until it is hidden.
                                                                switch (wheat.get(position + 1).getRand_imgName()) {
                                                                    case "划拳-拳头":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.sa_stone).into(mic_iv);
                                                                        break;
                                                                    case "划拳-剪刀":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.sa_scissor).into(mic_iv);
                                                                        break;
                                                                    case "划拳-布":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.sa_cloth).into(mic_iv);
                                                                        break;
                                                                }
                                                            }
                                                        } else if (imgName.get(finalIndex).contains("抽签")) {
                                                            if (!Tools.isEmpty(wheat.get(position + 1).getRand_imgName())) {// 顺便在这里刷新麦上人的抽签
                                                                switch (wheat.get(position + 1).getRand_imgName()) {
                                                                    case "抽签-1":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_1).into(mic_iv);
                                                                        break;
                                                                    case "抽签-2":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_2).into(mic_iv);
                                                                        break;
                                                                    case "抽签-3":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_3).into(mic_iv);
                                                                        break;
                                                                    case "抽签-4":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_4).into(mic_iv);
                                                                        break;
                                                                    case "抽签-5":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_5).into(mic_iv);
                                                                        break;
                                                                    case "抽签-6":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_6).into(mic_iv);
                                                                        break;
                                                                    case "抽签-7":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_7).into(mic_iv);
                                                                        break;
                                                                    case "抽签-8":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_8).into(mic_iv);
                                                                        break;
                                                                    case "抽签-9":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.a_9).into(mic_iv);
                                                                        break;
                                                                }
                                                            }
                                                        } else if (imgName.get(finalIndex).contains("硬币")) {
                                                            if (!Tools.isEmpty(wheat.get(position + 1).getRand_imgName())) {// 顺便在这里刷新麦上人的硬币
                                                                switch (wheat.get(position + 1).getRand_imgName()) {
                                                                    case "硬币-笑":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.smile).into(mic_iv);
                                                                        break;
                                                                    case "硬币-哭":
                                                                        Glide.with(itemView.getContext()).load(R.mipmap.weep).into(mic_iv);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                        // Hides the result image 1 s later, again switching
                                                        // back to the UI thread to touch the view.
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    Thread.sleep(1000);
                                                                    HttpUtils.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            mic_iv.setVisibility(View.GONE);
                                                                        }
                                                                    });
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }).start();

                                                        // Two events are posted in order: expression 1
                                                        // first, then expression 2 carrying the seat's
                                                        // getShowex() name.
                                                        OpenEvent openEvent = new OpenEvent();
                                                        openEvent.setExpression(1);
                                                        EventBus.getDefault().post(openEvent);
                                                        OpenEvent nameEvent = new OpenEvent();
                                                        nameEvent.setExpression(2);
                                                        nameEvent.setExpressionname(wheat.get(position + 1).getShowex());
                                                        EventBus.getDefault().post(nameEvent);
                                                    } else {
                                                        // Non-game expressions post only the expression-2
                                                        // event and hide mic_iv right after the 2 s wait.
                                                        OpenEvent openEvent = new OpenEvent();
                                                        openEvent.setExpression(2);
                                                        openEvent.setExpressionname(wheat.get(position + 1).getShowex());
                                                        EventBus.getDefault().post(openEvent);
                                                        mic_iv.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                t1.start();
                                return false;
                            }
                        }).into(mic_iv);
                    }
                }
            }
            // Room type 1 gives row 0 sa_gold, row 1 sa_argentum and every later row sa_cuprum;
            // other types use the round yellow drawable.
            back_iv.setVisibility(View.VISIBLE);
            if (roomType == 1) {
                if (position == 0) {
                    back_iv.setImageResource(R.mipmap.sa_gold);
                } else if (position == 1) {
                    back_iv.setImageResource(R.mipmap.sa_argentum);
                } else {
                    back_iv.setImageResource(R.mipmap.sa_cuprum);
                }
            } else {
                back_iv.setImageResource(R.drawable.round_bc_yellow_1);
                if (position == wheat.size() - 1) {
                    if ((roomType == 2 || roomType == 4) && wheat.get(position + 1).getIs_show() != 1) {
                        room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                    } else {
                        room_vip_head_image.setImageResource(R.mipmap.icon_room_boss);
                        name_tv.setText("");
                    }
                }
                // Resets the avatar to the default icon; the empty-seat and occupied branches
                // below pick the final image.
                room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                room_vip_head_image.setScaleType(ImageView.ScaleType.CENTER);
                // getShow() == 1 shows whew_view. It is only set outside room type 1, so in type 1
                // whew_view keeps whatever visibility the layout or a previous bind left.
                if (wheat.get(position + 1).getShow() == 1) {
                    whew_view.setVisibility(View.VISIBLE);
                } else {
                    whew_view.setVisibility(View.GONE);
                }
                // Row 0 (wheat[1]) gets sa_reception, except in type 3, or in type 2 or 4 with
                // getIs_show() != 1, which keep the default icon. Its name is cleared either way.
                if (position == 0) {
                    if ((roomType == 2 || roomType == 4) && wheat.get(position + 1).getIs_show() != 1) {
                        room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                    } else {
                        if (roomType == 3) {
                            room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                        } else {
                            room_vip_head_image.setImageResource(R.mipmap.sa_reception);
                        }
                    }
                    name_tv.setText("");
                }
            }
            // A non-zero status shows getCount() in t_tv; status 0 hides it.
            if (wheat.get(position + 1).getStatus() != 0) {
                t_tv.setVisibility(View.VISIBLE);
                t_tv.setText(wheat.get(position + 1).getCount() + "");
            } else {
                t_tv.setVisibility(View.GONE);
            }
            // Empty seat: default centred icon, no name, and a top margin scaled to screen width.
            if (wheat.get(position + 1).getUser_id().equals("0")) {
                room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                room_vip_head_image.setScaleType(ImageView.ScaleType.CENTER);
                name_tv.setText("");
                if (roomType == 1) {
                    // The instanceof test passes for any non-null params, and the cast needs the
                    // parent to supply MarginLayoutParams. For type 1 at 1080 px the margin is
                    // 1080 * 17 / 375 = 48.
                    if (room_vip_head_image.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) room_vip_head_image.getLayoutParams();
                        marginLayoutParams.setMargins(0, ScreenUtil.getScreenWidthPix(itemView.getContext()) * 17 / 375, 0, 0);
                        room_vip_head_image.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    if (room_vip_head_image.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) room_vip_head_image.getLayoutParams();
                        // Other types scale by 11 / 400, e.g. 1080 * 11 / 400 = 29 px.
                        marginLayoutParams.setMargins(0, ScreenUtil.getScreenWidthPix(itemView.getContext()) * 11 / 400, 0, 0);
                        room_vip_head_image.setLayoutParams(marginLayoutParams);
                    }
                    // size - 2 is the last row, which draws the final list entry. It gets
                    // icon_room_boss unless the room is type 2 or 4 with getIs_show() != 1.
                    if (position == wheat.size() - 2) {
                        if ((roomType == 2 || roomType == 4) && wheat.get(position + 1).getIs_show() != 1) {
                            room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                        } else {
                            room_vip_head_image.setImageResource(R.mipmap.icon_room_boss);
                        }
                        name_tv.setText("");
                    }
                    // An empty row 0 follows the same icon rule as row 0 in the non-type-1 block
                    // above.
                    if (position == 0) {
                        if ((roomType == 2 || roomType == 4) && wheat.get(position + 1).getIs_show() != 1) {
                            room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                        } else {
                            if (roomType == 3) {
                                room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                            } else {
                                room_vip_head_image.setImageResource(R.mipmap.sa_reception);
                            }
                        }
                        name_tv.setText("");
                    }
                }
            } else {
                // Occupied seat: shows the nickname, which later steps may replace for the last
                // row.
                name_tv.setText(wheat.get(position + 1).getNick_name());
                // Without a header image the default icon stays, centred.
                if (Tools.isEmpty(wheat.get(position + 1).getHeader_img())) {
                    room_vip_head_image.setScaleType(ImageView.ScaleType.CENTER);
                    room_vip_head_image.setImageResource(R.mipmap.sa_icon_room_m);
                } else {
                    // Room type 1 sizes the avatar at 48/375 by 51/375 of screen width, e.g. 138
                    // wide by 146 high at 1080 px.
                    ViewGroup.LayoutParams layoutParams = room_vip_head_image.getLayoutParams();
                    if (roomType == 1) {
                        layoutParams.height = (ScreenUtil.getScreenWidthPix(itemView.getContext()) * 51) / 375;
                        layoutParams.width = (ScreenUtil.getScreenWidthPix(itemView.getContext()) * 48) / 375;
                        room_vip_head_image.setLayoutParams(layoutParams);
                    }
                    if (roomType == 1) {
                        // Top margin is 18/375 of width for type 1 (51 px at 1080) and 10/375
                        // otherwise (28 px).
                        if (room_vip_head_image.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) room_vip_head_image.getLayoutParams();
                            marginLayoutParams.setMargins(0, ScreenUtil.getScreenWidthPix(itemView.getContext()) * 18 / 375, 0, 0);
                            room_vip_head_image.setLayoutParams(marginLayoutParams);
                        }
                    } else {
                        if (room_vip_head_image.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) room_vip_head_image.getLayoutParams();
                            marginLayoutParams.setMargins(0, ScreenUtil.getScreenWidthPix(itemView.getContext()) * 10 / 375, 0, 0);
                            room_vip_head_image.setLayoutParams(marginLayoutParams);
                        }
                    }
                    // The header image loads only when the nickname is also non-empty; otherwise
                    // the image set before stays.
                    if (!Tools.isEmpty(wheat.get(position + 1).getNick_name())) {
                        room_vip_head_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(itemView.getContext()).load(wheat.get(position + 1).getHeader_img()).into(room_vip_head_image);
                    }
                    Log.v("this", position + "=====" + room_vip_head_image.getTag());

                }
                if ((roomType == 2 || roomType == 4) && position == 0) {
                    name_tv.setText("");
                }
                // The last row shows "老板" and a dash before the nickname, e.g. nickname Ann gives
                // "老板-Ann"; every other row shows the plain nickname.
                if (position == wheat.size() - 2) {
                    name_tv.setText("老板" + "-" + wheat.get(position + 1).getNick_name());
                } else {
                    name_tv.setText(wheat.get(position + 1).getNick_name());
                }

            }
            // Any st value other than 1 replaces the avatar with sa_seal; it comes after the other
            // avatar choices, so it overrides the synchronous ones.
            if (wheat.get(position + 1).getSt() != 1) {
                room_vip_head_image.setImageResource(R.mipmap.sa_seal);
            }
            // Reports the wheat index, not the row: tapping row 0 calls onclick(1). changeHead
            // must be set before the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeHead.onclick(position + 1);
                }
            });
            // Appends each bound avatar until eight are held. From then on the view at index
            // position is replaced, so the row position must then be below eight.
            if (imageViewList.size() == 8) {
                imageViewList.set(position, room_vip_head_image);
            } else {
                imageViewList.add(room_vip_head_image);
            }
        }
    }

    /**
     * Turns a "、"-separated string of three integers into lz_icon1 to lz_icon13 for the top,
     * bottom-left and bottom-right slots, e.g. "3、7、12" shows icons 3, 7 and 12. A value outside 1
     * to 13 leaves its slot unchanged, and null or a string without "、" changes nothing.
     */
    private void showLz(String randImgName, RelativeLayout lz_layout, ImageView lz_top_iv, ImageView lz_bottom_left_iv, ImageView lz_bottom_right_iv) {
        if (randImgName == null) {
            return;
        } else if (randImgName.contains("、")) {
            String[] split = randImgName.split("、");
            // split[1] and split[2] are read without a length check, so the string must carry all
            // three values. A non-numeric part makes Integer.valueOf throw NumberFormatException.
            if (split.length > 0) {
                // The layout is made visible before any number is parsed.
                lz_layout.setVisibility(View.VISIBLE);
                switch (Integer.valueOf(split[0])) {
                    case 1:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon1);
                        break;
                    case 2:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon2);
                        break;
                    case 3:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon3);
                        break;
                    case 4:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon4);
                        break;
                    case 5:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon5);
                        break;
                    case 6:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon6);
                        break;
                    case 7:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon7);
                        break;
                    case 8:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon8);
                        break;
                    case 9:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon9);
                        break;
                    case 10:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon10);
                        break;
                    case 11:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon11);
                        break;
                    case 12:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon12);
                        break;
                    case 13:
                        lz_top_iv.setImageResource(R.mipmap.lz_icon13);
                        break;
                }
                switch (Integer.valueOf(split[1])) {
                    case 1:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon1);
                        break;
                    case 2:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon2);
                        break;
                    case 3:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon3);
                        break;
                    case 4:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon4);
                        break;
                    case 5:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon5);
                        break;
                    case 6:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon6);
                        break;
                    case 7:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon7);
                        break;
                    case 8:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon8);
                        break;
                    case 9:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon9);
                        break;
                    case 10:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon10);
                        break;
                    case 11:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon11);
                        break;
                    case 12:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon12);
                        break;
                    case 13:
                        lz_bottom_left_iv.setImageResource(R.mipmap.lz_icon13);
                        break;
                }
                switch (Integer.valueOf(split[2])) {
                    case 1:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon1);
                        break;
                    case 2:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon2);
                        break;
                    case 3:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon3);
                        break;
                    case 4:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon4);
                        break;
                    case 5:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon5);
                        break;
                    case 6:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon6);
                        break;
                    case 7:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon7);
                        break;
                    case 8:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon8);
                        break;
                    case 9:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon9);
                        break;
                    case 10:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon10);
                        break;
                    case 11:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon11);
                        break;
                    case 12:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon12);
                        break;
                    case 13:
                        lz_bottom_right_iv.setImageResource(R.mipmap.lz_icon13);
                        break;
                }
            }
        }

    }

    /**
     * Returns the live list, the same object as the public field.
     */
    public List<ImageView> getImageViewList() {
        return imageViewList;
    }

    //更改头像接口
    public interface ChangeHead {
        /**
         * Receives the wheat index of the tapped seat, one more than its row position.
         */
        void onclick(int position);
    }

    //更新时间接口
    public interface updateTime {
        /**
         * position is the adapter row; count is the seconds left and is always above zero when
         * called.
         */
        void upDate(int position, int count);
    }

    /**
     * Must be set before any row binds with a positive countdown while showTime is true.
     */
    public void setUpdateTime(updateTime updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Current local time to whole seconds in the default locale, passed to
     * DateUtil.dateToTimeStamp by the countdown step.
     */
    private String getCurrentSystemTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return df.format(new Date());
    }
}
