/*
 * Shows a BMI reading on a TextView as a status text and colour. It walks half-open bands in
 * ascending order, and the first band that matches sets both the string resource and the colour.
 * The value 0.0 gets a placeholder instead of a band.
 */
package app.dialog

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvofen.imewear.R

object BmiDisplay {
    @JvmStatic
    fun showBmiStatus(context: Context, textView: TextView, bmi: Double) {
        when {
            // Exactly 0.0 is tested first. It shows "--" in the alternate text colour rather than
            // a band label.
            bmi == 0.0 -> {
                textView.text = "--"
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary_alt))
            }
            // Upper bounds are exclusive throughout, so 18.5 belongs to the next band, not this
            // one.
            0 < bmi && bmi < 18.5 -> {
                textView.text = context.getString(R.string.too_thin)
                textView.setTextColor(ContextCompat.getColor(context, R.color.status_cyan))
            }
            18.5 <= bmi && bmi < 24 -> {
                textView.text = context.getString(R.string.normal)
                textView.setTextColor(ContextCompat.getColor(context, R.color.status_green))
            }
            // For example, 24.0 lands here rather than in the band above, and 26.99 still lands
            // here.
            24 <= bmi && bmi < 27 -> {
                textView.text = context.getString(R.string.over_weight)
                textView.setTextColor(ContextCompat.getColor(context, R.color.status_deep_orange))
            }
            27 <= bmi && bmi < 30 -> {
                textView.text = context.getString(R.string.too_heavy)
                textView.setTextColor(ContextCompat.getColor(context, R.color.status_pink))
            }
            30 <= bmi && bmi < 40 -> {
                textView.text = context.getString(R.string.very_heavy)
                textView.setTextColor(ContextCompat.getColor(context, R.color.status_deep_purple))
            }
            else -> {
                // Reached for readings of 40 and above.
                textView.text = context.getString(R.string.too_much)
                textView.setTextColor(ContextCompat.getColor(context, R.color.status_red))
            }
        }
    }
}
