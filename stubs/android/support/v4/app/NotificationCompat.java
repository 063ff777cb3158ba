/* Stand-in for the compatibility library's NotificationCompat, for this project's builds and tests. */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Holds {@link Builder}, a notification builder for releases without notification channels.
 */
public final class NotificationCompat {

    private NotificationCompat() {
    }

    /**
     * Chainable notification builder. Every call is passed on to a wrapped
     * {@link Notification.Builder}, which does the real work.
     */
    public static class Builder {

        private final Notification.Builder builder;

        /**
         * Creates a builder for notifications without a channel.
         */
        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        /**
         * Sets the intent sent when the notification is tapped.
         */
        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /**
         * Sets the body text.
         */
        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /**
         * Sets the title.
         */
        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /**
         * Sets the time shown, in milliseconds since the epoch.
         */
        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        /**
         * Whether a tap removes the notification.
         */
        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /**
         * Sets the small icon by drawable resource id.
         */
        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /**
         * Sets the default sound, vibration and lights flags, as in {@link Notification#defaults}.
         */
        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /**
         * Builds the notification.
         */
        public Notification build() {
            return builder.build();
        }
    }
}
