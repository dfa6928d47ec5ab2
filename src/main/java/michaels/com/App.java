/*
 * Keeps one lazily created shared App, tells whether an active network is connected, and fetches a
 * URL by HTTP GET and parses the whole body as a JSON array. connect is static, so callers need no
 * instance. It closes its client's connections whether the request and parse succeed or fail.
 */
package michaels.com;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class App {
	private static App instance;

	public static App getInstance(Context context) {
		if (instance == null) {
			instance = new App();
		}
		return instance;
	}

	/**
	 * A null NetworkInfo means there is no active network, which gives false.
	 */
	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Returns the body of url as a JSONArray, or an empty one when it can't be had.
	 */
	public static JSONArray connect(String url) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			return new JSONArray(EntityUtils.toString(response.getEntity()));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs after the return value is built as well as after a caught exception, so the
			// client is shut down on every path.
			httpClient.getConnectionManager().shutdown();
		}
		// Reached only after an IOException or JSONException has been caught.
		return new JSONArray();
	}
}
