/*
 * Screen that connects and disconnects a VPN through AFConnectionService and keeps a shield icon,
 * status text, session timer, traffic speeds and country label in step with the service. A click
 * or event calls connectVpn, which logs in anonymously if needed and then requests credentials;
 * success() hands them to the connection service. Every service callback funnels into
 * refreshConnectionUi, which also clears the connecting flag and the timeout. All periodic and
 * delayed tasks share one Handler, which is emptied on destroy. After a disconnect, an
 * interstitial may be shown before the result screen opens with traffic and time totals.
 */
package com.pelnonex.optimizer.ramcleaner.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.mobvista.MobVistaInterstitialOptions;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.caketube.AFClientService;
import com.caketube.AFConnectionService;
import com.caketube.ApiException;
import com.caketube.Protocol;
import com.caketube.ResponseCallback;
import com.caketube.exceptions.UnauthorizedException;
import com.caketube.pojo.CredentialsResponse;
import com.caketube.pojo.ServerItem;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;
import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;
import com.pelnonex.optimizer.ramcleaner.vpn.server.ServerListActivity;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.NetworkUtils;
import unnamed.AutoConnectVpnEvent;
import unnamed.ConnectivityChangedEvent;
import unnamed.SelectLocationEvent;
import unnamed.VpnStateChangedEvent;
import unnamed.CountryFlagResolver;
import unnamed.AppEventBus;
import unnamed.EventHandler;
import unnamed.AdConfig;
import unnamed.HashListProvider;
import unnamed.InterstitialAdListener;

/**
 * The activity itself receives service binding, VPN state and credential callbacks, so it is
 * passed as the listener in setupVpnService and as the callback in connectVpn and
 * connectWithCredentials.
 */
