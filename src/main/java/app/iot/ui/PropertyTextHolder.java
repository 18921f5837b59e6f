/*
 * Holds the views of a text-style property row as public fields for the caller to fill. It also
 * keeps the context, the screen density read once at construction, and an IvyMode set through
 * setIvyMode. Its click handler does nothing.
 */
package app.iot.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.tsl.IvyMode;

public class PropertyTextHolder implements View.OnClickListener {
    public TextView titleText ;
    public TextView subtitleText ;
    public ImageView iconView ;
    private String tag = "IOTTextViewHolder" ;
    private Context context ;
    private float density ;
    private IvyMode ivyMode ;
    /**
     * Returns display pixels per density-independent pixel, for example 2.0 on a screen of twice
     * the baseline density.
     */
    protected float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        return metrics.density;
    }
    public PropertyTextHolder(Context context){
        this.context = context ;
        this.density = getDensity(context) ;
    }
    public ImageView statusIcon ;

    public void setIvyMode(IvyMode ivyMode) {
        this.ivyMode = ivyMode ;
    }

    @Override
    public void onClick(View view) {
    }
}
