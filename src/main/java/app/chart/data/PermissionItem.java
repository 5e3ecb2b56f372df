/*
 * Holds one immutable row for the permission screens: a title, a summary, a granted flag, the
 * runtime permission names and a type code that decides how the row is handled. Several getters
 * return the same two text fields under different names.
 */
package app.chart.data;

/**
 * One row of the permission lists. Type: 1 runtime permissions (the array), 2 accessibility,
 * 3 battery optimisation, 6 notification policy, 7 overlay, 8 app details.
 */
public class PermissionItem {
    private final String title;
    private final String summary;
    private final boolean granted;
    private final String[] permissions;
    private final int type;

    public PermissionItem(String title, String summary, String[] permissions, int type) {
        // A row built without the flag starts as not granted.
        this(title, summary, false, permissions, type);
    }

    public PermissionItem(String title, String summary, boolean granted, String[] permissions, int type) {
        this.title = title;
        this.summary = summary;
        this.granted = granted;
        this.permissions = permissions;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getTitle; getDescription and getPurpose below both return the
     * summary, so screens that ask under different names read one value.
     */
    public String getName() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return summary;
    }

    public String getPurpose() {
        return summary;
    }

    public boolean isGranted() {
        return granted;
    }

    public String[] getPermissions() {
        // Returns the stored array itself, so changes a caller makes to it show in the row.
        return permissions;
    }

    public int getType() {
        return type;
    }
}
