/*
 * Receives JPush broadcasts and dispatches on the intent action. Registration, rich-push and
 * connection broadcasts are only logged. Custom messages and received notifications go to
 * processCustomMessage, which plays a sound, raises the static pushCuont and shows it as the
 * launcher badge. An opened notification goes to startMyApp, which lowers the badge and opens the
 * buy-order, sell-order or main screen. Because pushCuont is static, every receiver instance in
 * the process shares one count, and it starts again at 0 when the process restarts.
 */
package com.telverio.yueh.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.ordersell.MyOrderSellActivity;
import com.telverio.yueh.util.StringUtils;

import java.util.Iterator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyPushReceiver extends BroadcastReceiver {
    private static String TAG = "JPush";

    /**
     * Unopened-message count behind the launcher badge; raised in processCustomMessage, lowered in
     * startMyApp.
     */
    public static int pushCuont;


    private Context mContext;

    private boolean isBell = false;//是否响铃

    private boolean isVibration = false;//是否震动


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.w("------------------------------onReceive1------------------------------------");
        // printBundle runs before the action is checked, so every broadcast gets its extras
        // logged.
        LogUtils.e("[MyPushReceiver] onReceive -  Action==  " + intent.getAction() + "    ,,,\n extras:  " + printBundle(bundle));
        LogUtils.w("------------------------------onReceive2------------------------------------");


        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.e("[MyPushReceiver] 接收RegistrationId : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("[MyPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            processCustomMessage(context, bundle);


        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.e( "[MyPushReceiver] 接收到推送下来的通知");
            // The notification id is an int extra, so getInt is used; it is only logged.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            // Received notifications take the same path as custom messages, so both play the sound
            // and raise the badge.
            processCustomMessage(context, bundle);

            LogUtils.e("[MyPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            log(bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.e("[MyPushReceiver] 用户点击打开了通知");

            //打开自定义的Activity
            startMyApp(context, bundle);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.e("[MyPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));


        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtils.w("[MyPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.e( "[MyPushReceiver] Unhandled intent - " + intent.getAction());
        }

    }

    private void startMyApp(Context context, Bundle bundle) {
        // The notification's EXTRA JSON decides where to go; if it is missing, Gson returns null
        // and only the badge change happens.
        String extras = bundle.getString("cn.jpush.android.EXTRA");

        LogUtils.e("startMyApp == " + extras);

        // Lowers the counter, never below zero, and reapplies the launcher badge.
        if (pushCuont > 0) {
            pushCuont--;
        }
        ShortcutBadger.applyCount(MyApplication.getContext(), pushCuont);

        GTMessageEntity messageEntity = new GTMessageEntity().getResult(extras);
        if (messageEntity != null) {
            LogUtils.e("messageEntity == " + messageEntity.toString());

            // Nothing opens unless a member_id is stored in SharedPreferences.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {

                if ("order".equals(messageEntity.getType())) {
                    LogUtils.w("-------------------- 订单消息 ---------------------------");
                    // The stored id is matched against member_id for the buy list and against
                    // member_pid for the sell list: with "42" stored, member_id "42" opens
                    // MyOrderBuyActivity, member_pid 42 opens MyOrderSellActivity, and no match
                    // opens nothing.
                    if (SPUtils.getInstance().getString("member_id").equals(String.valueOf(messageEntity.getMember_id()))) {
                        int page = getPage(messageEntity.getStatus());
                        // A positive exchange_id overrides the status tab: status 2 with
                        // exchange_id 15 opens tab 4, not 2.
                        if (messageEntity.getExchange_id() > 0) {
                            page = 4;
                        }

                        LogUtils.e("买入的  ");
                        Intent intent = new Intent(context, MyOrderBuyActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This setFlags replaces the previous one, leaving NEW_TASK plus
                        // CLEAR_TOP. Android requires NEW_TASK when an activity is started from a
                        // non-activity context such as a receiver; CLEAR_TOP reuses an existing
                        // instance and drops the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("order_status", page);
                        intent.putExtras(bundle1);
                        context.startActivity(intent);

                    } else if (SPUtils.getInstance().getString("member_id").equals(String.valueOf(messageEntity.getMember_pid()))) {
                        int page = getPage(messageEntity.getStatus());
                        // Same exchange_id override as on the buy side.
                        if (messageEntity.getExchange_id() > 0) {
                            page = 4;
                        }

                        LogUtils.e("卖出的  ");
                        Intent intent = new Intent(context, MyOrderSellActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("order_status", page);
                        intent.putExtras(bundle1);


                        LogUtils.e("推送跳转订单  ,  page == " + page);
                        context.startActivity(intent);
                    }


                } else {

                    // Any type other than "order", including a missing one, is handled as a system
                    // message.
                    LogUtils.w("-------------------- 系统消息 ---------------------------");
                    //是系统消息
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The EventBus post is not sticky, so only subscribers registered at this
                    // moment receive "system_message"; the activity started next gets it only if
                    // it is already registered.
                    EventBus.getDefault().post(new CommonEvent("system_message"));
                    context.startActivity(intent);
                }
            }

        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Int and boolean extras are read with their typed getters, because Bundle.getString
        // returns null for a non-String value. EXTRA is expanded into one line per JSON key and
        // skipped when empty; a JSON error is logged and the loop goes on.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.w("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void log(Bundle bundle) {
        // Any exception while reading or logging these values is caught here, so it does not leave
        // onReceive.
        try {
            String title = bundle.getString("cn.jpush.android.TITLE"); //标题内容
            String message = bundle.getString("cn.jpush.android.MESSAGE"); //消息内容
            String extras = bundle.getString("cn.jpush.android.EXTRA"); //extra 字段
            String msgId = bundle.getString("cn.jpush.android.MSG_ID"); //消息ID
            String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"); //通知栏标题
            String alert = bundle.getString("cn.jpush.android.ALERT"); //内容
            String notificationId = bundle.getString("cn.jpush.android.NOTIFICATION_ID"); //推送通知的 ID
            String htmlPath = bundle.getString("cn.jpush.android.HTML_PATH"); //富文本打开的网页地址
            String htmlRes = bundle.getString("cn.jpush.android.HTML_RES"); //富文本打开的 资源
            String extension = bundle.getString("cn.jpush.android.EXTRA"); //扩展数据

            if (alert.contains("Hello World")) {
                LogUtils.e("onReceive包含: ");
            }
            LogUtils.e("1--收到了自定义消息消息内容是2:" + title);
            LogUtils.e("2--收到了自定义消息消息extra是2:" + message);
            LogUtils.e("3--收到了自定义消息消息extra是2:" + extras);
            LogUtils.e("4--收到了自定义消息消息extra是2:" + msgId);
            LogUtils.e("5--收到了自定义消息消息extra是2:" + notificationTitle);
            LogUtils.e("6--收到了自定义消息消息extra是2:" + alert);
            LogUtils.e("7--收到了自定义消息消息extra是2:" + notificationId);
            LogUtils.e("8--收到了自定义消息消息extra是2:" + htmlPath);
            LogUtils.e("9--收到了自定义消息消息extra是2:" + htmlRes);
            LogUtils.e("10--收到了自定义消息消息extra是2:" + extension);
        } catch (Exception e) {
            LogUtils.e( e.toString());
        }

    }


    private void playMusic(int soundPoolId) {

        LogUtils.w("-------------------开始播放新订单音乐----------------------------");
        // Creates a new player from the raw sound resource for each message; it is not kept in a
        // field, so the completion listener below is what releases it.
        MediaPlayer mPlayer = MediaPlayer.create(MyApplication.getContext(), R.raw.xiaoxi);

        mPlayer.setVolume(1, 1);
        //非循环播放
        mPlayer.setLooping(false);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the player's native resources once the single,
                // non-looping playback ends.
                mp.release();
            }
        });

        mPlayer.start();
    }


    /**
     * 非自定义消息显示
     *
     * @param context
     * @param bundle
     */
    private void processCustomMessage(Context context, Bundle bundle) {

        try {
            LogUtils.e("收到了自定义消息消息----------------------------------------------");

            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // An empty MESSAGE falls back to EXTRA: MESSAGE "" with EXTRA "{...}" parses the EXTRA
            // JSON.
            if (StringUtils.isEmpty(message) && !StringUtils.isEmpty(extras)) {
                message = extras;
            }

            LogUtils.e("message== " + message + " , extras== " + extras);

            // Plays before the payload is checked, so the sound runs even when both MESSAGE and
            // EXTRA are empty.
            playMusic(0);

            if (message != null) {
                LogUtils.e("返回的json== " + message);
                GTMessageEntity messageEntity = new GTMessageEntity().getResult(message);
                // The badge is first set to is_comment and then overwritten by the incremented
                // pushCuont, so after the third message it shows 3.
                ShortcutBadger.applyCount(MyApplication.getContext(), messageEntity.getIs_comment());
                LogUtils.w("--------------------------添加桌面角标1 ----------------------------");
                if (++pushCuont > 0) {
                    //添加桌面角标
                    ShortcutBadger.applyCount(MyApplication.getContext(), pushCuont);
                }
                LogUtils.w("--------------------------添加桌面角标2 ----------------------------");
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification = new Notification();
                notification.icon = R.mipmap.ic_launcher;
                notification.tickerText = "确实制冷";
                // 通知产生的时间，会在通知信息里显示
                notification.when = System.currentTimeMillis();
                // While isBell is false, which is its initial value, vibration joins the default
                // sound.
                if (!isBell) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }

                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.flags |= 16;//点击之后自动删除

                // 自定义通知栏显示样式
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.my_notification);
                notification.contentView = remoteViews;
            }
        } catch (Exception e) {
            // Errors in parsing, in sound or in notification setup are logged and swallowed here,
            // so onReceive still returns normally.
            LogUtils.e(e.getMessage());
        }
    }


    // Maps an order status to the tab index of the order list
    private int getPage(int status) {
        int page = 0;
        // Same mapping as the list fragment: 1 and 11 give 1, 2 gives 2, 3 gives 3, 6 to 9 give 4,
        // and anything else gives 0, so status 8 gives tab 4.
        switch (status) {
            case 1:
                page = 1;
                break;
            case 11:
                page = 1;
                break;
            case 2:
                page = 2;
                break;
            case 3:
                page = 3;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                page = 4;
                break;
        }

        return page;
    }
}
