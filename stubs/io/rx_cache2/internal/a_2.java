// Stand-in for the RxCache library: its builder, for configuration only.
package io.rx_cache2.internal;

public class a_2 {
    public static class a_3 {
        boolean useExpiredDataIfLoaderNotAvailable;

        public a_3 a(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }
    }
}
