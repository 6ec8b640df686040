/*
 * Builds a fragment's view from the binding named by its type argument, then splits setup into two
 * steps: onInitView as soon as the view exists, and lazyLoad on the first resume of that view.
 */
package com.app.taoapps.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/** Inflates the binding of the type argument; onInitView once the view exists, lazyLoad when first shown. */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;
    public FragmentActivity context;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container only supplies layout params; the fragment manager adds the view itself.
        binding = BaseAdapter.inflate(BaseAdapter.bindingClass(getClass(), BaseFragment.class), inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireActivity();
        // Reset for each new view, so a recreated view gets lazyLoad again on its next resume,
        // always after onInitView.
        loaded = false;
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, T binding, FragmentActivity activity);

    public abstract void lazyLoad();
}
