/*
 * Shows the VPN server countries in a list with a random-server entry first, and marks the current
 * choice as selected. onCreate builds the RecyclerView and adapter and reads the auto-connect
 * flag. loadServers then picks the selected country and requests the list, and ServersCallback
 * fills the adapter or shows the no-data view. The saved choice is read as JSON from private
 * shared preferences. Tapping the root view closes the screen, and row taps go to
 * ServerSelectHandler.
 */
package com.pelnonex.optimizer.ramcleaner.vpn.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.caketube.ApiException;
import com.caketube.ResponseCallback;
import com.caketube.pojo.ServerItem;
import com.caketube.pojo.ServersResponse;
import com.google.gson.Gson;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;
import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.RandomUtils;
import unnamed.ServerSelectHandler;
import unnamed.SignalServerItem;

public class ServerListActivity extends BaseActivity {

    @BindView(R.id.rv_vpn_server)
    RecyclerView rvVpnServer;

    @BindView(R.id.loading_view)
    View loadingView;

    @BindView(R.id.no_data)
    View mNoDataView;

    private ListVpnAdapter adapter;

    private String selectedCountry;

    public static final String KEY_AUTO_CONNECT = "auto_connect";

    private boolean autoConnect = false;

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because setupRecyclerView uses rvVpnServer, which has to
        // be bound by then. It must also run before loadServers, whose callback uses the adapter.
        initServerList();

        if (getIntent() != null) {
            autoConnect = getIntent().getBooleanExtra(KEY_AUTO_CONNECT, false);
        }

        // loadServers below sets selectedCountry again, from the saved server or the random label,
        // and that later value is the one the adapter receives.
        ServerItem selectedCountryObj = MemoryApplication.getInstance().getAfClient().getCountry();
        if (selectedCountryObj != null) {
            selectedCountry = selectedCountryObj.getCountry();
        }
        loadServers();
    }

    public ServerItem getSavedServer() {
        SharedPreferences prefs = getPreferences();
        // An empty or missing entry means nothing is saved. Otherwise the string is parsed as a
        // Gson-serialised ServerItem.
        String servStr = prefs.getString("country_key_ng", "");
        if (TextUtils.isEmpty(servStr)) {
            return null;
        } else {
            return  new Gson().fromJson(servStr, ServerItem.class);
        }
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS_KEY", Context.MODE_PRIVATE);
    }
    /**
     * view_child has its own listener, so a tap on it is handled here and does nothing instead of
     * closing the screen as view_root does.
     */
    @OnClick({R.id.view_root ,R.id.view_child})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.view_root:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Loads servers from the server.
     */
    private void loadServers() {
        // Prefers the saved server's country, and otherwise uses the random label, which matches
        // the first row built in ServersCallback.
        if (getSavedServer() != null) {
            selectedCountry = getSavedServer().getCountry();
        } else {
            selectedCountry = getString(R.string.server_list_random_server);
        }
        // The result arrives in ServersCallback, so the adapter must already exist at this point.
        MemoryApplication.getInstance().getAfClient().getServers(new ServersCallback(), this);
    }

    /**
     * Returns whether the activity was started to connect automatically.
     */
    public static boolean isAutoConnect(ServerListActivity serverListActivity) {
        // Returns the intent flag read in onCreate, which is false when the extra was absent.
        return serverListActivity.autoConnect;
    }

    /**
     * Handler of the servers response.
     */
    class ServersCallback implements ResponseCallback {

        public void onServersLoaded(ServersResponse serversResponse) {
            loadingView.setVisibility(View.GONE);
            List<ServerItem> countries = new ArrayList<>();
            // A null response leaves the list empty and leads to the no-data view. Otherwise the
            // random entry goes first, so the list is never empty in that case.
            if (serversResponse != null) {
                countries.add(new SignalServerItem(getString(R.string.server_list_random_server), 1, 1.0));
                countries.addAll(serversResponse.getCountries());
            }
            List<SignalServerItem> servers = new ArrayList<>();
            if (countries.isEmpty()) {
                mNoDataView.setVisibility(View.VISIBLE);
                return;
            } else {
                mNoDataView.setVisibility(View.GONE);
            }
            // Set before updateServers so that holders created for this list get the selected
            // country.
            adapter.setSelectedCountry(selectedCountry);
            for (ServerItem server : countries) {
                // The random entry always gets strength 1.0. Every other country gets a strength
                // from RandomUtils.randomDouble with bounds 0.1 and 1.0, not a value from the
                // response, so its icon can change on each load.
                if (server.getCountry().equals(getString(R.string.server_list_random_server))) {
                    servers.add(new SignalServerItem(server.getCountry(), server.getServersCount(), 1.0));
                } else {
                    servers.add(new SignalServerItem(server.getCountry(), server.getServersCount(), RandomUtils.randomDouble(0.1, 1.0)));
                }
            }
            adapter.updateServers(servers);
        }

        @Override
        public void success(Object response) {
            // Assumes the client passes a ServersResponse, since any other type makes this cast
            // throw.
            onServersLoaded((ServersResponse) response);
        }

        @Override
        public void failure(ApiException error) {
            // On error the loading view gives way to the no-data view, and the adapter keeps
            // whatever it held.
            loadingView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_vpn;
    }

    private void initServerList() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new ListVpnAdapter(this);

        // Vertical and not reversed, so the random entry appears at the top.
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvVpnServer.setLayoutManager(layoutManager);

        adapter.setServerSelectListener(new ServerSelectHandler(this));
        rvVpnServer.setAdapter(adapter);
    }
}
