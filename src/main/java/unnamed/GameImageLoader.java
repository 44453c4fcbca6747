/*
 * Glide binds each load to the lifecycle of the given context and cancels any earlier load into
 * the same ImageView.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a game icon into an ImageView with Glide. */
public class GameImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
