package com.calveria.calendar.ui.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.i_2;
import androidx.lifecycle.n0_2;

import databinding.EventsBinding;

import events.EventsViewModel;

public class EventsFragment extends i_2 {

    private EventsBinding binding;

    @Override
    public View R0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        EventsViewModel notificationsViewModel = new n0_2(this).a(EventsViewModel.class);

        // binding is non-null only from here until U0 clears it; code outside that span has to
        // expect null.
        binding = EventsBinding.inflate(inflater, container, false);

        View root = binding.getRoot();
        final TextView textView = binding.text;
        notificationsViewModel.getText().e(s0(), textView::setText);

        return root;
    }

    @Override
    public void U0() {
        super.U0();
        // Drops the reference to the inflated views; later reads see null.
        binding = null;
    }
}
