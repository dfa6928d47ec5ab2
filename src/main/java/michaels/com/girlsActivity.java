/*
 * Shows a screen that, when the device is online, downloads a list of image URLs and then each
 * image on a background task, adding one image button per decoded image to a layout; offline it
 * shows a language-dependent alert instead. InitTask first shows a timed progress dialog, then
 * calls GetButtons, which uses fetch for each URL. Its onPostExecute stores the list in images and
 * builds the buttons. Each button's id is its index in that list, and a tap starts viewer with
 * that id as the "city" extra.
 */
package michaels.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class girlsActivity extends Activity {
	public static Integer i = 1;
	/**
	 * Set in InitTask.onPostExecute to the loaded drawables, in the same order as the button ids.
	 */
	static ArrayList<Drawable> images;
    /** Called when the activity is first created. */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.menu);
        // The default locale's language code picks which of the three alert texts is used offline.
        String lang = Locale.getDefault().getLanguage();

            if (App.getInstance(this).isOnline(this)) {
                // Online
            	  InitTask initTask = new InitTask();
                  
					// GetButtons runs in the background; the buttons are built in onPostExecute,
					// only after every image has been fetched or skipped.
					initTask.execute();
            } else {
                // Offline
            	AlertDialog.Builder adb = new AlertDialog.Builder(this);
                // Russian-locale title and message.
                if(lang.equals("ru")){
                	
               adb.setTitle("\u0418\u0437\u0432\u0438\u043d\u0438\u0442\u0435");
			    adb.setMessage("\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0435 \u043d\u0443\u0436\u0435\u043d \u0434\u043ec\u0442\u0443\u043f \u0432 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442.");
                }
                if(lang.equals("lt")){
                	adb.setTitle("Atsipra\u0161ome");
			    adb.setMessage("Aplikacijai reikalingas interneto ry\u0161ys.");
                }
                // Any language other than "lt" and "ru" gets the English text; the three checks
                // exclude each other, so only one title and message pair is set.
                if((!lang.equals("lt"))&&(!lang.equals("ru"))){
                	adb.setTitle("Sorry");
				    adb.setMessage("Application can not work without Internet connection.");
                }
			    adb.show();
            }
    }
    private View.OnClickListener screenshotOnClickListener = 
			new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					
					Intent openScreenshot = new Intent(girlsActivity.this, viewer.class);
	    			
					// The view id is the button's index in images, so the third button passes 2 as
					// "city".
					openScreenshot.putExtra("city", v.getId());
					
					startActivity(openScreenshot);
					
				}
			};
	

	    private class InitTask extends AsyncTask<Drawable, Void, ArrayList<Drawable>> {

			@Override
			protected void onPreExecute() {
				// Runs on the UI thread before the download and shows the activity's five-second
				// progress dialog.
				girlsActivity.this.onPreExecute();
			}

			@Override
			protected ArrayList<Drawable> doInBackground(Drawable... params) {
				return GetButtons();
			}

			@Override
			protected void onPostExecute(ArrayList<Drawable> loadedImages) {
				images = loadedImages;
				Log.i("arrayList", ""+loadedImages.size());
				LinearLayout layout = findViewById(R.id.linearlayout);

				for(int i =0;i<loadedImages.size();i++){
					ImageButton mybutton = new ImageButton(girlsActivity.this);
					mybutton.setBackgroundDrawable(loadedImages.get(i));
					// Ids start at 0 and follow list order, so they match indexes into images.
					mybutton.setId(i);
					layout.addView(mybutton);
					mybutton.setOnClickListener(screenshotOnClickListener);

				}
			}
	    }
	    
    
    /**
     * Runs on the background thread. Each entry that fails to read or fetch is logged and skipped,
     * so the result can be shorter than the URL array and later images shift down. For example, if
     * entry 1 of 3 fails, entry 2's image ends up at index 1.
     */
    public ArrayList<Drawable> GetButtons(){
    	
    	String indexUrl = "http://gallery.example/webroot/project/app/index.html";
    	
    	JSONArray imageUrls = App.connect(indexUrl);
    	ArrayList<Drawable> myImageList = new ArrayList<Drawable>();
    	
    	for(int i = 0; i<imageUrls.length();i++){
    		try {
    			Log.i("test", ""+i);
    			InputStream is = null;
				try {
					is = fetch(imageUrls.getString(i));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// is stays null when fetch threw, so that entry adds nothing.
				if(is!=null){
					Drawable drawable = Drawable.createFromStream(is, "src");
					myImageList.add(drawable);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    	}
    	return myImageList;
    }
    
    
    
    /**
     * Shows an indeterminate dialog and closes it from a Timer thread after 5000 ms, whether or
     * not loading has finished.
     */
    protected void onPreExecute() {

        //display progress dialog.

       ProgressDialog mDialog = ProgressDialog.show(this, "Please wait...", "Retrieving data ...", true);

       Timer timer = new Timer();

       timer.schedule(new TimerTask() {
          public void run()
          {
             mDialog.dismiss();
          }
       }, 5000);
    }
    /**
     * Same as onPreExecute, but the dialog is closed after 2000 ms.
     */
    protected void smallExecute() {

        //display progress dialog.

       ProgressDialog mDialog = ProgressDialog.show(this, "Please wait...", "Retrieving data ...", true);

       Timer timer = new Timer();

       timer.schedule(new TimerTask() {
          public void run()
          {
             mDialog.dismiss();
          }
       }, 2000);
    }
	
	/**
	 * A new client is created per call and shut down once the whole response body has been read.
	 */
	private InputStream fetch(String urlString) throws MalformedURLException, IOException {
	    DefaultHttpClient httpClient = new DefaultHttpClient();
	    HttpGet request = new HttpGet(urlString);
	    HttpResponse response = httpClient.execute(request);
	    // The body is copied into memory so the returned stream stays readable after the
	    // connection manager is shut down on the next line.
	    InputStream body = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
	    httpClient.getConnectionManager().shutdown();
	    return body;
	}
	
}
