/*
 * Lists the two bind actions, each with a display description and an integer key: 1 for bind and 2
 * for unbind.
 */
package app.command;

/**
 * 绑定/解绑指令集
 */
public enum BindAction {
    /**
     * 手机—手机绑定设备
     */
    BIND("绑定设备", 1),
    /**
     * 手机—手机解绑设备
     */
    UNBIND("解绑设备", 2);
    private final int key;

    private final String description;


    BindAction(String description, int key) {
        this.description = description;
        this.key = key;
    }

    public String getDescription() {
        return description;
    }


    public int getKey() {
        return key;
    }
    /**
     * Builds a new array on each call, so a caller may change it without affecting others.
     */
    public static BindAction[] allValues(){
        return new BindAction[]{BIND, UNBIND};
    }
}
