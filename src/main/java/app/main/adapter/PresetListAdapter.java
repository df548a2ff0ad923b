/*
 * RecyclerView adapter that shows presets as rows with a name, time, delay and count, plus a
 * delete button. ListAdapter diffs each submitted list with PRESET_DIFF, so only changed rows
 * rebind. Each view holder attaches two PresetClickListeners, one on the row and one on the delete
 * button. These look up the clicked preset by adapter position and pass it to selectListener or
 * deleteListener.
 */
package app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.alarms.TimeOfDay;
import app.alarms.presets.Preset;
import app.livedata.Callback;

import com.google.android.material.button.MaterialButton;

import de.freepies.multiplealarms.R;

public class PresetListAdapter extends ListAdapter<Preset, PresetListAdapter.PresetViewHolder> {

    /**
     * Rows match by id. A matched row rebinds only when its count, hour, minute, delay or name
     * differs, and the old item's name must be non-null.
     */
    public static final DiffUtil.ItemCallback<Preset> PRESET_DIFF = new DiffUtil.ItemCallback<Preset>() {
        @Override
        public boolean areItemsTheSame(@NonNull Preset oldItem, @NonNull Preset newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Preset oldItem, @NonNull Preset newItem) {
            return oldItem.count == newItem.count &&
                    oldItem.hour == newItem.hour &&
                    oldItem.minute == newItem.minute &&
                    oldItem.delay == newItem.delay &&
                    oldItem.name.equals(newItem.name) ;
        }
    };
    /**
     * These are read when each view holder is created, not at click time. Holders built while a
     * listener is null ignore that click.
     */
    public Callback<Preset> deleteListener;
    public Callback<Preset> selectListener;

    public PresetListAdapter() {
        super(PRESET_DIFF);
    }

    // getItem is protected, so the click listener reads items through this
    public static Object getItemAt(PresetListAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @NonNull
    @Override
    public PresetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preset_list_item, parent, false);
        return new PresetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PresetViewHolder holder, int position) {
        Preset item = getItem(position);
        // The stored hour and minute are wrapped in a TimeOfDay so the time text comes from
        // formatTime with the row's context.
        TimeOfDay time = new TimeOfDay(item.hour, item.minute);
        holder.nameText.setText(item.name);
        holder.timeText.setText(time.formatTime(holder.itemView.getContext()));
        holder.delayText.setText(String.valueOf(item.delay));
        holder.countText.setText(String.valueOf(item.count));
    }

    /**
     * Non-static inner class, so it can read the adapter's listener fields and return its owning
     * adapter from getParentAdapter.
     */
    public class PresetViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, timeText, delayText, countText;
        public MaterialButton deleteButton;
        public View presetRow;

        public PresetViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.presetListText_name);
            timeText = itemView.findViewById(R.id.presetListText_time);
            delayText = itemView.findViewById(R.id.presetListText_delay);
            countText = itemView.findViewById(R.id.presetListText_count);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            presetRow = itemView.findViewById(R.id.presetLayout);

            // The listener fields are passed in as they stand now, and each PresetClickListener
            // keeps that reference.
            deleteButton.setOnClickListener(new PresetClickListener(this, deleteListener));
            presetRow.setOnClickListener(new PresetClickListener(this, selectListener));
        }

        PresetListAdapter getParentAdapter() {
            return PresetListAdapter.this;
        }
    }
}
