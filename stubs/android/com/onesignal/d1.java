/* Stand-in for the OneSignal push service (com.onesignal.d1) under the names the app calls; it needs no server. */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class d1 {
    /** How a notification shows while the app is in front. */
    public enum z {
        Notification
    }

    /** Starts building the service's setup. */
    public static n e1(Context context) {
        return new n();
    }

    /** The setup builder: display option, privacy consent, start. */
    public static class n {
        private z displayOption;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        public n a(z displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public n c(boolean unsubscribe) {
            this.unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        /** Starts the push service; the stand-in only logs its setup. */
        public void b() {
            Log.i("OneSignal", "started: " + displayOption + ", unsubscribe when disabled " + unsubscribeWhenNotificationsAreDisabled);
        }
    }
}
