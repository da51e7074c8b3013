/*
 * ThreadLocal whose first value for each thread is a SoftReference to an empty HashMap, as
 * DateFormatCache expects.
 */
package com.mivorio.dev455052.app414772;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }
}
