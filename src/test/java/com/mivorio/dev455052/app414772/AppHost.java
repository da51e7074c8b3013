package com.mivorio.dev455052.app414772;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The host's part under Robolectric: runs the RssService intents the app started, then idles the main looper. */
final class AppHost {

    private AppHost() {
    }

    static int runStartedServices() {
        int count = 0;
        Intent intent;
        // Idle first, so services started from posted main-thread work are queued before polling.
        shadowOf(Looper.getMainLooper()).idle();
        // Loops until the queue is empty, so services started while handling an intent also run.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            RssService service = Robolectric.buildService(RssService.class, intent).create().get();
            // Called directly, so the work runs on this thread before the next poll.
            service.onHandleIntent(intent);
            service.onDestroy();
            count++;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count;
    }
}
