/*
 * Static helpers that read keys from raw properties resources, check phone numbers and passwords
 * with a toast on failure, format dates in a fixed +08 zone and Base64-encode a file's bytes. The
 * config readers find their raw resource by name through getResourceId and fall back to the
 * caller's default when the file, key or value is missing.
 */
package com.android.torvero.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class PrefsUtil {
    /**
     * Reads key from the raw resource named configure. It returns defaultValue if the resource is
     * absent, the key is missing or the trimmed value is empty, and it logs both key and value on
     * a hit.
     */
    public static String loadConfigValue(Context context, String key, String defaultValue) {
        String value;
        Properties properties = new Properties();
        try {
            Resources res = context.getResources();
            properties.load(res.openRawResource(PrefsUtil.getResourceId(context, "configure", "raw")));
            value = properties.getProperty(key);
            if (value != null) {
                // Properties.load from a stream decodes as ISO-8859-1, so the bytes are read again
                // as UTF-8 to recover text stored as UTF-8.
                value = new String(value.getBytes("ISO-8859-1"), "utf-8").trim();
                LogUtil.error("从配置文件读取value", "=========>key" + key + "   value=" + value);
                if (!"".equals(value)) {
                    defaultValue = value;
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same as loadConfigValue, but it reads configure_private and logs only the key, not the
     * value.
     */
    public static String loadPrivateConfigValue(Context context, String key, String defaultValue) {
        Properties properties = new Properties();
        try {
            properties.load(context.getResources().openRawResource(PrefsUtil.getResourceId(context, "configure_private", "raw")));
            String value = properties.getProperty(key);
            if (value != null) {
                value = new String(value.getBytes("ISO-8859-1"), "utf-8").trim();
                LogUtil.error("从配置文件读取value", "=========>key" + key);
                if (!"".equals(value)) {
                    defaultValue = value;
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * getIdentifier returns 0 when nothing matches; openRawResource then throws
     * Resources.NotFoundException, which the config readers catch to return the default.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Returns true only for an 11-character match of the pattern below. Null or empty input shows
     * one toast, and anything else that fails shows another.
     */
    public static boolean isValidPhone(Context context, String phone) {
        if (phone == null || "".equals(phone)) {
            ToastUtil.showToast(context, "请输入手机号", Toast.LENGTH_SHORT);
            return false;
        }
        int length = phone.length();
        // 13800000000 passes, while 15400000000 and 18100000000 fail, because 4 after 15 and 1
        // after 18 fall outside their character classes; exactly eight digits must follow the
        // three-character prefix.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        if (length > 11 || !p.matcher(phone).matches()) {
            ToastUtil.showToast(context, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Any non-empty password is accepted whatever its length; only null or empty fails, with a
     * toast.
     */
    public static boolean isValidPassword(Context context, String password) {
        if (password != null) {
            if (!"".equals(password)) {
                int length = password.length();
                LogUtil.error("密码长度", "==============>" + length);
                return true;
            }
        }
        ToastUtil.showToast(context, "密码不能为空", Toast.LENGTH_SHORT);
        return false;
    }

    /**
     * Always formats in GMT+08 whatever the device zone is; a null date means the current time.
     */
    public static String formatDate(String format, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        if (date == null) {
            date = new Date();
        }
        return sdf.format(date);
    }

    /**
     * Reads into an array sized by file.length() and returns it as single-line Base64, since
     * NO_WRAP adds no line breaks. An IOException, including a missing file, yields an empty
     * string.
     */
    public static String readFileText(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] content = new byte[((int) file.length())];
            in.read(content);
            in.close();
            return Base64.encodeToString(content, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
