/*
 * Draws an animated three-stroke icon whose shape comes from one progress value. Between 0 and 1
 * the outer strokes shorten and tilt into an arrow head while the canvas rotates from -180 to 0
 * degrees. Below 0 and above 1 the outer strokes bend further while a separate middle stroke in
 * mPathAlpha fades out with its own paint. setProgress stores the value and invalidates, and draw
 * rebuilds both paths from it on every frame, so callers animate by calling setProgress
 * repeatedly. All sizes are read once from dimension resources in the constructor, and setAlpha
 * and setColorFilter act on the shared stroke paint.
 */
package at.belsatro.rezepte.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import at.belsatro.rezepte.R;

public class DrawerMenuBackCloseDrawable extends Drawable {

    /**
     * Used both as the final tilt of the outer strokes and in the cut computed for the middle
     * stroke.
     */
    private static final float ARROW_HEAD_ANGLE = (float) Math.toRadians(45);

    public static final int STATE_MENU = 0;
    public static final int STATE_BACK = 1;
    public static final int STATE_CLOSE = 2;

    /**
     * Validated and stored by setIconState and returned by getIconState; draw reads only
     * mProgress.
     */
    private int mIconState = STATE_MENU;

    private final Paint mPaint = new Paint();
    /**
     * Replaced in draw with a copy of mPaint whenever progress is outside 0..1, so it keeps the
     * stroke settings and color filter and differs only in alpha.
     */
    private Paint mPaintAlpha = new Paint();
    /**
     * Holds the outer strokes, plus the middle stroke in the 0..1 range; rewound and refilled on
     * each draw.
     */
    private final Path mPath = new Path();
    private final Path mPathAlpha = new Path();
    private final int mSize;

    /**
     * 0 draws the menu shape and 1 the arrow; negative values and values above 1 select the two
     * fade-out shapes.
     */
    private float mProgress;
    private final float mMiddleArrowSize;
    private final float mBarThickness;
    private final float mTopBottomArrowSize;
    private final float mBarSize;
    private final float mMaxCutForBarSize;
    private final float mBarGap;
    /**
     * Vertical translation applied in draw, so the icon's vertical position does not follow
     * getBounds().
     */
    private float mCenterOffset;

    private boolean mVerticalMirror = false;

    public DrawerMenuBackCloseDrawable(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(android.R.color.black));

        mSize = Math.round(context.getResources().getDimension(R.dimen.drawable_default_size));
        mBarSize = Math.round(context.getResources().getDimension(R.dimen.drawable_default_bar_size));
        mTopBottomArrowSize = Math.round(context.getResources().getDimension(R.dimen.arrow_height));

        mBarThickness = context.getResources().getDimension(R.dimen.bar_thickness);
        mBarGap = Math.round(context.getResources().getDimension(R.dimen.default_gap));
        mMiddleArrowSize = context.getResources().getDimension(R.dimen.middle_bar_arrow_size);

        // The cast truncates the parenthesised sum before the integer division by 4. For example,
        // size 48, thickness 3 and gap 6 give 48 - 9 - 12 = 27, and 27 / 4 = 6.
        int mPixelPerfectFraction = (int) (mSize - mBarThickness * 3 - mBarGap * 2) / 4;
        // Continuing the example, 6 << 1 = 12 plus 1.5 * 3 + 6 = 10.5 gives an offset of 22.5.
        mCenterOffset = (float) ((mPixelPerfectFraction << 1) + (1.5 * mBarThickness + mBarGap));

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeWidth(mBarThickness);

        // This is how far we shorten the bars in the middle to display the
        // arrow V shape, the size of the sides of the V depend on the final
        // length of the bars
        mMaxCutForBarSize = (float) (mBarThickness / 2f * Math.cos(ARROW_HEAD_ANGLE));

        mProgress = 0;
        mPaint.setAlpha(255);

