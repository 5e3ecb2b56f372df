/*
 * Gson adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern, offered
 * through a factory that matches only that exact type.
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Other types get null so Gson tries its next factory; each call builds a fresh
            // adapter.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * Uses the default locale and time zone, so month names and the day boundary depend on the
     * device.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            // SimpleDateFormat is not thread-safe, so parse and format both lock the adapter.
            synchronized (this) {
                long utilDate = format.parse(s).getTime();
                return new Date(utilDate);
            }
        } catch (ParseException e) {
            // Unparseable text becomes a JsonSyntaxException naming the JSON path of the value.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateString;
        synchronized (this) {
            dateString = format.format(value);
        }
        out.value(dateString);
    }

    private SqlDateAdapter() {}
}
