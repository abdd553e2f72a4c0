/*
 * Holds the reusable Room statement that deletes every row of FieldOperationEntity and takes no
 * parameters.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public class DeleteFieldOperationsStatement extends SharedSQLiteStatement {
	public DeleteFieldOperationsStatement(AppDatabase database) {
		super(database);
	}

	@Override
	public String createQuery() {
		return "DELETE FROM FieldOperationEntity";
	}
}
