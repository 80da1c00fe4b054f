/*
 * Reads string settings from the application's manifest meta-data; the app key and report URL
 * getters both go through getSetting, which fetches the package info anew on each call.
 */
package com.obvelia.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

// Reads the pay settings that the manifest holds as meta-data.
public final class ConfigHelper {
    private final Context context;

    private ConfigHelper(Context context) {
        this.context = context;
    }

    public static ConfigHelper forContext(Context context) {
        return new ConfigHelper(context);
    }

    public final String getAppKey() {
        return this.getSetting("TPAD_APP_KEY");
    }

    public final String getReportUrl() {
        return this.getSetting("REPORT_URL");
    }

    final String getSetting(String name) {
        try {
            Bundle metaData = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when the manifest has no meta-data, the key is absent or its value is not a
            // string.
            return metaData == null ? null : metaData.getString(name);
        }
        catch(PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
