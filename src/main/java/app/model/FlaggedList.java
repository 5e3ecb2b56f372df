/*
 * Plain holder pairing an enabled flag with a raw list; the empty constructor leaves them false
 * and null.
 */
package app.model;

import java.util.ArrayList;

public class FlaggedList {

    public boolean enabled;
    public ArrayList items;

    public FlaggedList() {
    }

    public FlaggedList(boolean enabled, ArrayList items) {
        this.enabled = enabled;
        this.items = items;
    }
}
