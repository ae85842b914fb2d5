// Replacement server for the Dark Sky forecast API (the real service is gone), on this machine.
// GET <base>/forecast/<key>/<lat>,<lng>,<epochSeconds> answers the forecast at that time: currently
// at that time, hourly for each hour of that day (00:00-23:00 UTC), daily for that day;
// GET <base>/forecast/<key>/<lat>,<lng> answers the current forecast: currently now, hourly for the
// next 48 hours from the current hour, daily for the days those hours touch. The weather is
// computed from place and time: temperature (°F) from latitude, season and hour of the sun; the
// kind of weather from the place (whole degrees) and the three-hour block, so a drive meets more
// than one kind; wind in m/s, humidity 0..1. Any other request gets HTTP 400. The key is not
// checked. Uses only JDK classes and Gson.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class WeatherServer {

    private static final long HOUR = 3600;
    private static final long DAY = 86400;
    // The kinds of weather, clear ones more often; snow/sleet/rain follow the temperature.
    private static final String[] KINDS = {"clear", "clear", "clear", "partly-cloudy", "partly-cloudy",
            "cloudy", "cloudy", "rain", "wind", "fog", "thunderstorm", "snow"};

    private final HttpServer server;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 on a free port. */
    public static WeatherServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", WeatherServer::handle);
        server.start();
        return new WeatherServer(server);
    }

    /** E.g. http://127.0.0.1:40123 (no trailing slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        JsonObject answer = null;
        if (parts.length == 4 && parts[0].isEmpty() && parts[1].equals("forecast")) {
            String[] values = parts[3].split(",");
            try {
                if (values.length == 2 || values.length == 3) {
                    double lat = Double.parseDouble(values[0]);
                    double lng = Double.parseDouble(values[1]);
                    if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                        answer = values.length == 3
                                ? forecast(lat, lng, Long.parseLong(values[2]), false)
                                : forecast(lat, lng, System.currentTimeMillis() / 1000, true);
                    }
                }
            } catch (NumberFormatException e) {
                answer = null;
            }
        }
        int code = 200;
        if (answer == null) {
            code = 400;
            answer = new JsonObject();
            answer.addProperty("code", 400);
            answer.addProperty("error", "Poorly formatted request");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject forecast(double lat, double lng, long time, boolean current) {
        JsonObject json = new JsonObject();
        json.addProperty("latitude", lat);
        json.addProperty("longitude", lng);
        json.addProperty("timezone", "UTC");
        json.addProperty("offset", 0);
        json.add("currently", point(lat, lng, time));

        long first = current ? Math.floorDiv(time, HOUR) * HOUR : Math.floorDiv(time, DAY) * DAY;
        int hours = current ? 48 : 24;
        JsonArray hourly = new JsonArray();
        for (int i = 0; i < hours; i++) {
            hourly.add(point(lat, lng, first + i * HOUR));
        }
        JsonObject hourlyBlock = new JsonObject();
        hourlyBlock.add("data", hourly);
        json.add("hourly", hourlyBlock);

        JsonArray daily = new JsonArray();
        long lastHour = first + (hours - 1) * HOUR;
        for (long day = Math.floorDiv(first, DAY) * DAY; day <= lastHour; day += DAY) {
            daily.add(day(lat, lng, day));
        }
        JsonObject dailyBlock = new JsonObject();
        dailyBlock.add("data", daily);
        json.add("daily", dailyBlock);
        return json;
    }

    private static JsonObject day(double lat, double lng, long dayStart) {
        double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
        double apparentLow = Double.MAX_VALUE, apparentHigh = -Double.MAX_VALUE;
        for (int h = 0; h < 24; h++) {
            JsonObject hour = point(lat, lng, dayStart + h * HOUR);
            double t = hour.get("temperature").getAsDouble();
            double a = hour.get("apparentTemperature").getAsDouble();
            low = Math.min(low, t);
            high = Math.max(high, t);
            apparentLow = Math.min(apparentLow, a);
            apparentHigh = Math.max(apparentHigh, a);
        }
        // The day is named after its weather at noon in local sun time.
        long noon = dayStart + Math.round((12 - lng / 15) * HOUR);
        JsonObject midday = point(lat, lng, noon);
        JsonObject json = new JsonObject();
        json.addProperty("time", dayStart);
        json.add("summary", midday.get("summary"));
        json.add("icon", midday.get("icon"));
        json.addProperty("temperatureLow", low);
        json.addProperty("temperatureHigh", high);
        json.addProperty("apparentTemperatureLow", apparentLow);
        json.addProperty("apparentTemperatureHigh", apparentHigh);
        return json;
    }

    /** The weather at one place and time. */
    private static JsonObject point(double lat, double lng, long time) {
        long hash = mix(Math.round(lat) * 73856093L ^ Math.round(lng) * 19349663L ^ Math.floorDiv(time, 3 * HOUR) * 83492791L);
        double sunHour = (Math.floorMod(time, DAY) / 3600.0 + lng / 15 + 24) % 24;
        boolean day = sunHour >= 6 && sunHour < 18;

        // Season: warmest around 20 July in the north, 20 January in the south.
        double dayOfYear = (Math.floorDiv(time, DAY) % 365.2422 + 365.2422) % 365.2422;
        double season = Math.cos(2 * Math.PI * (dayOfYear - 201) / 365.2422) * Math.signum(lat);
        double temperature = 82 - 0.75 * Math.max(0, Math.abs(lat) - 10)
                + 0.5 * Math.abs(lat) * season
                + 9 * Math.cos(2 * Math.PI * (sunHour - 15) / 24)
                + (Math.floorMod(hash, 7) - 3);

        String kind = KINDS[(int) Math.floorMod(hash >> 8, (long) KINDS.length)];
        if (kind.equals("rain") || kind.equals("snow")) {
            kind = temperature <= 32 ? "snow" : temperature <= 38 ? "sleet" : "rain";
        }
        if (!kind.startsWith("clear") && !kind.startsWith("partly") && !kind.equals("wind")) {
            temperature -= 3;
        }

        double windSpeed = Math.floorMod(hash >> 16, 60L) / 10.0;
        if (kind.equals("wind")) {
            windSpeed += 11;
        } else if (kind.equals("thunderstorm")) {
            windSpeed += 4;
        }
        double humidity;
        String summary;
        String icon;
        switch (kind) {
            case "clear":
                humidity = 0.35;
                summary = "Clear";
                icon = day ? "clear-day" : "clear-night";
                break;
            case "partly-cloudy":
                humidity = 0.5;
                summary = "Partly Cloudy";
                icon = day ? "partly-cloudy-day" : "partly-cloudy-night";
                break;
            case "cloudy":
                humidity = 0.65;
                summary = "Overcast";
                icon = "cloudy";
                break;
            case "rain":
                humidity = 0.9;
                summary = "Rain";
                icon = "rain";
                break;
            case "snow":
                humidity = 0.85;
                summary = "Snow";
                icon = "snow";
                break;
            case "sleet":
                humidity = 0.9;
                summary = "Sleet";
                icon = "sleet";
                break;
            case "wind":
                humidity = 0.4;
                summary = "Windy";
                icon = "wind";
                break;
            case "fog":
                humidity = 0.96;
                summary = "Foggy";
                icon = "fog";
                break;
            default:
                humidity = 0.85;
                summary = "Thunderstorm";
                icon = "thunderstorm";
        }
        humidity = Math.min(1, humidity + Math.floorMod(hash >> 24, 4L) / 100.0);

        // Feels like: wind chill when cold and windy, heat index when hot, else the temperature.
        double mph = windSpeed * 2.23694;
        double apparent = temperature;
        if (temperature <= 50 && mph > 3) {
            double v = Math.pow(mph, 0.16);
            apparent = 35.74 + 0.6215 * temperature - 35.75 * v + 0.4275 * temperature * v;
        } else if (temperature >= 80) {
            apparent = 0.5 * (temperature + 61 + (temperature - 68) * 1.2 + humidity * 100 * 0.094);
        }

        JsonObject json = new JsonObject();
        json.addProperty("time", time);
        json.addProperty("summary", summary);
        json.addProperty("icon", icon);
        json.addProperty("temperature", round2(temperature));
        json.addProperty("apparentTemperature", round2(apparent));
        json.addProperty("humidity", round2(humidity));
        json.addProperty("windSpeed", round2(windSpeed));
        return json;
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // SplitMix64 finaliser: spreads neighbouring inputs over all bits.
    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
        z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
        return z ^ (z >>> 31);
    }
}
