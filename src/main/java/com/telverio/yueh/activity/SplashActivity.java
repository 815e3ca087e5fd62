/*
 * Entry screen that shows full-screen and then branches on the "first_privacy" preference. When
 * the preference is missing or true, it shows a privacy dialog; otherwise it skips the dialog.
 * Each path writes the preference, waits one second on the main thread, initializes XLog and
 * JPush, then starts LoadingActivity and finishes itself. The second dialog listener and the
 * later-launch path first request the storage permissions on API 23 and above.
 * onRequestPermissionsResult handles request code 1 by offering to quit or to open the app's
 * system settings.
 */
package com.telverio.yueh.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.telverio.yueh.R;
import com.telverio.yueh.view.AlertDialogUtils;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content is added; super.onCreate and setContentView therefore follow.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		//沉浸式效果必须
		View decorView = getWindow().getDecorView();
		// SYSTEM_UI_FLAG_IMMERSIVE needs API 19; together the flags extend the layout under the
		// status and navigation bars and hide both bars.
		if (Build.VERSION.SDK_INT >= 19) {// 4.4 全透明状态栏

			int flags = decorView.SYSTEM_UI_FLAG_LAYOUT_STABLE
					// 布局占据整个界面，且状态栏的背景是透明的，也就是说Activity的布局会延伸至状态栏
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					// 头部和尾部导航栏都叫这个标志，出现的效果就是：点任意区域后所有的状态栏和导航栏都会隐藏
					| View.SYSTEM_UI_FLAG_IMMERSIVE
					// 隐藏导航栏
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					// 布局延伸至导航栏区域
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			decorView.setSystemUiVisibility(flags);//全屏


		}
		//判断是否是首次加载

		if (SPUtils.getInstance().getBoolean("first_privacy", true)){
			// The preference defaults to true, so a fresh install lands here; which dialog button
			// fires which listener is decided inside AlertDialogUtils.
			AlertDialogUtils.privacyDialog(this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Keeps the flag true, so the next launch takes the dialog branch again; the
					// third argument false makes SPUtils apply asynchronously instead of
					// committing.
					SPUtils.getInstance().put("first_privacy",true,false);
					new Handler().postDelayed(()->{
						XLog.init(LogLevel.ALL);
						JPushInterface.init(SplashActivity.this);
						JPushInterface.setDebugMode(false);
						SplashActivity.this.startActivity(LoadingActivity.class);
						SplashActivity.this.finish();
					}, 1000);
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Clearing the flag sends later launches to the else branch, which skips the
					// dialog.
					SPUtils.getInstance().put("first_privacy",false,false);
					new Handler().postDelayed(()->{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							// Asks for both storage permissions at once under request code 1 when
							// either is missing; the request does not block, so LoadingActivity
							// still starts and this activity finishes right after.
							if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
								//1 就是申请文件读取权限^V^
								ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
							}
						}


						XLog.init(LogLevel.ALL);
						JPushInterface.init(SplashActivity.this);
						JPushInterface.setDebugMode(false);

						XLog.init(LogLevel.ALL);
						SplashActivity.this.startActivity(LoadingActivity.class);
						SplashActivity.this.finish();
					}, 1000);
				}
			});
		}else {
			// Later launches get the same one-second delayed start as the second listener, with
			// XLog initialized before the permission check.
			SPUtils.getInstance().put("first_privacy",false,false);
			new Handler().postDelayed(()->{
				XLog.init(LogLevel.ALL);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
						//1 就是申请文件读取权限^V^
						ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
					}
				}

				JPushInterface.init(SplashActivity.this);
				JPushInterface.setDebugMode(false);
				XLog.init(LogLevel.ALL);
				SplashActivity.this.startActivity(LoadingActivity.class);
				SplashActivity.this.finish();
			}, 1000);
		}
	}

	/**
	 * Builds an explicit intent for the given class, starts it and finishes this activity, so
	 * callers need no separate finish.
	 */
	public void startActivity(Class<?> cls) {
		Intent intent = new Intent(SplashActivity.this, cls);
		SplashActivity.this.startActivity(intent);
		SplashActivity.this.finish();
	}

	/*
	请求文件读取权限结果处理
	 */
		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			// Only grantResults[0], the write permission in the order requested, decides; an empty
			// array from a cancelled request shows nothing.
			if (requestCode == 1 && grantResults.length > 0 && grantResults[0]!=PackageManager.PERMISSION_GRANTED){
				// The first listener closes this screen; the second opens this app's details page
				// in system settings so the permission can be granted by hand, leaving this
				// activity open.
				AlertDialogUtils.permissionDialog(this, "您拒绝了该权限，无法进行写入和读取数据,需要在程序的权限打开对应的权限", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						SplashActivity.this.finish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);

					}
				});
			}

			//拒绝了该权限，此处会有一个邀请你打开该权限的弹框
		}

}
