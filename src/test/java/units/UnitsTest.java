/*
 * Checks that the distance, weight, height and temperature converters leave metric values
 * unchanged in the metric system and convert them in the imperial one, each with the matching
 * label. Every converter is built from a context and a unit-system index.
 */
package units;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnitsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The managers take the unit system as an int, so these ordinals are what they receive.
     */
    private static final int METRIC = UnitType.TYPE_METRIC.ordinal();
    private static final int IMPERIAL = UnitType.TYPE_IMPERIAL.ordinal();

    @Test
    public void distanceIsKilometresOrMiles() {
        DistanceUnitManager.Converter km = DistanceUnitManager.getInstance().create(context, METRIC);
        DistanceUnitManager.Converter mi = DistanceUnitManager.get().getUnitInfo(context, IMPERIAL);
        assertEquals(5.23, km.convert(5.23f), 1e-6);
        assertEquals("km", km.unitLabel());
        // 10 km is expected as about 6.2137 miles, to within 0.001.
        assertEquals(6.2137, mi.convert(10f), 1e-3);
        assertEquals("mi", mi.getUnitName());
    }

    @Test
    public void weightAndHeightFollowTheUnitSystemButTheWatchAlwaysGetsPoundsAndInches() {
        BodyMetricsCalculator.WeightConverter kg = BodyMetricsCalculator.getInstance().getConverter(context, METRIC);
        BodyMetricsCalculator.WeightConverter lb = BodyMetricsCalculator.getInstance().createConverter(context, IMPERIAL);
        assertEquals(65.0, kg.convert(65), 1e-9);
        assertEquals("kg", kg.getUnitLabel());
        // 65 kg times about 2.2046 gives 143.3 lb, within 0.01.
        assertEquals(143.3, lb.convertWeight(65), 0.01);
        assertEquals("lb", lb.unit());
        // kgToLb gives pounds even on the metric converter, because the watch always takes pounds.
        assertEquals(143.3, kg.kgToLb(65f), 0.01);

        HeightConverterFactory.HeightConverter cm = HeightConverterFactory.getInstance().create(context, METRIC);
        HeightConverterFactory.HeightConverter in = HeightConverterFactory.getInstance().createConverter(context, IMPERIAL);
        assertEquals(170.0, cm.toDisplay(170), 1e-9);
        assertEquals("cm", cm.getLabel());
        // 170 cm divided by 2.54 gives 66.93 in, and toCentimeters must undo toDisplay to within
        // 1e-9.
        assertEquals(66.93, in.toDisplay(170), 0.01);
        assertEquals(170.0, in.toCentimeters(in.toDisplay(170)), 1e-9);
        assertEquals("in", in.getLabel());
        assertEquals(66.93, cm.cmToInch(170f), 0.01);
    }

    @Test
    public void temperatureIsCelsiusOrFahrenheitWithOneDecimal() {
        WeightFormatter formatter = WeightFormatter.getInstance();
        assertEquals("36.5", formatter.create(context, 0).format(36.5));
        // System 1 is expected in Fahrenheit with one decimal: 36.5 × 9/5 + 32 = 97.7.
        assertEquals("97.7", formatter.create(context, 1).format(36.5));
        // WeightLabel is an inner class, so each label is built on this formatter instance.
        assertEquals("°C", formatter.new WeightLabel(context, 0).format());
        assertEquals("°F", formatter.new WeightLabel(context, 1).format());
    }
}
