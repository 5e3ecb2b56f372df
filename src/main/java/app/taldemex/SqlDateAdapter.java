package app.taldemex;

import c4.a_2;
import c4.b_2;
import c4.c_2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes java.sql.Date with the pattern MMM d, yyyy in the default locale and time zone.
 * For example, Jan 5, 2020 parses to midnight local time.
 */
public final class SqlDateAdapter extends TypeAdapter<Date> {
    /**
     * Returning null for other types lets Gson try its next factory.
     */
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, b4.a_2<T> type) {
            return type.c() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date read(a_2 in) throws IOException {
        if (in.l0() == b_2.NULL) {
            in.Y();
            return null;
        }
        String s = in.j0();
        try {
            // SimpleDateFormat is not thread-safe, so parse and format share this lock.
            synchronized (this) {
                long utilDate = format.parse(s).getTime();
                return new Date(utilDate);
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.z(), e);
        }
    }

    @Override
    public void write(c_2 out, Date value) throws IOException {
        if (value == null) {
            out.G();
            return;
        }
        String dateString;
        synchronized (this) {
            dateString = format.format(value);
        }
        out.o0(dateString);
    }

    private SqlDateAdapter() {}
}
