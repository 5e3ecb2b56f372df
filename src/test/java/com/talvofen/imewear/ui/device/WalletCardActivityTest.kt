/*
 * Drives the wallet flow against a watch connected through WatchLink: the first card opens the
 * settings screen, a QR picture is decoded, its code goes to the watch and the cache, and a reset
 * clears both. The link is built for each test instance and closed after each test.
 */
package com.talvofen.imewear.ui.device

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.dialog.WalletQrCodeCache
import app.util.QrCodes
import com.talvofen.imewear.R
import model.WalletType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics mode gives Bitmaps real pixels, so the PNG written by picture() actually holds
 * the QR code's pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GalleryPicture::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletCardActivityTest {
    private val link = WatchLink.connect()

    @After
    fun tearDown() = link.close()

    private fun picture(text: String): Uri {
        // Every call writes the same cache file, so a Uri from an earlier call reads whichever
        // picture was written last.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "qr.png")
        file.outputStream().use { QrCodes.createQrCode(text).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun aWeChatCodeFromTheGalleryIsCheckedPushedToTheWatchAndReset() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val cards = Screens.open(WalletCardActivity::class.java, null)
        assertEquals(15, cards.binding.cardList.adapter!!.itemCount)
        Screens.row(cards.binding.cardList, 0).findViewById<View>(R.id.item_wallet_list_container)!!.performClick()
        val open = shadowOf(cards).nextStartedActivity
        assertEquals(WalletType.WECHAT, open.getSerializableExtra("walletTypeName"))

        val settings = Screens.open(WalletSettingsActivity::class.java, open)
        // Another app's code is refused for WeChat.
        settings.parseQrImage(picture("https://pay.example/other"))
        assertEquals("", settings.qrText)
        settings.binding.settingsGroup.performClick()
        // Answers the picker Intent that the settings group started, as if the gallery had
        // returned the QR picture's Uri.
        shadowOf(settings).receiveResult(shadowOf(settings).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(picture("wxp://f2f0Yx81")))
        assertEquals("wxp://f2f0Yx81", settings.qrText)
        settings.binding.firstButton.performClick()
        // Sending finishes later, so the test waits until entry 1 of the watch's qrCodes holds the
        // code before it checks the cache.
        Screens.waitFor { link.watch.qrCodes[1] == "wxp://f2f0Yx81" }
        assertEquals("wxp://f2f0Yx81", WalletQrCodeCache.getInstance().qrCodeInfo.name)
        assertTrue(settings.isFinishing)

        // Reopened, it shows the stored code; reset clears it on the watch and in the cache.
        val again = Screens.open(WalletSettingsActivity::class.java, Intent(open))
        // Intent(open) copies the extras, so the reopened screen is again for WeChat and reads the
        // stored code.
        assertEquals("wxp://f2f0Yx81", again.existingQrText)
        again.binding.secondButton.performClick()
        Screens.waitFor { link.watch.qrCodes[1] == null }
        assertEquals("", WalletQrCodeCache.getInstance().qrCodeInfo.name)
    }
}
