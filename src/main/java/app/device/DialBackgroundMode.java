/*
 * Lists three dial background modes, with codes 0 to 2, each carrying a Chinese description;
 * getAll returns a new array of them in declaration order.
 */
package app.device;

public enum DialBackgroundMode {

    DIAL_BG_NO_UPDATE(0, "表盘背景图片不变"),
    UPDATE_DIAL_BG(1, "更新表盘背景图片"),
    DEFAULT_DIAL_BG(2, "默认表盘背景图片");

    private int code;
    private String desc;

    DialBackgroundMode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static DialBackgroundMode[] getAll() {
        return new DialBackgroundMode[]{
                DIAL_BG_NO_UPDATE,
                UPDATE_DIAL_BG,
                DEFAULT_DIAL_BG
        };
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
