/*
 * Shows the converter screen: it inflates a view-bound layout and mirrors the view model's text
 * into a single TextView for as long as the fragment's view exists.
 */
package com.calveria.calendar.ui.converter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import databinding.ConverterBinding;

import converter.ConverterViewModel;

public class ConverterFragment extends Fragment {

    private ConverterBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this fragment, so its state outlives
        // view recreation and configuration changes.
        ConverterViewModel calendarConverterViewModel =
                new ViewModelProvider(this).get(
                        ConverterViewModel.class);

        // binding is non-null only from here until onDestroyView clears it; any use outside that span has to
        // expect null.
        binding = ConverterBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.text;
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so it never writes into a discarded TextView.
        calendarConverterViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
