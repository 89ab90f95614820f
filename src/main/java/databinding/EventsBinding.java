/*
 * Follows the same pattern as ConverterBinding, for the events layout: one inflation, one lookup
 * of the TextView with id text, and the inflated view kept as root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.calendar.R;

/**
 * View binding of layout/events.xml.
 */
public class EventsBinding {
    private final View root;
    public final TextView text;

    private EventsBinding(View root) {
        this.root = root;
        // findViewById gives null if the layout has no view with that id.
        this.text = root.findViewById(R.id.text);
    }

    public static EventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new EventsBinding(inflater.inflate(R.layout.events, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
