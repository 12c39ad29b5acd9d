package fr.galnetra.galnetra.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.ChannelService;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

import java.util.Map;

/**
 * Manage incoming notifications to display them correctly.
 */

public class FirebaseMessagingUtils extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Creating the redirection intent
        Intent intent = new Intent(this, MainActivityView.class);

        // Initializing all the intent params to null
        String channelId = null;
        String legalCaseId = null;

        // The ids are copied as strings into extras for MainActivityView. A missing key gives a
        // null extra.
        if (remoteMessage.getData() != null) {
            Map<String, String> data = remoteMessage.getData();

            // Getting all the ids contained in the data
            channelId = data.get("channelId");
            legalCaseId = data.get("legalCaseId");
            String signatureId = data.get("signatureId");
            String visitors = data.get("visitors");

            // Putting the data for the intent
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("channelId", channelId);
            intent.putExtra("legalCaseId", legalCaseId);
            intent.putExtra("signatureId", signatureId);
            intent.putExtra("visitors", visitors);
        }

        // Checking if notification is not null before sending it
        if (remoteMessage.getNotification() != null && legalCaseId != null && channelId != null) {
            // If the user is not in this chat view, send a notification
            sendNotification(remoteMessage.getNotification(), intent, Integer.parseInt(legalCaseId), Integer.parseInt(channelId));
        }
    }

    /**
     * The notification is suppressed only when the open chat is the channel the message is about.
     */
    private Boolean shouldSendNotification(Integer channelId) {
        ChannelInterlocutor currChan = ChannelService.getInstance().getCurrentChannelInterlocutor().getObject();

        // if currentChannel is null, we're not in any chat view. So send the notification.
        // OR, we're in a chat view, and notification does not concern this chat. Send it too!
        return currChan == null || !currChan.getChannelId().equals(channelId);
    }

    /**
     * The pending intent is one-shot, so tapping the notification fires it only once. It carries
     * the extras of the latest message, the one the notification shows.
     */
    private void sendNotification(RemoteMessage.Notification notification, Intent intent, Integer legalCaseId, Integer channelId) {
        if (shouldSendNotification(channelId)) {
            // Creating the sound URI of the notification
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Building the pending intent to send to the phone notification service
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // Building the notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppService.getInstance().getApplicationContext())
                    .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            // Sending the notification and playing the associated sound
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 makes each new notification replace the one still shown.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }
}
