package core;

/** The type that the permission screen's two list adapters mark themselves with; it declares nothing. */
public interface Adapter {
}
