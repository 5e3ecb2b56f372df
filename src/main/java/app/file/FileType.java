package app.file;

/** The file ids of the watch's big-file transfer (runBigFile's first argument). */
public enum FileType {
    INSTALL_DIAL(1),
    WALLPAPER(2),
    CONTACT(3);

    public final int key;

    FileType(int key) {
        this.key = key;
    }
}
