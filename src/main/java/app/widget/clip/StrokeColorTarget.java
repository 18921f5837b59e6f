/*
 * Implemented by a view to receive the color chosen by RoundClipHelper.updateStrokeColor.
 */
package app.widget.clip;

public interface StrokeColorTarget {
    void setStrokeColor(int color);
}
