package com.calveria.calendar.ui.converter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.i_2;
import androidx.lifecycle.n0_2;

import databinding.ConverterBinding;

import converter.ConverterViewModel;

public class ConverterFragment extends i_2 {

    private ConverterBinding binding;

    @Override
    public View R0(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        ConverterViewModel calendarConverterViewModel =
                new n0_2(this).a(
                        ConverterViewModel.class);

        // binding is non-null only from here until U0 clears it; any use outside that span has to
        // expect null.
        binding = ConverterBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.text;
        calendarConverterViewModel.getText().e(s0(), textView::setText);
        return root;
    }

    @Override
    public void U0() {
        super.U0();
        // Drops the reference to the inflated views; later reads of binding see null.
        binding = null;
    }
}
