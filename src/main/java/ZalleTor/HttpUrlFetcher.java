/*
 * Implements UrlFetcher with a plain HttpURLConnection GET, and wraps the opened connection in
 * IxvoVel_2 as the FetchResponse.
 */
package ZalleTor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlFetcher implements UrlFetcher {

    @NonNull
    @Override
    public FetchResponse fetch(@NonNull String requestUrl) throws IOException {
        // 发送http请求
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(requestUrl).openConnection();
        urlConnection.setRequestMethod("GET");
        // connect() throws IOException if the connection fails, so no response object is created
        // in that case.
        urlConnection.connect();
        // 这里将http请求结果封装成一个FetchResponse返回
        return new IxvoVel_2(urlConnection);
    }
}
