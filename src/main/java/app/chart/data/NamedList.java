package app.chart.data;

import java.util.List;

/**
 * Both fields start null. setItems keeps the given list by reference.
 */
public class NamedList {
    public String title;
    public List items;

    public String getTitle() {
        return title;
    }

    public List getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
