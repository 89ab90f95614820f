/*
 * Lists date names in a ListView-style adapter. A row is inflated only when no convertView is
 * offered, and a NameHolder stored as the row's tag keeps its TextView. Reused rows then skip
 * findViewById and only have their text replaced.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calveria.calendar.R;

public class DateNameAdapter extends ArrayAdapter {

    private final Context context;
    private final String[] names;

    public DateNameAdapter(Context context, String[] dateNames) {
        super(context, R.layout.adapter_date_name, dateNames);
        this.context = context;
        this.names = dateNames;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String dateName = names[position];

        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.adapter_date_name, null);
            rowView.setTag(new NameHolder());
            NameHolder holder = (NameHolder) rowView.getTag();
            holder.nameView = rowView.findViewById(R.id.txtv_date_name);
        }

        NameHolder holder = (NameHolder) rowView.getTag();
        holder.nameView.setText(dateName);

        return rowView;
    }

    static class NameHolder {
        TextView nameView;
    }
}
