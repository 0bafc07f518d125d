/*
 * Checks whether the internet can actually be reached and reports the answer through a
 * ResultCallback. recheckConnection first clears the NetworkAvailable flag in the "setts"
 * preferences, then runs ConnectivityCheckTask. The task calls isInternetReachable on a worker
 * thread and sets the flag back to true only on success. onPostExecute then passes the string
 * "true" or "false" to the callback on the main thread. isInternetReachable does blocking network
 * I/O, so it belongs off the main thread.
 */
package app.rateme;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkChecker {

    private Context context;
    /**
     * Public and read when the background check finishes, so it must be non-null by then.
     */
    public ResultCallback callback;

    public NetworkChecker(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A cheap local check: with no connected active network, isInternetReachable returns false
     * without making any HTTP request.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getSystemService can return null, and that case counts as not connected.
        if (cm == null) return false;

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return false;

        return true;
    }

    public void recheckConnection() {
        SharedPreferences prefs = context.getSharedPreferences("setts", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // The flag is reset to false before the check starts, so a failed or still-running check
        // leaves it false; only a successful check writes true.
        edit.putBoolean("NetworkAvailable", false);
        edit.apply();
        // The argument is ignored by doInBackground.
        new ConnectivityCheckTask().execute("");
    }

    public boolean isInternetReachable() {
        if (!isNetworkConnected() ) return false;
        boolean succeeded = false;
        URL url;
        int responseCode = -1;
        HttpURLConnection urlc = null;
        try {
            url = new URL("http://www.google.com");
            urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "Close");
            // The connect limit of 3 s and read limit of 4 s bound how long each phase can block
            // before it throws and counts as unreachable.
            urlc.setConnectTimeout(3000);
            urlc.setReadTimeout(4000);
            urlc.connect();
            responseCode = urlc.getResponseCode();
            // The response stream is closed once the status code is known, because only the code
            // is needed.
            urlc.getInputStream().close();
            // Only an HTTP 200 response counts as reachable; any other status yields false.
            succeeded = (responseCode == HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            // any I/O failure counts as unreachable
        } finally {
            if (urlc != null) {
                // disconnect runs on both success and failure, because it sits in the finally
                // block.
                urlc.disconnect();
            }
        }
        return succeeded;
    }

    /**
     * An AsyncTask subclass: doInBackground runs on a worker thread, and onPostExecute runs on the
     * main thread with the returned string.
     */
    private class ConnectivityCheckTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String result;
            if (isInternetReachable()) {
                SharedPreferences prefs = context.getSharedPreferences("setts", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("NetworkAvailable", true);
                edit.apply();
                result = "true";
            } else {
                // The flag is not written here, so it stays false from recheckConnection.
                result = "false";
            }

            return result;
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(String result) {
            // The callback receives the string "true" or "false" rather than a Boolean.
            callback.onResult(result);
        }
    }
}
