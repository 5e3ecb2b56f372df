/*
 * Lists section groups by title in a ListView-style AdapterView, using the same row layout and ids
 * as the common-problem list but with no divider. A new row is inflated only when convertView is
 * null. Otherwise its ViewHolder is read back from the tag, and each call rebinds the title and
 * the fixed icon. The adapter keeps the caller's list reference rather than a copy.
 */
package com.talvofen.imewear.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.chart.data.SectionGroup
import com.talvofen.imewear.R

class GetStartQuicklyAdapter(
    activity: Activity?,
    getStartedQuicklyBeans: MutableList<SectionGroup>
) : BaseAdapter() {

    private val items: MutableList<SectionGroup>
    private val inflater: LayoutInflater

    init {
        this.items = getStartedQuicklyBeans
        this.inflater = LayoutInflater.from(activity)
    }

    class ViewHolder {
        lateinit var title: TextView
        lateinit var icon: ImageView
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Ids are positions, so the same id can point to a different group after the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.item_common_problem, null)
            holder = ViewHolder()
            holder.title = view.findViewById<TextView>(R.id.tv_item_text)!!
            holder.icon = view.findViewById<ImageView>(R.id.iv_item_img)!!
            view.tag = holder
        } else {
            // The tag set when this row was inflated returns its title and icon views.
            holder = view.tag as ViewHolder
        }
        // Indexing is direct, so position must lie in 0 until count, as the AdapterView supplies
        // it.
        var item = items[position]
        holder.title.text = item.title
        holder.icon.setImageResource(R.mipmap.ic_right)
        return view!!
    }
}
