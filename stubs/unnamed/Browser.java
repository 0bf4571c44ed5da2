// Stand-in for the phone's web browser in a sign-in: opens a page and follows its redirects, the person signing in approving at once; gives the last page's status.
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Browser {
    public static int open(String url) throws IOException {
        for (int i = 0; ; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (status / 100 != 3 || location == null || i == 5) return status;
            url = new URL(new URL(url), location).toString();
        }
    }
}
