/*
 * Turns the alarm broadcast for a reserved live room into a system notification that can be
 * tapped. onReceive filters the broadcast, pulls a title and a serialized Content out of it, and
 * passes them to showReservationNotification. That method makes sure the channel exists, builds an
 * Intent that opens the live room activity with the room data, wraps it in a PendingIntent and
 * posts the notification.
 */
package com.zc.hubei_news.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;

/**
 * Posts the notification of a reserved live room when its alarm goes off.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION = "com.zc.hubei_news_am.action.NOTIFICATION";
    private static final String CHANNEL_ID = "live_reservation";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                String action = intent.getAction();
                // Only ACTION_NOTIFICATION is handled.
                if (ACTION_NOTIFICATION.equals(action)) {
                    // The sender must store the Bundle under the action string itself as the key.
                    // A missing Bundle or missing content ends handling without posting anything.
                    Bundle bundle = intent.getBundleExtra(ACTION_NOTIFICATION);
                    if (bundle != null) {
                        String title = bundle.getString("title");
                        Content content = (Content) bundle.getSerializable("content");
                        if (content != null) {
                            // The room id is content's id, or its contentId when id is 0, cast to
                            // int. For example, id 0 with contentId 305 gives 305.
                            showReservationNotification(context,
                                    (int) (content.getId() == 0 ? content.getContentId() : content.getId()), title, content);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catching here means a bad extra, such as a "content" value that is not a Content, is
            // only printed and does not crash the receiver.
            e.printStackTrace();
        }
    }

    private void showReservationNotification(Context context, int id, String title, Content content) {

        NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating a channel with an ID that already exists
            // does not make a second one.
            m.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "预约直播", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent notifyintent = new Intent(context, LiveRoomTemplateActivity.class);
        notifyintent.setAction(ACTION_NOTIFICATION);
        notifyintent.putExtra("roomId", content.getId() == 0 ? content.getContentId() : content.getId());
        // countID falls back to id, not to contentId. So countID 0 with id 0 passes 0 even when
        // contentId is set.
        notifyintent.putExtra("countID", content.getCountID() != 0 ? content.getCountID() : content.getId());
        notifyintent.putExtra("title", content.getTitle());
        notifyintent.putExtra("content", content);
        notifyintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The live room id is the request code, so each room gets its own PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(context, id, notifyintent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(content.getTitle());
        builder.setContentIntent(pi);
        builder.setTicker(title);
        // Uses the default sound, vibration and lights. setAutoCancel below clears the
        // notification once it is tapped.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        Notification n = builder.build();
        // The room id is also the notification id. A second alarm for the same room replaces the
        // shown notification instead of adding one.
        m.notify(id, n);
    }

}
