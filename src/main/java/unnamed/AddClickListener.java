/*
 * Click handler for one row. It removes the app at its captured position from the adapter's list,
 * refreshes the whole list and reports the removed app to the adapter's listener if one is set.
 */
package unnamed;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;

    AddClickListener(AppListAdapter appListAdapter, int position) {
        this.adapter = appListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The element is read before removal so it can be passed to onAppRemoved.
        final AppInfo appInfo = adapter.apps.get(position);
        this.adapter.apps.remove(position);
        // A full refresh rebinds every row, so each row gets new listeners that hold its shifted
        // position.
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            this.adapter.listener.onAppRemoved(appInfo);
        }
    }
}
