/*
 * Hands out SimpleDateFormat instances that are created once per pattern and thread and reused
 * after that, each set to UTC. Each thread's map is reached through a SoftReference from
 * SoftMapThreadLocal, so the garbage collector may drop the whole cache under memory pressure.
 * When that happens, a new map is built and stored. Sharing a returned format with another thread
 * bypasses the per-thread isolation.
 */
package com.mivorio.dev455052.app414772;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Per-thread cache of UTC date formats, keyed by pattern.
 */
final class DateFormatCache {

    private static final ThreadLocal threadLocal = new SoftMapThreadLocal();

    public static SimpleDateFormat getDateFormat(String pattern, boolean useDefaultLocale) {
        SoftReference<Map<String, SimpleDateFormat>> ref = (SoftReference<Map<String, SimpleDateFormat>>) threadLocal.get();
        // A null here means the soft reference was cleared, so a fresh map replaces it.
        Map<String, SimpleDateFormat> dates = ref.get();
        if (dates == null) {
            dates = new HashMap<String, SimpleDateFormat>();
            threadLocal.set(new SoftReference<Map<String, SimpleDateFormat>>(dates));
        }
        SimpleDateFormat format = dates.get(pattern);
        // The locale flag applies only when a pattern is first seen on this thread.
        if (format == null) {
            if (useDefaultLocale) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            dates.put(pattern, format);
        }
        return format;
    }
}
