/*
 * Binds label pairs to RecyclerView rows, using first as an optional heading and second as body
 * text. onCreateViewHolder inflates a row, and its ViewHolder looks up both text views once.
 * onBindViewHolder then fills them for each position. The list is the caller's own reference, so
 * edits to it show only after a notify call on this adapter.
 */
package com.talvofen.imewear.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.data.SectionGroup
import com.talvofen.imewear.R

class DescribeAdapter(dataBeans: MutableList<SectionGroup.LabelPair>) :
    RecyclerView.Adapter<DescribeAdapter.ViewHolder>() {

    private val items: MutableList<SectionGroup.LabelPair>

    init {
        this.items = dataBeans
    }

    /**
     * Lookups run once per created row, and the !! throws if the layout lacks either id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView
        var subtitle: TextView

        init {
            title = view.findViewById<TextView>(R.id.tv_item_text)!!
            subtitle = view.findViewById<TextView>(R.id.tv_item_subtitle)!!
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Hide the title row when the item has no title
        if (TextUtils.isEmpty(item.first)) {
            holder.title.visibility = View.GONE
        } else {
            // Visibility is restored explicitly because a recycled holder may have had its title
            // hidden by an earlier item with no title.
            holder.title.visibility = View.VISIBLE
            holder.title.text = item.first
        }
        // The subtitle is set on every bind, even when the title is hidden.
        holder.subtitle.text = item.second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.item_get_started_quick, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
