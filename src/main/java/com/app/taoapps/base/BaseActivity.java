/*
 * Gives each screen its view binding before its own setup runs. onCreate finds the binding class
 * from the subclass's type argument, inflates it by reflection, shows its root and only then calls
 * initActivity.
 */
package com.app.taoapps.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/** Inflates the binding named by the subclass's type argument, shows it, then calls initActivity. */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and binding are both set before initActivity, so subclasses can use them there.
        context = this;
        binding = BaseAdapter.inflate(BaseAdapter.bindingClass(getClass(), BaseActivity.class), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
