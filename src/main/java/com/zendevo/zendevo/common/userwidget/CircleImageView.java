/*
 * Draws its bitmap by filling a centred circle through a scaled BitmapShader, falling back to
 * plain ImageView drawing for anything that is not a bitmap.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown as a circle, scaled to fill it. A face picture (setFaceBitmap with true) gets a
 * white ring around it; a placeholder does not.
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private boolean ring;

    public CircleImageView(Context c, AttributeSet a) {
        super(c, a);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2 * c.getResources().getDisplayMetrics().density);
    }

    public void setFaceBitmap(Bitmap bitmap, boolean isFace) {
        // Set before the image, because setting it redraws the view and that draw must see the
        // flag.
        ring = isFace;
        setImageBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap, boolean isFace) {
        setFaceBitmap(bitmap, isFace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // A null drawable, a non-bitmap drawable or a bitmap drawable with no bitmap is drawn by
        // ImageView as usual, square and ringless.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        // The shorter bitmap side is scaled to the diameter so the image covers the circle: a
        // 200×100 bitmap in a 100×100 view gets scale 1 and is shifted -50 px sideways to centre.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, bitmapPaint);
        if (ring) {
            // The stroke straddles its path, so half its width comes off the radius to keep the
            // ring inside the circle.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - ringPaint.getStrokeWidth() / 2, ringPaint);
        }
    }
}
