/*
 * Click handler for one row's delete button. It removes the app at its captured position,
 * refreshes the whole list and reports the removed app to the adapter's listener if one is set.
 */
package unnamed;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;

    DeleteClickListener(AppListAdapter appListAdapter, int position) {
        this.adapter = appListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The element is read first because remove(int) drops it by index and the listener needs
        // it afterwards.
        final AppInfo appInfo = adapter.apps.get(position);
        this.adapter.apps.remove(position);
        // A full refresh rebinds every row, so the listeners of the remaining rows get their new
        // positions.
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            this.adapter.listener.onAppRemoved(appInfo);
        }
    }
}
