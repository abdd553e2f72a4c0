/*
 * A batch write of field operations, run as a Runnable. The owner's DAO first processes the
 * entities to save, together with a collection built from two relation names. The repository then
 * saves the machines of those same entities. Finally the deleted entities go to the DAO's
 * insertOperations. The three steps always run in this order.
 */
package app.repository;

import app.data.dao.FieldOperationReportBuilder;
import app.lazylist.LayoutUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FieldOperationSaveTask implements Runnable {
    public final FieldOperationRepository owner;
    public final List entitiesToSave;
    public final List deletedEntities;

    public FieldOperationSaveTask(FieldOperationRepository owner, List entitiesToSave, List deletedEntities) {
        this.owner = owner;
        this.entitiesToSave = entitiesToSave;
        this.deletedEntities = deletedEntities;
    }

    @Override
    public final void run() {
        FieldOperationRepository owner = this.owner;
        List entitiesToSave = this.entitiesToSave;
        List deletedEntities = this.deletedEntities;
        // The relation names are rebuilt into a new collection on every run, and the DAO receives
        // them with the entities.
        Collection listOfElements = (Collection) LayoutUtils.listOfElements(new String[]{"measurementTypes", "fieldOperationMachines"});
        FieldOperationReportBuilder fieldOperationReportBuilder = owner.fieldOperationDao;
        fieldOperationReportBuilder.processFieldOperations(entitiesToSave, listOfElements);
        owner.saveFieldOperationMachines(entitiesToSave);
        fieldOperationReportBuilder.insertOperations(deletedEntities);
    }
}
