/*
 * Robolectric tests that walk the help screens: the FAQ list, one FAQ answer, and the quick-start
 * and feature guides opened from the FAQ screen. Robolectric does not launch the activities a
 * screen asks for, so each next screen is built by hand from the intent the previous one started,
 * found through its shadow. Rows are clicked through tap, or the screen's own views are clicked,
 * and titles, counts and visibilities are checked. snap saves a picture of each screen reached.
 */
package com.talvofen.imewear.ui.my

import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import com.talvofen.imewear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpScreensTest {
    /**
     * Builds the row's view from the adapter and hands it to performItemClick, so the list's item
     * click listener runs with no layout pass; the row id passed is the position itself.
     */
    private fun tap(list: ListView, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    @Test
    fun faqRowOpensItsAnswerWithTitleAndTextInTheirPlaces() {
        val faq = Robolectric.buildActivity(CommonProblemActivity::class.java).setup().get()
        assertEquals(18, faq.binding.problemList.adapter.count)
        snap(faq, "faq")
        tap(faq.binding.problemList, 2)
        // Built from the intent the FAQ screen asked to start, so the extras that row 2 put there
        // are what the answer screen reads for its title and body.
        val answer = Robolectric.buildActivity(ProblemDescriptionActivity::class.java, shadowOf(faq).nextStartedActivity).setup().get()
        assertEquals(faq.getString(R.string.common_problem_device_can_not_be_found), answer.binding.problemTitle.text.toString())
        assertEquals(faq.getString(R.string.common_problem_device_can_not_be_found_describe), answer.binding.problemBody.text.toString())
        snap(answer, "faq_answer")
    }

    @Test
    fun quickStartAndFeatureGuidesGoFromListToDetailAndBack() {
        val faq = Robolectric.buildActivity(CommonProblemActivity::class.java).setup().get()
        faq.binding.layoutSecond.performClick()
        val quick = Robolectric.buildActivity(GetStartedQuicklyActivity::class.java, shadowOf(faq).nextStartedActivity).setup().get()
        tap(quick.binding.listView, 1)
        assertEquals(View.VISIBLE, quick.binding.headerLayout.visibility)
        assertEquals(quick.getString(R.string.describe), quick.binding.titleText.text.toString())
        assertEquals(3, quick.binding.recyclerView.adapter!!.itemCount)
        snap(quick, "quick_start_detail")
        // Back shows the list again inside the same activity rather than closing it, which is why
        // isFinishing stays false.
        quick.binding.titleView.findViewById<View>(R.id.title_back_img)!!.performClick()
        assertEquals(View.VISIBLE, quick.binding.listView.visibility)
        assertFalse(quick.isFinishing)

        faq.binding.layoutFirst.performClick()
        val features = Robolectric.buildActivity(FeatureDescriptionActivity::class.java, shadowOf(faq).nextStartedActivity).setup().get()
        assertEquals(8, features.binding.listView.adapter.count)
        tap(features.binding.listView, 0)
        assertEquals(features.getString(R.string.about_introduction), features.binding.titleText.text.toString())
        // The first back key only closes the open guide, leaving the header gone; the second, with
        // the list showing, finishes the screen.
        features.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, features.binding.headerLayout.visibility)
        features.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(features.isFinishing)
    }
}
