/*
 * Sends one report to the report server as an HTTP GET off the main thread. The query holds the
 * type, the message and the channel key, plus the PayBean's id, name and price when one is given,
 * each URL-encoded as UTF-8. The base URL is the manifest setting read through ConfigHelper.
 */
package com.obvelia.pay.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obvelia.pay.PayBean;
import com.obvelia.pay.PayChannelConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Sends one report to the report server. Types: 1 pay start or success, 2 pay error, 3 event, 4 start-up.
public final class ReportTask extends AsyncTask<String, Void, Void> {
    private final Context context;
    private final int type;
    private final String message;
    private final PayBean item;

    public ReportTask(Context context, int type, String message) {
        this(context, type, message, null);
    }

    public ReportTask(Context context, int type, String message, PayBean item) {
        super();
        this.context = context;
        this.type = type;
        this.message = message;
        this.item = item;
    }

    protected final Void doInBackground(String... params) {
        try {
            // A null message or channel key makes URLEncoder throw NullPointerException, which is
            // not caught here.
            String query = "type=" + this.type + "&message=" + encode(this.message) + "&channel=" + encode(PayChannelConfig.getChannelKey());
            if(this.item != null) {
                query += "&payId=" + encode(this.item.getPayId()) + "&payName=" + encode(this.item.getPayName()) + "&payPrice=" + encode(this.item.getPayPrice());
            }

            HttpURLConnection connection = (HttpURLConnection)new URL(ConfigHelper.forContext(this.context).getReportUrl() + "?" + query).openConnection();
            // Reading the response code is what sends the request; the code itself only goes to
            // the log.
            Log.d("ReportTask", "report " + query + ": " + connection.getResponseCode());
            connection.disconnect();
        }
        catch(IOException e) {
            // This also catches UnsupportedEncodingException, which is an IOException; the report
            // is then dropped and the caller is not told.
            Log.w("ReportTask", "report type " + this.type + " not sent", e);
        }

        return null;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
