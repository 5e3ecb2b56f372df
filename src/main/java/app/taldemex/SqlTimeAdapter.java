/*
 * Gson adapter that reads and writes java.sql.Time as twelve-hour "hh:mm:ss a" text, offered
 * through a factory that matches only java.sql.Time.
 */
package app.taldemex;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returns null for any other type so Gson moves on; each call creates a new adapter.
            return type.getRawType() == java.sql.Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * Holds no date fields, so a parsed time lands on the epoch day in the default time zone, and
     * the AM/PM marker follows the default locale.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public java.sql.Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            // The shared SimpleDateFormat is not thread-safe, hence the lock on this adapter.
            synchronized (this) {
                Date date = format.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        // A null Time is written as JSON null, mirroring read.
        if (value == null) {
            out.nullValue();
            return;
        }
        String timeString;
        synchronized (this) {
            timeString = format.format(value);
        }
        out.value(timeString);
    }

    private SqlTimeAdapter() {}
}
