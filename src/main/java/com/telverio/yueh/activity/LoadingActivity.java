/*
 * Shows a splash screen with a three-second countdown and then opens MainActivity, unless the user
 * taps to skip first. findView also resets push state: it registers the stored account as the push
 * alias and sets the unread count and launcher badge to zero. The countdown is an RxJava interval
 * whose subscription is cancelled in onDestroy.
 */
package com.telverio.yueh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.jpush.MyPushReceiver;

import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoadingActivity extends BaseActivity {

    private LinearLayout mActSplashLlGoMain;
    private TextView mActSplashTvMiss;
    /**
     * Holds the seconds left on the countdown. The value -101 marks a skip, so the timer's
     * completion does not open MainActivity a second time.
     */
    private int time = 3;
    private Subscription mTimerSubscription;




    /**
     * 绑定控件ID
     */
    @Override
    protected void findView() {
        mActSplashTvMiss = findViewById(R.id.act_splash_tv_miss);
        mActSplashLlGoMain = findViewById(R.id.act_splash_ll_go_main);
        mActSplashLlGoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time = -101;
                startKillActivity(MainActivity.class);
            }
        });

        // The account number stored in preferences becomes the push alias, sent as a string; the 0
        // is the request sequence number.
        JPushInterface.setAlias(this, 0,SPUtils.getInstance().getInt("account")+"");
        MyPushReceiver.pushCuont = 0;
        ShortcutBadger.removeCount(MyApplication.getContext());
    }


    /**
     * 初始化
     */
    @Override
    public void initView() {
        startTimer();

    }

    /**
     * 初始化注入器
     */
    @Override
    public void initInjector() {
    }


    /**
     * 获取内容页面ID
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_loading;
    }


    /**
     * 计时器
     */
    private void startTimer() {
        // Shows the starting value at once, because the first tick arrives only after one second.
        mActSplashTvMiss.setText("" + time);
        mTimerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .takeWhile(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        // Trace from 3: the ticks at 1s, 2s and 3s show 3, 2 and 1 and leave time
                        // at 0. The tick at 4s fails this test, so the stream completes and
                        // onCompleted opens MainActivity.
                        return (time > 0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // -101 means the user already skipped to the main page
                        if (time<=0&&time!=-101) {
                            startKillActivity(MainActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (time > 0) {
                            mActSplashTvMiss.setText("" + time);
                            time--;
                        }
                    }

                });

    }

    @Override
    protected void onDestroy() {
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            // Stops pending ticks, so no callback touches the views or starts MainActivity after
            // this activity is destroyed.
            mTimerSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
