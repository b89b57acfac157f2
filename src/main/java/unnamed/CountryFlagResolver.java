/*
 * Fills a static table of eight country codes once, when the class loads. Lookups are upper-cased
 * with the US locale, so case does not matter: "de" finds the German flag. Null, unknown or longer
 * codes get the default flag.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps a two-letter country code to its flag drawable; other values get the default flag.
 */
public class CountryFlagResolver {
    private static final Map<String, Integer> flags = new HashMap<>();

    static {
        flags.put("US", R.drawable.flag_us);
        flags.put("GB", R.drawable.flag_gb);
        flags.put("DE", R.drawable.flag_de);
        flags.put("FR", R.drawable.flag_fr);
        flags.put("NL", R.drawable.flag_nl);
        flags.put("JP", R.drawable.flag_jp);
        flags.put("SG", R.drawable.flag_sg);
        flags.put("CA", R.drawable.flag_ca);
    }

    public static int getFlagResId(String countryCode) {
        Integer id = countryCode == null ? null : flags.get(countryCode.toUpperCase(Locale.US));
        return id == null ? R.drawable.flag_default : id;
    }
}
