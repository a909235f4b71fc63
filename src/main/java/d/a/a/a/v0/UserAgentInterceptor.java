/*
 * Adds a User-Agent header to requests that lack one, taking the value from the request's
 * "http.useragent" parameter first and from the constructor default second.
 */
package d.a.a.a.v0;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.Args;

public class UserAgentInterceptor implements HttpRequestInterceptor {
    private final String userAgent;

    /**
     * With no default, a header is added only when the request parameters carry a value.
     */
    public UserAgentInterceptor() {
        this(null);
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {

        Args.notNull(request, "HTTP request");
        // A User-Agent header already on the request wins, so nothing is replaced or duplicated.
        if (!request.containsHeader("User-Agent")) {
            String agent = null;
            HttpParams params = request.getParams();
            if (params != null) {
                agent = (String) params.getParameter("http.useragent");
            }
            if (agent == null) {
                agent = this.userAgent;
            }
            if (agent != null) {
                request.addHeader("User-Agent", agent);
            }
        }
    }
}
