/*
 * Gives a view a fixed oval outline, which the platform uses for shadows and clipping from API 21
 * on. The oval always spans from the view's top-left corner to (sizeX, sizeY), whatever size the
 * view itself has.
 */
package at.belsatro.rezepte.ui.main;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(21)
public class OvalViewOutlineProvider extends ViewOutlineProvider {

    private final int mSizeX;
    private final int mSizeY;

    /**
     * Equal width and height give a circle.
     */
    public OvalViewOutlineProvider(int size) {
        mSizeX = size;
        mSizeY = size;
    }

    public OvalViewOutlineProvider(int sizeX, int sizeY) {
        mSizeX = sizeX;
        mSizeY = sizeY;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, mSizeX, mSizeY);
    }

}
