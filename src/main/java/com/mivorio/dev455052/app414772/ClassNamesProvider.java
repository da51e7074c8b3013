package com.mivorio.dev455052.app414772;

import android.content.Context;

/**
 * Supplies an array of class names for the given context.
 */
public interface ClassNamesProvider {
    /**
     * Supplies class names for the given context. Null handling is left to implementations.
     */
    public abstract String[] getClassNamesArray(Context context);
}
