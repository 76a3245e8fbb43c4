/*
 * Performs HTTP GET requests through HttpURLConnection and returns the body text when the status
 * is 200. openConnection appends the optional parameter map as an encoded query string, applies
 * the timeouts and connects in a bounded retry loop. get then reads the response in the configured
 * charset and disconnects on every path. useLongTimeout changes the connect timeout for later
 * calls on the same instance.
 */
package com.dalrotia.mp.net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpStatus;

public final class HttpGetClient {

    /**
     * Timeouts are in milliseconds, and -1 in either one leaves the connection's default
     * untouched; requestRetryTimes is the total number of connect attempts.
     */
    private int connectTimeOut = 8000;
    private int readTimeOut = 10000;
    private int requestRetryTimes = 1;
    private String charset = "UTF-8";

    private HttpURLConnection openConnection(String url, Map params) throws IOException {

        HttpURLConnection urlConnection = null;

        if (params != null) {
            String urlWithParams = url;
            // The separator depends on whether a query already exists: "/list" with {a=1} becomes
            // "/list?a=1&", while "/list?x=2" becomes "/list?x=2&a=1&".
            if (!url.contains("?")) {
                urlWithParams = url + "?";
            } else {
                urlWithParams = url + "&";
            }
            for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Keys are cast to String, but values go through String.valueOf, so a null value
                // is sent as "null"; each pair ends with "&", which leaves a trailing ampersand.
                urlWithParams = urlWithParams + URLEncoder.encode((String) entry.getKey(), this.charset) + "="
                        + URLEncoder.encode(String.valueOf(entry.getValue()), this.charset) + "&";
            }
            url = urlWithParams;
        }

        Log.d("MyTag", "url is " + url);

        urlConnection = (HttpURLConnection)new URL(url).openConnection();
        
        if (this.connectTimeOut != -1) {
            urlConnection.setConnectTimeout(this.connectTimeOut);
        }
        if (this.readTimeOut != -1) {
            urlConnection.setReadTimeout(this.readTimeOut);
        }

        // With requestRetryTimes of 1, the first failure finds retryCount == 0 and is rethrown, so
        // there is a single attempt; a value of 3 would allow three attempts before rethrowing.
        int retryCount = 0;
        do {
            try {
                urlConnection.connect();
                return urlConnection;
            } catch (IOException e) {
                if (retryCount == requestRetryTimes - 1) {
                    Log.d("MyTag", "Connect error: " + e.getMessage());
                    throw e;
                }
                retryCount++;
            }
        } while (true);
    }

    public final String get(String url, Map params) throws IOException {
        
        HttpURLConnection connection = openConnection(url, params);

        try {
            // For any status other than 200, the body is not read and an empty string is returned
            // rather than null.
            int responseCode = connection.getResponseCode();
            StringBuilder builder = new StringBuilder();
            if (responseCode == HttpStatus.SC_OK) {
                InputStreamReader reader = new InputStreamReader(connection.getInputStream(), this.charset);
                while (true) {
                    // Characters are read one at a time from an unbuffered reader until read
                    // returns -1.
                    int i = reader.read();
                    if (i == -1)
                        break;
                    builder.append((char) i);
                }
            }
            return builder.toString();
        } catch (IOException e) {
            throw e;
        } finally {
            // Disconnect runs after both success and failure, so the connection is never reused
            // after this call.
            connection.disconnect();
        }
    }

    /**
     * Only the connect timeout grows, to 60000 ms; the read timeout stays at 10000 ms.
     */
    public final void useLongTimeout() {
        this.connectTimeOut = 60000;
    }
}
