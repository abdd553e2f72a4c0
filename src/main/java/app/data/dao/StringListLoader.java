package app.data.dao;

import android.database.Cursor;

import q.b_2;
import v4.f0_2;
import v4.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Loads a List<String> from a single string column (potentially nullable).

public final class StringListLoader implements Callable<List<String>>
{
	public final ChemicalDaoImpl source;
	public final f0_2 query;
	
	public StringListLoader(ChemicalDaoImpl source, f0_2 query)
	{
		this.source = source;
		this.query  = query;
	}

	@Override
	public List<String> call()
	{
		y_2 database      = source.database;
		f0_2 roomSqlQuery = query;
		
		// Only column 0 is read, by position, so the query must select the wanted column first.
		Cursor cursor = b_2.G(database, roomSqlQuery, false);
		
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
