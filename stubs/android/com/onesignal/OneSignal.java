/* Stand-in for the OneSignal push service (com.onesignal), which is not served; it needs no server. */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    /** How a notification shows while the app is in front. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    /** Starts building the service's setup. */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The setup builder: display option, unsubscribing, start. */
    public static class Builder {
        private OSInFocusDisplayOption displayOption;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        /** Starts the push service; the stand-in only logs its setup. */
        public void init() {
            Log.i("OneSignal", "started: " + displayOption + ", unsubscribe when disabled " + unsubscribeWhenNotificationsAreDisabled);
        }
    }
}
