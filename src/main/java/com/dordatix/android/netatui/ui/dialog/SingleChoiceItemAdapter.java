/*
 * Backs the single-choice RecyclerView with a shared list of item texts and one selected index.
 * Each row it creates gets a reference back to this adapter. The row's click listener uses that
 * reference to update selectedIndex and trigger a rebind. Binding then checks only the row whose
 * position equals selectedIndex.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class SingleChoiceItemAdapter extends RecyclerView.Adapter {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final SingleChoiceItemView view;

        public ViewHolder(SingleChoiceItemView itemView) {
            super(itemView);
            view = itemView;
        }
    }

    public final ArrayList<CharSequence> items;
    /**
     * NO_POSITION means nothing is selected, so after binding no row's radio button is checked.
     */
    public int selectedIndex = RecyclerView.NO_POSITION;

    public final OwnerRef adapterRef;
    public OwnerRef viewRef;

    public SingleChoiceItemAdapter(ArrayList<CharSequence> items) {
        this.items = items;
        // Created once and handed to every row, so the row's click listener can find this adapter.
        adapterRef = new OwnerRef(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SingleChoiceItemView view = new SingleChoiceItemView(parent.getContext(), null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        view.ownerRef = adapterRef;
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        // The text is stored on the row because the click listener finds the index by text, not by
        // adapter position.
        holder.view.text = items.get(i);
        holder.view.radioButton.setText(holder.view.text);
        // Checked state is set on every bind, true or false, so recycled rows lose stale checks.
        holder.view.radioButton.setChecked(i == selectedIndex);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
