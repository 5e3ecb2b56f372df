package app.model;

/**
 * A custom dial as the editors set it: element position (x, y), text colour, top element
 * (size) and bottom element (style), background mode (DialBackgroundMode code: 0 no update,
 * 1 update, 2 default) and the packed background bytes.
 */
public class DialBgParams {
    private int x;
    private int y;
    private int color;
    private int size;
    private int style;
    private int bgMode;
    private byte[] bgData;
    private String imagePath;

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }

    public int getSize() { return size; }
    public void setTopElement(int index) { size = index; }
    public void setTopIndex(int index) { size = index; }

    public int getStyle() { return style; }
    public void setBottomElement(int index) { style = index; }
    public void setBottomIndex(int index) { style = index; }

    public int getBgMode() { return bgMode; }
    public int getMode() { return bgMode; }
    public void setMode(int mode) { bgMode = mode; }
    public int getDialBgType() { return bgMode; }
    public void setDialBgType(int type) { bgMode = type; }

    public byte[] getBgData() { return bgData; }
    public void setParData(byte[] data) { bgData = data; }

    public String getImagePath() { return imagePath; }
    public void setImagePath(String path) { imagePath = path; }
}
