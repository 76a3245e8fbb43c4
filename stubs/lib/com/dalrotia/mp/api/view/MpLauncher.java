/*
 * Stands in for MpLauncher of the mp library, the client of the maker's message-push service,
 * which is not rebuilt: both calls only log that no messages are started.
 */
package com.dalrotia.mp.api.view;

import android.content.Context;
import android.util.Log;

public final class MpLauncher {

    public static void startStaticMessages(Context context) {
        Log.d("MpLauncher", "message service not available: static messages not started");
    }

    public static void startDynamicMessages(Context context) {
        Log.d("MpLauncher", "message service not available: dynamic messages not started");
    }
}
