/*
 * Collects static helpers for app version, install id, dp conversion, decimal and date formatting,
 * identity-number checks, video thumbnails, the dialer and the installer. It also has one instance
 * method, clear(), reached through a lazily created singleton. clear() and the no-argument
 * getAppVersionName() read MyApplication.getContext() and cope when it is null. Apart from the
 * saved install id in preferences, the helpers keep no state between calls beyond constant
 * patterns and tables.
 */
package com.telverio.yueh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.telverio.yueh.BuildConfig;
import com.telverio.yueh.MyApplication;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Device, version, unit and format helpers.
 */
public class MyUtil {

    private static MyUtil instance;

    /**
     * Synchronized so concurrent first calls share one instance; only clear() needs it.
     */
    public static synchronized MyUtil getInstance() {
        if (instance == null) {
            instance = new MyUtil();
        }
        return instance;
    }

    /**
     * On leaving the app: deletes the pictures taken and cropped for uploads (the shared "temp"
     * folder under external storage and the app's picture cache).
     */
    public void clear() {
        // "temp" lies on shared external storage, "picture" in the app's cache folder;
        // clearFileOrFiles does nothing for a missing path.
        FileUtils.clearFileOrFiles(FileUtils.getSavePath("temp"));
        Context context = MyApplication.getContext();
        if (context != null) {
            FileUtils.clearFileOrFiles(new File(context.getCacheDir(), "picture"));
        }
    }

    public static String getAppVersionName() {
        return getAppVersionName(MyApplication.getContext());
    }

    public static String getAppVersionName(Context context) {
        if (context != null) {
            try {
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (name != null) {
                    return name;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Fallback to the name built into BuildConfig when there is no context, the package lookup
        // fails or versionName is null.
        return BuildConfig.VERSION_NAME;
    }

    /**
     * A stable id of this install: ANDROID_ID when the device has one, otherwise a random id
     * kept in the app's preferences.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An absent or empty ANDROID_ID, or the one fixed value listed here, sends the call to the
        // stored id instead.
        if (androidId != null && androidId.length() > 0 && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("unique_id", null);
        if (id == null) {
            // 32 hex characters once the dashes are removed, made once and saved. apply() writes
            // in the background, and later calls read the same value back.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values, e.g. 3dp at density
        // 1.5 is 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPixel(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout; LARGE and XLARGE both pass, as XLARGE has the
        // higher value.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean checkAliPayInstalled(Activity activity) {
        // True when any installed app handles the alipays: scheme; nothing is launched.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void cellPhone(FragmentActivity activity, String mobile) {
        if (StringUtils.isEmpty(mobile)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and places no call; whitespace around the number is
        // trimmed first.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The value rounded half up to that many decimals, e.g. (28f, 2) gives "28.00".
     */
    public static String formatBy2Scale(float value, int scale) {
        // Float.toString gives the float's short decimal form, so rounding acts on the digits as
        // written. 2.675f gives "2.68", where new BigDecimal(2.675f) would give "2.67".
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Server times come as Unix seconds (or milliseconds) or already as date text; numbers are
     * formatted with the pattern, text is shown as it is.
     */
    public static String convertServerDate(String serverTime, String pattern) {
        if (StringUtils.isEmpty(serverTime)) {
            return "";
        }
        String s = serverTime.trim();
        // Anything with a non-digit, including a sign or a decimal point, comes back trimmed but
        // unformatted.
        if (!s.matches("\\d+")) {
            return s;
        }
        // A digit run too long for a long makes parseLong throw NumberFormatException.
        return convertServerDate(Long.parseLong(s), pattern);
    }

    public static String convertServerDate(long serverTime, String pattern) {
        // Values below 100000000000 count as seconds, so 1500000000 becomes 1500000000000 ms; a
        // 13-digit value is taken as milliseconds already.
        long millis = serverTime < 100000000000L ? serverTime * 1000 : serverTime;
        // A new formatter on each call, as SimpleDateFormat keeps state and isn't thread-safe;
        // output uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True when id is NOT a mainland resident identity number (15 digits, or 18 with a valid birth
     * date and check character), after a toast: MyAuthActivity stops its submit on true and shows
     * nothing itself.
     */
    public static boolean isIdNO(String id) {
        if (!validIdNo(id)) {
            ToastUtil.showToast("请输入正确的身份证号");
            return true;
        }
        return false;
    }

    private static boolean validIdNo(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim();
        if (ID_15.matcher(id).matches()) {
            // A 15-digit number holds a two-digit year and the month and day at indexes 6–11, so
            // "850312" becomes "19850312" for the date check. It has no check character to test.
            return validDate("19" + id.substring(6, 12));
        }
        // Needs 18 digits, or 17 digits and X/x, with indexes 6–13 forming a real date not after
        // today.
        if (!ID_18.matcher(id).matches() || !validDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // E.g. a weighted sum of 255 gives 255 % 11 = 2, so the last character must be X, in
        // either case.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }

    private static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as 19850230 instead of rolling them
        // over, and a date after now also fails.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /**
     * A frame of the video (local path or http address) cut to the given size.
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // Addresses starting with http use the header-map overload, here with no headers; url
            // must not be null.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            bitmap = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (bitmap != null) {
            // Centre-crops to width×height and recycles the full frame.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Hands the downloaded APK to the system installer.
     */
    public static void installApkNew(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
