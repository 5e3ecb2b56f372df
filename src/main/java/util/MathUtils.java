package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class MathUtils {

    /** One decimal, half up: an average temperature of 36.75 shows as 36.8. */
    public static double round(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
