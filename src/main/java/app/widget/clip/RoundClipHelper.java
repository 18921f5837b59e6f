/*
 * Holds the clip shape for a host view and paints it onto a Canvas so that anything outside the
 * shape is erased, with an optional stroke along the edge. init must run first: it creates the
 * bounds, path, region and paint, and it switches to circle mode. setSize then records the view
 * size and rebuilds the path through updatePath, and draw uses that path. updateStrokeColor works
 * separately, mapping the view's current state flags through colorStateList and passing the result
 * to a view that implements StrokeColorTarget.
 */
package app.widget.clip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

public class RoundClipHelper {

    public interface StateListener {

    }

    public boolean initialized;

    // the top left, top right, bottom right and bottom left radii
    public float[] cornerRadii = new float[8];

    /**
     * The host's size in view coordinates, with its origin at 0,0. setSize sets it, and updatePath
     * and draw treat it as the full view area.
     */
    public RectF bounds;

    // the valid path of the clip，剪切的路径
    public Path clipPath;

    // the area of the clip,剪切的区域
    public Region clipRegion;

    // stroke width，边框的宽度
    public int strokeWidth;


    /**
     * The stroke color used by draw. init takes it from colorStateList's default color, or uses
     * white when there is no list.
     */
    public int strokeColor;

    /**
     * Fallback passed to getColorForState when no state entry in colorStateList matches.
     */
    public int defaultColor;

    // stroke color, not the drawable stroke width
    public ColorStateList colorStateList;

    public Paint paint;

    //是否裁剪
    public boolean clipEnabled;

    // 圆形裁剪
    public boolean circular = false;


    /**
     * Acts only on a view that implements StrokeColorTarget, and only while colorStateList is
     * stateful. Example: an enabled, pressed view builds {state_enabled, state_pressed}, and the
     * list's color for that set goes to setStrokeColor. The helper's own strokeColor is not
     * changed.
     */
    public void updateStrokeColor(View view) {
        if (view instanceof StrokeColorTarget) {
            ArrayList<Integer> states = new ArrayList<>();

            if (view instanceof Checkable) {
                states.add(android.R.attr.state_checkable);
                if (((Checkable) view).isChecked()) {
                    states.add(android.R.attr.state_checked);
                }
            }

            if (view.isEnabled()) {
                states.add(android.R.attr.state_enabled);
            }

            if (view.isFocused()) {
                states.add(android.R.attr.state_focused);
            }

            if (view.isPressed()) {
                states.add(android.R.attr.state_pressed);
            }

            if (view.isHovered()) {
                states.add(android.R.attr.state_hovered);
            }

            if (view.isSelected()) {
                states.add(android.R.attr.state_selected);
            }

            if (view.isActivated()) {
                states.add(android.R.attr.state_activated);
            }

            if (view.hasWindowFocus()) {
                states.add(android.R.attr.state_window_focused);
            }

            if (colorStateList != null && colorStateList.isStateful()) {
                int[] stateSet = new int[states.size()];

                for (int i = 0; i < states.size(); i++) {
                    stateSet[i] = states.get(i);
                }

                int color = colorStateList.getColorForState(stateSet, defaultColor);

                ((StrokeColorTarget) view).setStrokeColor(color);
            }
        }
    }

    public void init(Context context, AttributeSet attrs) {
        // Forces circle mode, so updatePath's rounded-rectangle branch runs only if circular is
        // set back to false after init.
        circular = true;

        // While strokeWidth is zero, draw skips the stroke pass.
        strokeWidth = 0;
        if (colorStateList != null) {
            strokeColor = colorStateList.getDefaultColor();
            defaultColor = colorStateList.getDefaultColor();
        } else {
            defaultColor = strokeColor = Color.WHITE;
        }

        cornerRadii[0] = cornerRadii[1] = cornerRadii[2] = cornerRadii[3] = cornerRadii[4] = cornerRadii[5] = cornerRadii[6] = cornerRadii[7] = 0f;
        bounds = new RectF();
        clipPath = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        initialized = true;
    }


    /**
     * The Porter-Duff modes act on pixels already on the canvas, so the host's content must be
     * drawn before this call.
     */
    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            // The stroke is drawn at twice strokeWidth, centred on the path. DST_OUT first erases
            // the content under it, then SRC_OVER paints it in strokeColor. The clip pass below
            // removes the outer half, so with strokeWidth 3 a 6 px stroke leaves a 3 px band
            // inside the edge.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // Up to API 27, the fill uses DST_IN, which keeps only pixels inside clipPath. Later
        // versions use DST_OUT to erase a path made of the full bounds minus clipPath. Either way
        // the inside is left untouched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            Path outside = new Path();
            outside.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            outside.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(outside, paint);
        }
    }

    /**
     * 设置宽度和高度
     */
    public void setSize(View host, int width, int height) {
        bounds.set(0, 0, width, height);
        updatePath(host);
    }

    /**
     * 更新路径
     */
    public void updatePath(View host) {
        // The content rect is bounds shrunk by the host's padding. For example, 100x80 with
        // padding 10 on every side gives a rect from 10,10 to 90,70.
        int width = (int) bounds.width();
        int height = (int) bounds.height();

        RectF rect = new RectF();
        rect.left = host.getPaddingLeft();
        rect.top = host.getPaddingTop();
        rect.right = width - host.getPaddingRight();
        rect.bottom = height - host.getPaddingBottom();

        clipPath.reset();

        if (circular) {
            // circle将模式切换为圆模式
            float radius = ((rect.width() >= rect.height() ? rect.height() : rect.width())) / 2;
            PointF center = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);

                clipPath.moveTo(0, 0);
                clipPath.moveTo(width, height);
            } else {
                clipPath.moveTo(rect.left, center.y - radius);
                // The y argument reduces to center.y, so both branches add the same circle.
                clipPath.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        }
        // Region.setPath keeps the part of clipPath that lies inside this padded rect and stores
        // it as clipRegion.
        Region clip = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        clipRegion.setPath(clipPath, clip);
    }
}
