/*
 * Tests the profile screen. The first test opens it in first-run mode and checks its defaults. It
 * then edits each row through its dialog, or checks that the avatar row starts the picture screen.
 * Saving must store the changes, mark the first run as done and go on to the main screen. The
 * second test picks a weight and then does what the crop screen does with a new avatar: it stores
 * the user with that avatar and posts the update event. It checks that the saved user then has
 * both the new avatar and the weight picked earlier.
 */
package com.talvofen.imewear.ui.user

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.chart.data.UserInfo2
import app.util.FileUtils
import app.util.PrefsStore
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.dialog.SetNicknameDialog
import com.talvofen.imewear.ui.my.snap
import com.talvofen.imewear.ui.tool.CroppingActivity
import com.talvofen.view.looview.LoopView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserInfoActivityTest {
    @Test
    fun firstRunProfileIsEditedStoredAndGoesOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val open = Intent(app, UserInfoActivity::class.java).putExtra("init_app", true)
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, open).setup().get()
        // These are the values the screen shows when no user has been stored yet.
        assertEquals("2000/01/01", profile.binding.labelOne.text.toString())
        assertEquals("170", profile.binding.labelTwo.text.toString())
        assertEquals("65.0", profile.binding.valueOne.text.toString())
        assertEquals(app.getString(R.string.male), profile.binding.labelFive.text.toString())

        // The avatar row does not pick a picture itself; it starts CroppingActivity with typeName
        // userAvatar.
        profile.binding.rowOne.performClick()
        val crop = shadowOf(profile).nextStartedActivity
        assertEquals(CroppingActivity::class.java.name, crop.component!!.className)
        assertEquals("userAvatar", crop.getStringExtra("typeName"))
        profile.binding.rowFour.performClick()
        val nickname = ShadowDialog.getLatestDialog() as SetNicknameDialog
        // A nickname of Ada followed by a character outside the Basic Multilingual Plane, written
        // as a surrogate pair; the label then shows only Ada.
        nickname.binding.nicknameInput.setText("Ada\uD83D\uDE00")
        nickname.binding.confirmButton.performClick()
        assertEquals("Ada", profile.binding.labelFour.text.toString())

        profile.binding.rowFive.performClick()
        val gender = ShadowDialog.getLatestDialog() as SelectorDialog
        gender.findViewById<View>(R.id.listFemale)!!.performClick()
        gender.binding.secondButton.performClick()
        // opened again on Female and confirmed untouched, Female stays
        profile.binding.rowFive.performClick()
        (ShadowDialog.getLatestDialog() as SelectorDialog).binding.secondButton.performClick()
        assertEquals(app.getString(R.string.female), profile.binding.labelFive.text.toString())
        profile.binding.rowThree.performClick()
        val height = ShadowDialog.getLatestDialog() as SelectorDialog
        // The height wheel's first entry is 80, so index 101 is 181.
        height.findViewById<LoopView>(R.id.loop_view)!!.setCurrentPosition(181 - 80)
        height.binding.secondButton.performClick()
        assertEquals("181", profile.binding.labelTwo.text.toString())
        snap(profile, "profile")

        profile.binding.actionButton.performClick()
        val stored = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
        assertEquals("Ada", stored.nickname)
        // The stored gender code for the female choice made above.
        assertEquals(0, stored.gender)
        assertEquals(181f, stored.height)
        // The first-run save also sets this flag, alongside starting the main screen.
        assertEquals(true, PrefsStore.getInstance().get("key_user_info_init", false))
        assertEquals("com.talvofen.imewear.ui.main.MainActivity", shadowOf(profile).nextStartedActivity.component!!.className)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun aWeightPickedBeforeTheAvatarChangesIsTheOneSaved() {
        val app = RuntimeEnvironment.getApplication()
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        profile.binding.rowSix.performClick()
        val weight = ShadowDialog.getLatestDialog() as SelectorDialog
        // The integer wheel starts at 10, so index 62 is 72, and decimal index 5 makes 72.5.
        weight.findViewById<LoopView>(R.id.integer_loop)!!.setCurrentPosition(72 - 10)
        weight.findViewById<LoopView>(R.id.decimal_loop)!!.setCurrentPosition(5)
        weight.binding.secondButton.performClick()
        assertEquals("72.5", profile.binding.valueOne.text.toString())

        // what the crop screen does with a new avatar: stores the user with it, then tells the open screens
        val user = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java) ?: UserInfo2()
        user.avatar = FileUtils.saveImageToFilesDir(app, "userAvatar", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)).toString()
        PrefsStore.getInstance().putObject("key_app_user_info", user)
        // Idling the main looper lets any delivery posted to it run before the save below.
        EventBus.getDefault().post("event_user_image_update")
        shadowOf(Looper.getMainLooper()).idle()

        profile.binding.actionButton.performClick()
        val stored = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
        assertEquals(72.5f, stored.weight)
        // The screen's save must carry the avatar stored behind its back, not the one it loaded
        // when it opened.
        assertEquals(user.avatar, stored.avatar)
        assertTrue(profile.isFinishing)
    }
}
