/*
 * Reads values from the application's manifest meta-data. It gives null rather than an exception
 * when the key, the bundle or the package is missing.
 */
package com.tellerel.sdk2.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The application's meta-data in the manifest. */
public class ManifestUtil {
    public static String getAuthor(Context context) {
        return getMetaData(context, "AUTHOR");
    }

    public static String getChannel(Context context) {
        return getMetaData(context, "COID");
    }

    /** As text, whatever type aapt gave it; null when absent. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.get keeps numeric values as numbers, so toString turns, for example, an
            // integer 1001 into "1001".
            Object value = data == null ? null : data.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
