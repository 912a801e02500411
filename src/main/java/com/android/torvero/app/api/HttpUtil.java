/*
 * Sends HTTP requests for the app and returns each outcome as an HttpResult holding a status code
 * and response text. post and postForm build a body and pass it to request. request first looks in
 * KeyValueCache under the URL-encoded address plus data, and only connects through openConnection
 * when nothing usable is cached; a successful reply is then stored back. openConnection asks
 * NetworkUtil for a carrier proxy host before reading its port, so the port matches that lookup.
 * downloadImage streams a body into a file with progress, and uploadFile sends a multipart POST
 * through the Apache client.
 */
package com.android.torvero.app.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

import com.android.torvero.app.c.KeyValueCache;
import com.android.torvero.app.a.IndexCallback;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.LogUtil;

public final class HttpUtil {

    private static final String TAG = HttpUtil.class.getSimpleName();

    /**
     * Applied to every connection from openConnection: 5 s to connect, 8 s between reads.
     */
    private static int connectTimeout = 5 * 1000;

    private static int readTimeout = 8 * 1000;

    public static String userAgent = "";

    public static String cookie = "";

    public static HashMap cache = new HashMap();

    /**
     * Sends data as the raw POST body with caching off, so a stored reply is used only when no
     * network is connected.
     */
    public static HttpResult post(final Context context, final String url, String data) {
        return request(context, data, url, "POST", false);
    }

    /**
     * Reads the whole file into memory with a single read call, sized by casting its length to
     * int. It then posts three parts: access_token, status encoded as UTF-8, and the bytes under
     * the file name pic.jpg. The response body is read only for status 200; any other code leaves
     * result unset.
     */
    public static HttpResult uploadFile(String uploadUrl, String access_token, String status, String filename)
            throws IOException {
        HttpPost httppost = new HttpPost(uploadUrl);
        HttpClient httpclient = new DefaultHttpClient();
        httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        HttpResult httpResult = new HttpResult();

        MultipartEntity reqEntity = new MultipartEntity();
        LogUtil.error("上传文件", "=========>" + filename);
        File file = new File(filename);int size = (int) file.length();
        byte[] bytes = new byte[size];
        FileInputStream in = new FileInputStream(file);
        in.read(bytes);
        in.close();
        ByteArrayBody cbFile = new ByteArrayBody(bytes, "pic.jpg");
        reqEntity.addPart("access_token",new StringBody(access_token));
        reqEntity.addPart("status",new StringBody(status, Charset.forName("UTF-8")));
        reqEntity.addPart("pic", cbFile);
        httppost.setEntity(reqEntity);
        HttpResponse response = httpclient.execute(httppost);
        httpResult.statusCode = response.getStatusLine().getStatusCode();
        LogUtil.error("上传状态", "=========>" + httpResult.statusCode);
        if(httpResult.statusCode == 200){
            httpResult.result = readStream(response.getEntity().getContent());
            LogUtil.error("上传文件返回值", "=========>" + httpResult.result);
        }

        return httpResult;
    }

