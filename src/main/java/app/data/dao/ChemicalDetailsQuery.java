package app.data.dao;

import android.database.Cursor;

import app.model.UnitOfMeasurementItem;
import app.model.VariableRepresentationEntity;
import app.model.VariableRepresentationWithUnitOfMeasurement;
import hp.k_2;
import app.oblanex.transfer.f1_2;
import q.b_2;
import s.a_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds one entry per row. Units for all ids are loaded in a single batch before any entry is
 * made.
 */
public final class ChemicalDetailsQuery implements Callable {
    public final VariableRepresentationRoomDao dao;

    public final f0_2 query;

    public ChemicalDetailsQuery(VariableRepresentationRoomDao dao, final f0_2 roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        VariableRepresentationRoomDao dao = this.dao;
        final Cursor c = b_2.G(dao.database, query, true);
        final ArrayList list;
        try {
            final int columnIndex = f1_2.h(c, "id");
            final int columnIndex2 = f1_2.h(c, "name");
            final int columnIndex3 = f1_2.h(c, "description");
            final int columnIndex4 = f1_2.h(c, "unitOfMeasurementSystem");
            final int columnIndex5 = f1_2.h(c, "unitType");
            final int columnIndex6 = f1_2.h(c, "isUseThousandsSeparator");
            final int columnIndex7 = f1_2.h(c, "decimal");
            final int columnIndex8 = f1_2.h(c, "digits");
            final a_2<String, ArrayList<UnitOfMeasurementItem>> map = new a_2<>();
            // Collect all ids first so the related units can be loaded in one batch.
            while (c.moveToNext()) {
                final String string6 = c.getString(columnIndex);
                // Duplicate ids share one list, and only the first occurrence adds an entry.
                if (map.getOrDefault(string6, null) == null) {
                    map.put(string6, new ArrayList<>());
                }
            }
            // Rewinds to before the first row. The first loop left the cursor past the end, so
            // without this the second loop would add nothing.
            c.moveToPosition(-1);
            // Must run after every id has a list in the map and before the rows below read those
            // lists back.
            dao.fillUnitsOfMeasurement(map);
            list = new ArrayList<VariableRepresentationWithUnitOfMeasurement>(c.getCount());
            while (c.moveToNext()) {
                final VariableRepresentationEntity entityItem = new VariableRepresentationEntity();
                String string;
                if (c.isNull(columnIndex)) {
                    string = null;
                } else {
                    string = c.getString(columnIndex);
                }
                k_2.h(string, "<set-?>");
                entityItem.id = string;
                String string2;
                if (c.isNull(columnIndex2)) {
                    string2 = null;
                } else {
                    string2 = c.getString(columnIndex2);
                }
                k_2.h(string2, "<set-?>");
                entityItem.name = string2;
                String string3;
                if (c.isNull(columnIndex3)) {
                    string3 = null;
                } else {
                    string3 = c.getString(columnIndex3);
                }
                k_2.h(string3, "<set-?>");
                entityItem.description = string3;
                String string4;
                if (c.isNull(columnIndex4)) {
                    string4 = null;
                } else {
                    string4 = c.getString(columnIndex4);
                }
                k_2.h(string4, "<set-?>");
                entityItem.unitOfMeasurementSystem = string4;
                String string5;
                if (c.isNull(columnIndex5)) {
                    string5 = null;
                } else {
                    string5 = c.getString(columnIndex5);
                }
                k_2.h(string5, "<set-?>");
                entityItem.unitType = string5;
                // Any nonzero value reads as true.
                entityItem.isUseThousandsSeparator = c.getInt(columnIndex6) != 0;
                entityItem.decimal = c.getInt(columnIndex7);
                entityItem.digits = c.getInt(columnIndex8);
                // When the lookup yields null, a fresh empty list is used, so an entry never
                // carries null units.
                ArrayList<UnitOfMeasurementItem> units = map.getOrDefault(c.getString(columnIndex), null);
                if (units == null) {
                    units = new ArrayList<>();
                }
                list.add(new VariableRepresentationWithUnitOfMeasurement(entityItem, units));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The query is released only here, never in call(), so call() can run again with the same
     * bound query.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
