// Stands in for the HTTP client configuration handed to the download manager (follows redirects).
package unnamed;

public class Jt {
    final boolean followRedirects = true;

    public static class a {
        public Jt a() {
            return new Jt();
        }
    }
}
