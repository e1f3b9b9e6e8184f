/*
 * Handles push callbacks: on arrival it reads the "OpenNotif" preference and returns true only
 * when that value is exactly "false"; on a tap it sets MainActivity.changNum to 2 and then starts
 * MainActivity.
 */
package com.tm.clubhouse.view;

import android.content.Context;
import android.content.Intent;

import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.Tools;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {

        // An unset or empty value, or any value other than "false" such as "true", returns false.
        if (Tools.isEmpty(Tools.getSharedPreferencesValues(context, "OpenNotif"))||!Tools.getSharedPreferencesValues(context, "OpenNotif").equals("false")){
            return false;
        }

        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        MainActivity.changNum = 2;
        Intent intent = new Intent(MyAppContext.applicationContext, MainActivity.class);
        // Required because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyAppContext.applicationContext.startActivity(intent);
        return true;
    }
}
