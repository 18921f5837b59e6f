package pickerdialog;

import com.bigkoo.pickerview.view.TimePickerView;

import picker.PickerConfig;

/**
 * The time picker that DateRangePickerBuilder builds: the date and time wheels its type flags
 * show, kept within its start and end dates, in its colours. Submit hands the picked time to its
 * OnTimeSelectedListener.
 */
public class DatePickerDialog extends TimePickerView {

    public DatePickerDialog(final PickerConfig options) {
        super(options.context, settings(options), (date, v) -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelected(date, v);
            }
        }, options.typeFlags, options.startDate, options.endDate);
    }

    private static Settings settings(PickerConfig options) {
        Settings settings = new Settings();
        settings.titleText = options.titleText != null ? options.titleText : "";
        settings.submitText = options.confirmText;
        settings.cancelText = options.cancelText;
        if (options.contentTextSize > 0) {
            settings.contentTextSize = options.contentTextSize;
        }
        if (options.titleTextSize > 0) {
            settings.titleSize = options.titleTextSize;
        }
        settings.titleBgColor = options.titleBgColor;
        settings.bgColor = options.bgColor;
        settings.textColorCenter = options.textColorCenter;
        settings.textColorOut = options.textColorOut;
        settings.submitColor = options.submitTextColor;
        settings.cancelColor = options.cancelTextColor;
        settings.dialog = options.isDialog;
        if (options.itemsVisibleCount > 0) {
            settings.itemVisibleCount = options.itemsVisibleCount;
        }
        return settings;
    }
}
