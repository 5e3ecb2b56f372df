package modules;

/**
 * The module a big file is meant for.
 */
public enum ModuleType {
    OTA(1);

    public final int key;

    ModuleType(int key) {
        this.key = key;
    }
}
