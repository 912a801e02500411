/*
 * Answers network questions for HttpUtil: whether any network is connected, and which carrier
 * proxy host and port to use when Wi-Fi is unavailable. getProxyHost reads the preferred APN
 * record and, as a side effect, stores its port in the shared static port that getPort returns.
 * Callers must therefore look up the host before the port. submitTask hands an HttpRequest to a
 * worker on the shared network executor.
 */
package com.android.torvero.app.api;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.LogUtil;

public class NetworkUtil {

    private static final String TAG = NetworkUtil.class.getSimpleName();

    public static final Uri preferredApnUri = Uri.parse("content://telephony/carriers/preferapn");

    public static final Uri preferredApnUri2 = Uri.parse("content://telephony/carriers/preferapn2");

    /**
     * Defaults to 80 and is overwritten by each getProxyHost lookup that finds a non-empty port.
     */
    public static int port = 80;

    public static int getPort() {
        return port;
    }

    /**
     * Wraps the request in an HttpRequestThread and runs it on ApiConstants.networkExecutor, so
     * the call returns without waiting for it.
     */
    public static void submitTask(HttpRequest httpRequest) {
        HttpRequestThread thread = new HttpRequestThread();
        thread.setRequest(httpRequest);
        ApiConstants.networkExecutor.execute(thread);
    }

    /**
     * True as soon as any reported network is CONNECTED; a null array or null entries count as not
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info[] = cm.getAllNetworkInfo();
        boolean isConnected = false;
        if (info != null) {
            for (NetworkInfo ni : info) {
                NetworkInfo.State state = null;
                if (ni != null) {
                    state = ni.getState();
                }
                if (state != null && state == NetworkInfo.State.CONNECTED) {
                    isConnected = true;
                    break;
                }
            }
        }
        return isConnected;
    }

    /**
     * Returns null on Wi-Fi or when no APN row exists, and the proxy column value otherwise. It
     * returns "" if any step throws, including when context is null.
     */
    public static String getProxyHost(final Context context) {
        String proxyHost;
        try {
            if (context != null && ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable()) {
                // Wi-Fi needs no carrier proxy
                proxyHost = null;
            } else {
                String current = Settings.System.getString(context.getContentResolver(),
                        "default_data_network");
                if ("none".equals(current)){
                    current = Settings.System.getString(context.getContentResolver(),
                            "saved_data_network");
                }
                // Any value other than "gsm", including null, takes the cdma branch and reads
                // preferapn; gsm reads preferapn2.
                current = "gsm".equals(current) ? "gsm" : "cdma";
                final Uri apnUri = "gsm".equals(current) ? preferredApnUri2 : preferredApnUri;
                final String[] columns = { "name", "apn", "proxy", "port" };
                final Cursor cursor = context.getContentResolver().query(apnUri, columns, null, null, null);
                if (cursor == null) {
                    proxyHost = null;
                } else if (cursor.getCount() <= 0) {
                    cursor.close();
                    proxyHost = null;
                } else {
                    cursor.moveToFirst();
                    proxyHost = cursor.getString(cursor.getColumnIndex("proxy"));
                    try {
                        LogUtil.info(TAG, "--------->isPROXY:" + proxyHost);
                        String tmpPort = cursor.getString(cursor.getColumnIndex("port"));
                        String apnName = cursor.getString(cursor.getColumnIndex("apn"));
                        LogUtil.info(TAG, "--------->str_apn:" + apnName);
                        if (tmpPort != null && !tmpPort.equals("")){
                            LogUtil.info(TAG, "--------->str_port:" + tmpPort);
                            // A non-numeric port throws here and is swallowed below, leaving the
                            // previous port in place.
                            port = Integer.valueOf(tmpPort);
                        }
                        cursor.close();
                    } catch (Exception e) {
                        // the proxy host already read is still returned
                    }
                }
            }
        } catch (Exception e) {
            proxyHost = "";
        }
        return proxyHost;
    }

}
