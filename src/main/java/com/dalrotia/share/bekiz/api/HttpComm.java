/*
 * Sends a JSON object as the body of an HTTP POST and parses a 200 response body into a JSON
 * object. postJson targets ServerConfig.shareUrl plus a path, with fixed thirty-second timeouts.
 * postJsonWithToken targets SharedState.storeUrl plus a path, adds a time-based token and a
 * timestamp to the caller's params, and uses the caller's timeout. Both return null on a non-200
 * status or on any exception, logging the cause under the "HttpComm" tag.
 */
package com.dalrotia.share.bekiz.api;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

import com.dalrotia.mp.shell.HashUtil;
import com.dalrotia.share.bekiz.common.ServerConfig;
import com.dalrotia.share.bekiz.common.SharedState;

/**
 * HTTP调用类
 */
public final class HttpComm
{
    /**
     * Json格式
     */
    public static JSONObject postJson(String path, JSONObject params)
    {
        try
        {
            // The URL is plain concatenation, so the path must supply or omit the slash to fit how
            // shareUrl ends.
            String url = (new StringBuilder(ServerConfig.shareUrl)).append(path).toString();
            Log.d("HttpComm", (new StringBuilder("Switch url is ")).append(url).toString());
            // Converting through URL and then toURI makes a malformed address throw, and the catch
            // turns that into null.
            URI uri = (new URL(url)).toURI();
            HttpPost httpPost = new HttpPost(uri);
            ByteArrayEntity byteArrayEntity = null;
            // getBytes() uses the platform default charset, while the content type declares
            // application/json with no charset parameter.
            byte bytearray[] = params.toString().getBytes();
            byteArrayEntity = new ByteArrayEntity(bytearray);
            // The full request body is written to the debug log.
            Log.d("HttpComm", (new StringBuilder("bytearray:")).append(new String(bytearray)).toString());
            byteArrayEntity.setContentType("application/json");
            httpPost.setEntity(byteArrayEntity);
            // A new client is built on every call, so no connection is reused between requests.
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            // Socket buffer of 8192 bytes; both timeouts below are in milliseconds.
            HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
            //连接的超时时间设置
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            //请求的超时设置
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            Log.d("HttpComm", (new StringBuilder("execute Http locahost finished ")).append(httpResponse.getStatusLine().getStatusCode()).toString());
            //限于HTTP状态为200
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                StringBuilder buffer = new StringBuilder();
                InputStream inputStream = httpResponse.getEntity().getContent();
                // The response is decoded with the platform default charset, whatever charset the
                // server declares.
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                // Line breaks are dropped when lines are joined, which JSON tolerates because
                // whitespace between tokens carries no meaning.
                String line = bufferedReader.readLine();
                while (line != null)
                {
                    buffer.append(line);
                    line = bufferedReader.readLine();
                }
                Log.d("HttpComm", (new StringBuilder(">>>>>>")).append(buffer.toString()).toString());
                // A body that is not a JSON object throws JSONException, which the catch below
                // turns into null.
                JSONObject json = new JSONObject(buffer.toString());
                return json;
            }
            else
            {
                Log.d("HttpComm", (new StringBuilder("error statusCode = ")).append(httpResponse.getStatusLine().getStatusCode()).toString());
                return null;
            }
        }
        catch (Exception exception)
        {
            Log.d("HttpComm", (new StringBuilder(">>>>>> error: ")).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
        // Reached only after an exception; the non-200 path returns earlier.
        return null;
    }

    /**
     * Mutates the caller's params, adding or overwriting the "token" and "timestamp" keys. The
     * timeout is in milliseconds and applies both to connecting and to each socket read;
     * HttpClient treats 0 as no limit.
     */
    public static JSONObject postJsonWithToken(String path, JSONObject params, int timeout)
    {
        try
        {
            // When storeUrl is empty, a built-in default address is written back into SharedState,
            // so later calls and any other readers of that field see it as well.
            if (SharedState.storeUrl.equals(""))
                SharedState.storeUrl = "http://store.example:8090/store/";
            String url = (new StringBuilder(SharedState.storeUrl)).append(path).toString();
            Log.d("HttpComm", (new StringBuilder("Url is ")).append(url).toString());
            Calendar c = Calendar.getInstance();
            // Whole seconds since the epoch, truncated: a clock reading of 5123 ms gives 5.
            long timestamp = c.getTimeInMillis() / 1000L;
            // The token is HashUtil.hash over the decimal seconds string followed by a fixed
            // suffix, encoded in the default charset; the same seconds value is sent as timestamp.
            params.put("token", HashUtil.hash((new StringBuilder(String.valueOf(timestamp))).append("TOKEN_SALT_PLACEHOLDER").toString().getBytes()));
            params.put("timestamp", timestamp);
            URI uri = (new URL(url)).toURI();
            HttpPost httpPost = new HttpPost(uri);
            ByteArrayEntity byteArrayEntity = null;
            byte bytearray[] = params.toString().getBytes();
            byteArrayEntity = new ByteArrayEntity(bytearray);
            Log.d("HttpComm", (new StringBuilder("bytearray:")).append(new String(bytearray)).toString());
            byteArrayEntity.setContentType("application/json");
            httpPost.setEntity(byteArrayEntity);
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            Log.d("HttpComm", (new StringBuilder("execute Http locahost finished ")).append(httpResponse.getStatusLine().getStatusCode()).toString());
            // Response handling matches postJson: only status 200 is parsed, and anything else
            // logs the code and returns null.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                StringBuilder buffer = new StringBuilder();
                InputStream inputStream = httpResponse.getEntity().getContent();
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                String line = bufferedReader.readLine();
                while (line != null)
                {
                    buffer.append(line);
                    line = bufferedReader.readLine();
                }
                Log.d("HttpComm", (new StringBuilder(">>>>>>")).append(buffer.toString()).toString());
                JSONObject json = new JSONObject(buffer.toString());
                return json;
            }
            else
            {
                Log.d("HttpComm", (new StringBuilder("error statusCode = ")).append(httpResponse.getStatusLine().getStatusCode()).toString());
                return null;
            }
        }
        catch (Exception exception)
        {
            Log.d("HttpComm", (new StringBuilder(">>>>>> error: ")).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
        return null;
    }

}
