/*
 * Lets an item supply the text shown for it through getPickerViewText.
 */
package app.picker2;

public interface PickerViewItem {
    String getPickerViewText();
}
