package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import v4.i0_2;

public class DeleteFieldOperationsStatement extends i0_2 {
	public DeleteFieldOperationsStatement(AppDatabase database) {
		super(database);
	}

	/**
	 * There is no WHERE clause, so every FieldOperationEntity row is removed.
	 */
	@Override
	public String b() {
		return "DELETE FROM FieldOperationEntity";
	}
}
