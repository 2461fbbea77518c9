// Stands in for the download manager library's HTTP downloader: opens connections with HttpURLConnection.
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Dk {
    private final Jt client;

    private Dk(Jt client) {
        this.client = client;
    }

    public static Dk a(Jt client) {
        return new Dk(client);
    }

    HttpURLConnection open(String url, int connectTimeoutMs, int readTimeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeoutMs);
        connection.setReadTimeout(readTimeoutMs);
        connection.setInstanceFollowRedirects(client.followRedirects);
        return connection;
    }
}
