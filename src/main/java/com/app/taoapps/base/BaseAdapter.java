/*
 * Backs a RecyclerView with a caller's ArrayList. Subclasses choose a view type per row, name a
 * ViewBinding class per type and fill it in onBindView, while this class inflates that class by
 * reflection and wires row clicks. The static bindingClass and inflate helpers are also how
 * BaseActivity and BaseFragment build their views from their type arguments.
 */
package com.app.taoapps.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/** A list of T, each row inflated from the binding class that onCreateView names. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    public ArrayList<T> data;
    public Context context;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        // The caller's list is stored, not copied; changes made to it elsewhere need a notify call
        // before they show.
        this.data = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addData(T item) {
        data.add(item);
        // E.g. with 3 rows the item goes to index 3, and only position 3 is announced.
        notifyItemInserted(data.size() - 1);
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context stays null until the first holder is created.
        context = parent.getContext();
        return new ViewHolder(inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set again on every bind; the position is read at click time, so rows shifted by later
        // inserts report where they are now, and a row being removed (NO_POSITION) is ignored.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at, data.get(at));
            }
        });
        onBindView(holder.binding, data.get(position), position, holder.getItemViewType(), data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** The binding class that a subclass of base gives as its type argument. */
    static Class<?> bindingClass(Class<?> type, Class<?> base) {
        // Walks up to the class that extends base directly, e.g. MainActivity extends
        // BaseActivity<ActivityMainBinding> gives ActivityMainBinding; type must descend from
        // base, and that class must pass a concrete class as the argument, or the casts below
        // throw.
        while (type.getSuperclass() != base) {
            type = type.getSuperclass();
        }
        Type arg = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<?>) arg;
    }

    /** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B inflate(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent) {
        try {
            // The target is null because inflate is static, and attachToParent is false so the
            // caller does the attaching; errors thrown inside inflate also arrive wrapped here,
            // since InvocationTargetException is a ReflectiveOperationException.
            return (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
