package iwangzha.com.novel.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the novel SDK's reader page (no registry serves the SDK; its H5 reader and server are
 * not rebuilt): a plain page naming the place it was opened for.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#FFF3E0"));
        view.setTextColor(Color.BLACK);
        view.setText("NOVEL " + getIntent().getStringExtra("placeId"));
        setContentView(view);
    }
}
