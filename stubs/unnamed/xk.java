// Stands in for the download manager library's download request and its builder.
package unnamed;

import java.util.concurrent.TimeUnit;

public class xk {
    final String url;
    final int retries;
    final int connectTimeoutMs;
    final int readTimeoutMs;
    final Fk priority;
    final String destinationPath;
    final DownloadStatusListener listener;

    private xk(a builder) {
        url = builder.url;
        retries = builder.retries;
        connectTimeoutMs = builder.connectTimeoutMs;
        readTimeoutMs = builder.readTimeoutMs;
        priority = builder.priority;
        destinationPath = builder.destinationPath;
        listener = builder.listener;
    }

    public static class a {
        private String url;
        private int retries;
        private int connectTimeoutMs;
        private int readTimeoutMs;
        private Fk priority = Fk.HIGH;
        private String destinationPath;
        private DownloadStatusListener listener;

        public a b(String url) {
            this.url = url;
            return this;
        }

        public a b(int retries) {
            this.retries = retries;
            return this;
        }

        public a b(long connectTimeout, TimeUnit unit) {
            connectTimeoutMs = (int) unit.toMillis(connectTimeout);
            return this;
        }

        public a a(long readTimeout, TimeUnit unit) {
            readTimeoutMs = (int) unit.toMillis(readTimeout);
            return this;
        }

        public a a(Fk priority) {
            this.priority = priority;
            return this;
        }

        // Allowed network types on a device; every network is allowed here.
        public a a(int networkTypes) {
            return this;
        }

        public a a(String destinationPath) {
            this.destinationPath = destinationPath;
            return this;
        }

        public a a(DownloadStatusListener listener) {
            this.listener = listener;
            return this;
        }

        public xk a() {
            return new xk(this);
        }
    }
}
