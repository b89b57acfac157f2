/*
 * Keeps the list it was given without copying it, so getCount follows later changes; subclasses
 * supply the icon for each position.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Icons for the wheel, one per list item.
 */
public abstract class BaseListAdapter<T> {
  private final List<T> items;

  public BaseListAdapter(List<T> items) {
    this.items = items;
  }

  public abstract Drawable getIcon(int position);

  public int getCount() {
    return items.size();
  }

  public List<T> getItems() {
    return items;
  }
}
