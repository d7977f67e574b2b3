package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import dol.copypastephoto.Splash;

/**
 * Fetches a URL and parses its body as a JSON object.
 */
public class JsonFetcher {

	/** Returns null on any failure: no connection, an error status or a body that is no JSON. */
	public JSONObject getJson(String url) {
		try {
			// getInputStream throws on an error status, so such a response ends in the catch as
			// null.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				Splash.copyStream(in, body);
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				// This runs even when reading or parsing fails.
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
