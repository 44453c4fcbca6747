/*
 * Shows an empty TextView as a Presentation on the given Display. The display-change,
 * display-removed and start callbacks only defer to the base class, so the content set in onCreate
 * stays as it is for the window's life.
 */
package unnamed;

import android.app.Presentation;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

public class AlivePresentation extends Presentation {

    private static final String TAG = "ALIVE3" + "." + AlivePresentation.class.getSimpleName();

    public AlivePresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.getContext();
        Resources r = context.getResources();
        Configuration c = r.getConfiguration();
        // A new TextView has no text, so the window holds no visible content of its own.
        setContentView(new TextView(this.getContext()));
    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
