// Stand-in for CameraX's PreviewView (camera-view is not served at a version that fits): only the members this app calls.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Only inflated and held by the card-scan bindings; nothing binds a camera to it. */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
