/*
 * Stand-in for the JPush Android client (cn.jpush.android), a push service that is not served: the
 * service the app's jpush/XService extends. It keeps no connection and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