    /**
     * result is set to cachePath only when the file was fully written. An empty URL, a non-success
     * status, a zero Content-Length or a failed write each return with result unset, and any
     * exception sets statusCode to 0.
     */
    public static HttpResult downloadImage(final Context context, final String imageUrl, final String cachePath, final IndexCallback progressCallback) {
        HttpResult httpResult = new HttpResult();
        HttpURLConnection conn = null;
        LogUtil.info("Image Url", "==>" + imageUrl);
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                return httpResult;
            }
            conn = openConnection(context, imageUrl, "GET");
            if (conn != null) {
                httpResult.statusCode = conn.getResponseCode();
                if (!isSuccessCode(httpResult.statusCode)) {
                    conn.disconnect();
                    return httpResult;
                }
                InputStream is = conn.getInputStream();
                int contentLength = conn.getContentLength();
                // getContentLength gives -1 when the length is unknown, which passes this check;
                // only an explicit zero length stops here.
                if (null == is || contentLength == 0) {
                    conn.disconnect();
                    return httpResult;
                }

                File file = new File(cachePath);
                boolean success = FileUtils.writeStreamWithProgress(file, is, progressCallback, contentLength);
                if (!success) {
                    // Removes a partly written file so a failed download leaves nothing at
                    // cachePath.
                    if (FileUtils.fileExists(file)) {
                        file.delete();
                    }
                    conn.disconnect();
                    return httpResult;
                }
                is.close();
                httpResult.result = cachePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpResult.statusCode = 0;
        } finally {
            disconnect(conn);
        }
        return httpResult;
    }

    /**
     * Every pair is prefixed with "&", so {cid=3, page=1} becomes something like "&cid=3&page=1",
     * with a leading ampersand and pairs in HashMap iteration order. Null values are sent as empty
     * strings, and every value must be a String or the cast throws.
     */
    public static HttpResult postForm(final Context context, final HashMap params, final String urlString, boolean useCache) {
        StringBuilder strParams = new StringBuilder();
        for (Iterator i = params.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            String value = (String) params.get(key);
            value = value == null ? "" : value;
            strParams.append("&").append(key).append("=").append(URLEncoder.encode(value));
        }
        return request(context, strParams.toString(), urlString, "POST", useCache);
    }

    /**
     * For POST, data is written as the body; for GET the address is address followed by data.
     * The cache key is the URL-encoded address + data.
     */
    private static HttpResult request(final Context context, final String data, final String address, final String method, final boolean useCache) {
        long start = System.currentTimeMillis();
        HttpResult httpResult = new HttpResult();
        String result = "";
        if (data.getBytes().length < 256) {
            result = KeyValueCache.getInstance(context).get(URLEncoder.encode(address + data));
        }
        // Without a network connection a cached response is always accepted
        boolean cacheAllowed = !NetworkUtil.isNetworkConnected(context) || useCache;
        // The network is used when nothing is cached, or when something is cached but the device
        // is online and the caller passed useCache false.
        if ("".equals(result) || !cacheAllowed) {
            HttpURLConnection conn = null;
            if (data.getBytes().length < 256) {
                LogUtil.error("", "==============>总内存" + Runtime.getRuntime().maxMemory() + "    当前已用内存"
                        + Runtime.getRuntime().totalMemory());
                LogUtil.error(TAG, "传参-->" + address + data);
            }
            try {
                // GET appends data directly to the address, so data must already carry any "?" and
                // separators.
                if (method.equals("GET")) {
                    conn = openConnection(context, address + data, method);
                } else if (method.equals("POST")) {
                    conn = openConnection(context, address, method);
                }

                if (conn == null) {
                    return null;
                }
                if (method.equals("POST")) {
                    conn.setRequestMethod("POST");
                    BufferedOutputStream os = new BufferedOutputStream(conn.getOutputStream());
                    if (data != null) {
                        os.write(data.getBytes());
                    }
                    os.flush();
                    os.close();
                }
                httpResult.statusCode = conn.getResponseCode();
                LogUtil.error(TAG, "链接状态码" + httpResult.statusCode);
                if (isSuccessCode(httpResult.statusCode)) {
                    httpResult.result = readStream(conn.getInputStream());
                    // Only success codes reach this point, so error replies are never cached. The
                    // size check matches the lookup above, so stored keys are the ones later read.
                    if (data.getBytes().length < 256) {
                        KeyValueCache.getInstance(context).put(
                                URLEncoder.encode(address + data), httpResult.result);
                    }
                    LogUtil.error(TAG, "返回json" + httpResult.result);
                }
            } catch (IOException e) {
                LogUtil.error(TAG, "Error while request " + address + "," + e.getCause());
                // On I/O failure the exception message replaces the result. statusCode keeps
                // whatever getResponseCode set, if that call was reached.
                httpResult.result = e.getLocalizedMessage();
            } finally {
                disconnect(conn);
            }
        } else {
            httpResult.statusCode = 200;
            httpResult.result = result;
            LogUtil.error(TAG, "缓存-->" + result);
        }
        long end = System.currentTimeMillis();
        LogUtil.debug(TAG, "耗时-->" + (end - start) + "毫秒");
        return httpResult;
    }

    /**
     * Concatenates lines without their line breaks. A null stream yields "", and a read error
     * keeps the lines read so far. If the text contains {"code", everything before its first
     * occurrence is dropped: "xx{\"code\":0}" yields {"code":0}.
     */
    private static String readStream(final InputStream is) {
        StringBuilder stringBuilder = null;
        if (is != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            try {
                String inputLine;
                stringBuilder = new StringBuilder();
                while ((inputLine = reader.readLine()) != null) {
                    stringBuilder.append(inputLine);
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while convert stream " + is, e.getCause());
            } finally {
                closeStream(is);
                closeReader(reader);
            }
        }
        String result = null;
        if (stringBuilder == null) {
            result = "";
        } else {
            result = stringBuilder.toString();
            if (result.contains("{\"code\"")){
                int index = result.indexOf("{\"code\"");
                result = result.substring(index, result.length());
            }
        }
        return result;
    }

    private static void closeReader(final BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                LogUtil.error(TAG, e.getLocalizedMessage());
            }
        }
    }

    private static void disconnect(final HttpURLConnection conn) {
        if (null != conn) {
            conn.disconnect();
        }
    }

    /**
     * 206 and 304 count as success alongside 200, so partial and not-modified replies are read
     * like full ones.
     */
    private static boolean isSuccessCode(final int statusCode) {
        return statusCode == 200 || statusCode == 304 || statusCode == 206;
    }

    private static void closeStream(final InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, "Error while close InputStream " + is, e.getCause());
            }
        }
    }

    /**
     * The carrier proxy host decides how the URL is reached. No host means a direct connection.
     * The first known host goes through a java.net HTTP proxy on NetworkUtil's port. The second
     * has the URL rewritten onto that host, with the real host sent in X-Online-host. Any other
     * non-empty host leaves conn null, the next call throws, and null is returned. Other setup
     * errors are logged and the connection is returned as far as it was configured.
     */
    private static HttpURLConnection openConnection(final Context context, final String url, final String method) {
        HttpURLConnection conn = null;
        String proxyHost = NetworkUtil.getProxyHost(context);
        // getProxyHost may update the port from the APN record, so it must run before getPort.
        int port = NetworkUtil.getPort();
        try {
            if (!TextUtils.isEmpty(proxyHost)) {
                if (proxyHost.equals("10.0.0.200")) {
                    InetSocketAddress sa = new InetSocketAddress(proxyHost, port);
                    Proxy proxy = new Proxy(Proxy.Type.HTTP, sa);
                    conn = (HttpURLConnection) new URL(url).openConnection(proxy);
                }else if(proxyHost.equals("10.0.0.172")){
                    proxyHost = "http://" + proxyHost;
                    String urlTmp = url.replace("http://", "");
                    int i = urlTmp.indexOf("/") == -1 ? urlTmp.length() : urlTmp.indexOf("/");
                    String toUrl = proxyHost + urlTmp.substring(i);
                    String host = urlTmp.substring(0, i);
                    conn = (HttpURLConnection) new URL(toUrl).openConnection();
                    conn.setRequestProperty("X-Online-host", host);
                }
            } else {
                conn = (HttpURLConnection) new URL(url).openConnection();
            }
            conn.setRequestProperty("Accept",
                    "text/html,application/xhtml+xml,application/xml;" + "q=0.9,*/*;q=0.8");
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setInstanceFollowRedirects(true);
            // GET turns off caches, and POST enables output so request can write the body.
            if (method.equals("GET")) {
                conn.setUseCaches(false);
            } else if (method.equals("POST")) {
                conn.setDoOutput(true);
            }
            conn.setDoInput(true);
            conn.setRequestMethod(method);
        } catch (Exception e) {
            LogUtil.error(TAG, e.getLocalizedMessage());
        }
        return conn;
    }

}
