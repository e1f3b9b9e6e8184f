package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.idle;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.withText;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.chatroom.message.ChatroomTime;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_ChatRoom_Hot_Fragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** The room jobs' part of the host: finding the home tab's lists, entering a room, tapping its seats. */
final class RoomHost {
    private RoomHost() {
    }

    /** The fragment of the class, shown somewhere in the activity (nested fragments too). */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        // Searches the whole tree, nested fragments included; the first match wins.
        T f = fragment(a.getSupportFragmentManager(), c);
        if (f == null) {
            throw new AssertionError("no " + c.getSimpleName() + " shown");
        }
        return f;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) {
                return (T) f;
            }
            // Only an added fragment's child manager is searched.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), c) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row of a list that shows the text (the tappable item of a RecyclerView). */
    static View row(View root, String text) {
        View v = shown(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs to the direct child of a RecyclerView; the text must lie inside one.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view showing the text, scrolling the lists under root to it as a user would. */
    static View shown(View root, String text) {
        View v = withText(root, text);
        // A leaf view, or any view already showing the text, is answered by withText alone.
        if (v != null || !(root instanceof ViewGroup)) {
            return v;
        }
        // Only a laid-out list is scrolled; one of height 0 is searched through its current
        // children below.
        if (root instanceof RecyclerView && root.getHeight() > 0) {
            RecyclerView rv = (RecyclerView) root;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // A RecyclerView binds new items only in layout, so each scroll is followed by a
                // measure and layout at its own size.
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                if ((v = withText(rv, text)) != null) {
                    return v;
                }
            }
            // Every item was brought into view without a match, so the list's children need no
            // second search.
            return null;
        }
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            if ((v = shown(((ViewGroup) root).getChildAt(i), text)) != null) {
                return v;
            }
        }
        return null;
    }

    /** Item pos of the list, laid out as it comes into view. */
    static View item(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        // A list not yet laid out is measured at least 320x400, e.g. 0x0 becomes 320x400, so some
        // items get bound.
        int w = Math.max(rv.getWidth(), 320), h = Math.max(rv.getHeight(), 400);
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        // pos must be within the adapter and bound after this layout, else there is no holder.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Whether the app started the room screen since the last launched activity (takes the started ones). */
    static boolean startedRoom() {
        // Drains the queue of started activities, so a later open() will not see these.
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && Sausage_MicrophoneActivity.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Launches the screen of the class that the app started, as Android would; what else it started (the
     *  permission dialog, other apps) is passed over. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T open(Class<T> c) {
        // Idles first so activities started from posted work are in the queue.
        idle();
        // Intents for other classes are taken off the queue and dropped.
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                return (T) AppHost.start(i);
            }
        }
        throw new AssertionError("the app started no " + c.getSimpleName());
    }

    private static long lastTap;

    /** Taps the room in the home tab's hot rooms (the list takes a second tap within a second for a double tap). */
    static void tapHotRoom(MainActivity main, Room room) {
        // Waits until 1100 ms have passed since the last tap, e.g. a tap 300 ms ago waits 800 ms,
        // so two taps never make a double tap. lastTap is static and carries across tests.
        AppHost.wait((int) Math.max(0, 1100 - (System.currentTimeMillis() - lastTap)));
        click(row(fragment(main, Sa_ChatRoom_Hot_Fragment.class).getView(), room.name));
        lastTap = System.currentTimeMillis();
    }

    /** From the home tab's hot rooms into the room. */
    static Sausage_MicrophoneActivity enter(MainActivity main, Room room) {
        tapHotRoom(main, room);
        return open(Sausage_MicrophoneActivity.class);
    }

    /** Signs in and enters the room from the hot rooms. */
    static Sausage_MicrophoneActivity signInTo(String phone, String nick, Room room) {
        return enter(AppHost.signIn(phone, nick), room);
    }

    /** Taps seat i (0 the host's, 1-8 the grid). */
    static void seat(Sausage_MicrophoneActivity room, int i) {
        if (i == 0) {
            click(room, R.id.host_layout);
        } else {
            RecyclerView rv = room.findViewById(R.id.mic_rv);
            // Grid seat i sits at adapter position i - 1, since seat 0 is host_layout.
            click(rv.findViewHolderForAdapterPosition(i - 1).itemView);
        }
    }

    /** A button of the room's bottom bar (the chat's gift messages have views of the same ids). */
    static View bar(Sausage_MicrophoneActivity room, int id) {
        // Searching from wheat_tv's parent keeps the lookup inside the bottom bar.
        return ((View) room.findViewById(R.id.wheat_tv).getParent()).findViewById(id);
    }

    /** Gives gift i of the catalogue (0 rose 1, 1 lollipop 10, 2 heart 52, 3 car 1314) to everyone on the seats. */
    static void give(Sausage_MicrophoneActivity mic, int i) {
        // the phone plays the gift animation's sound (a raw resource of the app)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(bar(mic, R.id.gift_iv));
        click(item((RecyclerView) popup().getContentView().findViewById(R.id.gift_rv), i));
        // gift_reward_tv sends to everyone on the seats.
        tap(R.id.gift_reward_tv);
    }

    /** Taps the view of the latest popup. */
    static void tap(int id) {
        click(popup().getContentView().findViewById(id));
    }

    static void tap(String text) {
        View v = withText(popup().getContentView(), text);
        if (v == null) {
            throw new AssertionError("the popup shows no " + text);
        }
        click(v);
    }

    /** Another user in the room sends the message to its chat room (that user's app, as the chat service delivers it). */
    static void says(Room room, User from, MessageContent content) {
        // The sender is set before the parcel round trip so it is written with the content.
        content.setUserInfo(new UserInfo(from.id, from.nick_name, Uri.EMPTY));
        // as that user's app sends it: the room messages write their sender in writeToParcel (see ChatroomKit)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        content.writeToParcel(parcel, 0);
        // Rewound so createFromParcel reads from the start.
        parcel.setDataPosition(0);
        try {
            // Every Parcelable message exposes a public static CREATOR; reading it back gives the
            // content as a receiving app would see it.
            content = (MessageContent) ((android.os.Parcelable.Creator<?>) content.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            // Recycled even when the reflection fails.
            parcel.recycle();
        }
        // The chat room's target id is the room id as a string.
        Message m = Message.obtain(String.valueOf(room.id), Conversation.ConversationType.CHATROOM, content);
        m.setSenderUserId(from.id);
        RongIMClient.getInstance().sendMessage(m, null, null, null);
        // Lets the delivered message reach the room screens before the test goes on.
        idle();
    }

    /** The host changed something in the room: the room's change message, on which the others refresh. */
    static void changed(Room room) {
        ChatroomTime time = new ChatroomTime();
        time.setType(1);
        time.setRoom_id(String.valueOf(room.id));
        time.setExtra("");
        says(room, room.owner, time);
    }

    /** The app installed afresh (another user's phone): the next sign-in starts from the agreement. */
    static void freshInstall() {
        // commit, not apply, so the prefs are cleared before install runs.
        AppHost.app().getSharedPreferences("frist", 0).edit().clear().commit();
        AppHost.install();
    }

    /** Closes whatever room is still open (the app's exit event), so the next test starts outside rooms. */
    static void closeRooms() {
        Sa_MicEvent exit = new Sa_MicEvent();
        exit.setOutroom("-1");
        // Posted on the default EventBus, which the room screens subscribe to; idle lets them
        // handle it.
        EventBus.getDefault().post(exit);
        idle();
    }
}
