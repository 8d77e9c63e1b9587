/*
 * Binds a list of items to RecyclerView rows that all come from one layout, and subclasses fill
 * each row in convert. setNewData swaps the whole list and redraws every row. Row taps and the
 * child taps registered through ViewHolder.addOnClickListener both report the holder's current
 * adapter position, so a listener can index getData() with it.
 */
package cn.zenlero.kqohx;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: rows are inflated from one layout and filled by convert.
 * Taps on a row, and on the child views that convert registers, go to the click listeners.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseQuickAdapter<T>.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    /**
     * Starts empty, so getItemCount is 0 until setNewData runs; getData hands out this same list,
     * not a copy.
     */
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    protected BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(ViewHolder helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        // A null list becomes an empty one so getItemCount and onBindViewHolder never see null;
        // any other list is kept as given, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        // The position is read at tap time, not at creation, because the holder is recycled for
        // other rows.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int viewId) {
            // Searches this row's view tree on each call; the type parameter lets callers assign
            // the result without a cast.
            return itemView.findViewById(viewId);
        }

        /** Sends taps on this child view to the OnItemChildClickListener. */
        public void addOnClickListener(int viewId) {
            // convert calls this on every bind, so a reused holder gets its listener set again;
            // the position is read when the tap happens.
            getView(viewId).setOnClickListener(v ->
                    onItemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, getAdapterPosition()));
        }
    }
}
