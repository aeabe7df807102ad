/*
 * Generic RecyclerView adapter in which every row uses the one layout from SimpleBindingConfig and
 * is filled purely through data binding. Each bind sets the item, its position and an is-last
 * flag, then the config's extra variables.
 */
package common.simpleRecycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<SimpleDataBindingViewHolder> {

    /**
     * The adapter's own list; setItems copies into it, so later changes to the caller's list do
     * not show.
     */
    List<T> items = new ArrayList<>();
    private final SimpleBindingConfig config;

    public SimpleRecyclerViewAdapter( SimpleBindingConfig config) {
        this.config = config;
    }

    @Override
    public SimpleDataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        ViewDataBinding bind = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), config.getLayoutId(), parent, false);
        return new SimpleDataBindingViewHolder(bind);
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // A null list just leaves the adapter empty.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public @Override
    void onBindViewHolder(SimpleDataBindingViewHolder holder, int position) {
        // data binding variable ids: 3 = item, 6 = position, 4 = is last item
        holder.binding.setVariable(3, items.get(position));
        holder.binding.setVariable(6, position);
        holder.binding.setVariable(4, position==items.size()-1);
        // Extra variables are set after the built-ins, so a config entry with the same id replaces
        // the built-in value.
        for (int i = 0; i < config.getBindingVariables().size(); i++) {
            int key = config.getBindingVariables().keyAt(i);
            holder.binding.setVariable(key, config.getBindingVariables().get(key));
        }
        // Applies the bindings now rather than on the next frame, so a recycled row never shows
        // its previous item.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
