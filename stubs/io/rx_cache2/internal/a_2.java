// Stand-in for the RxCache library: its builder (the app builds no cache).
package io.rx_cache2.internal;

public class a_2 {
    public static class a_3 {
        public a_3 a(boolean useExpiredDataIfLoaderNotAvailable) {
            return this;
        }
    }
}
