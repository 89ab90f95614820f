/*
 * Shows the events screen by inflating its bound layout and copying the view model's text into one
 * TextView while the fragment's view is alive.
 */
package com.calveria.calendar.ui.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import databinding.EventsBinding;

import events.EventsViewModel;

public class EventsFragment extends Fragment {

    private EventsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is scoped to this fragment through ViewModelProvider(this), so it
        // survives the view being torn down and rebuilt.
        EventsViewModel notificationsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);

        // binding is non-null only from here until onDestroyView clears it; code outside that span has to
        // expect null.
        binding = EventsBinding.inflate(inflater, container, false);

        View root = binding.getRoot();
        final TextView textView = binding.text;
        // The view lifecycle owner ties the observer to the current view, so it is removed in step
        // with onDestroyView.
        notificationsViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
