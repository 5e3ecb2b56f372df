/*
 * Rounds ratios and products through BigDecimal: safeDivide keeps one decimal place, multiply2
 * keeps two, and percentOf combines them.
 */
package app.util;

import java.math.BigDecimal;

public abstract class DecimalUtils {
    /**
     * Returns 0 when either value is 0, so a zero divisor never reaches divide; 7 / 3 rounds half
     * up to 2.3.
     */
    public static float safeDivide(double dividend, double divisor) {
        if(dividend != 0 && divisor != 0) {
            BigDecimal b1 = new BigDecimal(dividend);
            BigDecimal b2 = new BigDecimal(divisor);
            return b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0.0f;
    }

    /**
     * Divides by the square of percent / 100, rounded to two places: 50 with percent 50 gives 50 /
     * 0.25 = 200.0.
     */
    public static double percentOf(double numerator, float percent) {
        double oridHeart = multiply2(percent / 100, percent / 100);
        return safeDivide(numerator, oridHeart);
    }

    /*保留两位小数*/
    public static double multiply2(double n1, double n2) {
        BigDecimal b1 = new BigDecimal(n1);
        BigDecimal b2 = new BigDecimal(n2);
        BigDecimal mul = b1.multiply(b2);
        // The product passes through float before it is rounded half up.
        return new BigDecimal(mul.floatValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
