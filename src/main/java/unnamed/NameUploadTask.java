/*
 * Sends one name as a form-encoded POST field to AppUtils.UPLOAD_NAME_URL on a background thread
 * and parses the reply as JSON. doInBackground passes its arguments to postName, which stores the
 * HTTP status in statusCode and the parsed reply in json instead of returning them, so the result
 * is always null. Any exception is logged and ends the request, leaving json as it was.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NameUploadTask extends AsyncTask<String, Void, Void> {

	JSONObject json;
	Context context;
	int statusCode;
	InputStream responseStream;

	public NameUploadTask(Context c) {
		this.context = c;
	}



	protected Void postName(String... params) {
		// Only the first argument is sent; execute must be given at least one string.
		String nameValue = params[0];
		Log.i("Name", nameValue);
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(AppUtils.UPLOAD_NAME_URL);
		HttpResponse response;
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					1);
			nameValuePairs.add(new BasicNameValuePair("name", nameValue));
			
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			response = httpclient.execute(httppost);
			// The status is recorded for any response, error codes included, and the body is still
			// read and parsed.
			statusCode = response.getStatusLine().getStatusCode();

		} catch (Exception e) {
			Log.e("Fail 1", e.toString());
			return null;
		}
		try {

			// Get hold of the response entity
			HttpEntity entity = response.getEntity();
			responseStream = entity.getContent();
			// The body is decoded as ISO-8859-1 through an 8-character buffer, and lines are
			// joined without their line breaks.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					responseStream, "iso-8859-1"), 8);
			StringBuilder jsonBuilder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				jsonBuilder.append(line);
				System.out.println(jsonBuilder);
			}
			responseStream.close();
			json = new JSONObject(jsonBuilder.toString());
		} catch (Exception e) {
			Log.e("Fail 2", e.toString());
			return null;
		}
		return null;

	}

	protected void handleResult(Void result) {
		super.onPostExecute(result);
	}



	@Override
	protected Void doInBackground(String... params) {
		return postName(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}
}
