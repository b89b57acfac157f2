/*
 * Base for adapters that keep their records in a list and leave row views to subclasses, which
 * read the context and layout id through the getters. It starts with an empty list, so the count
 * is 0 until setRecords runs.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over records, each row inflated from one layout.
 */
public abstract class RecordListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private List<T> records = new ArrayList<>();

    public RecordListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setRecords(List<T> records) {
        // The list is stored, not copied. A null list makes getCount throw, and
        // notifyDataSetChanged tells attached views to redraw.
        this.records = records;
        notifyDataSetChanged();
    }

    public Context getAdapterContext() {
        return context;
    }

    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public T getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id does not follow its record when the list changes.
        return position;
    }
}
