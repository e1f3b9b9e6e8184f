package com.tm.clubhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tm.clubhouse.backend.SocialApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.msg.Sausage_Search_Add_Friend_Activity;

import org.robolectric.shadows.ShadowActivity;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** What the profile and contacts tests share: screens started for a result, and texts shown. */
final class PeopleHost {
    private PeopleHost() {
    }

    /** A user with a complete profile and a birthday. */
    static User user(String phone, String nick, int sex, String birthday) {
        User u = AppHost.user(phone, nick);
        u.sex = sex;
        u.birthday = birthday;
        return u;
    }

    /** Gives the user a room (locked when it has a password), as the room's card stores it. */
    static void room(User owner, int id, String name, String password) {
        java.util.Map<String, Object> room = new java.util.HashMap<>();
        room.put("room_name", name);
        // The password must be non-null; an empty one marks the room unlocked (0), any other
        // locked (1).
        room.put("is_lock", password.isEmpty() ? 0 : 1);
        room.put("password", password);
        owner.room_id = id;
        owner.roomInfo = room;
    }

    /** Tab 3's "+" → add friend: the search screen. */
    static Sausage_Search_Add_Friend_Activity search(MainActivity main) {
        AppHost.tab(main, 3);
        AppHost.click(main, R.id.activity_title_right_iv);
        AppHost.click(AppHost.popup().getContentView().findViewById(R.id.add_friend_tv));
        return AppHost.follow(Sausage_Search_Add_Friend_Activity.class);
    }

    static RecyclerView results(Sausage_Search_Add_Friend_Activity s, String nick) {
        AppHost.type((EditText) s.findViewById(R.id.search_edt), nick);
        AppHost.click(s, R.id.search_iv);
        return s.findViewById(R.id.search_rv);
    }

    /** The profile of the user with the nickname, found through the search. */
    static Sausage_UserInfoActivity profile(MainActivity main, String nick) {
        Sausage_Search_Add_Friend_Activity s = search(main);
        AppHost.click(results(s, nick).getChildAt(0));
        return AppHost.follow(Sausage_UserInfoActivity.class);
    }

    /** What RongCloud's server would push to the signed-in phone (it can't be had): a text from a system sender. */
    static void systemMessage(String from, String text, String extra) {
        TextMessage content = TextMessage.obtain(text);
        content.setExtra(extra);
        Message m = Message.obtain(from, Conversation.ConversationType.PRIVATE, content);
        m.setSenderUserId(from);
        // The send runs through the client's handlers; idling lets them finish before the caller
        // looks at the chat.
        RongIMClient.getInstance().sendMessage(m, null, null, null);
        AppHost.idle();
    }

    /** The system notices the backend sent the user, pushed to the phone. */
    static void deliverNotices(User u) {
        for (String[] n : SocialApi.notices(u)) {
            // Each notice is type, data, text. Type and data are spliced into the JSON extra
            // unescaped, so they must hold no quote or backslash.
            systemMessage("system", n[2], "{\"type\":\"" + n[0] + "\",\"data\":\"" + n[1] + "\"}");
        }
    }

    /** Opens the conversation with the target in tab 3's list. */
    static void openConversation(MainActivity main, String target) {
        AppHost.tab(main, 3);
        // The first ListView in the window is taken to be the conversation list.
        ListView list = find(main.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (target.equals(((UIConversation) list.getAdapter().getItem(i)).getConversationTargetId())) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // Failing here makes a conversation that never arrived show up as a clear error.
        throw new AssertionError("no conversation with " + target);
    }

    /** Launches the screen the activity started for a result. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T forResult(Activity from, Class<T> c) {
        AppHost.idle();
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        // The launch is also queued on the application; it is drained here so a later
        // getNextStartedActivity call does not return it again.
        shadowOf(AppHost.app()).getNextStartedActivity();
        Activity a = AppHost.start(next.intent);
        if (!c.isInstance(a)) {
            throw new AssertionError("started " + a + " instead of " + c.getSimpleName());
        }
        // The request is kept so the result can be handed back to the screen that asked for it.
        requests.put(a, next.intent);
        return (T) a;
    }

    /**
     * Keyed by the launched screen; entries are removed when the result is returned.
     */
    private static final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** Hands the finished screen's result back, as Android does. */
    static void returnResult(Activity from, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        Intent data = s.getResultIntent();
        // A screen not launched through forResult has no entry, and its result is handed back with
        // a null request.
        shadowOf(from).receiveResult(requests.remove(finished), s.getResultCode(), data);
        AppHost.idle();
    }

    /** The latest popup's content, laid out on a phone-sized screen so its lists make their rows. */
    static View popupView() {
        View v = AppHost.popup().getContentView();
        // A popup is never attached to a real window, so it is measured and laid out at 1080×1920
        // by hand; unlaid lists make no rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The row of the list at the adapter position, scrolled into view. */
    static View rowAt(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the list
        // scrolls and idles first.
        list.scrollToPosition(i);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The names (name_tv) the list's rows show, in order. */
    static java.util.List<String> names(RecyclerView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(rowAt(list, i), R.id.name_tv));
        }
        return names;
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    static View row(View root, String text) {
        View v = AppHost.withText(root, text);
        // The text must sit inside a RecyclerView; the climb stops at the view whose parent is the
        // list.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first view of the class under root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> c) {
        // The search is depth-first and counts the root itself; it returns null when no view
        // matches.
        if (c.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T v = find(((android.view.ViewGroup) root).getChildAt(i), c);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
