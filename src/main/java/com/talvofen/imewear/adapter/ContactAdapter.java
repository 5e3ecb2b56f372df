/*
 * Binds ContactEntity rows into the item_contact layout, showing each contact's name, number and
 * an SOS checkbox. Row taps and checkbox taps go through onDeleteClick and onSosClick, which hand
 * the whole list and the tapped position to listeners set by the caller. The SOS flag is flipped
 * on the entity itself, so the list passed in is state shared between this adapter and its caller.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.talvofen.db.entity.ContactEntity;
import com.talvofen.imewear.R;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {


    public Context context;
    /**
     * Raw list whose elements are cast to ContactEntity in onBindViewHolder; any other element
     * type fails with a ClassCastException when its row is bound.
     */
    public List items;
    public OnItemClickListener deleteListener;

    public void setDeleteListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSosListener(OnItemClickListener sosListener) {
        this.sosListener = sosListener;
    }

    public OnItemClickListener sosListener;

    public ContactAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and asks RecyclerView to rebind every row, which also refreshes
     * the positions captured by earlier click lambdas.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no listener is set or when AppUtils.isDoubleClick returns true for this
     * view. Otherwise it passes the list and the position, so the listener acts on the list
     * itself.
     */
    public final void onDeleteClick(int position, View view) {
        if (deleteListener == null) return;
        if (AppUtils.isDoubleClick(view)) return;
        deleteListener.onClick(view, items, position);
    }

    /**
     * The entity's SOS flag is toggled before the listener check, so the model changes even when
     * no listener is set, and a listener sees the already updated value.
     */
    public final void onSosClick(ContactEntity contact, int position, View view) {
        contact.setOpenSos(!contact.isOpenSos());
        if (sosListener == null) return;
        sosListener.onClick(view, items, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactEntity contact = (ContactEntity) items.get(position);
        // The whole row is wired to the delete path. The position is captured at bind time, so it
        // matches the list only until the list changes and the row is rebound.
        ViewHolder.getRootLayout(holder).setOnClickListener(v -> onDeleteClick(position, v));
        ViewHolder.getNameView(holder).setText(contact.getName());
        ViewHolder.getNumberView(holder).setText(contact.getNumber());
        // The checkbox is set from the model on every bind, because a recycled holder otherwise
        // keeps the previous contact's checked state.
        ViewHolder.getSosCheck(holder).setChecked(contact.isOpenSos());
        ViewHolder.getSosCheck(holder).setOnClickListener(v -> onSosClick(contact, position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public CheckBox sosCheck;
        public ConstraintLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            numberView = itemView.findViewById(R.id.number_view);
            sosCheck = itemView.findViewById(R.id.sos_check);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getNumberView(ViewHolder holder) {
            return holder.numberView;
        }

        public static CheckBox getSosCheck(ViewHolder holder) {
            return holder.sosCheck;
        }

        public static ConstraintLayout getRootLayout(ViewHolder holder) {
            return holder.rootLayout;
        }
    }

    /**
     * Listeners receive the adapter's whole list together with the tapped position, so they can
     * read or change the list directly.
     */
    public interface OnItemClickListener {
        void onClick(View view, List items, int position);
    }
}
