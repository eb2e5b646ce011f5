/*
 * Each invoke on the shared INSTANCE returns a new, empty SparseIntArray, so no two callers share
 * one array.
 */
package ui.listeners;

import android.util.SparseIntArray;

public final class SparseIntArrayProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SparseIntArrayProvider INSTANCE = new SparseIntArrayProvider();

    public SparseIntArrayProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SparseIntArray();
    }
}
