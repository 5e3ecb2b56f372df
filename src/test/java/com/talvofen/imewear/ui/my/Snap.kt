/*
 * Saves a picture of an activity's whole window for screen tests, by laying it out and drawing it
 * into a bitmap.
 */
package com.talvofen.imewear.ui.my

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Saves what the screen shows to target/png/<name>.png, to be looked at once. */
fun snap(activity: Activity, name: String) {
    val view: View = activity.window.decorView
    // Exact specs force every picture to 720 x 1280, whatever size the emulated display has.
    view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 720, 1280)
    val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // The relative path resolves against the test run's working directory, and the folder must
    // exist before the file can be opened.
    File("target/png").mkdirs()
    File("target/png/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
