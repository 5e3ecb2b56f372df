package app.chart.data;

/** A FAQ entry; type 3 is the one that opens with extra help. */
public class CommonProblemBean {
    private final String title;
    private final String description;
    private final int type;

    public CommonProblemBean(String title, String description, int type) {
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
