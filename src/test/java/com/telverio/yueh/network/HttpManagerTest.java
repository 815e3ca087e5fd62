/*
 * Checks the request path beneath the screens: a Retrofit call is handed to HttpManager.myRequest,
 * and its outcome is routed to one of the MyCallBackListener methods. Recorder captures which
 * method ran and whether it ran on the main looper. await idles until at least one callback
 * arrives, for up to 10000. The first two tests use the application's own component against the
 * StandInServer, while the third builds a fresh AppModule client aimed at a closed local port.
 */
package com.telverio.yueh.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.telverio.yueh.AppTestSupport;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.interfaces.MyCallBackListener;

import io.reactivex.disposables.CompositeDisposable;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * The network plumbing end to end: a request built with HttpBody goes through the app's Retrofit
 * and HttpManager to the stand-in server, and the reply comes back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Records each callback as "name:detail", and whether it ran on the main thread. */
    static class Recorder<T> implements MyCallBackListener<T> {
        final List<String> calls = new ArrayList<>();
        /**
         * Starts true and is ANDed on every callback, so a single call off the main thread leaves
         * it false for good.
         */
        boolean onMainThread = true;
        /**
         * Set only by onSuccess; stays null on every other path.
         */
        MyResponse<T> response;

        private void record(String call) {
            // A thread without a looper gets null here, which also counts as off the main thread.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            calls.add(call);
        }

        @Override public void onSuccess(MyResponse<T> response) { this.response = response; record("success"); }
        @Override public void onFailureData(MyResponse<T> response, String msg) { record("failureData:" + msg); }
        @Override public void onError(String msg) { record("error:" + msg); }
        @Override public void onFailed(String msg, int code) { record("failed:" + code); }
        @Override public void onLoginError(int code, String msg) { record("loginError:" + code); }
    }

    private static AppComponent app() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static <T> Recorder<T> await(Recorder<T> recorder) {
        // Returns once any callback is recorded or the limit passes; the tests then compare the
        // whole list, so exactly one callback must have arrived by that point.
        AppTestSupport.idleUntil(() -> !recorder.calls.isEmpty(), 10000);
        return recorder;
    }

    @Test
    public void replyArrivesAsMyResponseOnTheMainThread() {
        RetrofitService service = app().getRetrofit().create(RetrofitService.class);
        Recorder<com.telverio.yueh.response.CommonCodeResponse> recorder = new Recorder<>();
        // Each call gets its own CompositeDisposable and a presenter lambda that does nothing, so
        // only the listener's outcome is observed.
        app().getHttpHelper().myRequest(service.sendSms(new HttpBody().addParams("mobile", "13911112222").build()),
                new CompositeDisposable(), presenter -> { }, recorder);

        await(recorder);
        assertEquals("[success]", recorder.calls.toString());
        assertTrue(recorder.onMainThread);
        // Status 1 and a positive code are what the server's sms reply must carry on success.
        assertEquals(1, recorder.response.getStatus());
        assertTrue(recorder.response.getData().getCode() > 0);
    }

    @Test
    public void refusedRequestGoesToOnFailedWithTheStatus() {
        RetrofitService service = app().getRetrofit().create(RetrofitService.class);
        Recorder<com.telverio.yueh.response.LoginResponse> recorder = new Recorder<>();
        app().getHttpHelper().myRequest(service.login(new HttpBody().addParams("mobile", "13900009999")
                        .addParams("password", "wrong").addParams("device_number", "t").build()),
                new CompositeDisposable(), presenter -> { }, recorder);

        // A wrong password must come back through onFailed with status 0, not through onError or
        // onLoginError.
        assertEquals("[failed:0]", await(recorder).calls.toString());
    }

    @Test
    public void refusedConnectionGoesToOnErrorWithAToast() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and try-with-resources closes it at once, so a later
        // connection to it is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        // Built from AppModule's providers rather than the app component, so the base URL can
        // point at the closed port while the OkHttp setup matches the app's.
        RetrofitService service = module.provideRetrofit("http://127.0.0.1:" + closedPort + "/",
                module.provideOkHttpClient(module.provideHttpLoggingInterceptor())).create(RetrofitService.class);
        Recorder<com.telverio.yueh.response.CommonCodeResponse> recorder = new Recorder<>();
        // A new HttpManager is used here; the failed connection must reach onError, and the same
        // message must also appear as a toast.
        new HttpManager().myRequest(service.sendSms(new HttpBody().addParams("mobile", "13911113333").build()),
                new CompositeDisposable(), presenter -> { }, recorder);

        assertEquals("[error:无法连接到服务器]", await(recorder).calls.toString());
        assertEquals("无法连接到服务器", ShadowToast.getTextOfLatestToast());
    }
}
