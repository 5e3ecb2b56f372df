package app.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartUtilsTest {
    @Test
    public void weekLabelsComeFromTheStringsPinnedAtTheirRawIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"),
                ChartUtils.buildWeekLabels(context, new ArrayList<>()));
    }
}
