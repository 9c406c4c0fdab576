// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable, whose decoder is native code that can't
// load here): shows the GIF's first frame, still, as a BitmapDrawable.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(InputStream stream) throws IOException {
        super((Resources) null, stream);
        if (getBitmap() == null) {
            throw new IOException("not a decodable image");
        }
    }
}
