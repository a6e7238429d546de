/*
 * Fetches a URL, returning a FetchResponse or throwing IOException.
 */
package ZalleTor;

import androidx.annotation.NonNull;

import java.io.IOException;

// 用来执行网络请求的接口
public interface UrlFetcher {
    @NonNull
    FetchResponse fetch(@NonNull String requestUrl) throws IOException;
}
