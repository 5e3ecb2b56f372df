/*
 * Generic title-plus-list pair that starts with both fields null. setItems stores the list
 * reference as given, so later changes made through that list show up here.
 */
package app.chart.data;

import java.util.List;

public class NamedList<T> {
    public String title;
    public List<T> items;

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
