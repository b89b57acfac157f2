/*
 * RecyclerView adapter for a mutable list of apps. Each row shows the app's label and icon and a
 * delete button for system apps or an add button for other apps. Clicks go to DeleteClickListener
 * or AddClickListener, which remove the item from apps, refresh the list and call
 * AppRemovedListener. RecyclerViewHelper is told about every view creation and every binding.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * Package-private so the click listeners can edit the list and reach the listener.
     * getItemCount treats null as an empty list.
     */
    List<AppInfo> apps;
    /**
     * Optional; both click listeners check it for null before calling it.
     */
    AppRemovedListener listener;
    private RecyclerViewHelper itemHelper;

    public AppListAdapter(Context context, List<AppInfo> items, RecyclerView list) {
        this.apps = items;
        itemHelper = new RecyclerViewHelper(list);
    }

    public void setListener(AppRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View item = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_app, parent, false);

        // Passes the parent to the helper each time a row view is created.
        itemHelper.onCreateView(parent);
        return new AppViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, final int position) {

        final AppInfo info = this.apps.get(position);
        // A null entry is skipped, so the holder keeps the views from its previous binding.
        if (info == null) {
            return;
        }
        holder.name.setText(info.getLabel());
        holder.icon.setImageDrawable(info.getIcon());

        // New listeners are made on every bind, each holding the position it was bound at; both
        // buttons get one.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.addButton.setOnClickListener(new AddClickListener(this, position));

        if(info.isSystemApp()){
            holder.showDeleteButton();
        } else {
            holder.showAddButton();
        }

        // The helper receives every bound row view together with its position.
        itemHelper.onBindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        if (apps == null) {
            return 0;
        }
        return apps.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, and reuses them on every rebind.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private ImageButton deleteButton, addButton;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon_app);
            name = (TextView) itemView.findViewById(R.id.tv_app_name);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btn_del);
            addButton = (ImageButton) itemView.findViewById(R.id.btn_add);
        }

        void showDeleteButton(){
            deleteButton.setVisibility(View.VISIBLE);
        }

        void showAddButton(){
            addButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with the removed AppInfo after either row button has taken it out of the list.
     */
    public interface AppRemovedListener {
        void onAppRemoved(AppInfo info);
    }
}
