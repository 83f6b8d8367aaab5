/*
 * Checks whether an activity holds the external-storage write permission.
 */
package com.main.Utils;

import androidx.core.content.PermissionChecker;

import android.app.Activity;

import runtime.NullChecks;

public final class Helper {
    public static final Helper INSTANCE = new Helper();

    private Helper() {
    }

    public static final boolean hasStorageAccess(Activity activity) {
        NullChecks.checkNotNull(activity);
        // A result of 0 means granted; any other result gives false.
        return PermissionChecker.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
}
