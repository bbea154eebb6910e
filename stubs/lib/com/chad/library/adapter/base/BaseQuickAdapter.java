/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library
 * (com.chad.library.adapter.base.BaseQuickAdapter), written from the app's calls.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: each item's view is inflated from the item layout
 * and filled by convert(holder, item). Clicks and long clicks on an item view go to the item
 * listeners with the item's position.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final long ANIMATION_MILLIS = 300L;
    /** View type of the footer row, apart from the item types. */
    private static final int FOOTER_VIEW = 0x00000333;

    /** The context of the RecyclerView, set when the first item view is created. */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private boolean mOpenAnimationEnable;
    private int mLastAnimatedPosition = -1;
    /** Holds the footer views; shown as one row after the items once a footer is added. */
    private LinearLayout mFooterLayout;

    /** Told when an item view is clicked. */
    public interface OnItemClickListener {

        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Told when an item view is long clicked; returns whether it consumed the long click. */
    public interface OnItemLongClickListener {

        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Items are data itself (the adapter shows changes made to it), or none when data is null. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills the item view of helper from item. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at position, or null outside the items. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows data (none when null) instead of the current items. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Adds item after the current items. */
    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    /** Adds items after the current items. */
    public void addData(java.util.Collection<? extends T> items) {
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Adds item at position among the current items. */
    public void addData(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    /** Removes the item at position. */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /** Adds footer below the footers already added, in a row after the items. */
    public void addFooterView(View footer) {
        boolean hadFooter = mFooterLayout != null && mFooterLayout.getChildCount() > 0;
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (hadFooter) {
            notifyItemChanged(mData.size());
        } else {
            notifyItemInserted(mData.size());
        }
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    /** Item views fade in the first time they are shown. */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** View type of the item at position; 0 unless a subclass tells types apart. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout of the item views of viewType; the adapter's item layout unless overridden. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == FOOTER_VIEW) {
            if (mFooterLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            return createBaseViewHolder(mFooterLayout);
        }
        return createBaseViewHolder(getItemView(getLayoutId(viewType), parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * The holder of view. Adapters whose holder type is a subclass of BaseViewHolder override this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /**
     * Sets the item click listeners on the item view, then lets convert fill it (convert may set
     * its own listeners on the item view instead). The footer row is left as it is.
     */
    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        View itemView = holder.itemView;
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                if (pos != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            itemView.setOnLongClickListener(v -> {
                int pos = holder.getLayoutPosition();
                return pos != RecyclerView.NO_POSITION && mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, pos);
            });
        }
        convert(holder, getItem(position));
        if (mOpenAnimationEnable && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f).setDuration(ANIMATION_MILLIS).start();
        }
    }

    /**
     * Shows the sub items of the expandable item at position under it. Returns how many were
     * shown (0 when the item is not expandable or already expanded).
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /**
     * Hides the sub items of the expandable item at position (collapsing expanded sub items
     * first). Returns how many rows were removed.
     */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int removed = 0;
        List<T> subItems = expandable.getSubItems();
        if (subItems != null) {
            int i = position + 1;
            while (i < mData.size() && subItems.contains(mData.get(i))) {
                // Collapsing the sub item first removes its own rows, which follow it.
                removed += collapse(i);
                mData.remove(i);
                notifyItemRemoved(i);
                removed++;
            }
        }
        expandable.setExpanded(false);
        notifyItemChanged(position);
        return removed;
    }
}
