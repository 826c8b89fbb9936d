package wheel.mywheel;

/**
 * Told the text of the item a PickerView settles on.
 */
public interface OnSelectListener {
    /**
     * Called on finger lift, and only if the touch moved the items.
     */
    void onSelect(String text);
}
