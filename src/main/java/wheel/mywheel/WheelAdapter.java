/*
 * Wraps a fixed String array; the count is its length, and an index outside it throws.
 */
package wheel.mywheel;

/**
 * The items a WheelView shows.
 */
public class WheelAdapter {
    private String[] items;

    public WheelAdapter(String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return items[index];
    }
}
