/*
 * Keeps a row's data binding so the adapter can set variables on it when binding.
 */
package common.simpleRecycler;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDataBindingViewHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding binding;

    public SimpleDataBindingViewHolder(ViewDataBinding bindingView) {
        super(bindingView.getRoot());
        binding = bindingView;
    }
}
