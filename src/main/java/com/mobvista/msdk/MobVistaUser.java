/*
 * Holds optional user attributes (gender, age, pay level, a GPS point and a custom string) and
 * converts them to and from a JSON string. The numeric fields are boxed so that null means never
 * set. toJSON writes only the fields that are set, and getMobvistaUser reads back only the keys
 * that are present. Gps uses -1000.0 as its unset marker for each coordinate. equals and hashCode
 * cover every field, including the nested Gps.
 */
package com.mobvista.msdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MobVistaUser {

    /**
     * Boxed, so null marks an attribute that was never set and toJSON leaves it out; the same
     * holds for age and pay below.
     */
    private Integer gender;
    private Integer age;
    private Integer pay;
    /**
     * Created on demand by setLat or setLng, and stays null until one of them is called.
     */
    private Gps gps;
    private String custom;

    public MobVistaUser() {

    }

    /**
     * 用户性别
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * 用户年龄
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * 用户付费等级
     */
    public void setPay(int pay) {
        this.pay = pay;
    }

    /**
     * 用户gps纬度坐标
     */
    public void setLat(double lat) {
        // Creating the Gps here leaves the longitude at the -1000.0 unset marker, so a user with
        // only a latitude serialises as {"gps":{"lat":...}} with no lng key.
        if (gps == null) {
            gps = new Gps();
        }
        gps.setLat(lat);
    }

    /**
     * 用户gps经度坐标
     */
    public void setLng(double lng) {
        // An existing Gps keeps the latitude already set on it.
        if (gps == null) {
            gps = new Gps();
        }
        gps.setLng(lng);
    }

    /**
     * 自定义内容
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MobVistaUser that = (MobVistaUser) o;

        // Boxed values are compared with equals rather than ==, and two nulls count as equal.
        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        if (age != null ? !age.equals(that.age) : that.age != null) return false;
        if (pay != null ? !pay.equals(that.pay) : that.pay != null) return false;
        // Delegates to Gps.equals, which compares coordinates bit for bit through Double.compare.
        if (gps != null ? !gps.equals(that.gps) : that.gps != null) return false;
        return custom != null ? custom.equals(that.custom) : that.custom == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and each step multiplies by 31 before adding the next field,
        // using the same fields that equals compares.
        int result = gender != null ? gender.hashCode() : 0;
        result = 31 * result + (age != null ? age.hashCode() : 0);
        result = 31 * result + (pay != null ? pay.hashCode() : 0);
        result = 31 * result + (gps != null ? gps.hashCode() : 0);
        result = 31 * result + (custom != null ? custom.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MobVistaUser{" +
                "gender=" + gender +
                ", age=" + age +
                ", pay=" + pay +
                ", gps=" + gps +
                ", custom='" + custom + '\'' +
                '}';
    }

    /**
     * 返回null的条件 mobvistaUser==null ; mobvistaUser 没有任何内容
     */
    public static String toJSON(MobVistaUser mobvistaUser) {
        if (mobvistaUser == null) {
            return null;
        }
        JSONObject jo = new JSONObject();
        try {
            if (mobvistaUser.gender != null) {
                jo.put("gender", mobvistaUser.gender);
            }
            if (mobvistaUser.age != null) {
                jo.put("age", mobvistaUser.age);
            }
            if (mobvistaUser.pay != null) {
                jo.put("pay", mobvistaUser.pay);
            }
            if (mobvistaUser.gps != null) {
                JSONObject gps = new JSONObject();
                // -1000.0 is the Gps default and means the coordinate was never set. A Gps with
                // neither coordinate set still adds an empty "gps" object, so the result is then
                // not null.
                if (mobvistaUser.gps.getLat() != -1000.0) {
                    gps.put("lat", mobvistaUser.gps.getLat());
                }
                if (mobvistaUser.gps.getLng() != -1000.0) {
                    gps.put("lng", mobvistaUser.gps.getLng());
                }
                jo.put("gps", gps);
            }
            // An empty string is dropped as well as null, so a custom value of "" comes back as
            // null after a round trip through getMobvistaUser.
            if (!TextUtils.isEmpty(mobvistaUser.custom)) {
                jo.put("custom", mobvistaUser.custom);
            }
        } catch (JSONException e) {
            // On a JSONException, for example from a NaN coordinate, the fields added so far are
            // kept and still serialised below.
            e.printStackTrace();
        }
        // For example, a user with only age 30 gives {"age":30}. A freshly constructed user gives
        // an empty object and so returns null.
        if (jo.length() == 0) {
            return null;
        } else {
            return jo.toString();
        }
    }

    /**
     * 接口 对象无对应增量内容 不对相应字段进行赋值 传递的JSONObject为 {} 返回空MobvistaUser，JSON格式错误返回null
     */
    public static MobVistaUser getMobvistaUser(String json) {
        MobVistaUser mobvistaUser = null;
        // Null or empty input skips parsing and returns null.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON throws here, before mobvistaUser is assigned, so the method
                // returns null. The opt calls below do not throw.
                JSONObject jo = new JSONObject(json);
                mobvistaUser = new MobVistaUser();
                // Because optInt follows has, a key that is present but not numeric becomes 0
                // instead of being skipped.
                if (jo.has("age")) {
                    mobvistaUser.setAge(jo.optInt("age"));
                }
                if (jo.has("gender")) {
                    mobvistaUser.setGender(jo.optInt("gender"));
                }
                if (jo.has("pay")) {
                    mobvistaUser.setPay(jo.optInt("pay"));
                }
                if (jo.has("custom")) {
                    mobvistaUser.setCustom(jo.optString("custom"));
                }
                // optJSONObject gives null when "gps" is missing or is not an object. A missing
                // coordinate falls back to -1000.0, the marker toJSON skips: {"gps":{"lat":1.5}}
                // gives lat 1.5 and lng -1000.0.
                JSONObject gpsObject = jo.optJSONObject("gps");
                if (gpsObject != null) {
                    Gps gps = new Gps();
                    gps.setLat(gpsObject.optDouble("lat", -1000.0));
                    gps.setLng(gpsObject.optDouble("lng", -1000.0));
                    mobvistaUser.gps = gps;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mobvistaUser;
    }

    /**
     * Latitude and longitude pair in which each coordinate starts at -1000.0, the value toJSON
     * treats as unset.
     */
    public static final class Gps {

        private double lat = -1000.0;
        private double lng = -1000.0;

        public Gps() {

        }

        /**
         * GPS纬度
         */
        final public double getLat() {
            return lat;
        }

        /**
         * GPS纬度
         */
        final public void setLat(double lat) {
            this.lat = lat;
        }

        /**
         * 经度
         */
        final public double getLng() {
            return lng;
        }

        /**
         * GPS经度
         */
        final public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        final public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Gps that = (Gps) o;

            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the bit-based hashCode below.
            if (Double.compare(that.lat, lat) != 0) return false;
            return Double.compare(that.lng, lng) == 0;

        }

        @Override
        final public int hashCode() {
            int result;
            long temp;
            // Each 64-bit pattern is folded to 32 bits by XOR-ing its two halves, the same result
            // as Double.hashCode.
            temp = Double.doubleToLongBits(lat);
            result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(lng);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        @Override
        final public String toString() {
            return "GPS{" +
                    "lat=" + lat +
                    ", lng=" + lng +
                    '}';
        }
    }
}
