/*
 * A RelativeLayout that shrinks one measured dimension so that its children get exact bounds
 * matching the owner's content aspect ratio, centred within whatever space the parent offers.
 */
package com.smartadserver.android.library.video;

import android.content.Context;
import android.widget.RelativeLayout;

final class AspectRatioLayout extends RelativeLayout
{

    AspectRatioLayout(PlayerView playerview, Context context){
        super(context);
        owner = playerview;
    }

    // fits the content's aspect ratio inside the available bounds
    @Override
    protected final void onMeasure(int i, int j){

        int k = MeasureSpec.getSize(i);
        int l = MeasureSpec.getSize(j);
        int j1 = k;
        // When the content size is not known (0 or less), the available size stands in for it, so
        // the ratio matches the bounds and nothing shrinks.
        if(owner.contentWidth > 0)
            j1 = owner.contentWidth;
        int i1 = l;
        if(owner.contentHeight > 0)
            i1 = owner.contentHeight;
        float f = (float)j1 / (float)i1;
        // Example: 1000x1000 available with 1600x900 content gives f = 1.78, and 0.625 is not
        // above 1.11, so the height becomes 1000 / 1.78 = 562.
        if((float)k / (float)j1 > (float)l / (float)i1)
            k = (int)(f * (float)l);
        else
            l = (int)((float)k / f);
        // 0x40000000 is MeasureSpec.EXACTLY, so the children are measured at exactly the fitted
        // size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(k, 0x40000000), MeasureSpec.makeMeasureSpec(l, 0x40000000));
    }

    final PlayerView owner;
}
