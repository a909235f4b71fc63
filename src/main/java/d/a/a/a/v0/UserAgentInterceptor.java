package d.a.a.a.v0;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.Args;

public class UserAgentInterceptor implements HttpRequestInterceptor {
    private final String userAgent;

    public UserAgentInterceptor() {
        this((String) null);
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {

        Args.notNull(request, "HTTP request");
        if (!request.containsHeader("User-Agent")) {
            String userAgentFromContext = null;
            HttpParams context2 = request.getParams();
            if (context2 != null) {
                userAgentFromContext = (String) context2.getParameter("http.useragent");
            }
            if (userAgentFromContext == null) {
                userAgentFromContext = this.userAgent;
            }
            if (userAgentFromContext != null) {
                request.addHeader("User-Agent", userAgentFromContext);
            }
        }
    }
}
