/*
 * Holds a labelled geographic point as public mutable fields, with getters and setters for
 * latitude and longitude but not the label.
 */
package app.geo;

public class GeoPoint {

    public String label = "";
    public double latitude = 0;
    public double longitude = 0;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
