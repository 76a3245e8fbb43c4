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

    private int connectTimeOut = 8000;
    private int readTimeOut = 10000;
    private int requestRetryTimes = 1;
    private String charset = "UTF-8";

    private HttpURLConnection openConnection(String url, Map localMap) throws IOException {

        HttpURLConnection urlConnection = null;

        if (localMap != null) {
            String str = url;
            if (!url.contains("?")) {
                str = String.valueOf(url) + "?";
            } else {
                str = String.valueOf(url) + "&";
            }
            for (Iterator localIterator = localMap.entrySet().iterator(); localIterator.hasNext();) {
                Map.Entry location = (Map.Entry) localIterator.next();
                str = String.valueOf(str) + URLEncoder.encode((String) location.getKey(), this.charset) + "="
                        + URLEncoder.encode(String.valueOf(location.getValue()), this.charset) + "&";
            }
            url = str;
        }

        Log.d("MyTag", "url is " + url);

        URL localURL = new URL(url);
        urlConnection = (HttpURLConnection)localURL.openConnection();
        
        if (this.connectTimeOut != -1) {
            urlConnection.setConnectTimeout(this.connectTimeOut);
        }
        if (this.readTimeOut != -1) {
            urlConnection.setReadTimeout(this.readTimeOut);
        }

        int retryCount = 0;
        do {
            try {
                urlConnection.connect();
                return urlConnection;
            } catch (IOException localIOException) {
                if (retryCount == requestRetryTimes - 1) {
                    Log.d("MyTag", "Connect error: " + localIOException.getMessage());
                    throw localIOException;
                }
                retryCount++;
            }
        } while (true);
    }

    public final String get(String url, Map params) throws IOException {
        
        HttpURLConnection localHttpURLConnection = openConnection(url, params);

        try {
            int responseCode = localHttpURLConnection.getResponseCode();
            StringBuilder localStringBuilder = new StringBuilder();
            if (responseCode == HttpStatus.SC_OK) {
                InputStreamReader localInputStream = new InputStreamReader(localHttpURLConnection.getInputStream(), this.charset);
                while (true) {
                    int i = localInputStream.read();
                    if (i == -1)
                        break;
                    localStringBuilder.append((char) i);
                }
            }
            return localStringBuilder.toString();
        } catch (IOException localIOException) {
            throw localIOException;
        } finally {
            localHttpURLConnection.disconnect();
        }
    }

    public final void useLongTimeout() {
        this.connectTimeOut = 60000;
    }
}
