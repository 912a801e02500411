package com.android.torvero.app.c;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.torvero.app.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyValueCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configureIsReadFromTheRawResource() {
        assertEquals("1", PrefsUtil.loadConfigValue(context, "cid", "0"));
        assertEquals("fallback", PrefsUtil.loadConfigValue(context, "no_such_key", "fallback"));
    }

    @Test
    public void aKeyKeepsItsLatestReply() {
        KeyValueCache cache = KeyValueCache.getInstance(context);
        assertEquals("", cache.get("k"));
        cache.put("k", "{\"code\":1}");
        cache.put("k", "{\"code\":2}");
        assertEquals("{\"code\":2}", cache.get("k"));
    }
}
