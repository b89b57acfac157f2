/*
 * Plain score row: point value, time stamp and database row id.
 */
package unnamed;

public class PointRecord {
    public long point;
    public long time;
    public int id;
}
