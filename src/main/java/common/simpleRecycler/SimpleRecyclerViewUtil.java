/*
 * Sets up a vertical RecyclerView with a SimpleRecyclerViewAdapter in one call and returns the
 * adapter for setItems. The overloads narrow down to the config-based one.
 */
package common.simpleRecycler;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerViewUtil {

    public static <T> SimpleRecyclerViewAdapter<T> setItemRecyclerView(Context context, RecyclerView recyclerView, @LayoutRes int layoutId, SparseArray<Object> vars) {
        // Vertical scrolling stays enabled by default.
        return setItemRecyclerView(context, recyclerView, layoutId, vars, true);
    }

    public static <T> SimpleRecyclerViewAdapter<T> setItemRecyclerView(Context context, RecyclerView recyclerView, @LayoutRes int layoutId, SparseArray<Object> vars, boolean scroll) {
        return setItemRecyclerView(context, recyclerView, new SimpleBindingConfig(layoutId, vars), scroll);
    }

    public static <T> SimpleRecyclerViewAdapter<T> setItemRecyclerView(Context context, final RecyclerView recyclerView, final SimpleBindingConfig config, final boolean scroll) {
        // Overriding canScrollVertically with the scroll flag turns off the list's own vertical
        // scrolling when scroll is false.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return scroll;
            }
        });
        final SimpleRecyclerViewAdapter<T> adapter = new SimpleRecyclerViewAdapter<>(config);
        // The adapter starts empty; rows appear only after setItems is called on the returned
        // adapter.
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
