/*
 * Static helpers for HTTP entities. One closes a streaming entity's content stream; the other
 * buffers all content into a byte array and closes the stream in every case.
 */
package d.a.a.a.x0;

import org.apache.http.HttpEntity;
import org.apache.http.util.Args;
import org.apache.http.util.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;

public final class HttpEntityUtils {

    public static void consume(HttpEntity httpEntity) throws IOException {
        InputStream inputStream;
        // Null and non-streaming entities are left alone, as is a null content stream.
        if (httpEntity != null && httpEntity.isStreaming() && (inputStream = httpEntity.getContent()) != null) {
            inputStream.close();
        }
    }

    public static byte[] toByteArray(HttpEntity httpEntity) throws IOException {
        Args.notNull(httpEntity, "Entity");
        InputStream inputStream = httpEntity.getContent();
        if (inputStream == null) {
            return null;
        }
        try {
            // A length above Integer.MAX_VALUE makes Args.check throw before any read, and the
            // finally block still closes the stream.
            Args.check(httpEntity.getContentLength() <= Integer.MAX_VALUE, "HTTP entity too large to be buffered in memory");
            int capacity = (int) httpEntity.getContentLength();
            // A negative length means unknown, so 4096 is only a starting capacity and the buffer
            // grows as needed. For a length of 10000 the buffer starts at 10000 and is filled by
            // reads of up to 4096 bytes.
            if (capacity < 0) {
                capacity = 4096;
            }
            ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(capacity);
            byte[] tmp = new byte[4096];
            while (true) {
                int bytesRead = inputStream.read(tmp);
                if (bytesRead != -1) {
                    byteArrayBuffer.append(tmp, 0, bytesRead);
                } else {
                    return byteArrayBuffer.toByteArray();
                }
            }
        } finally {
            inputStream.close();
        }
    }
}
