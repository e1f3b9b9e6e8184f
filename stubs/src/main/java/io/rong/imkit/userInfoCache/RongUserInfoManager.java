// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.userInfoCache.RongUserInfoManager, not served: the user and group info cache, filled by refresh*Cache and by the app's info providers.
package io.rong.imkit.userInfoCache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheGroupInfo;
    private final List<Runnable> watchers = new ArrayList<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** 缓存里的，否则问 app 的 UserInfoProvider (它可以先返回 null，取到后 refreshUserInfoCache) */
    public UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            if (users.containsKey(userId)) {
                return users.get(userId);
            }
            provider = userInfoProvider;
        }
        // The provider is called here on the caller's thread, and its answer is returned at once.
        // IMKit instead asks the provider on a worker thread, returns null and reports the answer
        // later.
        UserInfo userInfo = provider == null ? null : provider.getUserInfo(userId);
        if (userInfo != null && cacheUserInfo) {
            synchronized (this) {
                users.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public Group getGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            if (groups.containsKey(groupId)) {
                return groups.get(groupId);
            }
            provider = groupInfoProvider;
        }
        Group group = provider == null ? null : provider.getGroupInfo(groupId);
        if (group != null && cacheGroupInfo) {
            synchronized (this) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public void setUserInfo(UserInfo userInfo) {
        synchronized (this) {
            UserInfo old = users.get(userInfo.getUserId());
            if (old != null && TextUtils.equals(old.getName(), userInfo.getName())
                    && (old.getPortraitUri() == null ? userInfo.getPortraitUri() == null : old.getPortraitUri().equals(userInfo.getPortraitUri()))) {
                return;
            }
            users.put(userInfo.getUserId(), userInfo);
        }
        changed();
    }

    public void setGroupInfo(Group group) {
        synchronized (this) {
            Group old = groups.get(group.getId());
            if (old != null && TextUtils.equals(old.getName(), group.getName())
                    && (old.getPortraitUri() == null ? group.getPortraitUri() == null : old.getPortraitUri().equals(group.getPortraitUri()))) {
                return;
            }
            groups.put(group.getId(), group);
        }
        changed();
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    /** 清空缓存 (RongIM.init 时) */
    public synchronized void clear() {
        users.clear();
        groups.clear();
    }

    /** 会话列表用：缓存里的信息变了时在主线程运行 */
    public synchronized void addWatcher(Runnable watcher) {
        watchers.add(watcher);
    }

    public synchronized void removeWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }

    private void changed() {
        final List<Runnable> list;
        synchronized (this) {
            list = new ArrayList<>(watchers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable watcher : list) {
                    watcher.run();
                }
            }
        });
    }
}
