// Stand-in for Fast Android Networking's request entry points (GET and POST builders).
package unnamed;

public class Requests {

    public static Request.Builder get(String url) {
        return new Request.Builder(url, false);
    }

    public static Request.Builder post(String url) {
        return new Request.Builder(url, true);
    }
}
