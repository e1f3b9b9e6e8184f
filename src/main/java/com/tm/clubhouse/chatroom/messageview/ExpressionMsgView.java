/*
 * Renders one chat-room expression message as a row with the sender's name, a level badge and an
 * expression image. The constructor inflates the fixed layout. Each `setContent` call rebinds the
 * row to a `ChatroomExpression`: it wires both the name and the badge to open the sender's
 * profile, and replaces the expression `ImageView` with a new one. It then matches the message's
 * image name against the list from `PulicVoid` and loads either a GIF or a result picture through
 * Glide. When `DataInterface.isIs_Finally()` is true, guessing, drawing and coin names show the
 * GIF first and switch to the random result one second later; otherwise the result is drawn at
 * once.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.utils.HttpUtils;
import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomExpression;
import com.tm.clubhouse.chatroom.utils.DataInterface;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ExpressionMsgView extends BaseMsgView {

    private TextView name_tv;
    /**
     * `expre_iv` is not part of the inflated layout; it is created anew on every bind and is the
     * only way the delayed callbacks can tell whether the row has been rebound.
     */
    private ImageView level_iv,expre_iv;
    Context context;
    LinearLayout expre_layout;
    /**
     * Both lists are reassigned from `PulicVoid` on every bind and read by the same index, so
     * `imgName` must hold at least as many entries as `imgInt`.
     */
    private List<Integer> imgInt = new ArrayList<>(); //存放图片资源id
    private List<String> imgName = new ArrayList<>(); //存放图片名称
    /**
     * Keeps the `Context` so the click handlers and Glide calls can use it later; only the views
     * that stay fixed for the row's life are looked up here.
     */
    public ExpressionMsgView(Context context) {
        super(context);
        this.context = context;

        // Inflating with `this` as root attaches the layout's children to this view and returns
        // `this`, so `view` refers to the row itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.expressionmsgview, this);
        name_tv = view.findViewById(R.id.name_tv);
        level_iv = view.findViewById(R.id.level_iv);
        expre_layout = view.findViewById(R.id.expre_layout);
    }
    /**
     * Assigned in the constructor even though it is declared below it; Java field order does not
     * affect this.
     */
    View view;
    @Override
    public void setContent(final MessageContent msgContent, String data) {
        if(msgContent instanceof ChatroomExpression){

            // Listeners are set again on every bind so that they capture the current message
            // rather than one bound earlier.
            level_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A sender without an id does nothing on click; otherwise the id is passed as
                    // a string, together with the fixed "mic" and "add" extras.
                    if(Tools.isEmpty(msgContent.getUserInfo().getUserId())){
                    }else{
                        context.startActivity(new Intent(context, Sausage_UserInfoActivity.class)
                                .putExtra("user_id",""+msgContent.getUserInfo().getUserId())
                                .putExtra("mic","mic")
                                .putExtra("add","add"));
                    }

                }
            });
            // Same behaviour as the badge click, so tapping either the name or the badge opens the
            // same profile screen.
            name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Tools.isEmpty(msgContent.getUserInfo().getUserId())){
                    }else{
                        context.startActivity(new Intent(context, Sausage_UserInfoActivity.class)
                                .putExtra("user_id",""+msgContent.getUserInfo().getUserId())
                                .putExtra("mic","mic")
                                .putExtra("add","add"));
                    }
                }
            });
            // The cast is safe here only because of the `instanceof` check above.
            ChatroomExpression msg = (ChatroomExpression) msgContent;
            //初始化img数据
            imgInt =  PulicVoid.getImagInt(imgInt,-1);
            imgName = PulicVoid.getImageName(imgName,-1);

            // A reused row still holds the previous message's image; removing it first keeps the
            // layout to one expression image, since a new one is added at the end.
            if (expre_iv!=null){
                expre_layout.removeView(expre_iv);
            }
            expre_iv = new ImageView(context);
            // Both width and height are 32/375 of the screen width, using integer division; for
            // example, a 1080 px screen gives 1080*32/375 = 92 px.
            expre_iv.setLayoutParams(new RelativeLayout.LayoutParams(
                    ScreenUtil.getScreenWidthPix(context)*32/375, ScreenUtil.getScreenWidthPix(context)*32/375));
            expre_iv.setImageDrawable(null);
            expre_iv.clearAnimation();
            // Every index whose name equals the message's image name starts a load; if none
            // matches, the new view is still added but stays empty.
            for (int i = 0; i < imgInt.size(); i++) {
                if (msg.getImgName().equals(imgName.get(i))){

                    // This flag decides between playing the animation before showing a result and
                    // showing the final picture straight away.
                    if (DataInterface.isIs_Finally()) {
                        // The list entry itself is overwritten, so the later lookups by `position`
                        // inside the callbacks see "伴心亮灯5".
                        if (imgName.get(i).equals("伴心亮灯")) {
                            imgName.set(i,"伴心亮灯5");
                        };
                        // These final copies let the anonymous classes capture the loop index and
                        // the image view created for this bind.
                        final int position = i;
                        final ImageView shown_iv = expre_iv;
                        // The GIF address is a fixed base plus the image name plus ".gif"; the
                        // listener only observes the load and leaves display to Glide.
                        Glide.with(context).load("http://files.example/"+imgName.get(i)+".gif").listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Clearing the image on failure means nothing is shown for a GIF
                                // that cannot be loaded.
                                expre_iv.setImageDrawable(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only names containing "猜拳", "抽签" or "硬币" schedule a result swap;
                                // every other GIF simply keeps playing.
                                if (imgName.get(position).contains("猜拳") || imgName.get(position).contains("抽签")||imgName.get(position).contains("硬币")) {
                                    // after a one second delay, replace the animation with the random result image
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The one-second wait runs on a separate thread so
                                            // that it does not block the UI; the swap itself is
                                            // posted back because Glide loads into views on the
                                            // main thread.
                                            try {
                                                Thread.sleep(1000);
                                                HttpUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // If `setContent` ran again during the wait,
                                                        // `expre_iv` now belongs to a newer message;
                                                        // returning here stops this message's result from
                                                        // being drawn into it.
                                                        if (shown_iv != expre_iv) {
                                                            return;
                                                        }
                                                        if (imgName.get(position).contains("猜拳") || imgName.get(position).contains("抽签")||imgName.get(position).contains("硬币")) {
                                                            if (imgName.get(position).contains("猜拳")) {
                                                                // The random outcome comes from the message itself,
                                                                // so every client shows the same result; a value
                                                                // that matches no case leaves the GIF in place.
                                                                switch (msg.getRand_imgName()) {
                                                                    case "划拳-拳头":
                                                                        Glide.with(context).load(R.mipmap.sa_stone).into(expre_iv);
                                                                        break;
                                                                    case "划拳-剪刀":
                                                                        Glide.with(context).load(R.mipmap.sa_scissor).into(expre_iv);
                                                                        break;
                                                                    case "划拳-布":
                                                                        Glide.with(context).load(R.mipmap.sa_cloth).into(expre_iv);
                                                                        break;
                                                                }
                                                            } else if (imgName.get(position).contains("抽签")) {
                                                                // The nine draw outcomes map one-to-one to the `a_1`
                                                                // to `a_9` pictures.
                                                                switch (msg.getRand_imgName()) {
                                                                    case "抽签-1":
                                                                        Glide.with(context).load(R.mipmap.a_1).into(expre_iv);
                                                                        break;
                                                                    case "抽签-2":
                                                                        Glide.with(context).load(R.mipmap.a_2).into(expre_iv);
                                                                        break;
                                                                    case "抽签-3":
                                                                        Glide.with(context).load(R.mipmap.a_3).into(expre_iv);
                                                                        break;
                                                                    case "抽签-4":
                                                                        Glide.with(context).load(R.mipmap.a_4).into(expre_iv);
                                                                        break;
                                                                    case "抽签-5":
                                                                        Glide.with(context).load(R.mipmap.a_5).into(expre_iv);
                                                                        break;
                                                                    case "抽签-6":
                                                                        Glide.with(context).load(R.mipmap.a_6).into(expre_iv);
                                                                        break;
                                                                    case "抽签-7":
                                                                        Glide.with(context).load(R.mipmap.a_7).into(expre_iv);
                                                                        break;
                                                                    case "抽签-8":
                                                                        Glide.with(context).load(R.mipmap.a_8).into(expre_iv);
                                                                        break;
                                                                    case "抽签-9":
                                                                        Glide.with(context).load(R.mipmap.a_9).into(expre_iv);
                                                                        break;
                                                                }
                                                            } else if (imgName.get(position).contains("硬币")) {
                                                                // Coin outcomes have two cases, each mapped to its
                                                                // own picture.
                                                                switch (msg.getRand_imgName()) {
                                                                    case "硬币-笑":
                                                                        Glide.with(context).load(R.mipmap.smile).into(expre_iv);
                                                                        break;
                                                                    case "硬币-哭":
                                                                        Glide.with(context).load(R.mipmap.weep).into(expre_iv);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            } catch (InterruptedException e) {
                                                // An interrupted wait skips the swap, so the
                                                // animation stays on screen.
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                                // Returning false lets Glide put the loaded GIF into the view as
                                // usual.
                                return false;
                            }
                        }).into(expre_iv);



                    } else {
                        // Without the flag, random-type expressions skip the animation and show
                        // only the result picture chosen by the message.
                        if (imgName.get(i).contains("猜拳") || imgName.get(i).contains("抽签")||imgName.get(i).contains("硬币")) {
                            if (imgName.get(i).contains("猜拳")) {
                                switch (msg.getRand_imgName()) {
                                    case "划拳-拳头":
                                        Glide.with(context).load(R.mipmap.sa_stone).into(expre_iv);
                                        break;
                                    case "划拳-剪刀":
                                        Glide.with(context).load(R.mipmap.sa_scissor).into(expre_iv);
                                        break;
                                    case "划拳-布":
                                        Glide.with(context).load(R.mipmap.sa_cloth).into(expre_iv);
                                        break;
                                }
                            } else if (imgName.get(i).contains("抽签")) {
                                switch (msg.getRand_imgName()) {
                                    case "抽签-1":
                                        Glide.with(context).load(R.mipmap.a_1).into(expre_iv);
                                        break;
                                    case "抽签-2":
                                        Glide.with(context).load(R.mipmap.a_2).into(expre_iv);
                                        break;
                                    case "抽签-3":
                                        Glide.with(context).load(R.mipmap.a_3).into(expre_iv);
                                        break;
                                    case "抽签-4":
                                        Glide.with(context).load(R.mipmap.a_4).into(expre_iv);
                                        break;
                                    case "抽签-5":
                                        Glide.with(context).load(R.mipmap.a_5).into(expre_iv);
                                        break;
                                    case "抽签-6":
                                        Glide.with(context).load(R.mipmap.a_6).into(expre_iv);
                                        break;
                                    case "抽签-7":
                                        Glide.with(context).load(R.mipmap.a_7).into(expre_iv);
                                        break;
                                    case "抽签-8":
                                        Glide.with(context).load(R.mipmap.a_8).into(expre_iv);
                                        break;
                                    case "抽签-9":
                                        Glide.with(context).load(R.mipmap.a_9).into(expre_iv);
                                        break;
                                }
                            } else if (imgName.get(i).contains("硬币")) {
                                switch (msg.getRand_imgName()) {
                                    case "硬币-笑":
                                        Glide.with(context).load(R.mipmap.smile).into(expre_iv);
                                        break;
                                    case "硬币-哭":
                                        Glide.with(context).load(R.mipmap.weep).into(expre_iv);
                                        break;
                                }
                            }
                        } else {
                            // Non-random expressions load the same GIF address as the animated
                            // path, including the "伴心亮灯5" substitution, but without a listener.
                            if (imgName.get(i).equals("伴心亮灯")) {
                                imgName.set(i,"伴心亮灯5");
                            };
                            Glide.with(context).load("http://files.example/"+imgName.get(i)+".gif").into(expre_iv);
                        }
                    }
                }
            }

            // The name comes from the user info attached to the message, the same object whose id
            // the click handlers use.
            name_tv.setText(msgContent.getUserInfo().getName());
            // Levels 0 to 40 each have their own icon; any other value leaves `level_iv` showing
            // whatever image it already had.
            switch (msg.getLevel()){
                case 0:level_iv.setImageResource(R.mipmap.img_level0);break;
                case 1:level_iv.setImageResource(R.mipmap.img_room_level1);break;
                case 2:level_iv.setImageResource(R.mipmap.img_room_level2);break;
                case 3:level_iv.setImageResource(R.mipmap.img_room_level3);break;
                case 4:level_iv.setImageResource(R.mipmap.img_room_level4);break;
                case 5:level_iv.setImageResource(R.mipmap.img_room_level5);break;
                case 6:level_iv.setImageResource(R.mipmap.img_room_level6);break;
                case 7:level_iv.setImageResource(R.mipmap.img_room_level7);break;
                case 8:level_iv.setImageResource(R.mipmap.img_room_level8);break;
                case 9:level_iv.setImageResource(R.mipmap.img_room_level9);break;
                case 10:level_iv.setImageResource(R.mipmap.img_room_level10);break;
                case 11:level_iv.setImageResource(R.mipmap.img_room_level11);break;
                case 12:level_iv.setImageResource(R.mipmap.img_room_level12);break;
                case 13:level_iv.setImageResource(R.mipmap.img_room_level13);break;
                case 14:level_iv.setImageResource(R.mipmap.img_room_level14);break;
                case 15:level_iv.setImageResource(R.mipmap.img_room_level15);break;
                case 16:level_iv.setImageResource(R.mipmap.img_room_level16);break;
                case 17:level_iv.setImageResource(R.mipmap.img_room_level17);break;
                case 18:level_iv.setImageResource(R.mipmap.img_room_level18);break;
                case 19:level_iv.setImageResource(R.mipmap.img_room_level19);break;
                case 20:level_iv.setImageResource(R.mipmap.img_room_level20);break;
                case 21:level_iv.setImageResource(R.mipmap.img_room_level21);break;
                case 22:level_iv.setImageResource(R.mipmap.img_room_level22);break;
                case 23:level_iv.setImageResource(R.mipmap.img_room_level23);break;
                case 24:level_iv.setImageResource(R.mipmap.img_room_level24);break;
                case 25:level_iv.setImageResource(R.mipmap.img_room_level25);break;
                case 26:level_iv.setImageResource(R.mipmap.img_room_level26);break;
                case 27:level_iv.setImageResource(R.mipmap.img_room_level27);break;
                case 28:level_iv.setImageResource(R.mipmap.img_room_level28);break;
                case 29:level_iv.setImageResource(R.mipmap.img_room_level29);break;
                case 30:level_iv.setImageResource(R.mipmap.img_room_level30);break;
                case 31:level_iv.setImageResource(R.mipmap.img_room_level31);break;
                case 32:level_iv.setImageResource(R.mipmap.img_room_level32);break;
                case 33:level_iv.setImageResource(R.mipmap.img_room_level33);break;
                case 34:level_iv.setImageResource(R.mipmap.img_room_level34);break;
                case 35:level_iv.setImageResource(R.mipmap.img_room_level35);break;
                case 36:level_iv.setImageResource(R.mipmap.img_room_leve36);break;
                case 37:level_iv.setImageResource(R.mipmap.img_room_level37);break;
                case 38:level_iv.setImageResource(R.mipmap.img_room_level38);break;
                case 39:level_iv.setImageResource(R.mipmap.img_room_level39);break;
                case 40:level_iv.setImageResource(R.mipmap.img_room_level40);break;
            }
            // The new image view is attached only after its Glide requests have been started, and
            // it becomes the child that the removal above deletes on the next bind.
            expre_layout.addView(expre_iv);

        }

    }

}
