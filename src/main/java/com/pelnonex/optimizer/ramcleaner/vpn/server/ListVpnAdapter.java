/*
 * Shows SignalServerItem rows in a RecyclerView, each with a flag, a country name and one of three
 * signal icons, and reports row taps to a ServerSelectListener. updateServers replaces the whole
 * list and redraws it. The RecyclerView overrides forward to createItemViewHolder and
 * bindItemViewHolder. The selected country is copied into a holder when the holder is created, and
 * the listener is copied on each bind.
 */
package com.pelnonex.optimizer.ramcleaner.vpn.server;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caketube.pojo.ServerItem;
import com.pelnonex.optimizer.ramcleaner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.CountryFlagResolver;
import unnamed.SignalServerItem;

/**
 * Adapter to handle recycler view for server lists.
 */

public class ListVpnAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own list: updateServers copies the elements in, so later changes to the
     * caller's list do not show until the next call.
     */
    private List<SignalServerItem> servers = new ArrayList<>();
    private ServerSelectListener listener;
    /**
     * Indexed by strength band: 0 is weak, 1 normal and 2 strong, as chosen in bind.
     */
    private static List<Integer> signalIcons = Arrays.asList(R.drawable.ic_signal_weak, R.drawable.ic_signal_normal, R.drawable.ic_signal_strong);
    private String selectedCountry;

    public ListVpnAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets selected country.
     */
    void setSelectedCountry(String selectedCountry) {
        // Only holders created after this call see the new value, because each holder stores the
        // country in its constructor. Call it before updateServers to affect the rows built for
        // that list.
        this.selectedCountry = selectedCountry;
    }

    /**
     * Updates servers list.
     */
    public void updateServers(List<SignalServerItem> servers) {
        this.servers.clear();
        this.servers.addAll(servers);
        notifyDataSetChanged();
    }

    /**
     * Sets server select listener.
     */
    public void setServerSelectListener(ServerSelectListener listener) {
        this.listener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.item_vpn_server, parent, false), selectedCountry);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bind(servers.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_flag)
        ImageView ivFlag;

        @BindView(R.id.tv_country)
        TextView tvCountry;

        @BindView(R.id.iv_strength)
        ImageView ivStrength;

        ServerItem server;
        ServerSelectListener listener;
        String selectedCountry;

        Context context;

        ItemViewHolder(Context context, View itemView, String selectedCountry) {
            super(itemView);
            // The whole row is the click target, and onClick reports the server from the latest
            // bind.
            itemView.setOnClickListener(this);
            this.context = context;
            this.selectedCountry = selectedCountry;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds data to the view holder items.
         */
        public void bind(SignalServerItem server, ServerSelectListener listener) {
            this.server = server;
            this.listener = listener;
            String randomServer = context.getString(R.string.server_list_random_server);
            String serverCountry = server.getCountry();
            ivFlag.setImageResource(CountryFlagResolver.getFlagResId(serverCountry));

            // The match ignores case, so "us" and "US" both mark the row as selected.
            itemView.setSelected(
                    serverCountry.equalsIgnoreCase(selectedCountry)
            );

            // The random entry is shown by its label unchanged. Any other value is treated as a
            // country code, so "DE" is shown as that country's name in the device's default
            // language.
            if (randomServer.equals(serverCountry)) {
                tvCountry.setText(randomServer);
            } else {
                Locale locale = new Locale("", serverCountry);
                tvCountry.setText(locale.getDisplayCountry());
            }

            // Bands: up to 0.15 is weak, above 0.15 up to 0.65 is normal, and above that is
            // strong. For example, 0.5 picks the normal icon and 1.0 the strong one.
            if (server.getSignalStrength() <= 0.15) {
                ivStrength.setImageResource(signalIcons.get(0));
            } else if (server.getSignalStrength() <= 0.65) {
                ivStrength.setImageResource(signalIcons.get(1));
            } else {
                ivStrength.setImageResource(signalIcons.get(2));
            }
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter updates
                // are pending.
                listener.onServerSelected(server.getCountry(), getAdapterPosition());
            }
        }
    }

    /**
     * Receives the country string and adapter position of a tapped row.
     */
    public interface ServerSelectListener {
        void onServerSelected(String country, int position);
    }
}
