package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * Collects the parts of a notification (title, text, sound, intents, priority, flags, and the
 * icon, time and defaults set on notification) and builds it for the given channel.
 */
public class NotificationBuilder {
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence content;
    private Uri sound;

    /** Holds the icon, when, defaults and flags of the notification to build. */
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public int priority = NotificationCompat.PRIORITY_DEFAULT;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** Sets (value true) or clears a Notification.FLAG_ bit. */
    public NotificationBuilder setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
        return this;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setDefaults(notification.defaults);
        if (sound != null) builder.setSound(sound);
        if (fullScreenIntent != null) builder.setFullScreenIntent(fullScreenIntent, true);
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
