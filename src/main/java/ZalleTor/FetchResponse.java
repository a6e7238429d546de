/*
 * Wraps one fetch result: a success flag, the body stream, and the content type and encoding;
 * closing it releases the result.
 */
package ZalleTor;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

// 一个网络请求的结果抽象
public interface FetchResponse extends Closeable {
    boolean isSuccessful();
    @NonNull
    InputStream getInputStream() throws IOException;
    String getContentType();
    String getContentEncoding();
}
