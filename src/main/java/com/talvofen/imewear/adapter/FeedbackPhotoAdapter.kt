/*
 * Shows feedback photos from file paths in a RecyclerView, where one special entry stands for an
 * add-image tile. Each path is compared with the add icon's resource name. That entry shows only
 * the icon, in deleteButton, while a real path is decoded into deleteButton and makes the photo
 * view visible. Taps are reported to a single optional OnPhotoClickListener, along with the
 * position bound at that time. The caller owns the path list and must notify the adapter after
 * adding or removing entries.
 */
package com.talvofen.imewear.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talvofen.imewear.R
import image.ImageLoader
import java.io.File

class FeedbackPhotoAdapter(context: Context, photoPathList: MutableList<String>) :
    RecyclerView.Adapter<FeedbackPhotoAdapter.ViewHolder>() {

    private val context: Context
    private val photoPaths: MutableList<String>
    /**
     * This stays null until setOnPhotoClickListener is called, and the safe calls below drop any
     * taps made before then.
     */
    private var listener: OnPhotoClickListener? = null


    init {
        this.context = context
        this.photoPaths = photoPathList
    }

    /**
     * Each callback receives the tapped view and the position captured when the row was bound.
     */
    interface OnPhotoClickListener {
        fun onRemoveClick(view: View, position: Int)

        fun onPhotoClick(view: View, position: Int)
    }

    fun setOnPhotoClickListener(listener: OnPhotoClickListener?) {
        this.listener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var deleteButton: ImageView
        lateinit var photo: ImageView

        init {
            deleteButton = view.findViewById<ImageView>(R.id.iv_delete_photo)!!
            photo = view.findViewById<ImageView>(R.id.iv_photo)!!
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = photoPaths[position]
        // The "add photo" entry is stored as the resource name of its icon
        if (path == context.resources.getResourceName(R.mipmap.ic_add_image)) {
            holder.deleteButton.setImageResource(R.mipmap.ic_add_image)
            holder.photo.visibility = View.GONE
        } else {
            holder.photo.visibility = View.VISIBLE
            var photoFile = File(path)
            // If the file is missing, deleteButton is cleared of any image a previous binding left.
            if (photoFile.exists()) {
                // decodeFile returns null when the file cannot be decoded as an image.
                var bm = BitmapFactory.decodeFile(photoFile.absolutePath)
                ImageLoader.getInstance().displayBitmap(context, bm, holder.deleteButton, 8)
            } else {
                holder.deleteButton.setImageDrawable(null)
            }
            holder.deleteButton.setOnClickListener(null)
            // The lambda captures the position at bind time, so it does not follow later shifts in
            // the list.
            holder.photo.setOnClickListener { v -> listener?.onRemoveClick(v, position) }
        }

        // This is set last, so every row, the add tile included, reports taps on deleteButton as
        // onPhotoClick, replacing the listener cleared above for real photos.
        holder.deleteButton.setOnClickListener { v -> listener?.onPhotoClick(v, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_photo, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return photoPaths.size
    }

}
