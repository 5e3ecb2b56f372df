/*
 * Runs with Robolectric's native graphics so bitmaps hold real pixels for the QR round trip. It
 * checks that picker texts keep ASCII digits and zero padding under an Arabic default locale, that
 * the emoji filter drops only emoji, and that a QR code made from a text decodes back to that
 * text.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.talvofen.util.EmojiExcludeFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

import util.MathUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRulesTest {

    @Test
    public void pickerTextStaysAsciiAndPaddedInAnyLanguage() {
        Locale saved = Locale.getDefault();
        // Arabic is the default for this block only; the finally restores the saved locale so
        // later tests are not affected.
        Locale.setDefault(new Locale("ar"));
        try {
            assertEquals("09:05", TextFormat.format2("%02d:%02d", 9, 5));
            assertEquals("1234", TextFormat.formatNumber(1234));
            // The minute list holds "59" at index 59, so it starts at "00"; 5000 steps sit at
            // index 4 and 50 minutes at index 9.
            assertEquals(59, SedentaryOptions.getInstance().getMinute().indexOf(TextFormat.format2("%02d", 59)));
            assertEquals(4, SedentaryOptions.getInstance().getStepList().indexOf("5000"));
            assertEquals(9, SedentaryOptions.getInstance().getExerciseTimeList().indexOf("50"));
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals(36.8, MathUtils.round(36.75), 1e-9);
    }

    @Test
    public void emojiAreDroppedAndOtherTextKept() {
        EmojiExcludeFilter filter = new EmojiExcludeFilter();
        String typed = "Ann\uD83D\uDE00 ✌\uFE0F 小明";
        // Only the emoji are removed; the spaces around them and the Chinese name stay.
        assertEquals("Ann  小明", filter.filter(typed, 0, typed.length(), null, 0, 0).toString());
        // A null result means the source is kept as typed, per Android's InputFilter contract.
        assertNull(filter.filter("Zoë 小明", 0, 6, null, 0, 0));
    }

    @Test
    public void walletQrCodeReadsBackItsText() {
        Bitmap qr = QrCodes.createQrCode("https://pay.example/u/42");
        assertEquals("https://pay.example/u/42", QrCodes.decodeQRCode(qr));
        // An empty bitmap holds no code and decodes to null.
        assertNull(QrCodes.decodeQRCode(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }
}
