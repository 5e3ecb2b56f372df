package picker;

/**
 * Colour wheel picker: onColorChanging while the finger moves, onColorSelected when it lifts.
 */
public interface ColorPickListener {
    void onColorSelected(int color);

    void onColorChanging(int color);
}
