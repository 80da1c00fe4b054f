package com.obvelia.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

// The pay flags and counts kept in the app's preferences, and the device's operator.
public final class PrefsHelper {
    private final Context context;
    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("pay", Context.MODE_PRIVATE);
    }

    public static PrefsHelper forContext(Context context) {
        return new PrefsHelper(context);
    }

    public final boolean hasFlag(String name) {
        return this.prefs.getBoolean(name, false);
    }

    public final void setFlag(String name) {
        this.prefs.edit().putBoolean(name, true).apply();
    }

    public final int getCount(String name) {
        return this.prefs.getInt(name, 0);
    }

    public final void setCount(String name, int count) {
        this.prefs.edit().putInt(name, count).apply();
    }

    // The SIM's operator: "YD" for China Mobile, otherwise its MCC and MNC as they are.
    public final String getOperatorCode() {
        String operator = ((TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
            return "YD";
        }

        return operator;
    }

    public final String getSecret() {
        return ConfigHelper.forContext(this.context).getSetting("MM_SECRET");
    }
}
