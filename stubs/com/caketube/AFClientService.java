// Stand-in for the VPN SDK's API client: one shared local client with a fixed country list, no network I/O.
package com.caketube;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caketube.exceptions.UnauthorizedException;
import com.caketube.pojo.CredentialsResponse;
import com.caketube.pojo.ServerItem;
import com.caketube.pojo.ServersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one shared client whose login ignores its token and method and succeeds on a later
 * main-thread turn, whereas the real SDK authenticates with its server. getServers also ignores
 * its context.
 */
public class AFClientService {
    private static final String[] COUNTRIES = {"US", "GB", "DE", "FR", "NL", "JP", "SG", "CA"};
    private static final AFClientService INSTANCE = new AFClientService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String carrierId;
    private String hostUrl;
    private int connectionRetries;
    private int timeout;
    private boolean loggedIn;
    private ServerItem country;

    public static AFClientService getInstance() {
        return INSTANCE;
    }

    public Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void login(String token, String method, final ResponseCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loggedIn = true;
                callback.success(null);
            }
        });
    }

    public void destroySession() {
        loggedIn = false;
    }

    public void getCredentials(final Protocol protocol, final ResponseCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loggedIn) {
                    callback.failure(new ApiException(new UnauthorizedException()));
                } else if (country != null && !isKnown(country.getCountry())) {
                    callback.failure(new ApiException(
                            new IllegalArgumentException("unknown country " + country.getCountry())));
                } else {
                    callback.success(new CredentialsResponse(
                            country == null ? null : country.getCountry(), protocol));
                }
            }
        });
    }

    public void getServers(final ResponseCallback callback, Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ServerItem> items = new ArrayList<>();
                for (int i = 0; i < COUNTRIES.length; i++) {
                    items.add(new ServerItem(COUNTRIES[i], 2 + i % 3));
                }
                callback.success(new ServersResponse(items));
            }
        });
    }

    public ServerItem getCountry() {
        return country;
    }

    public void setCountry(ServerItem country) {
        this.country = country;
    }

    private static boolean isKnown(String code) {
        for (String c : COUNTRIES) {
            if (c.equalsIgnoreCase(code)) return true;
        }
        return false;
    }

    public class Builder {
        private String carrierId;
        private String hostUrl;
        private int connectionRetries;
        private int timeout;

        public Builder setCarrierId(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public Builder setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        public Builder setConnectionRetries(int connectionRetries) {
            this.connectionRetries = connectionRetries;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /** Configures the one shared client and returns it. */
        public AFClientService build() {
            AFClientService.this.carrierId = carrierId;
            AFClientService.this.hostUrl = hostUrl;
            AFClientService.this.connectionRetries = connectionRetries;
            AFClientService.this.timeout = timeout;
            return AFClientService.this;
        }
    }
}
