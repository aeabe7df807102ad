/*
 * Holds the item layout and the extra data-binding variables that SimpleRecyclerViewAdapter sets
 * on every row, keyed by binding variable id.
 */
package common.simpleRecycler;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;

/**
 * 一个简单的recyclerview绑定的model
 */
public class SimpleBindingConfig {
    private final int layoutId;
    /**
     * Its keys are binding variable ids; the adapter calls size() on it, so it must not be null.
     */
    private final SparseArray<Object> bindingVariables;
    public SimpleBindingConfig(@LayoutRes int layoutId, SparseArray<Object> bindingVariables) {
        this.layoutId = layoutId;
        this.bindingVariables = bindingVariables;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public SparseArray<Object> getBindingVariables() {
        return bindingVariables;
    }
}
