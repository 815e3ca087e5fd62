package com.telverio.yueh;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before it sets up each test's application. Work the previous test left
 * running would post to the main looper while the next test starts, and lay out the previous
 * test's screens with no application in place: the screens' countdowns (RxJava 1 intervals, one
 * tick a second for up to a minute) and network calls waiting for the stand-in server. So Rx's
 * schedulers are stopped, the calls already under way (5 s at most) end, and the schedulers start
 * afresh; what was posted meanwhile is dropped when Robolectric resets the main looper right after.
 */
public final class SettleBetweenTests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ClassLoader app = Thread.currentThread().getContextClassLoader();
        call(app, "rx.schedulers.Schedulers", "shutdown");
        call(app, "io.reactivex.schedulers.Schedulers", "shutdown");
        long end = System.currentTimeMillis() + 5000;
        while (rxThreadRunning() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        call(app, "rx.schedulers.Schedulers", "start");
        call(app, "io.reactivex.schedulers.Schedulers", "start");
    }

    /** The app's Rx classes are the sandbox's own, loaded by the test thread's class loader. */
    private static void call(ClassLoader loader, String schedulers, String method) {
        try {
            Class.forName(schedulers, true, loader).getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A network call keeps its Rx thread runnable (reading the socket) until the reply is handed on. */
    private static boolean rxThreadRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Rx") && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }
}
