package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.backend.SkillApi;
import com.tm.clubhouse.backend.User;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The companions, orders and chat deliveries the skill and order job tests set up, and views they look up. */
final class CompanionHost {
    private CompanionHost() {
    }

    /** A user whose application for the skill (each form priced from 棒棒糖 up) passed review: on the shelf. */
    static User companion(String phone, String nick, int sex, int skillId, String grade, int... forms) {
        User u = AppHost.user(phone, nick);
        u.sex = sex;
        skill(u, skillId, grade, forms);
        return u;
    }

    /** The user's application for one more skill, passed. */
    static void skill(User u, int skillId, String grade, int... forms) {
        // The voice URL is registered with its length, 12000 ms, before any player opens it. The
        // shadow media player refuses sources it does not know.
        String voice = backend().host() + "files/" + u.id + "_1_12.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(12000, 0));
        StringBuilder offer = new StringBuilder();
        for (int form : forms) {
            // Example: forms 1, 2 give
            // [{"form_id":1,"gift_id":"2,3,4"},{"form_id":2,"gift_id":"2,3,4"}].
            offer.append(offer.length() == 0 ? "[" : ",").append("{\"form_id\":").append(form).append(",\"gift_id\":\"2,3,4\"}");
        }
        as(u, "skill/apply", "skill_id", "" + skillId, "my_grade", grade, "my_ID", u.nick_name, "explain", u.nick_name + "陪你玩",
                "img", backend().host() + "files/cover_" + u.id + ".png", "voice", voice, "forms", offer + "]");
        // Reviewed right after applying, so the skill is on the shelf before the test goes on.
        SkillApi.review(u, skillId, true);
    }

    /** A tap on a view that checks it was pressed. */
    static void tap(View v) {
        v.setPressed(true);
        AppHost.click(v);
        v.setPressed(false);
    }

    /** Another user's own call (their phone); fails the test when the backend refuses it. */
    static Object as(User u, String path, String... kv) {
        Map<?, ?> answer = SkillApi.as(u, path, kv);
        // Success is an Integer code 1. A 1 of another number type, such as Long, counts as
        // refused.
        if (!Integer.valueOf(1).equals(answer.get("code"))) {
            throw new AssertionError(path + ": " + answer.get("msg"));
        }
        return answer.get("data");
    }

    /** An order of the companion's skill that the buyer paid from the balance: its id. */
    static String order(User buyer, User companion, int skillId, int form, int num) {
        // Tops up 10 per item before ordering, so paying from the balance never fails for lack of
        // money: num 3 adds 30.
        buyer.money += 10 * num;
        as(buyer, "skill/order", "apply_id", "" + skillId, "to_user", companion.id, "form_id", "" + form, "gift_id", "2",
                "num", "" + num, "order_time", "" + (System.currentTimeMillis() / 1000 + 3600), "type", "integral");
        // Read right after the order, so it is this order's id.
        return com.tm.clubhouse.backend.OrderApi.lastOrder();
    }

    /** An order the companion served and the buyer rated. */
    static void rated(User buyer, User companion, int skillId, int form, int score, String tag, String content) {
        String id = order(buyer, companion, skillId, form, 1);
        // The states go in this order: confirmed by the companion, then started, finished and
        // rated by the buyer. Any refused step fails the test.
        as(companion, "skill/confirm", "id", id);
        as(buyer, "skill/start", "id", id);
        as(buyer, "skill/finish", "id", id);
        as(buyer, "skill/anonymous", "id", id, "score", "" + score, "tags", tag, "content", content, "anonymous", "0");
    }

    /** The grab notices the backend pushed to the signed-in companion, delivered by the chat service from "sysOrder". */
    static void deliverNotices(User u) {
        for (String[] notice : com.tm.clubhouse.backend.OrderApi.notices(u)) {
            TextMessage text = TextMessage.obtain(notice[0]);
            text.setExtra(notice[1]);
            Message m = Message.obtain("sysOrder", Conversation.ConversationType.PRIVATE, text);
            // Both target and sender are "sysOrder", so all notices land in the one system
            // conversation.
            m.setSenderUserId("sysOrder");
            RongIMClient.getInstance().sendMessage(m, null, null, null);
        }
        AppHost.idle();
    }

    /** The messages of the private chat with the user, oldest first. */
    static List<Message> chat(String userId) {
        final List<Message> list = new ArrayList<>();
        // From the newest message (-1), at most 100. Each message is put at the front, which turns
        // the newest-first answer into oldest first. On error the list stays empty.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message m : messages) {
                            list.add(0, m);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // Idles before returning, in case the callback is posted to the main looper.
        AppHost.idle();
        return list;
    }

    /** The root view of page i of a ViewPager of fragments. */
    static View page(ViewPager pager, int i) {
        // instantiateItem may create the fragment. The view is null until that fragment has
        // created its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** The item of the list that shows the text. */
    static View item(RecyclerView list, String text) {
        // Only attached children are searched, so items scrolled out are missed. Null when none
        // matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child must have a TextView with this id, or this throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the activity started for a result, launched. */
    static android.app.Activity forResult(android.app.Activity parent) {
        return AppHost.start(org.robolectric.Shadows.shadowOf(parent).getNextStartedActivityForResult().intent);
    }

    /** The finished child's result, handed to the activity that started it. */
    static void result(android.app.Activity parent, android.app.Activity child) {
        // Hands back the child's own intent with its result code and data, the way the system
        // delivers onActivityResult.
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(),
                org.robolectric.Shadows.shadowOf(child).getResultCode(), org.robolectric.Shadows.shadowOf(child).getResultIntent());
        AppHost.idle();
    }

    /** A choice on a screen the activity opens for a result: the item of the screen's list that shows the text. */
    static void pick(android.app.Activity parent, int open, int list, String text) {
        AppHost.click(parent, open);
        android.app.Activity child = forResult(parent);
        AppHost.click(item((RecyclerView) child.findViewById(list), text));
        result(parent, child);
    }

    /** The tab of a TabLayout, tapped. */
    static void tab(View tabLayout, int i) {
        // A TabLayout's first child is the strip that holds the tab views.
        AppHost.click(((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i));
    }
}
