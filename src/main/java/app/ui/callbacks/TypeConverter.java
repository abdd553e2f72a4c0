/*
 * Bundles several small conversions behind one class, and the integer given to the constructor
 * chooses which one apply performs. Apply either normalizes a Calendar, reads a long from a
 * Cursor, or serializes an ApiResponse to UTF-8 JSON bytes. The class also offers case-insensitive
 * substring matching and a JSON reader that delegates to JsonAdapters.
 */
package app.ui.callbacks;

import android.database.Cursor;
import android.util.JsonReader;

import conversion.Converter;
import deferred.DeferredProvider;
import deferred.DeferredRegistry.DeferredListener;
import encoding.JsonTypeAdapter;
import kotlin.jvm.functions.Function2;
import json.JsonAdapters;
import json.JsonAdapters.JsonReaderAdapter;
import model.ApiResponse;
import store.LocalRecordStore.RecordListener;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.ToBooleanBiFunction;

public final class TypeConverter implements Function2, RecordListener, DeferredListener, JsonReaderAdapter, Converter, ToBooleanBiFunction {
    public final int type;

    public TypeConverter(int input) {
        this.type = input;
    }

    @Override
    public Object apply(Object input) {
        Object filter;
        // 0 picks the calendar branch and 1 the cursor branch; any other value takes the JSON
        // branch.
        switch (this.type) {
            case 0:
                Calendar calendar = (Calendar) input;
                // The same instance is returned, so any change normalize makes is visible to the
                // caller.
                FilterViewModel.normalize(calendar);
                filter = calendar;
                break;
            case 1:
                Cursor cursor = (Cursor) input;
                // Reads column 0 of the next row as a boxed long; with no further row the result
                // is 0, so an exhausted cursor and a stored 0 look the same.
                filter = Long.valueOf(cursor.moveToNext() ? cursor.getLong(0) : 0L);
                break;
            default:
                ApiResponse response = (ApiResponse) input;
                JsonTypeAdapter encoder = JsonAdapters.encoder;
                StringWriter writer = new StringWriter();
                try {
                    encoder.write(response, writer);
                } catch (IOException e) {
                    // writing to a StringWriter does not fail
                }
                return writer.toString().getBytes(Charset.forName("UTF-8"));
        }
        return filter;
    }

    @Override
    public boolean applyAsBoolean(Object o, Object o2) {
        // Returns false when either argument is null; for example, "abc" and "B" give true.
        return StringUtils.containsIgnoreCase((CharSequence) o, (CharSequence) o2);
    }

    @Override
    public void onReady(DeferredProvider deferredInstanceStore) {

    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        return JsonAdapters.parseObject(jsonReader);
    }
}
