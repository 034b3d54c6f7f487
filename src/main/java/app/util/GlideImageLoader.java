package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.dorbelix.p;

public class GlideImageLoader implements p {

    /** {@inheritDoc} */
    @Override
    public void a(Context context, String path, ImageView imageView, int placeID) {
        c.c.a.b_2.b(context).a(path).b(placeID).a(placeID).a(c.c.a.n.n.k.a_4).a(imageView);
    }
}
