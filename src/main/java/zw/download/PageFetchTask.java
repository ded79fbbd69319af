/*
 * Downloads a page's body as one string on a background thread. The first argument is the URL; the
 * connection uses the method in requestMethod with 15-second connect and read timeouts. An empty
 * URL or any IOException yields null, which onPostExecute overrides must handle.
 */
package zw.download;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PageFetchTask extends AsyncTask<String, Void, String> {

    public static final String requestMethod = StringDecoder.decode("Bipt");

    @Override
    protected String doInBackground(String... strings) {
        String webPage = strings[0];
        if (TextUtils.isEmpty(webPage)) {
            return null;
        }
        try {
            URL url = new URL(webPage);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(requestMethod);
            con.setReadTimeout(15000);
            con.setConnectTimeout(15000);
            con.connect();
            InputStreamReader inputStreamReader = new InputStreamReader(con.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks and the lines are joined with nothing between them, so a
            // body of two lines a and b comes back as ab.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            return builder.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
