// Stand-in for the billing library's product details request and its builder.
package com.android.billingclient.api;

import java.util.List;

public class l {
    final List<String> skus;
    final String type;

    private l(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;
        private String type;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 c(String type) {
            this.type = type;
            return this;
        }

        public l a() {
            return new l(skus, type);
        }
    }
}
