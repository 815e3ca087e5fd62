/*
 * Downloads an APK over HTTP on the IntentService worker thread and saves it in a new timestamped
 * folder on external storage. It then starts installation and posts a notification that opens the
 * file when tapped. A caller sends the URL through startActionUpdate, and onHandleIntent streams
 * the body while updateProgress keeps both the notification and the volatile progress field
 * current. A bound client reads that progress and the last error through LocalBinder. There, -100
 * means failure, and setDownloadEnd resets the value to 0.
 */
package com.telverio.yueh.updataapk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.util.FileUtils;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";
    private final IBinder binder = new LocalBinder();

    private static final int BUFFER_SIZE = 10 * 1024;

    private final String SAVE_FILE = "cool/Download";

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;


    public static final String ACTION_UPDATE = "com.telverio.yueh.service.action.UPDATE_APK";

    public static final String EXTRA_APK_PATH = "com.telverio.yueh.service.extra.APK_PATH";

    private int hintCount = 0;

    public DownloadService() {
        super("DownloadService");
    }


    /**
     * Only the given context is used to start the service, so this instance does not need to be
     * running.
     */
    public void startActionUpdate(Context context, String apkPath) {
        LogUtils.e("startActionUpdate ");
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(EXTRA_APK_PATH, apkPath);
        context.startService(intent);
    }

    /**
     * Kept as a field, so an intent without ACTION_UPDATE reuses the URL from an earlier intent on
     * this instance. Null or empty stops the work before any notification.
     */
    private String apkPath;

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.e("onHandleIntent");
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE.equals(action)) {
                apkPath = intent.getStringExtra(EXTRA_APK_PATH);
                LogUtils.e("apkPath==" + apkPath);
            }
        }

        if (StringUtils.isEmpty(apkPath)) {
            return;
        }

        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        // The notification title and small icon come from the app's own label and icon.
        String appname = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        mBuilder.setContentTitle(appname).setSmallIcon(icon);


        HttpURLConnection connection;
        InputStream is = null;
        FileOutputStream fos = null;
        long fileSize = 0;
        long downLoadFileSize = 0;
        File installFile = null;

        try {
            URL url = new URL(apkPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // Asking for identity encoding makes Content-Length match the bytes actually read, so
            // the percentage is measured against the right total.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();

            // This is -1 when the server sends no length; the loop then keeps progress at 0.
            fileSize = connection.getContentLength();

            is = connection.getInputStream();

            // The file name is the text after the last slash, e.g. ".../app/v2.apk" gives
            // "v2.apk".
            String fileName = apkPath.substring(apkPath.lastIndexOf("/") + 1, apkPath.length());

            // The millisecond timestamp is also stored in MyApplication.currentTime and makes a
            // fresh folder for each download, e.g. /download/<millis>/v2.apk.
            MyApplication.currentTime = System.currentTimeMillis();
            installFile = new File(Environment.getExternalStorageDirectory(),
                    "/download/" + MyApplication.currentTime + "/" + fileName);

            if (!installFile.getParentFile().exists()) {
                LogUtils.e("-------------  创建目录----------------");
                installFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(installFile);

            byte[] buffer = new byte[BUFFER_SIZE];
            int lenght = 0;
            int oldProgress = 0;
            int newProgrrss = 0;
            // Each read brings up to 10 KB. The notification is re-posted only when the whole
            // percent changes, e.g. 5,120,000 of 10,240,000 bytes gives 50. The multiply happens
            // on long, so large files do not overflow.
            while ((lenght = is.read(buffer)) != -1) {
                downLoadFileSize = downLoadFileSize + lenght;
                fos.write(buffer, 0, lenght);
                newProgrrss = fileSize > 0 ? (int) (downLoadFileSize * 100 / fileSize) : 0;
                if (newProgrrss != oldProgress) {
                    this.updateProgress(newProgrrss);
                }
                oldProgress = newProgrrss;
            }
            if (fileSize <= 0) {
                // The length was unknown, so the loop kept progress at 0; the download is complete.
                this.updateProgress(100);
            }
            // setProgress(0, 0, false) removes the bar before the final text is shown.
            mBuilder.setContentText(getString(R.string.download_success))
                    .setProgress(0, 0, false);
            setInstallApk(installFile);

            // Installation is offered twice: directly through setInstallApk above, and through
            // this notification intent, which opens the saved file with the package-archive MIME
            // type.
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            String[] command = {"chmod", "644", installFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            // The chmod process that makes the file world-readable is started here but never
            // waited on.
            builder.start();
            installIntent.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);

            Notification notification = mBuilder.build();
            //通知用户后点击消失
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotifyManager.notify(0, notification);

        } catch (Exception e) {
            // On any failure the notification is removed, the error text and -100 are published
            // for binder readers, and a partly written file is deleted.
            LogUtils.e(TAG, e);
            mNotifyManager.cancel(0);
            downloadException = e.toString();
            progress = -100;
            if (installFile != null) {
                installFile.delete();
            }
            if (hintCount == 0) {
                hintCount = hintCount + 1;
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Volatile because the worker thread writes it while binder calls read it from another thread.
     */
    volatile int progress;

    /**
     * 通知栏改变下载进度
     *
     * @param progress
     */
    private void updateProgress(int progress) {
        // Stores the value for binder readers, then re-posts notification 0 with a bar out of 100.
        this.progress = progress;
        mBuilder.setContentText(getString(R.string.download_progress, progress))
                .setProgress(100, progress, false);
        //这个Intent目前不做什么处理，因为这个Service仅仅用作更新下载
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mNotifyManager.notify(0, mBuilder.build());
    }


    /**
     * 开始安装安装apk
     *
     * @param installFile
     */
    private void setInstallApk(File installFile) {
        LogUtils.e("下载apk完成，开始安装 " + installFile.getAbsolutePath()
                + ", file.length == " + installFile.length());

        // A missing or 0-byte file skips installation, but the success notification is still
        // posted.
        if (installFile.exists() && installFile.length() > 0) {
            MyUtil.installApkNew(this, installFile);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    String downloadException;

    /**
     * Gives a bound client direct access to this running instance and its shared progress and
     * error fields.
     */
    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }

        public int getProgress() {
            return progress;
        }

        public String getDownloadExceptionInfo() {
            return downloadException;
        }


        /**
         * Clears a finished or failed state, so a later read does not see an old 100 or -100.
         */
        public void setDownloadEnd() {
            progress = 0;
        }
    }
}
