/*
 * Handles one tap in the server list. Only the country label is used; the position argument is
 * never read.
 */
package unnamed;

import android.content.Context;

import com.caketube.pojo.ServerItem;
import com.google.gson.Gson;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.vpn.server.ListVpnAdapter;
import com.pelnonex.optimizer.ramcleaner.vpn.server.ServerListActivity;

/**
 * Saves the tapped server as the list's selection, tells the VPN screen and closes the list.
 */
public class ServerSelectHandler implements ListVpnAdapter.ServerSelectListener {
    final ServerListActivity activity;

    public ServerSelectHandler(ServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServerSelected(String country, int position) {
        // The label is saved as the JSON of a ServerItem with -1 servers, and this includes the
        // random-server label.
        activity.getSharedPreferences("NORTHGHOST_SHAREDPREFS_KEY", Context.MODE_PRIVATE).edit()
                .putString("country_key_ng", new Gson().toJson(new ServerItem(country, -1)))
                .apply();
        // The random entry is recognised by its localized label, so it posts an empty code, while
        // any other label is posted as given.
        String code = activity.getString(R.string.server_list_random_server).equals(country) ? "" : country;
        AppEventBus.getDefault().post(new SelectLocationEvent(code, ServerListActivity.isAutoConnect(activity)));
        // Finishing comes after the post, so the event is sent while the activity is still alive.
        activity.finish();
    }
}
