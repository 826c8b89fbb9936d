package wheel.mywheel;

/**
 * Told when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
    /**
     * oldValue and newValue are adapter indices; they are never equal.
     */
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
