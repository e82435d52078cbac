/*
 * Sends a stay-time report as a form POST on a new background thread, so the caller does not wait
 * on the network. The outcome is only logged.
 */
package com.tellerel.sdk2;

import android.net.Uri;

import com.tellerel.sdk2.init.KyzhSdk;
import com.tellerel.sdk2.utils.ManifestUtil;
import com.tellerel.sdk2.utils.log.LogU;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The SDK's user requests to its backend. */
public class t {
    /** Posts the stay time as a form to the meta-data STAY_TIME_URL. */
    public static void a(String uid, String r, String q, String second) {
        String url = ManifestUtil.getMetaData(KyzhSdk.Kyzhcontext, "STAY_TIME_URL");
        // The encoded query doubles as the form body: uid u1, r r1, q q1 and second 3 give
        // uid=u1&r=r1&q=q1&second=3, as the test expects.
        String body = new Uri.Builder().appendQueryParameter("uid", uid).appendQueryParameter("r", r)
                .appendQueryParameter("q", q).appendQueryParameter("second", second).build().getEncodedQuery();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Enabling output turns HttpURLConnection's default GET into a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
                // Asking for the response code is what completes the exchange with the server.
                LogU.getInstance("t").i("stay time report: " + connection.getResponseCode());
            } catch (Exception e) {
                // A missing STAY_TIME_URL gives new URL(null), which throws here and is only
                // logged.
                LogU.getInstance("t").e("stay time report failed: " + e);
            }
        }).start();
    }
}
