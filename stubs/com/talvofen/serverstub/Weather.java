/*
 * Part of the stand-in HTTP server (ApiServer): weather computed from the place and the date.
 * The day's mean follows latitude and season (warmest mid-July in the north, mid-January in the
 * south); sky (0 sunny, 1 cloudy, 2 overcast, 3 rain, 4 snow), spread and humidity come from a
 * generator seeded by place and day, so the same place and day always give the same weather.
 * Temperatures in Celsius unless centigrade=false.
 */
package com.talvofen.serverstub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Weather {
    static JsonObject now(Map<String, String> p, LocalDate date) throws ApiServer.ApiError {
        double lat = coordinate(p, "lat"), lng = coordinate(p, "lng");
        JsonObject o = day(p, lat, lng, date);
        double hour = (ZonedDateTime.now(ZoneOffset.UTC).getHour() + lng / 15 + 24) % 24;
        int max = o.get("maxTemperature").getAsInt(), min = o.get("minTemperature").getAsInt();
        // coldest at 05:00 local, warmest at 17:00
        o.addProperty("temperature", Math.round(min + (max - min) * (1 - Math.cos(2 * Math.PI * (hour - 5) / 24)) / 2));
        o.addProperty("city", String.format(java.util.Locale.US, "%.2f,%.2f", lat, lng));
        o.addProperty("humidity", 35 + 12 * o.get("weatherType").getAsInt() + random(lat, lng, date, 1).nextInt(10));
        o.remove("date");
        return o;
    }

    static List<JsonObject> forecast(Map<String, String> p, LocalDate date) throws ApiServer.ApiError {
        double lat = coordinate(p, "lat"), lng = coordinate(p, "lng");
        List<JsonObject> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) days.add(day(p, lat, lng, date.plusDays(d)));
        return days;
    }

    private static JsonObject day(Map<String, String> p, double lat, double lng, LocalDate date) {
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 196) / 365.25) * Math.signum(lat);
        Random r = random(lat, lng, date, 0);
        double mean = 28 - 0.35 * Math.abs(lat) + 0.25 * Math.abs(lat) * season + r.nextInt(7) - 3;
        int sky = r.nextInt(100), type = sky < 40 ? 0 : sky < 65 ? 1 : sky < 80 ? 2 : mean < 1 ? 4 : 3;
        double spread = new double[]{10, 7, 5, 4, 4}[type];
        boolean celsius = !"false".equals(p.get("centigrade"));
        JsonObject o = new JsonObject();
        o.addProperty("date", date.toString());
        o.addProperty("weatherType", type);
        o.addProperty("maxTemperature", unit(mean + spread / 2, celsius));
        o.addProperty("minTemperature", unit(mean - spread / 2, celsius));
        return o;
    }

    private static long unit(double c, boolean celsius) {
        return Math.round(celsius ? c : c * 9 / 5 + 32);
    }

    private static Random random(double lat, double lng, LocalDate date, int salt) {
        return new Random(((Math.round(lat * 10) * 3601 + Math.round(lng * 10)) * 100003 + date.toEpochDay()) * 7 + salt);
    }

    private static double coordinate(Map<String, String> p, String key) throws ApiServer.ApiError {
        try {
            return Double.parseDouble(ApiServer.need(p, key));
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError(ApiServer.BAD_PARAMS, "bad " + key);
        }
    }
}
