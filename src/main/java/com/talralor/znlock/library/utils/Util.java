/*
 * Static helpers for hashing, splitting photo lists, checking running tasks, building a device
 * identifier, and converting images to and from Base64. getDeviceId joins the IMEI, a MAC address,
 * the manufacturer and the model, and hashes the result with encodeMD5. The MAC comes from
 * getMacAddress, which picks among WifiManager, the p2p0 network interface and the interface
 * owning the first non-loopback IP address, depending on SDK level and on failures. The identifier
 * and IMEI are cached in static fields, so later calls skip the lookups. The image helpers shrink
 * files to about 480x800, compress them to JPEG at quality 40 and Base64-encode them.
 */
package com.talralor.znlock.library.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class Util {

    /**
     * Returns the MD5 of str as 32 lowercase hex characters, or null if MD5 is unavailable;
     * str.getBytes() uses the platform default charset, so non-ASCII input is hashed in that
     * encoding.
     */
    public static String encodeMD5(String str) {
        String ret = null;
        try {
            byte[] data = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte aData : data) {
                // Masking with 0xFF turns a negative byte into 0..255 before toHexString, and a
                // single digit gets a leading zero, so byte 0x0A becomes "0a" and each byte always
                // gives two characters.
                int a = aData & 0xFF;
                String ch = Integer.toHexString(a);
                if (ch.length() == 1) {
                    sb.append(0);
                }
                sb.append(ch);
            }

            ret = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Splits on commas into a fixed-size list backed by the array; trailing empty entries are
     * dropped, so "a,b,," gives [a, b], while an empty string gives one empty entry.
     */
    public static List<String> getPhoto(String a) {
        String[] st = a.split(",");
        return Arrays.asList(st);

    }

    /**
     * Copies the entries into a new growable ArrayList, so the result can be modified even when
     * the input is fixed-size.
     */
    public static ArrayList<String> getPhoto(List<String> a) {
        ArrayList<String> list = new ArrayList<>();
        for (String aA : a) {
            list.add(aA);
        }
        return list;

    }


    //判断应用是否存活
    public static boolean isAppAlive(Context context, String packageName) {
        // Checks up to 100 running tasks and returns true when any task's base activity belongs to
        // packageName; an empty task list gives false.
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Cached device identifier; once set, getDeviceId returns it without recomputing.
     */
    private static String did;
    /**
     * Cached IMEI; getIMEI fills it on the first call and returns the same value afterwards.
     */
    private static String  imei;
    /**
     * Placeholder MAC that getMacAddress compares against and that getMacAddressL27 returns when
     * p2p0 is absent or the lookup throws.
     */
    private static String defaultMac = "02:00:00:00:00:00";

    /**
     * Builds "IMEI_MAC_MANUFACTURER_MODEL", hashes it and caches the hash in did; a null MAC is
     * appended as the text "null", so the input can still be hashed.
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(did)) {
            return did;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getIMEI(context)).append('_');
        sb.append(getMacAddress(context)).append('_');
        sb.append(Build.MANUFACTURER).append('_');
        sb.append(Build.MODEL);

        String ret = encodeMD5(sb.toString());
        // An MD5 hex string from encodeMD5 is exactly 32 characters, so the substring keeps the
        // whole hash.
        if (ret.length() >= 32) {
            did = ret.substring(0, 32);
        }

        return did;

    }


    /**
     * On the first call imei is set to an empty string, which this call and every later call
     * return.
     */
    public static String getIMEI(Context context) {
        if (imei == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = "";
        }

        return imei;
    }


    /**
     * From SDK 26 on, reads p2p0 directly; below that, asks WifiManager, switches to p2p0 when it
     * reports the placeholder, and uses the IP-based lookup if the query throws. Returns null when
     * getConnectionInfo gives null.
     */
    public static String getMacAddress(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return getMacAddressL27();
        }
        String macAddress = null;
        WifiManager wifiMgr =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo info = wifiMgr.getConnectionInfo();
            if (null != info) {
                if (info.getMacAddress().equals(defaultMac)) {
                    macAddress = getMacAddressL27();
                } else {
                    macAddress = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= 9) {
                macAddress = getMacAddressL9();
            }
        }

        return macAddress;
    }

    /**
     * Formats p2p0's hardware address as uppercase colon-separated hex, e.g. bytes 1A 2B 3C give
     * "1A:2B:3C"; returns the placeholder when no interface has that name or the lookup throws.
     */
    private static String getMacAddressL27() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("p2p0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    StringBuilder res1 = new StringBuilder();
                    for (int i = 0; i < macBytes.length; i++) {
                        res1.append(String.format("%02X:", macBytes[i]));
                    }

                    // Drops the colon the loop appends after the last byte; the length check keeps
                    // an empty address from failing.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            Log.d("", e.getMessage());
        }
        return defaultMac;
    }

    /**
     * Maps the first non-loopback local IP back to its interface and returns that interface's
     * hardware address as lowercase hex without separators; any failure, including no address
     * found, leaves the result empty.
     */
    @SuppressLint("NewApi")
    private static String getMacAddressL9() {
        String mac = "";
        try {
            mac = byte2hex(NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress())).getHardwareAddress());
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * 字节转十六进制字串
     */
    private static String byte2hex(byte[] b) {
        // Writes each byte as two lowercase hex digits with no separators, e.g. 0x0A, 0xFF gives
        // "0aff"; b.length is only the buffer's initial capacity.
        StringBuffer sb = new StringBuffer(b.length);
        String sTemp;
        for (byte aB : b) {
            sTemp = Integer.toHexString(0xFF & aB);
            if (sTemp.length() < 2) {
                sb.append(0);
            }

            sb.append(sTemp);
        }
        return String.valueOf(sb);
    }

    /**
     * 获得本机IP地址
     */
    private static String getLocalIpAddress() {
        // Returns the first address, in interface enumeration order, that is not loopback, which
        // may be IPv4 or IPv6; null if none is found or enumeration throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Decodes Base64 text to bytes and then to a Bitmap; returns null when the text is not valid
     * Base64 or the bytes are not a decodable image.
     */
    public static Bitmap Base64ToBitmap(String img) {
        Bitmap bitmap = null;
        try {
            byte[] imgByte = Base64.decode(img, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Encodes as JPEG at quality 40, so transparency and fine detail are lost; Base64.DEFAULT
     * wraps the output with line breaks.
     */
    public static String BitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds only reads the dimensions into
     * options, the second decodes pixels downsampled by the computed factor.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;//这里一定要将其设置回false，因为之前我们将其设置成了true
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Picks the smaller of the rounded height and width ratios, so neither side drops far below
     * its target. With 480x800: a 1080x1920 image gives round(2.4)=2 and round(2.25)=2, so 2; a
     * 400x1000 image gives round(1.25)=1 and round(0.83)=1, so 1. Images within both limits stay
     * at 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;


        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);//四舍五入获得比例
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Downsamples the file with getSmallBitmap, then compresses to JPEG quality 40 and
     * Base64-encodes; null when the file cannot be decoded.
     */
    public static String bitmapToString(String filePath) {

        Bitmap bm = getSmallBitmap(filePath);//压缩图片
        if (bm == null) {
            return null;
        }


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);


        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);

    }


}
