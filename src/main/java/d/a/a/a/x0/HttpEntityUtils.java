package d.a.a.a.x0;

import d.a.a.a.k;

import java.io.IOException;
import java.io.InputStream;

public final class HttpEntityUtils {

    public static void consume(k httpEntity) throws IOException {
        InputStream inputStream;
        if (httpEntity != null && httpEntity.h() && (inputStream = httpEntity.y1()) != null) {
            inputStream.close();
        }
    }

    public static byte[] toByteArray(k httpEntity) throws IOException {
        a_2.i(httpEntity, "Entity");
        InputStream inputStream = httpEntity.y1();
        if (inputStream == null) {
            return null;
        }
        try {
            a_2.a(httpEntity.o() <= 2147483647L, "HTTP entity too large to be buffered in memory");
            int capacity = (int) httpEntity.o();
            if (capacity < 0) {
                capacity = 4096;
            }
            c_2 byteArrayBuffer = new c_2(capacity);
            byte[] tmp = new byte[4096];
            while (true) {
                int l = inputStream.read(tmp);
                if (l != -1) {
                    byteArrayBuffer.c(tmp, 0, l);
                } else {
                    return byteArrayBuffer.m();
                }
            }
        } finally {
            inputStream.close();
        }
    }
}
