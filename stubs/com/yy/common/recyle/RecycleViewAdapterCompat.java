/* Stand-in for the host's adapter base: rows come from inflateItemView and are bound in bindItemView. */
package com.yy.common.recyle;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each row is wrapped in the nested ViewHolder, which caches views by id; the item count is left
 * to subclasses, and bindItemView does nothing unless overridden.
 */
public abstract class RecycleViewAdapterCompat<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View inflateItemView(ViewGroup parent, int viewType);

    public void bindItemView(ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(@Nullable RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public View get(int id) {
            return findView(id);
        }
    }
}
