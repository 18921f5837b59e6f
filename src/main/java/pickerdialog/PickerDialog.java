package pickerdialog;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

import picker.PickerConfig;

/**
 * The options picker that PickerBuilder builds: up to three linked option wheels, titled and
 * coloured as its settings say. Submit hands the picked rows to its OnItemSelectedListener; each
 * change of a wheel goes to its OnDateSelectedListener.
 */
public class PickerDialog<T> extends OptionsPickerView<T> {

    public PickerDialog(final PickerConfig options) {
        super(options.context, settings(options), (options1, options2, options3, v) -> {
            if (options.itemSelectListener != null) {
                options.itemSelectListener.onItemSelected(options1, options2, options3, v);
            }
        }, (options1, options2, options3) -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onSelected(options1, options2, options3);
            }
        }, new int[3]);
    }

    public void setOptionItems(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        setPicker(options1, options2, options3);
    }

    public void setSelectedOption(int option1) {
        setSelectOptions(option1);
    }

    private static Settings settings(PickerConfig options) {
        Settings settings = new Settings();
        // PickerBuilder keeps its title in labelHour and its submit text in labelDay.
        String title = options.titleText != null ? options.titleText : options.labelHour;
        settings.titleText = title != null ? title : "";
        settings.submitText = options.confirmText != null ? options.confirmText : options.labelDay;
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
        settings.centerLabel = options.isCenterLabel;
        settings.dialog = options.isDialog;
        settings.cyclic = new boolean[] {options.isLoop, options.isLoop, options.isLoop};
        if (options.itemsVisibleCount > 0) {
            settings.itemVisibleCount = options.itemsVisibleCount;
        }
        return settings;
    }
}
