package com.telverio.yueh;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before it sets up each test's application. It waits (5 s at most) for the
 * network calls the previous test left running on Rx's io threads: a reply arriving while the next
 * test starts would otherwise lay out the previous test's screens with no application in place.
 * What those calls post to the main looper is dropped when Robolectric resets it right after.
 */
public final class SettleBetweenTests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 5000;
        while (networkCallsRunning() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** An io thread is runnable while it waits for a reply (a socket read) or hands it on. */
    private static boolean networkCallsRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxCachedThreadScheduler") && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }
}
