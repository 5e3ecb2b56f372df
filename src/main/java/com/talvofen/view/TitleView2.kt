/*
 * Builds a title bar from layout_title2, reading the back icon, title, title colour and function
 * icon from TitleView attributes. The back button calls the custom listener if one is set,
 * otherwise it finishes the host Activity. The text and image function views both route to the
 * single OnFunctionClickListener. The constructor needs an Activity context, and every setter
 * relies on the binding created in init.
 */
package com.talvofen.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvofen.view.databinding.LayoutTitle2Binding

class TitleView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private var onClickListener: OnClickListener? = null
    private var onFunctionClickListener: OnFunctionClickListener? = null
    /**
     * Throws ClassCastException if the view is created with a context that is not an Activity,
     * such as the application context.
     */
    private val activity = context as Activity
    /**
     * Declared before the init block so that this null initializer runs first and does not
     * overwrite the binding that init assigns.
     */
    private var binding: LayoutTitle2Binding? = null

    init {
        init(attributeSet)
    }

    /**
     * Without a custom listener, back simply closes the host Activity.
     */
    private fun onBackClick(view: View) {
        if (onClickListener != null) {
            onClickListener!!.onClick(view)
        } else {
            activity.finish()
        }
    }

    /**
     * Clicks are ignored while no function listener is set.
     */
    private fun onTextFunctionClick(view: View) {
        if (onFunctionClickListener != null) {
            onFunctionClickListener!!.onClick(view)
        }
    }

    private fun onImageFunctionClick(view: View) {
        if (onFunctionClickListener != null) {
            onFunctionClickListener!!.onClick(view)
        }
    }

    fun hideBackButton() {
        // INVISIBLE keeps the button's space, so the title does not shift.
        binding!!.ivBack.visibility = INVISIBLE
    }

    fun init(attributeSet: AttributeSet?) {
        val arr = context.obtainStyledAttributes(attributeSet, R.styleable.TitleView)
        // Falls back to icon_black_left_arrow when drawableLeft is not set.
        val backIconId = arr.getResourceId(R.styleable.TitleView_drawableLeft, R.mipmap.icon_black_left_arrow)
        val title = arr.getString(R.styleable.TitleView_title)
        val titleTextColor = arr.getColor(R.styleable.TitleView_titleTextColor, Color.BLACK)
        // A value of 0 means drawableRight was not given; that hides ivFunction below.
        val backgroundId = arr.getResourceId(R.styleable.TitleView_drawableRight, 0)
        arr.recycle()

        // Passing this as the root attaches the inflated layout to this view; bind then collects
        // references to its children.
        binding = LayoutTitle2Binding.bind(View.inflate(activity, R.layout.layout_title2, this))

        binding!!.tvTitle.text = title
        binding!!.tvTitle.setTextColor(titleTextColor)
        binding!!.ivBack.setImageResource(backIconId)
        if (backgroundId != 0) {
            binding!!.ivFunction.visibility = View.VISIBLE
            binding!!.ivFunction.setImageResource(backgroundId)
        } else {
            // tvFunction visibility is not set here, so it keeps whatever the layout declares.
            binding!!.ivFunction.visibility = View.GONE
        }
        binding!!.ivBack.setOnClickListener { onBackClick(it) }
        binding!!.tvFunction.setOnClickListener { onTextFunctionClick(it) }
        binding!!.ivFunction.setOnClickListener { onImageFunctionClick(it) }
    }

    fun setBackImg(@DrawableRes backImgId: Int) {
        binding!!.ivBack.setImageResource(backImgId)
    }

    /**
     * Shows the image and hides the text, so only one function view is visible at a time.
     */
    fun setFunctionImage(@DrawableRes drawableRes: Int) {
        binding!!.tvFunction.visibility = GONE
        binding!!.ivFunction.visibility = VISIBLE
        binding!!.ivFunction.setImageResource(drawableRes)
    }

    /**
     * Shows the text and hides the image, the reverse of setFunctionImage.
     */
    fun setFunctionText(functionText: String?) {
        binding!!.tvFunction.text = functionText
        binding!!.tvFunction.visibility = VISIBLE
        binding!!.ivFunction.visibility = GONE
    }

    /**
     * This override does not attach the listener to the whole view; it only stores it for the back
     * button.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setOnFunctionClickListener(onClickListener: OnFunctionClickListener) {
        onFunctionClickListener = onClickListener
    }

    fun setTextColor(color: Int) {
        binding!!.tvTitle.setTextColor(color)
    }

    fun setTitle(title: String?) {
        binding!!.tvTitle.text = title
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnFunctionClickListener {
        fun onClick(view: View)
    }
}
