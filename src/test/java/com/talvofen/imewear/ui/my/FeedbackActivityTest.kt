/*
 * Checks FeedbackActivity end to end against ServerRule: choosing a type, refusing empty text,
 * adding pictures through the picker and sending text and images to the server. Pictures come from
 * CroppingActivityTest.Media, registered under the MediaStore authority, and each test sets its
 * file field to the picture it should serve. Picks start from the grid's add tile and their
 * results are delivered by hand. Uploads are checked in the server's feedback/1 folder, including
 * that two pictures with the same name are both kept, and a last test shows that a picked document
 * whose row has no file path is still taken.
 */
package com.talvofen.imewear.ui.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.FeedbackPhotoAdapter
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.ui.tool.CroppingActivityTest
import com.talvofen.request.ServerRule
import com.talvofen.view.looview.LoopView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackActivityTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun feedbackWithTypeTextAndAPictureReachesTheServerAndEmptyTextIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photo = File(app.filesDir, "strap.png")
        // A 40 by 40 PNG written to app storage is the picture the provider hands out.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        CroppingActivityTest.Media.file = photo
        Robolectric.setupContentProvider(CroppingActivityTest.Media::class.java, MediaStore.AUTHORITY)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val types = app.resources.getStringArray(R.array.feedback_types)
        // The type starts at the third entry of feedback_types.
        assertEquals(types[2], feedback.binding.countText.text.toString())

        feedback.binding.contentLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SelectorDialog
        // Position 0 on the picker selects the first type, which is later sent as type "0".
        dialog.findViewById<LoopView>(R.id.picker)!!.setCurrentPosition(0)
        dialog.binding.secondButton.performClick()
        assertEquals(types[0], feedback.binding.countText.text.toString())

        feedback.binding.submitButton.performClick()
        // Submitting without text only shows the feedback_content_toast message.
        assertEquals(app.getString(R.string.feedback_content_toast), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_normal_toast_content)!!.text.toString())

        val grid = feedback.binding.imageRecyclerView
        grid.measure(0, 0)
        // The grid must be measured and laid out before a view holder can be found by position.
        grid.layout(0, 0, 720, 400)
        (grid.findViewHolderForAdapterPosition(0) as FeedbackPhotoAdapter.ViewHolder).deleteButton.performClick()
        val pick = shadowOf(feedback).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picked URI is delivered as the picker's result and resolves through the provider to
        // the file set above.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        // One picture plus the add tile gives two items.
        assertEquals(2, grid.adapter!!.itemCount)

        feedback.binding.feedbackEditText.setText("Steps stop counting at night")
        snap(feedback, "feedback")
        feedback.binding.submitButton.performClick()
        // Up to 40 rounds of settle let the upload finish; the loop stops as soon as the screen is
        // finishing.
        for (i in 0 until 40) {
            if (feedback.isFinishing) break
            ServerRule.settle()
        }
        assertTrue(feedback.isFinishing)
        val stored = server.folder("feedback/1/fields.json").readText()
        // The stored fields hold the text and the chosen type index as a string.
        assertTrue(stored, stored.contains("\"content\":\"Steps stop counting at night\"") && stored.contains("\"type\":\"0\""))
        assertTrue(server.folder("feedback/1/images-strap.png").exists())
    }

    @Test
    fun twoPicturesWithTheSameNameFromDifferentFoldersBothReachTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val first = File(app.filesDir, "dirA/strap.png")
        val second = File(app.filesDir, "dirB/strap.png")
        // Sides of 40 and 30 make the two files' bytes differ, so the server copies can be told
        // apart.
        for ((photo, side) in listOf(first to 40, second to 30)) {
            photo.parentFile!!.mkdirs()
            photo.outputStream().use { Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.setupContentProvider(CroppingActivityTest.Media::class.java, MediaStore.AUTHORITY)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val grid = feedback.binding.imageRecyclerView
        // the add tile is first, then second after one picture
        for ((tile, photo) in listOf(first, second).withIndex()) {
            CroppingActivityTest.Media.file = photo
            grid.measure(0, 0)
            grid.layout(0, 0, 720, 400)
            (grid.findViewHolderForAdapterPosition(tile) as FeedbackPhotoAdapter.ViewHolder).deleteButton.performClick()
            val pick = shadowOf(feedback).nextStartedActivityForResult
            // Both picks use the same URI; the provider serves whichever file Media.file names at
            // that moment.
            shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        }
        // Two pictures plus the add tile.
        assertEquals(3, grid.adapter!!.itemCount)

        feedback.binding.feedbackEditText.setText("Two strap photos")
        feedback.binding.submitButton.performClick()
        for (i in 0 until 40) {
            if (feedback.isFinishing) break
            ServerRule.settle()
        }
        assertTrue(feedback.isFinishing)
        assertArrayEquals(first.readBytes(), server.folder("feedback/1/images-strap.png").readBytes())
        // The second file with the same name is stored with a 1_ prefix, not over the first.
        assertArrayEquals(second.readBytes(), server.folder("feedback/1/images-1_strap.png").readBytes())
    }

    @Test
    fun aPictureWhoseProviderKnowsNoFilePathIsTakenWithoutACrash() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // a documents provider answers a row without the _data column
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A9")
        // The resolver answers this URI with one row holding only an id and a display name.
        shadowOf(app.contentResolver).setCursor(picked, RoboCursor().apply {
            setColumnNames(listOf("_id", "_display_name"))
            setResults(arrayOf(arrayOf<Any>(9L, "strap.png")))
        })
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val grid = feedback.binding.imageRecyclerView
        grid.measure(0, 0)
        grid.layout(0, 0, 720, 400)
        (grid.findViewHolderForAdapterPosition(0) as FeedbackPhotoAdapter.ViewHolder).deleteButton.performClick()
        val pick = shadowOf(feedback).nextStartedActivityForResult
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Laying out again lets the grid take in the new item before the count is read.
        grid.measure(0, 0)
        grid.layout(0, 0, 720, 400)
        assertEquals(2, grid.adapter!!.itemCount)
        // The screen stays open after taking the picture.
        assertFalse(feedback.isFinishing)
    }
}
