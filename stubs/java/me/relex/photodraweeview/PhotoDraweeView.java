// Stand-in for the PhotoDraweeView library (not served by the registries here): a Fresco SimpleDraweeView that
// takes the loaded image's proportions.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int imageInfoWidth, int imageInfoHeight) {
        setAspectRatio((float) imageInfoWidth / imageInfoHeight);
    }
}
