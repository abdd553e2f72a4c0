/*
 * Provides the same calendar and cursor conversions as TypeConverter, selected by the
 * constructor's integer, while other types delegate to IOFunction.a. It also delegates double
 * mapping and JSON value reading.
 */
package app.ui.callbacks;

import android.database.Cursor;
import android.util.JsonReader;

import kotlin.jvm.functions.Function2;
import json.JsonAdapters;
import json.JsonAdapters.JsonReaderAdapter;
import store.LocalRecordStore.RecordListener;

import java.io.IOException;
import java.util.Calendar;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.lang3.function.FailableToDoubleBiFunction;

public final class ValueMapper implements Function2, RecordListener, JsonReaderAdapter, IOFunction, FailableToDoubleBiFunction {
    public final int type;

    public ValueMapper(int input) {
        this.type = input;
    }

    @Override
    public Object apply(Object input) {
        Object filter;
        switch (this.type) {
            case 0:
                Calendar calendar = (Calendar) input;
                // The Calendar is returned as the same instance that came in.
                FilterViewModel.normalize(calendar);
                filter = calendar;
                break;
            case 1:
                Cursor cursor = (Cursor) input;
                // Unlike TypeConverter, an exhausted cursor yields null rather than 0, so a
                // missing row can be told apart from a stored zero.
                filter = !cursor.moveToNext() ? null : cursor.getLong(0);
                break;
            default:
                return IOFunction.a(input);
        }
        return filter;
    }

    @Override
    public double applyAsDouble(Object input, Object type) {
        return FailableToDoubleBiFunction.b(input, type);
    }

    @Override
    public Object read(JsonReader type) throws IOException {
        return JsonAdapters.parseValue(type);
    }
}
