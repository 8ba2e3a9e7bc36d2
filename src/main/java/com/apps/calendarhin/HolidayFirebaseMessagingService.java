package com.apps.calendarhin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.apps.calendarhin.utils.Utility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Builds a notification from data-message fields only. Notification payload fields are not read.
 */
public class HolidayFirebaseMessagingService  extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessageService";
    Bitmap bitmapSmall;
    Bitmap bitmapLarge;
    public HolidayFirebaseMessagingService() {

    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Missing keys arrive as null. title and body1 are shown, while body2 only travels in the
        // intent extras.
        sendNotification(remoteMessage.getData().get("title"),
                remoteMessage.getData().get("body1"),
                remoteMessage.getData().get("body2"),
                remoteMessage.getData().get("image1"),
                remoteMessage.getData().get("image2"),
                remoteMessage.getData().get("click_action"));
    }

    private void sendNotification(String title, String body1, String body2, String imgS, String imgL, String clickAction) {
        Intent intent = null;
        // A non-empty click_action becomes an intent action, kept to this app's own activities.
        // Without one, the tap opens MainActivity.
        if(clickAction != null && clickAction.length() > 0) {
            intent = new Intent(clickAction);
            intent.setPackage(getPackageName());
            intent.putExtra("title",title);
            intent.putExtra("body",body2);
            intent.putExtra("imageS",imgS);
            intent.putExtra("imageL",imgL);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent = new Intent(this, MainActivity.class);
        }
        // The images are fetched here on the service's worker thread, before the notification is
        // built.
        bitmapSmall = Utility.getBitmapfromUrl(imgS);
        bitmapLarge = Utility.getBitmapfromUrl(imgL);
        // Request code 0 with FLAG_ONE_SHOT means the intent can fire only once. FLAG_UPDATE_CURRENT
        // gives the tap this message's extras, not those of an earlier one with the same action.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This ID must match the one passed to the builder below. Creating an existing channel
            // again leaves its settings unchanged.
            String CHANNEL_ID = "my_channel_id_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Holiday Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            channel.setDescription("Channel description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(this, "my_channel_id_01")
                .setLargeIcon(bitmapSmall)
                .setSmallIcon(R.mipmap.ic_launcher) //this is the app icon on the notification
                .setContentTitle(Html.fromHtml(title == null ? "" : title))   //set the notification title
                .setContentText(Html.fromHtml(body1 == null ? "" : body1))// set the notification content
                .setAutoCancel(true)                                   //cancel notification on click
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // The expanded image style is used only if the large image loaded.
        if(bitmapLarge != null) {
            // Create BigPictureStyle
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(bitmapLarge);
            nbuilder.setStyle(s);
        }
        // The fixed ID 0 makes each message replace the previous notification.
        notificationManager.notify(0, nbuilder.build());
    }
}