        // This multiply filter stays on the paint until setColorFilter replaces it.
        mPaint.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(android.R.color.black), PorterDuff.Mode.MULTIPLY));
    }

    public int getIconState() {
        return mIconState;
    }

    public void setIconState(int state) {
        // Only STATE_MENU, STATE_BACK and STATE_CLOSE (0 to 2) are accepted.
        if (state < 0 || state > 2) {
            throw new IllegalArgumentException("Icon state must be between 0 and 2.");
        }
        mIconState = state;
    }

    boolean isLayoutRtl() {
        return false;
    }

    /**
     * A mirrored drawable has the sign of its canvas rotation flipped in draw.
     */
    protected void setVerticalMirror(boolean verticalMirror) {
        mVerticalMirror = verticalMirror;
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the horizontal centre of the bounds is used; the vertical position comes from
        // mCenterOffset.
        final Rect bounds = getBounds();
        float rotation = 0;
        // Starts at the paint's alpha and is lowered only in the two fade-out ranges.
        int alpha = mPaint.getAlpha();

        // Here -mProgress serves as the interpolation parameter. alphaSize doubles it and is
        // capped at 1, so the middle stroke is fully transparent from -0.5 onward; at -0.25, alpha
        // 255 drops to about 128.
        if (mProgress < 0) {
            float arrowSize = mTopBottomArrowSize * 2 - mBarThickness;
            float alphaSize = 2 * -mProgress;
            if (alphaSize > 1) {
                alphaSize = 1;
            }

            // Interpolate the various kinds of sizes for the icon
            rotation = lerp(-180, 0, -mProgress);
            alpha = Math.round(lerp(mPaint.getAlpha(), 0, alphaSize));
            // The outer strokes grow from the menu bar length toward twice the arrow height minus
            // one stroke thickness.
            float barLength = lerp(mBarSize, arrowSize, -mProgress);
            float alphaBarLength = lerp(mBarSize, 0, -mProgress);

            float barThickness = Math.round(lerp(0, mMaxCutForBarSize, -mProgress));
            float arrowEdge = lerp(0, ARROW_HEAD_ANGLE, -mProgress);

            // Build the arrow shape
            final float arrowWidth = Math.round(barLength * Math.cos(arrowEdge));
            final float arrowHeight = Math.round(barLength * Math.sin(arrowEdge));
            mPath.rewind();

            // Top bar
            final float topBarY = lerp(mBarGap + mBarThickness, -(arrowHeight / 2f), -mProgress);
            float topBarOffset = -mBarSize / 2f;
            mPath.moveTo(topBarOffset, topBarY);
            mPath.rLineTo(arrowWidth, arrowHeight);

            // Bottom bar
            final float bottomBarY = -topBarY;
            mPath.moveTo(topBarOffset, bottomBarY);
            mPath.rLineTo(arrowWidth, -arrowHeight);

            // middle bars to fade stuff
            mPathAlpha.rewind();
            // The fading middle stroke stays centred on x = 0 and shrinks to zero length at
            // -mProgress = 1.
            mPathAlpha.moveTo(-alphaBarLength / 2f, 0);
            mPathAlpha.rLineTo(alphaBarLength, 0);
            mPathAlpha.close();

        } else if (mProgress >= 0 && mProgress <= 1) { // menu->Arrow

            // At 0 the canvas is turned -180 degrees and at 1 it is upright.
            rotation = lerp(-180, 0, mProgress);

            float barLength = lerp(mBarSize, mTopBottomArrowSize, mProgress);
            // This rounded cut is trimmed from both ends of the middle stroke so it meets the
            // tilted outer strokes; the middle width is mBarSize minus twice the cut.
            float barThickness = Math.round(lerp(0, mMaxCutForBarSize, mProgress));
            float arrowEdge = lerp(0, ARROW_HEAD_ANGLE, mProgress);

            // Build the arrow shape
            final float arrowWidth = Math.round(barLength * Math.cos(arrowEdge));
            final float arrowHeight = Math.round(barLength * Math.sin(arrowEdge));

            mPath.rewind();

            // At progress 1 the outer strokes start just above and below the centre by the cut, so
            // they meet the middle stroke's ends.
            final float topBarY = lerp(mBarGap + mBarThickness, -mMaxCutForBarSize, mProgress);
            float topBarOffset = -mBarSize / 2f;

            // MIDDLE BAR
            float middlePartWidth = mBarSize - barThickness * 2;
            // Width gets smaller
            mPath.moveTo(topBarOffset + barThickness, 0);
            mPath.rLineTo(middlePartWidth, 0);
            // TOP BAR
            mPath.moveTo(topBarOffset, topBarY);
            mPath.rLineTo(arrowWidth, arrowHeight);
            // BOTTOM BAR
            mPath.moveTo(topBarOffset, -topBarY);
            mPath.rLineTo(arrowWidth, -arrowHeight);

        } else if (mProgress > 1) {

            // mProgress - 1 serves as the interpolation parameter, while rotation still uses the
            // full mProgress. At 2, for instance, lerp(-180, 0, 2) = 180 degrees.
            float abs = mProgress - 1;

            float arrowSize = mTopBottomArrowSize * 2 - mBarThickness;
            float alphaSize = 2 * (mProgress - 1);

            if (alphaSize > 1) {
                alphaSize = 1;
            }

            // Interpolate the various kinds of sizes for the icon
            rotation = lerp(-180, 0, mProgress);
            alpha = Math.round(lerp(mPaint.getAlpha(), 0, alphaSize));
            float barLength = lerp(mTopBottomArrowSize, arrowSize, abs);
            float alphaBarLength = lerp(mBarSize, 0, abs);

            float barThickness = Math.round(lerp(mMaxCutForBarSize, 0, abs));
            float arrowEdge = ARROW_HEAD_ANGLE;

            // Build the arrow shape
            final float arrowWidth = Math.round(barLength * Math.cos(arrowEdge));
            final float arrowHeight = Math.round(barLength * Math.sin(arrowEdge));

            // Despite their names, these two values are horizontal shifts: the outer strokes move
            // left by up to a third of arrowSize and the middle stroke by up to a sixth.
            float canvasRotate = lerp(0, arrowSize / 3, abs);
            float canvasRotate3 = lerp(0, arrowSize / 6, abs);

            // The outer strokes move from the cut distance to half the arrow height from the
            // centre; the first stroke uses the negated value.
            final float bottomBarY = lerp(-mMaxCutForBarSize, -arrowHeight / 2f, abs);

            float topBarOffset = -alphaBarLength / 2f - canvasRotate;

            mPath.rewind();
            mPath.moveTo(topBarOffset, -bottomBarY);
            mPath.rLineTo(arrowWidth, -arrowHeight);

            mPath.moveTo(topBarOffset, bottomBarY);
            mPath.rLineTo(arrowWidth, arrowHeight);

            mPathAlpha.rewind();
            // The middle stroke is drawn leftward from its right end. Its length is the shrinking
            // bar length minus the cut at both ends.
            float farEnd = -canvasRotate3 + alphaBarLength / 2f - barThickness;
            mPathAlpha.moveTo(farEnd, 0);
            mPathAlpha.rLineTo(-alphaBarLength + 2 * barThickness, 0);
            mPathAlpha.close();
        }

        mPath.close();

        // Saving the canvas and restoring it afterwards keeps the translation and rotation from
        // leaking into the caller's canvas.
        canvas.save();
        // Translate the icon to the correct size and position
        canvas.translate(bounds.centerX(), mCenterOffset);

        canvas.rotate(rotation * (mVerticalMirror ? -1 : 1));
        canvas.drawPath(mPath, mPaint);

        // The fade path is drawn only outside 0..1; in the menu-to-arrow range mPathAlpha is left
        // untouched and not drawn.
        if (mProgress < 0 || mProgress > 1) {
            mPaintAlpha = new Paint(mPaint);
            mPaintAlpha.setAlpha(alpha);
            canvas.drawPath(mPathAlpha, mPaintAlpha);
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // draw uses this value as the starting alpha that the fading middle stroke interpolates
        // down from.
        mPaint.setAlpha(alpha);
    }

    @Override
    public boolean isAutoMirrored() {
        // Returning true lets the platform mirror the icon in right-to-left layouts.
        return true;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicHeight() {
        // The intrinsic size is square, the rounded drawable_default_size dimension for both
        // sides.
        return mSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // No clamping is done here, so any float is accepted and picks a branch in draw;
        // invalidateSelf asks the callback to redraw.
        mProgress = progress;
        invalidateSelf();
    }

    /**
     * Linear interpolate between a and b with parameter t
     *
     * @param a start value
     * @param b end value
     * @param t ratio between the two
     * @return interpolated value
     */
    private static float lerp(float a, float b, float t) {
        // For t outside 0..1 this extrapolates, e.g. lerp(-180, 0, 2) = 180.
        return a + (b - a) * t;
    }
}
