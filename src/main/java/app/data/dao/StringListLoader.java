package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Loads a List<String> from a single string column (potentially nullable).

public final class StringListLoader implements Callable<List<String>>
{
	public final ChemicalDaoImpl source;
	public final RoomSQLiteQuery query;
	
	public StringListLoader(ChemicalDaoImpl source, RoomSQLiteQuery query)
	{
		this.source = source;
		this.query  = query;
	}

	@Override
	public List<String> call()
	{
		RoomDatabase database      = source.__db;
		RoomSQLiteQuery roomSqlQuery = query;
		
		// Only column 0 is read, by position, so the query must select the wanted column first.
		Cursor cursor = DBUtil.query(database, roomSqlQuery, false);
		
		try
		{
			// Initialize the list to hold all results from the cursor.
			ArrayList<String> result = new ArrayList<>(cursor.getCount());
			
			// Iterate through the cursor results.
			while (cursor.moveToNext())
			{
				String value;
				if (cursor.isNull(0))
				{
					// If the column value is SQL NULL, add null to the list.
					value = null;
				}
				else
				{
					// If not null, retrieve the string value at column 0.
					value = cursor.getString(0);
				}
				// Add the (potentially null) string to the result list.
				result.add(value);
			}
			// An empty result yields an empty list, and NULL cells stay as null elements.
			return result;
		}
		finally
		{
			cursor.close();
		}
	}
	
	@Override
	public void finalize()
	{
		// Released on garbage collection, so call() can run more than once.
		query.release();
	}
}
