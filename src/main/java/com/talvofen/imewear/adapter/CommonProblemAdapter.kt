/*
 * Shows each item's title in a row with a fixed icon and a divider, for a ListView-style
 * AdapterView. Rows are inflated only when no recycled view is given. The ViewHolder stored in
 * each row's tag keeps the child views it looked up, and getView rebinds the text and divider
 * visibility on every call. The adapter keeps the caller's list reference without copying it, so
 * edits to that list show only after the owning view is refreshed.
 */
package com.talvofen.imewear.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.chart.data.CommonProblemBean
import com.talvofen.imewear.R

class CommonProblemAdapter(context: Activity, commonProblems: MutableList<CommonProblemBean>) :
    BaseAdapter() {
    private val inflater: LayoutInflater
    private val problems: MutableList<CommonProblemBean>

    init {
        inflater = LayoutInflater.from(context)
        problems = commonProblems
    }

    /**
     * Caches a row's child views so that a recycled row can be rebound without looking them up
     * again.
     */
    class ViewHolder {
        lateinit var title: TextView
        lateinit var icon: ImageView
        lateinit var divider: View
    }

    override fun getCount(): Int {
        return problems.size
    }

    override fun getItem(position: Int): Any {
        return problems[position]
    }

    /**
     * The position doubles as the id, so an id names a different item once items are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.item_common_problem, null)
            holder = ViewHolder()
            holder.title = view.findViewById<TextView>(R.id.tv_item_text)!!
            holder.icon = view.findViewById<ImageView>(R.id.iv_item_img)!!
            holder.divider = view.findViewById<View>(R.id.divider)!!
            view.tag = holder
        } else {
            // A recycled row was built in the branch above, so its tag holds the ViewHolder that
            // was set there.
            holder = view.tag as ViewHolder
        }
        // The first row has no divider above it
        if (position == 0) {
            holder.divider.visibility = View.GONE
        } else {
            // Both branches set visibility because a recycled row may have been the first row when
            // it was last bound.
            holder.divider.visibility = View.VISIBLE
        }
        holder.icon.setImageResource(R.mipmap.ic_right)
        holder.title.text = problems.get(position).title
        return view!!
    }

}
