/*
 * Posts a map of string pairs as a UTF-8 URL-encoded form and returns the response body as a
 * string only when the status is 200, otherwise null. Each call builds a new DefaultHttpClient
 * from this instance's timeouts and buffer size, so calls share no connection state. The
 * byte-argument constructor only lengthens both timeouts.
 */
package com.dalrotia.mp.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class FormHttpClient
{
    /**
     * Connect timeout in milliseconds; 30000 is thirty seconds, and socketTimeout allows sixty
     * seconds between reads.
     */
    private int connectTimeout = 30000;
    private int socketTimeout = 60000;
    private int bufferSize = 8192;

    public FormHttpClient()
    {
    }

    /**
     * The byte argument is never read; it only selects this overload, which sets both timeouts to
     * 120000 ms (two minutes).
     */
    public FormHttpClient(byte b)
    {
        this.connectTimeout = 120000;        
        this.socketTimeout = 120000;
    }

    public final String post(String url, Map map)
    {
        String result = null;
        try
        {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, this.connectTimeout);
            HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeout);
            HttpConnectionParams.setSocketBufferSize(httpParams, this.bufferSize);
            // Redirect responses are followed automatically instead of being returned as non-200
            // results.
            HttpClientParams.setRedirecting(httpParams, true);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(url);
            List params = new ArrayList();
            // A null map posts an empty form body rather than failing.
            if (map != null)
            {
                Iterator iter = map.entrySet().iterator();
                while (iter.hasNext())
                {
                    java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();
                    // Every key and value is cast to String, so a non-String entry throws
                    // ClassCastException, which the catch below turns into a null result.
                    params.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
                }
            }
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            // Any status other than 200, including other 2xx codes, yields null without the body
            // being read.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                result = EntityUtils.toString(response.getEntity());
            }
        }
        catch (Exception e)
        {
        }
        // Null covers every failure alike: a bad URL, a timeout, a non-200 status or a cast error,
        // because the empty catch swallows all exceptions.
        return result;
    }
}
