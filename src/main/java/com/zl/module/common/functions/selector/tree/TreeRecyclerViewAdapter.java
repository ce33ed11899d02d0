package com.zl.module.common.functions.selector.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.common.model.Node;

import java.util.List;

/**
 * RecyclerView adapter over a tree: mAllNodes holds every node in tree order, mNodes the visible
 * rows. A tap on a row with children expands or collapses it, then the listener hears of the tap.
 */
public abstract class TreeRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Every node in display order. mNodes is always rebuilt from it, so nodes added here only show
     * after a refresh.
     */
    public List<Node<?>> mAllNodes;
    protected List<Node<?>> mNodes;
    protected OnTreeNodeClickListener mOnTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node<?> node, int position);
    }

    /** A row holding the selector's views (checkbox, expand arrow, label, type badge). */
    public static class ViewHolder extends com.zl.module.common.functions.selector.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public TreeRecyclerViewAdapter(Context context, List<T> datas, int defaultExpandLevel) {
        mContext = context;
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
    }

    public abstract RecyclerView.ViewHolder getCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void getBindViewHolder(Node<?> node, int position, RecyclerView.ViewHolder holder);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Node<?> node = mNodes.get(position);
        getBindViewHolder(node, position, holder);
        // Set on every bind, since holders are reused across rows.
        holder.itemView.setOnClickListener(v -> {
            // The toggle runs before the listener, so the listener sees the new expand state.
            expandOrCollapse(position);
            if (mOnTreeNodeClickListener != null) {
                mOnTreeNodeClickListener.onClick(node, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing.
        return mNodes == null ? 0 : mNodes.size();
    }

    /** Flips the row's expand state when it has children and refreshes the visible rows. */
    public void expandOrCollapse(int position) {
        Node<?> node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            // A null expand state counts as collapsed, so the first tap expands.
            node.setExpand(!Boolean.TRUE.equals(node.isExpand()));
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            // Expanding or collapsing shifts the count and positions of every later row, so the
            // whole list is rebound. This also refreshes the positions captured in click
            // listeners.
            notifyDataSetChanged();
        }
    }

    public OnTreeNodeClickListener getOnTreeNodeClickListener() {
        return mOnTreeNodeClickListener;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        mOnTreeNodeClickListener = onTreeNodeClickListener;
    }
}
