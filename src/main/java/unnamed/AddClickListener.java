package unnamed;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;

    AddClickListener(AppListAdapter appListAdapter, int pos) {
        this.adapter = appListAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View paramView) {
        // Same as the delete path: the item is taken out of the list and reported as removed.
        final AppInfo appInfo = adapter.apps.get(position);
        this.adapter.apps.remove(position);
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            this.adapter.listener.onAppRemoved(appInfo);
        }
    }
}
