package app.chart.data;

import model.ItemEntry;

/**
 * Wraps one ItemEntry with a selected flag. The item starts null and the flag starts false until a
 * setter or field write changes them.
 */
public class SelectableItem {
    public ItemEntry item;
    public boolean selected;

    public ItemEntry getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItem(ItemEntry item) {
        this.item = item;
    }
}
