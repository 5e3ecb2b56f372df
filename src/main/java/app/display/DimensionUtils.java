package app.display;

/** The cropping screen's name for util.DensityUtils. */
public abstract class DimensionUtils extends util.DensityUtils {
}
