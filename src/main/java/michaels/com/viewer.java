package michaels.com;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class viewer extends Activity {
    /** Shows the picture at position "city" of the menu's list, full screen. */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ImageView image = new ImageView(this);
        // A missing extra falls back to the first picture.
        int position = getIntent().getIntExtra("city", 0);
        // The position must lie inside the shared list; the view gets its own drawable instance.
        image.setImageDrawable(girlsActivity.images.get(position).getConstantState().newDrawable());
        setContentView(image);
    }
}
