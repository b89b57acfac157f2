/*
 * Gives Retrofit's Gson converter a plain Gson with default settings.
 */
package unnamed;

import com.google.gson.Gson;

import retrofit.converter.GsonConverter;

/**
 * Retrofit's body converter, JSON through Gson.
 */
public class JsonConverter extends GsonConverter {
  public JsonConverter() {
    super(new Gson());
  }
}
