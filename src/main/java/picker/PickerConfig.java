/*
 * Holds mutable options for a wheel picker, which callers set through its public fields. The
 * initializers provide defaults such as colors, text sizes, line spacing, typeface and divider
 * style. The constructor only picks the layout resource from the picker type.
 */
package picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import pickerlistener.OnDateSelectedListener;
import pickerlistener.OnItemSelectedListener;
import pickerlistener.OnTimeSelectedListener;

public class PickerConfig {

    public Context context;
    public View.OnClickListener clickListener;
    public OnItemSelectedListener itemSelectListener;
    public OnDateSelectedListener optionsSelectListener;
    public OnTimeSelectedListener timeSelectListener;
    public ViewGroup decorView;

    public String labelText;
    public String secondLabelText;
    public String thirdLabelText;
    public boolean isCenterLabel = false;
    public boolean isDialog = false;
    public boolean isLunarMode = false;

    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHour;
    public String labelMinute;
    public String labelSecond;

    public Calendar selectedDate;
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;

    public Calendar startDate;
    public Calendar endDate;
    /**
     * Six flags; by default the first three are enabled and the last three disabled.
     */
    public boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};

    public int layoutRes;
    public boolean isCyclic;
    public boolean isCancelable = false;
    public String titleText;
    public int titleTextSize;
    public boolean isDividerVisible = false;
    public int gravity = Gravity.CENTER;
    public boolean isOutsideCancelable = false;
    /**
     * Colors are ARGB integers; the leading 0xFF makes each default fully opaque.
     */
    public int textColorCenter = 0xFF057DFF;
    public int textColorOut = 0xFF057DFF;
    public int dividerColor = 0xFF000000;
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int itemGravity = Gravity.CENTER;
    public int textSizeCenter = 18;
    public int textSizeOut = 18;
    public int confirmTextSize;
    public int cancelTextSize;
    public int contentTextSize;
    public int submitTextColor= 0xFFA8A8A8;
    public int cancelTextColor= 0xFF2A2A2A;
    public int labelTextColor= 0xFFD5D5D5;
    public int textColorDefault = 0xFFFFFFFF;
    public float lineSpacing = 1.6f;
    public String confirmText;
    public String cancelText;
    public boolean isLoop = true;
    public boolean isHighlight = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * Defaults to 9; other sizes such as itemsVisibleCount and the offsets stay 0 unless set.
     */
    public int dividerHeight = 9;
    public int itemsVisibleCount;
    public int xOffset;
    public int yOffset;
    public int zOffset;
    public boolean isHoldMode = false;

    /**
     * A type of 1 selects the options layout; any other value, including 0 or a negative number,
     * selects the time layout.
     */
    public PickerConfig(int type) {
        if (type == 1) {
            layoutRes = R.layout.pickerview_options;
        } else {
            layoutRes = R.layout.pickerview_time;
        }
    }
}
