package d.a.a.a.v0;

import d.a.a.a.q;
import d.a.a.a.r;
import d.a.a.a.x0.a_2;

public class UserAgentInterceptor implements r {
    private final String userAgent;

    public UserAgentInterceptor() {
        this((String) null);
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void b(q request, e context) {

        a_2.i(request, "HTTP request");
        if (!request.x("User-Agent")) {
            String userAgentFromContext = null;
            d.a.a.a.t0.e context2 = request.g();
            if (context2 != null) {
                userAgentFromContext = (String) context2.i("http.useragent");
            }
            if (userAgentFromContext == null) {
                userAgentFromContext = this.userAgent;
            }
            if (userAgentFromContext != null) {
                request.k("User-Agent", userAgentFromContext);
            }
        }
    }
}
