/*
 * Inflates the converter layout, finds its TextView with id text once, and keeps the inflated view
 * as the root for the caller to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.calendar.R;

/**
 * View binding of layout/converter.xml.
 */
public class ConverterBinding {
    private final View root;
    public final TextView text;

    private ConverterBinding(View root) {
        this.root = root;
        this.text = root.findViewById(R.id.text);
    }

    public static ConverterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns parent, so root and the lookup of
        // text are then the parent.
        return new ConverterBinding(inflater.inflate(R.layout.converter, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
