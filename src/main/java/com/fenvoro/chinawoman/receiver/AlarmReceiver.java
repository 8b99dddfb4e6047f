package com.fenvoro.chinawoman.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Channel;
import com.fenvoro.chinawoman.bean.Reservation;
import com.fenvoro.chinawoman.db.ReservationDao;
import com.fenvoro.chinawoman.ui.television.activity.TVDetailActivity;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_RESERVATION = "com.fenvoro.chinawoman.action.RESERVATION";
    public static final String ACTION_ALARM = "com.fenvoro.chinawoman.action.ALARM";

    private ReservationDao resertDao;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any failure, such as a wrong type in the cast below, is printed and dropped. A bad
        // broadcast does not crash the receiver.
        try {
            if (intent != null) {
                String action = intent.getAction();
                // Only ACTION_RESERVATION is handled. Every other action, including ACTION_ALARM,
                // is ignored.
                if (ACTION_RESERVATION.equals(action)) {
                    Reservation r = (Reservation) intent.getSerializableExtra("reservation");

                    if (r != null) {
                        String title = r.getProgram_title();
                        int id = r.getId();
                        showReservationNotification(context, id, title, r);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReservationNotification(Context context, int id, String title, Reservation r) {

        NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyintent = new Intent(context, TVDetailActivity.class);
        notifyintent.setAction(ACTION_RESERVATION);
        if (r != null) {
            Channel channel = new Channel();
            channel.setChannel_id(r.getChannle_id());
            channel.setChanneType(r.getChanel_type());
            channel.setChanne_img(r.getChanel_img());
            notifyintent.putExtra("channel",channel );
        }

        // The reservation id is the request code, so each reservation gets its own PendingIntent.
        // A later call with the same id and flags 0 gets the existing PendingIntent back, so its
        // old extras stay in place.
        PendingIntent pi = PendingIntent.getActivity(context, id,notifyintent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentText(title);
        builder.setContentIntent(pi);
        builder.setTicker(title);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        Notification n = builder.build();
        // The reservation id is also the notification id. A second alarm for the same reservation
        // replaces the shown notification instead of adding one.
        m.notify(id, n);
    }

}
