package app.data.dao;

import android.database.Cursor;

import app.model.VarietyEntity;

import dates.DateConverter;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row of the variety statement into a VarietyEntity built through its setters. The
 * column lookups run once, before the loop.
 */
public final class VarietyListQuery2 implements Callable<List<? extends VarietyEntity>> {
    public final VarietyDao dao;
    public final f0_2 statement;

    public VarietyListQuery2(VarietyDao varietyDao, f0_2 roomSqlQuery) {
        this.dao = varietyDao;
        this.statement = roomSqlQuery;
    }

    /**
     * The statement is released only on collection, so the same instance can be called again.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public List<VarietyEntity> call() {
        Cursor cursor = b_2.G(this.dao.database, this.statement, false);
        try {
            int column = f1_2.h(cursor, "localVarietyId");
            int column2 = f1_2.h(cursor, "serverId");
            int column3 = f1_2.h(cursor, "orgId");
            int column4 = f1_2.h(cursor, "name");
            int column5 = f1_2.h(cursor, "cropName");
            int column6 = f1_2.h(cursor, "companyName");
            int column7 = f1_2.h(cursor, "modifiedTime");
            int column8 = f1_2.h(cursor, "archived");
            int column9 = f1_2.h(cursor, "referenceId");
            // The list is sized from the row count; no rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                VarietyEntity varietyEntity = new VarietyEntity();
                varietyEntity.setId(cursor.isNull(column) ? null : cursor.getString(column));
                varietyEntity.setServerId(cursor.isNull(column2) ? null : cursor.getString(column2));
                varietyEntity.setOrgId(cursor.isNull(column3) ? null : cursor.getString(column3));
                varietyEntity.setName(cursor.isNull(column4) ? null : cursor.getString(column4));
                varietyEntity.setCropName(cursor.isNull(column5) ? null : cursor.getString(column5));
                varietyEntity.setCompanyName(cursor.isNull(column6) ? null : cursor.getString(column6));
                varietyEntity.setModifiedTime(DateConverter.fromTimestamp(Long.valueOf(cursor.getLong(column7))));
                // archived is true for any non-zero value.
                varietyEntity.setArchived(cursor.getInt(column8) != 0);
                varietyEntity.setReferenceId(cursor.isNull(column9) ? null : cursor.getString(column9));
                arrayList.add(varietyEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed even if a setter or DateConverter throws.
            cursor.close();
        }
    }
}
