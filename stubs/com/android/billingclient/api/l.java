// Stand-in for the billing library's product details request and its builder. The store holds
// one kind of product, so the type is taken and not kept.
package com.android.billingclient.api;

import java.util.List;

public class l {
    final List<String> skus;

    private l(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 c(String type) {
            return this;
        }

        public l a() {
            return new l(skus);
        }
    }
}
