/*
 * Binds each OrthodoxDay in a list to a row. The row shows the values of getGeezDate,
 * getEthiopianDate and getDateName, and holders are reused through RecyclerView.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calveria.calendar.R;
import com.calveria.calendar.widget.ItemClickListener;

import java.util.List;

import model.OrthodoxDay;

public class OrthodoxDayAdapter extends RecyclerView.Adapter {

    private final List days;
    private final ItemClickListener listener;
    private final Context context;

    public OrthodoxDayAdapter(List days, ItemClickListener listener, Context context) {
        this.days = days;
        this.listener = listener;
        this.context = context;
    }

    private static void onItemClicked(View clickedRow) {
        // Rows have no click action.
    }

    public void bindHolder(OrthodoxDayHolder holder, int position) {

        // The list is unchecked, so every element must be an OrthodoxDay or the cast throws.
        final OrthodoxDay day = (OrthodoxDay) this.days.get(position);

        // Concatenating with an empty string shows a null value as the text null instead of
        // throwing; the two lines below do the same.
        holder.geezDateView.setText("" + day.getGeezDate());

        holder.ethiopianDateView.setText("" + day.getEthiopianDate());
        holder.dateNameView.setText("" + day.getDateName());

        holder.rowView.setOnClickListener(v -> {
            onItemClicked(v);
        });
    }

    @Override
    public OrthodoxDayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_orthodox_day, parent, false);
        return new OrthodoxDayHolder(view);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrthodoxDayHolder) holder, position);
    }

    /**
     * Looks up the three text views once when a row is created, so later binds only set text.
     */
    public static class OrthodoxDayHolder extends RecyclerView.ViewHolder {

        TextView geezDateView, ethiopianDateView, dateNameView;
        public View rowView;

        public OrthodoxDayHolder(View view) {
            super(view);
            rowView = view;
            geezDateView = rowView.findViewById(R.id.txtv_ortho_geez_date);
            ethiopianDateView = rowView.findViewById(R.id.txtv_ortho_ethio_date);
            dateNameView = rowView.findViewById(R.id.txtv_ortho_date_name);
        }
    }
}
