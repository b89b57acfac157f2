/*
 * List adapter over AppInfo items. It gives BaseListAdapter each item's icon and the item count.
 * It keeps its own reference to the list object passed to the superclass, and getIcon, getCount
 * and getItems read that reference directly.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

public class AppIconAdapter extends BaseListAdapter<AppInfo> {

    private List<AppInfo> items;

    public AppIconAdapter(List<AppInfo> items) {
        super(items);
        this.items = items;
    }

    @Override
    public Drawable getIcon(int position) {
        return this.items.get(position).getIcon();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public List<AppInfo> getItems() {
        return this.items;
    }
}
