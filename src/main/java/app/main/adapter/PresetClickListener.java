/*
 * Click listener that resolves a row's current adapter position to its preset and passes that item
 * to the given callback.
 */
package app.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.livedata.Callback;

public class PresetClickListener implements View.OnClickListener {
    public final PresetListAdapter.PresetViewHolder holder;
    public final Callback callback;

    public PresetClickListener(PresetListAdapter.PresetViewHolder holder, Callback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows rows moved by list updates after
        // binding.
        final int position = holder.getAdapterPosition();
        // Clicks are dropped when no callback was given or the holder no longer maps to an item.
        if(callback != null  && position != RecyclerView.NO_POSITION) {
            callback.accept(PresetListAdapter.getItemAt(holder.getParentAdapter(), position));
        }
    }
}