public class ConnectVpnActivity extends BaseActivity implements
        AFConnectionService.ServiceConnectionCallbacks,
        AFConnectionService.VPNConnectionStateListener, ResponseCallback {
    @Override
    protected void initViews() {
    }

    @BindView(R.id.iv_shield)
    public ImageView ivShield;

    @BindView(R.id.iv_shield_animate)
    public ImageView ivShieldAnimate;


    @BindView(R.id.tv_download_speed)
    public TextView tvDownloadSpeed;

    @BindView(R.id.tv_upload_speed)
    public TextView tvUploadSpeed;

    @BindView(R.id.tv_connect_state)
    public TextView tvConnectState;

    @BindView(R.id.tv_time_connect)
    public TextView tvTimeConnect;

    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;


    private final String logTag = ConnectVpnActivity.class.getName();
    private AFClientService clientService;
    private AFConnectionService connectionService;
    /**
     * True from markConnecting until the timeout, a CONNECTED or NOT_CONNECTED refresh, a
     * permission refusal or disconnectVpn; while true, button and country clicks are ignored.
     */
    private boolean connecting = false;


    /**
     * Runs the timer, speed, timeout and delayed-connect tasks on the thread that created the
     * activity; onDestroy removes all of them at once.
     */
    private Handler handler = new Handler();

    /**
     * Connected time in milliseconds, advanced in 1000 ms steps by timerTask, reset to 0 in
     * markConnecting and passed to the result screen.
     */
    private long timeUsed = 0;
    /**
     * Text last shown by updateCountryLabel; together with countryCode it is put in the result
     * screen's bundle.
     */
    private String countryName="";
    private String countryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_vpn;
    }

    /**
     * Intent extra that, while true, makes the next NOT_CONNECTED state call connectVpn; it is set
     * when a location is chosen during an active connection.
     */
    public static final String AUTO_CONNECT = "auto_connect";
    public static final String FROM_NOTI = "from_noti";

    /**
     * Mirrors connectionService.isServiceConnected() as of the last refresh; the VPN button does
     * nothing while it is false.
     */
    private boolean serviceConnected = true;

    /**
     * Set once speedUpdateTask runs and cleared when the network drops; it keeps connectivity
     * events from starting a second speed loop.
     */
    private boolean trafficMonitoring = false;

    /**
     * Set when the disconnect interstitial is shown; the next onResume clears it, reloads the ad
     * and opens the result screen.
     */
    private boolean reconnectOnResume = false;
    /**
     * Adds one second per run and reschedules itself; startTimer and resetTimerText remove it
     * first, so only one copy ticks at a time.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            timeUsed += 1000;
            tvTimeConnect.setText(formatTime(timeUsed));

            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Posted 20 s after markConnecting; it only clears the connecting flag, so the buttons respond
     * again if no connection has been reported by then.
     */
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            connecting = false;
        }
    };

    /**
     * Credentials requested by connectVpn arrive here and go straight to the connection service.
     */
    @Override
    public void success(Object response) {
        connectWithCredentials((CredentialsResponse) response);
    }

    /**
     * Device-wide receive counter from TrafficStats at the last sample; 0 together with txBytes
     * means there is no baseline yet.
     */
    private long rxBytes;

    private long txBytes;

    /**
     * Once a second, shows the bytes moved since the previous sample as a per-second rate for
     * download and upload.
     */
    private Runnable speedUpdateTask = new Runnable() {
        @Override
        public void run() {
            trafficMonitoring = true;
            long rnext = TrafficStats.getTotalRxBytes();
            long tnext = TrafficStats.getTotalTxBytes();
            long rxTotal;
            long txTotal;
            // Without a baseline, the first sample shows 0 instead of the whole counter total
            // since boot.
            if (rxBytes == 0 && txBytes == 0) {
                rxTotal = 0;
                txTotal = 0;
            } else {
                // For example, counters of 5,000,000 and then 5,250,000 received bytes show
                // 250,000 bytes per second, since samples are 1000 ms apart.
                rxTotal = rnext - rxBytes;
                txTotal = tnext - txBytes;
            }
            String[] rx = ResultVpnActivity.readableFileSize(rxTotal);
            String[] tx = ResultVpnActivity.readableFileSize(txTotal);

            tvDownloadSpeed.setText(rx[0] + ' ' + rx[1] + "/s");
            tvUploadSpeed.setText(tx[0] + ' ' + tx[1] + "/s");
            rxBytes = rnext;
            txBytes = tnext;
            // The labels and baseline are updated before this check; only the rescheduling stops
            // once the activity is going away.
            if (isFinishing() || isDestroyed()) return;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().register(this);
        }

        // The connection service must exist before the notification branch below calls connectVpn,
        // which reads its state.
        setupVpnService();
        loadInterstitialAd();

        // A launch from the notification starts connecting immediately unless a connect is already
        // pending.
        if (getIntent().getBooleanExtra("vpn_from_notify", false)) {
            if (!connecting) {
                connectVpn();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the reboot action disconnects only while
        // the screen is started.
        registerReceiver(rebootReceiver, new IntentFilter("com.smartapps.cpucooler.phonecooler.ACTION_REBOOT"));
        if (connectionService != null) {
            connectionService.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs with service state that may have changed while the screen was away; the
        // disconnect dialog is built only on the first resume.
        refreshConnectionUi();
        createDisconnectDialog();

        // Returning from the interstitial shown on disconnect: the result screen opens now, and
        // the ad is reloaded for the next disconnect.
        if (reconnectOnResume) {
            reconnectOnResume = false;
            loadInterstitialAd();
            openResultScreen();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(rebootReceiver);
        // Stops any running shield animation while hidden; the refresh in onResume restores the
        // shield for the real state.
        setShieldState(ShieldState.OFF);
        if (connectionService != null) {
            connectionService.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (connectionService != null) {
            connectionService.onDestroy();
        }

        if (handler != null) {
            // Passing null removes every pending task and message, ending the timer, speed,
            // timeout and delayed-connect loops.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(null);
        }
        setShieldState(ShieldState.OFF);

        // Pairs with the single registration in setupVpnService, which runs from onCreate.
        unregisterReceiver(connectivityReceiver);

        AppEventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 16 shows an error only for results other than cancel and OK and is not passed on;
        // codes other than 16 and 34 go only to the service.
        switch (requestCode) {
            case 16:
                if (resultCode != RESULT_CANCELED && resultCode != RESULT_OK) {
                    showMessage(getString(R.string.error),
                            getString(R.string.main_unable_to_send_invitations), this);

                }
                break;
            case 34:
                // Result 2 drops the current tunnel and starts a new anonymous login, whose
                // success runs connectVpn again.
                if (resultCode == 2) {
                    disconnectVpn();
                    loginAnonymously();
                }
                // the result is still forwarded to the VPN service
            default:
                connectionService.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * ON and OFF show a static shield image; ANIMATION hides it and runs the frame animation on
     * the second view.
     */
    public enum ShieldState {ON, OFF, ANIMATION}

    @OnClick({R.id.btn_vpn, R.id.view_country})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.view_country:
                // Both actions need a network; without one, a new no-internet dialog replaces any
                // earlier one.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showNoInternetDialog();
                    return;
                }
                if (connecting) return;
                // Opening the server list is refused while the service is CONNECTING or
                // DISCONNECTING; CONNECTED and NOT_CONNECTED pass through.
                switch (connectionService.getVPNConnectionState()) {
                    case CONNECTING:
                    case DISCONNECTING:
                        return;
                }
                Intent intent = new Intent(this, ServerListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_vpn:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showNoInternetDialog();
                    return;
                }
                if (connecting) return;
                if (!serviceConnected) return;
                // DISCONNECTING forces a disconnect and starts a new connect at once; CONNECTED
                // asks for confirmation; any other state starts connecting with the animated
                // shield.
                switch (connectionService.getVPNConnectionState()) {
                    case DISCONNECTING:
                        setShieldState(ShieldState.OFF);
                        disconnectVpn();
                        connectVpn();
                        break;
                    case CONNECTED:
                        setShieldState(ShieldState.ON);
                        showDisconnectDialog();
                        break;
                    default:
                        setShieldState(ShieldState.ANIMATION);
                        connectVpn();
                        break;


                }
                break;
        }
    }

    /**
     * After each call exactly one of the two shield views is visible. The animation is taken from
     * ivShieldAnimate's background; while that is null, later calls retry and skip start and stop.
     */
    private void setShieldState(ShieldState state) {
        Log.d(logTag, "showShieldView: " + state);

        if (shieldAnimation == null)
            shieldAnimation = (AnimationDrawable) ivShieldAnimate.getBackground();
        switch (state) {
            case OFF:
                if (shieldAnimation != null) shieldAnimation.stop();
                ivShieldAnimate.setVisibility(View.GONE);
                ivShield.setVisibility(View.VISIBLE);
                ivShield.setImageResource(R.drawable.ic_shield_off);
                break;
            case ON:
                if (shieldAnimation != null) shieldAnimation.stop();
                ivShieldAnimate.setVisibility(View.GONE);
                ivShield.setVisibility(View.VISIBLE);
                ivShield.setImageResource(R.drawable.ic_shield_on);
                break;
            case ANIMATION:
                ivShield.setVisibility(View.GONE);
                ivShieldAnimate.setVisibility(View.VISIBLE);
                if (shieldAnimation != null) shieldAnimation.start();
                break;
        }
    }

    public AnimationDrawable shieldAnimation;
    private AlertDialog disconnectDialog;

    /**
     * Does nothing before onResume has built the dialog, or while it is already showing.
     */
    private void showDisconnectDialog() {
        if (disconnectDialog == null) return;
        if (disconnectDialog.isShowing()) return;
        disconnectDialog.show();
    }

    /**
     * Built once, on the first onResume; later calls return early and the same dialog is reused.
     */
    private void createDisconnectDialog() {
        if (disconnectDialog != null) return;
        disconnectDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.main_disconnect_vpn_title)
                .setNegativeButton(R.string.main_disconnect_vpn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.main_disconnect_vpn_disconnect,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The disconnect is requested first; the result screen then reads
                                // the service's traffic totals, either now or in onResume after
                                // the ad.
                                disconnectVpn();
                                // the result screen opens when the user comes back from the ad
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    reconnectOnResume = true;
                                    interstitialAd.show();
                                } else {
                                    openResultScreen();
                                }
                            }
                        }).create();
        // Buttons are recolored in the show listener because AlertDialog's getButton returns the
        // buttons only once the dialog is shown.
        disconnectDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyDialogButtonColors((AlertDialog) dialog);
            }
        });
    }

    /**
     * Runs when binding to the service completes; the refresh records serviceConnected and applies
     * the current VPN state.
     */
    @Override
    public void onConnected() {
        refreshConnectionUi();

        handler.removeCallbacks(connectTimeoutTask);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        refreshConnectionUi();
    }

    /**
     * Every state change is posted on the event bus. A NOT_CONNECTED state reached after a
     * location switch consumes the AUTO_CONNECT flag and connects to the new server.
     */
    @Override
    public void onVPNConnectionStateChanged(AFConnectionService.VPNConnectionState state) {

        refreshConnectionUi();
        AppEventBus.getDefault().post(new VpnStateChangedEvent(state));

        if (state == AFConnectionService.VPNConnectionState.NOT_CONNECTED
                && getIntent().getBooleanExtra(AUTO_CONNECT, false)) {
            // Clearing the extra first makes the reconnect one-shot, so later disconnects don't
            // reconnect.
            getIntent().putExtra(AUTO_CONNECT, false);
            connectVpn();
        }
    }

    /**
     * Only a refusal needs handling: the connecting flag is cleared so the user can try again.
     */
    @Override
    public void onVPNPermissionGranted(boolean granted) {
        if (granted) return;
        connecting = false;
        Toast.makeText(this, R.string.main_vpn_permission_not_granted, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVPNPermissionRequested() {
        refreshConnectionUi();
    }

    /**
     * Any credential failure shows a toast. An UnauthorizedException, as the error's cause or that
     * cause's own cause, also ends the session and logs in again, which retries connectVpn.
     */
    @Override
    public void failure(ApiException error) {
        Throwable t = error.getCause();
        Toast.makeText(this, R.string.main_unable_to_connect, Toast.LENGTH_SHORT).show();
        refreshConnectionUi();
        Throwable cause = t == null ? null : t.getCause();
        if (t instanceof UnauthorizedException || cause instanceof UnauthorizedException) {
            clientService.destroySession();
            loginAnonymously();
        }

    }

    /**
     * Passes this activity as the callback and refreshes right away, so the shield reflects
     * whatever state the service reports after the request.
     */
    public void connectWithCredentials(CredentialsResponse credentials) {
        connectionService.connect(credentials, this);
        refreshConnectionUi();
    }


    /**
     * An empty code means a random server and is stored as null. With a tunnel active,
     * AUTO_CONNECT is set so the coming NOT_CONNECTED state reconnects; when idle and a connect
     * was requested, connectVpn runs after 1 s.
     */
    @EventHandler
    public void onSelectLocationEvent(SelectLocationEvent event) {
        String countryCode = event.getCountryCode();

        Log.i("VPNProxy", "Country: " + countryCode);
        selectServer(TextUtils.isEmpty(countryCode) ? null : new ServerItem(countryCode, -1));

        if (connectionService.getVPNConnectionState() != AFConnectionService.VPNConnectionState.NOT_CONNECTED) {
            getIntent().putExtra(AUTO_CONNECT, true);
        } else if (event.isConnectRequested()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectVpn();
                }
            }, 1000);
        }
        // Runs in every case: it ends an active tunnel, and for an idle service it comes 1 s
        // before the delayed connect.
        disconnectVpn();
    }

    /**
     * Starts a connection whenever the event arrives; unlike the other handlers, it is declared
     * for the main thread.
     */
    @EventHandler(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAutoConnectVpnEvent(AutoConnectVpnEvent event) {
        connectVpn();
    }

    /**
     * Any earlier dialog is dismissed and replaced, so repeated losses leave one dialog; it can't
     * be cancelled, so only OK closes it, or a restored connection in onConnectivityChangedEvent.
     */
    private void showNoInternetDialog() {
        if (noInternetDialog != null) noInternetDialog.dismiss();
        noInternetDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.vpn_no_internet)
                .setCancelable(false)
                .setPositiveButton(R.string.vpn_okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        noInternetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyDialogButtonColors((AlertDialog) dialog);
            }
        });
        noInternetDialog.show();
    }

    private void applyDialogButtonColors(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private AlertDialog noInternetDialog;

    /**
     * Each connectivity broadcast runs the same check as the event handler, with a null event,
     * which that handler never reads.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChangedEvent(null);
        }
    };

    /**
     * Builds the connection service with this activity as both listeners and shows the stored
     * country. One connectivity check runs before the receiver is registered, so speeds and the
     * dialog match the network at launch.
     */
    private void setupVpnService() {
        clientService = ((MemoryApplication) getApplication()).getAfClient();

        connectionService = AFConnectionService.getInstance()
                .newBuilder(getApplicationContext())
                .addConnectionCallbacksListener(this)
                .addVPNConnectionStateListener(this)
                .setName(getString(R.string.app_name))
                .setNotificationIcon(R.mipmap.ic_launcher)
                .build();

        updateCountryLabel(clientService.getCountry());

        refreshConnectionUi();
        sendBroadcast(new Intent(this, FeaturePresentationReceiver.class));
        onConnectivityChangedEvent(null);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Stores the choice only when there is no stored country, the choice is null (random), or the
     * country code differs; picking the stored country again leaves the service and the label
     * unchanged.
     */
    public void selectServer(ServerItem serverItem) {
        AFClientService clientService = ((MemoryApplication) getApplication()).getAfClient();
        if (clientService.getCountry() == null || serverItem == null
                || !clientService.getCountry().getCountry().equals(serverItem.getCountry())) {
            clientService.setCountry(serverItem);
            updateCountryLabel(serverItem);
        }
    }

    /**
     * Null means a random server with an empty code; a code equal to the random-server string is
     * shown as it is; any other code becomes its Locale display name, such as "DE" giving "Germany
     * " in an English locale, trailing space included.
     */
    private void updateCountryLabel(ServerItem country) {
       String currentCountry;
       String newCountryCode;
        if (country == null) {
            currentCountry = getString(R.string.server_list_random_server);
            newCountryCode = "";
        } else {
            newCountryCode = country.getCountry();
            if (getString(R.string.server_list_random_server).equals(newCountryCode)) {
                currentCountry = newCountryCode;
            } else {
                currentCountry = new Locale("", newCountryCode).getDisplayCountry() + ' ';
            }
        }

        countryName = currentCountry;
        countryCode = newCountryCode;

        tvCountry.setText(countryName);
        tvCountry.setSelected(true);
        // For a random server the resolver receives the empty code.
        ivFlag.setImageResource(CountryFlagResolver.getFlagResId(countryCode));
    }

    /**
     * Disconnects when the custom reboot action is broadcast while the activity is started.
     */
    private BroadcastReceiver rebootReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            disconnectVpn();
        }
    };

    /**
     * Maps the service state to the shield, status text, timer and connecting flag. While the
     * service is unbound it only clears serviceConnected. CONNECTING leaves the flag as it is, and
     * DISCONNECTING keeps the ON shield.
     */
    private void refreshConnectionUi() {
        if (connectionService.isServiceConnected()) {
            serviceConnected = true;
            switch (connectionService.getVPNConnectionState()) {
                case NOT_CONNECTED:
                    setShieldState(ShieldState.OFF);
                    connecting = false;
                    tvConnectState.setText(R.string.vpn_connect);

                    resetTimerText();
                    break;
                case CONNECTING:
                    setShieldState(ShieldState.ANIMATION);
                    tvConnectState.setText(R.string.vpn_connecting);
                    break;
                case CONNECTED:
                    setShieldState(ShieldState.ON);
                    connecting = false;
                    tvConnectState.setText(R.string.vpn_connected);

                    // startTimer removes a pending tick first, so repeated CONNECTED refreshes
                    // don't speed up the clock; it continues from timeUsed instead of restarting.
                    startTimer();
                    updateCountryLabel(clientService.getCountry());
                    handler.removeCallbacks(connectTimeoutTask);
                    break;
                case DISCONNECTING:
                    setShieldState(ShieldState.ON);
                    tvConnectState.setText(R.string.main_disconnect_vpn_disconnecting);
                    break;
            }
        } else {
            serviceConnected = false;
        }
    }


    /**
     * Shows the current total at once, then ticks every second from the next second on.
     */
    private void startTimer() {
        handler.removeCallbacks(timerTask);
        tvTimeConnect.setText(formatTime(timeUsed));
        handler.postDelayed(timerTask, 1000);
    }

    /**
     * Shows 00:00:00 and stops ticking; timeUsed itself keeps its value until the next
     * markConnecting, so the result screen can still read it.
     */
    private void resetTimerText() {
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", 0, 0, 0);
        tvTimeConnect.setText(time);
        handler.removeCallbacks(timerTask);
    }

    /**
     * Hours don't wrap: 3,725,000 ms gives 01:02:05, and 100 hours shows as 100:00:00.
     */
    private static String formatTime(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                millis / 3600000, millis / 60000 % 60, millis / 1000 % 60);
    }

    /**
     * Also clears the connecting flag and the pending timeout, so a new connect can start straight
     * away.
     */
    private void disconnectVpn() {
        connecting = false;
        connectionService.disconnect();
        handler.removeCallbacks(connectTimeoutTask);
    }

    /**
     * Losing the network stops the speed loop, drops a connected tunnel, zeroes the speed labels
     * and shows the dialog. Regaining it dismisses the dialog, takes a fresh counter baseline and
     * starts the loop if it isn't running.
     */
    @EventHandler
    public void onConnectivityChangedEvent(ConnectivityChangedEvent event) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            handler.removeCallbacks(speedUpdateTask);
            if (connectionService.getVPNConnectionState() ==
                    AFConnectionService.VPNConnectionState.CONNECTED) {
                disconnectVpn();
            }
            trafficMonitoring = false;
            String[] rx = ResultVpnActivity.readableFileSize(0);
            String[] tx = ResultVpnActivity.readableFileSize(0);
            tvDownloadSpeed.setText(rx[0] + rx[1] + "/s");
            tvUploadSpeed.setText(tx[0] + tx[1] + "/s");
            showNoInternetDialog();
        } else {
            if (noInternetDialog != null) noInternetDialog.dismiss();
            // A fresh baseline keeps traffic counted while the network was down out of the first
            // speed reading.
            rxBytes = TrafficStats.getTotalRxBytes();
            txBytes = TrafficStats.getTotalTxBytes();
            // A loop that is already running just continues from the new baseline.
            if (!trafficMonitoring) {
                handler.removeCallbacks(speedUpdateTask);
                handler.postDelayed(speedUpdateTask, 1000);
            }
        }
    }

    /**
     * Without a session it logs in anonymously, whose success calls back here. With one, it
     * connects only from NOT_CONNECTED or DISCONNECTING, requesting TCP credentials if the use_tcp
     * preference is set, else UDP; in other states nothing happens.
     */
    private void connectVpn() {
        if (!MemoryApplication.getInstance().getAfClient().isLoggedIn()) {
            loginAnonymously();
        } else {
            AFConnectionService.VPNConnectionState state =
                    connectionService.getVPNConnectionState();
            if (AFConnectionService.VPNConnectionState.NOT_CONNECTED.equals(state)
                    || AFConnectionService.VPNConnectionState.DISCONNECTING.equals(state)) {
                markConnecting();
                SharedPreferences prefs = getSharedPreferences("smartphonecooler_vpn_sharedprefs",
                        Context.MODE_PRIVATE);
                clientService.getCredentials(prefs.getBoolean("use_tcp", false) ?
                        Protocol.TCP : Protocol.UDP, this);
            }
        }
    }

    /**
     * Resets the session clock and arms the 20,000 ms timeout; the connecting flag blocks further
     * clicks until something clears it.
     */
    private void markConnecting() {
        connecting = true;
        timeUsed = 0;

        handler.postDelayed(
                connectTimeoutTask, 20 * 1000);
    }

    /**
     * On success connectVpn runs again and now finds a session; on failure the user sees a toast
     * and the UI is resynced.
     */
    private void loginAnonymously() {
        clientService.login(null, "anonymous", new ResponseCallback() {
            @Override
            public void success(Object response) {
                connectVpn();
            }

            @Override
            public void failure(ApiException error) {
                Toast.makeText(ConnectVpnActivity.this, R.string.main_unable_to_connect, Toast.LENGTH_SHORT).show();
                refreshConnectionUi();
            }
        });
    }

    /**
     * Static helper for a titled, cancelable message; OK only closes the dialog.
     */
    public static void showMessage(String title, String message, Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message).setTitle(title).setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends the service's byte totals, the country and timeUsed to ResultVpnActivity; nothing
     * opens while the service has no stats.
     */
    private void openResultScreen() {
        AFConnectionService.TrafficStats stats = AFConnectionService.getInstance().getTrafficStats();
        if (stats != null) {
            long in = stats.getBytesIn();
            long out = stats.getBytesOut();


            Bundle bundle = new Bundle();
            bundle.putLong("upload_data", out);
            bundle.putLong("download_data", in);
            bundle.putString("country_name", countryName);
            bundle.putString("country_code", countryCode);
            bundle.putLong("time_used", timeUsed);
            startActivity(new Intent(this, ResultVpnActivity.class).putExtras(bundle));
        }
    }

    /**
     * Null until loadInterstitialAd builds it; it stays null when remote config turns the ad off,
     * and then disconnect opens the result screen directly.
     */
    private MatrixInterstitialAd interstitialAd;

    /**
     * An existing ad is only reloaded. Otherwise one is built only if the remote flag allows it,
     * with options for three ad networks and a priority from config, and loading starts at once.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.reload();
            return;
        }

        AdConfig adConfig = AdConfig.getInstance(this);
        // The flag defaults to true, so the ad is built when config has no value for it.
        boolean isShowAd = adConfig.getExtraBooleanWithLog("it_after_disconect_vpn_live", true);

        if (!isShowAd) {
            return;
        }

        AdMobInterstitialOptions admobOptions = new AdMobInterstitialOptions.Builder()
                .setEnabled(adConfig.getFlag("it_after_disconect_vpn_live"))
                .setAdUnitId(adConfig.getAdString("it_after_disconect_vpn"))
                .setDeviceList(HashListProvider.getHashes())
                .build();

        MobVistaInterstitialOptions mobVistaOptions = new MobVistaInterstitialOptions.Builder()
                .setEnabled(adConfig.getMvtBoolean("it_after_disconect_vpn_live", true))
                .setAdUnitId(adConfig.getMvtInterstitialId())
                .build();

        YeahMobiInterstitialOptions yeahMobiOptions = new YeahMobiInterstitialOptions.Builder()
                .setEnabled(adConfig.getCustomBoolean("it_after_disconect_vpn_live", true))
                .setAdUnitId(adConfig.getCustomInterstitialId())
                .build();

        interstitialAd = new MatrixInterstitialAd.Builder(this)
                .setAdMobOptions(admobOptions)
                .setMobVistaOptions(mobVistaOptions)
                .setYeahMobiOptions(yeahMobiOptions)
                .setAdPriority(adConfig.getPriority())
                .setAdPlacementName("disconnect_vpn")
                .setListener(new InterstitialAdListener())
                .build();

        interstitialAd.load();
    }
}
