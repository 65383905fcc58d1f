// Stand-in for the RxCache library: its builder (the app builds no cache).
package io.rx_cache2.internal;

public class RxCache {
    public static class Builder {
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            return this;
        }
    }
}
