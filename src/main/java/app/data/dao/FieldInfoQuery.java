/*
 * Loads a single field record for a query bound by FieldDaoImpl and returns it as a FieldEntity,
 * or null when the query yields no rows. call() maps only the first cursor row. It uses the dao's
 * list converter for the guidance line id column and its date converter for the last-modified
 * timestamp. The query is kept across calls and released in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FieldEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class FieldInfoQuery implements Callable {
			public final FieldDaoImpl dao;
			public final RoomSQLiteQuery query;
			public FieldInfoQuery(FieldDaoImpl dao, final RoomSQLiteQuery roomSqlQuery) {
				this.dao = dao;
				this.query = roomSqlQuery;
			}

			@Override
			public final Object call() {
				final FieldDaoImpl dao = this.dao;
				final RoomDatabase d = dao.database;
				final RoomSQLiteQuery query4 = this.query;
				// Stays false unless the row's isArchived value is nonzero, so it only needs to be
				// set on one branch.
				boolean b = false;
				final Cursor c = DBUtil.query(d, query4, false);
				FieldEntity fieldEntity;
				try {
					final int columnIndex = CursorUtil.getColumnIndexOrThrow(c, "organizationId");
					final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(c, "serverId");
					final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(c, "name");
					final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(c, "isArchived");
					final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(c, "farmName");
					final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(c, "clientName");
					final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(c, "farmId");
					// These prefixed names must match the aliases the query selects.
					// getColumnIndexOrThrow throws at once if a column is absent.
					final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(c, "field-guidanceLineServerIds");
					final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(c, "field-lastModified");
					if (c.moveToFirst()) {
						String string;
						if (c.isNull(columnIndex)) {
							string = null;
						} else {
							string = c.getString(columnIndex);
						}
						String string2;
						if (c.isNull(columnIndex2)) {
							string2 = null;
						} else {
							string2 = c.getString(columnIndex2);
						}
						String string3;
						if (c.isNull(columnIndex3)) {
							string3 = null;
						} else {
							string3 = c.getString(columnIndex3);
						}
						if (c.getInt(columnIndex4) != 0) {
							b = true;
						}
						String string4;
						if (c.isNull(columnIndex5)) {
							string4 = null;
						} else {
							string4 = c.getString(columnIndex5);
						}
						String string5;
						if (c.isNull(columnIndex6)) {
							string5 = null;
						} else {
							string5 = c.getString(columnIndex6);
						}
						String string6;
						if (c.isNull(columnIndex7)) {
							string6 = null;
						} else {
							string6 = c.getString(columnIndex7);
						}
						String guidanceLineServerIds;
						if (c.isNull(columnIndex8)) {
							guidanceLineServerIds = null;
						} else {
							guidanceLineServerIds = c.getString(columnIndex8);
						}
						// The column holds JSON array text, and a NULL column reaches the
						// converter as null.
						ArrayList d2 = dao.listConverter.fromJsonArray(guidanceLineServerIds);
						Long n;
						if (c.isNull(columnIndex9)) {
							n = null;
						} else {
							n = c.getLong(columnIndex9);
						}
						dao.dateConverter.getClass();
						DateTime g = DateConverter.fromTimestamp(n);
						// NULL text columns are passed on as null, with none of the Kotlin null
						// checks used in ChemicalDetailsQuery.
						fieldEntity = new FieldEntity(string, string2, string3, b, string4, string5, string6, d2, g);
					} else {
						fieldEntity = null;
					}
				}
				finally {
					c.close();
				}
				return fieldEntity;
			}

			@Override
			public final void finalize() {
				// call() leaves the query bound so it can be rerun. The query returns to Room's
				// pool only when this object is finalized.
				this.query.release();
			}
		}
