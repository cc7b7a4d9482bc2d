// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package c.g.b.c.a;

import android.os.Bundle;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }
    }
}
