package listener;

import androidx.recyclerview.widget.RecyclerView;

/** A tap on a GridAdapter cell: its holder, position and image text (null for the first cell). */
public interface GridClickListener {
    void onItemClicked(RecyclerView.ViewHolder holder, int position, String value);
}
