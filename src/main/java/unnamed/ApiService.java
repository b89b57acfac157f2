package unnamed;

/**
 * Retrofit service of the VPN host; the app declares no calls on it.
 */
public interface ApiService {
}
