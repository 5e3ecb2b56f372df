/*
 * Shows a selectable contact list grouped under initial-letter headers, inflating
 * item_contact_management for each SortableName. The constructor and setContacts both sort the
 * given list in place by letter, and onBindViewHolder relies on that order: a row shows its letter
 * header only when it is the first row with that letter, as found by indexOfInitial. Selection
 * lives in each SortableName's selected flag, which the two click handlers toggle. getContacts
 * exposes the same list, so callers can read which entries are selected.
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

import app.chart.data.SortableName;

import com.talvofen.imewear.R;

import java.util.Collections;
import java.util.List;

public class ContactManagementAdapter extends RecyclerView.Adapter<ContactManagementAdapter.ViewHolder> {

    public Context context;

    public List contacts;

    public int selectedIndex = 0;

    public ContactManagementAdapter(Context context, List contacts) {
        this.context = context;
        // Sorts the caller's list in place, so the caller sees the new order too. Collections.sort
        // is stable, so contacts that share a letter keep their incoming order. For example,
        // letters B, #, A, B become A, B, B, #.
        Collections.sort(contacts, (o1, o2) -> compareContacts((SortableName) o1, (SortableName) o2));
        this.contacts = contacts;
    }

    // Orders by initial letter, with "#" entries placed last.
    public static int compareContacts(SortableName contact1, SortableName contact2) {
        // Equal letters return 0 before the "#" checks, so two "#" entries compare as equal. Other
        // letters fall through to String.compareTo, which is case-sensitive, so "B" sorts before
        // "a".
        if (contact1.getLetter().equals(contact2.getLetter())) return 0;
        if (contact1.getLetter().equals("#")) return 1;
        else if (contact2.getLetter().equals("#")) return -1;
        else return contact1.getLetter().compareTo(contact2.getLetter());
    }

    // Orders by initial letter, with "#" entries placed last.
    public static int compareNewContacts(SortableName contact1, SortableName contact2) {
        // Same rule as compareContacts. setContacts sorts with this method and the constructor
        // with the other, so both must be changed together or the two paths will order lists
        // differently.
        if (contact1.getLetter().equals(contact2.getLetter())) return 0;
        if (contact1.getLetter().equals("#")) return 1;
        else if (contact2.getLetter().equals("#")) return -1;
        else return contact1.getLetter().compareTo(contact2.getLetter());
    }

    /**
     * Returns the live list, not a copy, so the selection flags read from it reflect every tap so
     * far.
     */
    public List getContacts() {
        return contacts;
    }

    /**
     * Linear scan that returns the first index whose letter matches, ignoring case, or -1 when
     * none does. It runs once per bind, so each bind costs time in proportion to the list size.
     */
    public int indexOfInitial(String initial) {
        for (int i = 0; i < getItemCount(); i++) {
            if (initial.equalsIgnoreCase(((SortableName) contacts.get(i)).getLetter()))
                return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Row-tap path. It sets the checkbox from the flag's value before the toggle and then flips
     * the flag, so the view and the model end with the same value.
     */
    public final void onCheckToggle(ViewHolder holder, SortableName contact, int position, View view) {
        ViewHolder.getCheckBox(holder).setChecked(!contact.isSelected());
        contact.setSelected(!contact.isSelected());
    }

    /**
     * Checkbox-tap path. The CheckBox has already toggled its own checked state on click, so only
     * the model flag is flipped here to follow it.
     */
    public final void onRowClick(SortableName contact, int position, View view) {
        contact.setSelected(!contact.isSelected());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortableName contact = (SortableName) contacts.get(position);
        ViewHolder.getNameView(holder).setText(contact.getName());
        ViewHolder.getNumberView(holder).setText(contact.getExtra());
        ViewHolder.getCheckBox(holder).setChecked(contact.isSelected());
        // A header is shown only for the first row of each letter group. For example, letters A,
        // A, B at positions 0, 1 and 2 give indexOfInitial results 0, 0 and 2. Positions 0 and 2
        // show "A" and "B", and position 1 hides its header and divider.
        if (position == indexOfInitial(contact.getLetter())) {
            ViewHolder.getInitialView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getDivider(holder).setVisibility(View.VISIBLE);
            ViewHolder.getInitialView(holder).setText(contact.getLetter().toUpperCase());
        } else {
            // GONE removes the header's space. This branch is needed because a recycled holder may
            // still show a header from an earlier row.
            ViewHolder.getInitialView(holder).setVisibility(View.GONE);
            ViewHolder.getDivider(holder).setVisibility(View.GONE);
        }
        // The holder and position are captured at bind time. notifyDataSetChanged in setContacts
        // makes RecyclerView rebind, which keeps them in step with the list.
        ViewHolder.getItemLayout(holder).setOnClickListener(v -> onCheckToggle(holder, contact, position, v));
        ViewHolder.getCheckBox(holder).setOnClickListener(v -> onRowClick(contact, position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_management, parent, false);
        return new ViewHolder(view);
    }

    public void setContacts(List contacts) {
        // Empties the list held until now, unless it is the same instance as the new one, before
        // adopting the new one. Any other holder of that old list instance sees it cleared.
        if (this.contacts != contacts) this.contacts.clear();
        // The new list is sorted in place before it is adopted, so it has the letter grouping that
        // onBindViewHolder expects.
        Collections.sort(contacts, (o1, o2) -> compareNewContacts((SortableName) o1, (SortableName) o2));
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public void setChooseListener(OnChooseListener chooseListener) {
    }

    public interface OnChooseListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView initialView, nameView, numberView;
        public View divider;
        public CheckBox checkBox;
        public ConstraintLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            checkBox = itemView.findViewById(R.id.check_box);
            nameView = itemView.findViewById(R.id.contact_name_view);
            numberView = itemView.findViewById(R.id.contact_number_view);
            initialView = itemView.findViewById(R.id.initial_view);
            divider = itemView.findViewById(R.id.divider_view);
        }

        public static TextView getInitialView(ViewHolder holder) {
            return holder.initialView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getNumberView(ViewHolder holder) {
            return holder.numberView;
        }

        public static View getDivider(ViewHolder holder) {
            return holder.divider;
        }

        public static CheckBox getCheckBox(ViewHolder holder) {
            return holder.checkBox;
        }

        public static ConstraintLayout getItemLayout(ViewHolder holder) {
            return holder.itemLayout;
        }
    }

}
