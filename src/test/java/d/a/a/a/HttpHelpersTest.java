/*
 * Unit tests for two HTTP helpers: UserAgentInterceptor, which fills in the User-Agent header, and
 * HttpEntityUtils, which reads an entity into bytes or drains it. The interceptor runs alone
 * through a processor, so each assertion sees only its effect on one request.
 */
package d.a.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import d.a.a.a.v0.UserAgentInterceptor;
import d.a.a.a.x0.HttpEntityUtils;

import org.apache.http.HttpRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ImmutableHttpProcessor;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class HttpHelpersTest {
    /**
     * Returns the first User-Agent value after processing, or null when the interceptor added
     * none, which is what a null built value yields.
     */
    static String userAgent(HttpRequest request, String builtWith) throws Exception {
        new ImmutableHttpProcessor(new UserAgentInterceptor(builtWith)).process(request, new BasicHttpContext());
        return request.containsHeader("User-Agent") ? request.getFirstHeader("User-Agent").getValue() : null;
    }

    @Test
    public void userAgentComesFromTheParamsElseTheBuiltValueAndAnExistingOneStays() throws Exception {
        HttpRequest fromParams = new BasicHttpRequest("GET", "/");
        // The request's own parameter outranks the built value, so "Params/1" wins over "Built/1".
        fromParams.getParams().setParameter("http.useragent", "Params/1");
        assertEquals("Params/1", userAgent(fromParams, "Built/1"));

        assertEquals("Built/1", userAgent(new BasicHttpRequest("GET", "/"), "Built/1"));
        assertEquals(null, userAgent(new BasicHttpRequest("GET", "/"), null));

        HttpRequest already = new BasicHttpRequest("GET", "/");
        already.addHeader("User-Agent", "Own/1");
        assertEquals("Own/1", userAgent(already, "Built/1"));
        // An existing header is kept as it is, and no second one is added beside it.
        assertEquals(1, already.getHeaders("User-Agent").length);
    }

    @Test
    public void bodiesOfKnownOrUnknownLengthAreReadAndStreamsClosed() throws Exception {
        byte[] body = new byte[10000];
        // The cast wraps, so the bytes cycle through all 256 values (200 becomes -56), and any
        // offset or truncation in the copy shows up.
        for (int n = 0; n < body.length; n++) body[n] = (byte) n;
        assertArrayEquals(body, HttpEntityUtils.toByteArray(new ByteArrayEntity(body)));

        boolean[] closed = {false};
        ByteArrayInputStream stream = new ByteArrayInputStream("streamed".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // Length -1 marks the length as unknown, so the reader must go to the end of the stream
        // instead of trusting a size.
        InputStreamEntity streamed = new InputStreamEntity(stream, -1);
        assertArrayEquals("streamed".getBytes(StandardCharsets.UTF_8), HttpEntityUtils.toByteArray(streamed));
        assertTrue(closed[0]);

        closed[0] = false;
        HttpEntityUtils.consume(new ByteArrayEntity(body));
        // This stream was already drained by toByteArray above, yet consume closes it again, as
        // the reset flag proves.
        HttpEntityUtils.consume(streamed);
        assertTrue(closed[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullEntityIsRefused() throws Exception {
        HttpEntityUtils.toByteArray(null);
    }
}
