/*
 * Room database declaration in which each abstract method returns one data access object, and Room
 * generates the implementation from this class. Several DAO types share simple names between
 * app.data.dao and app.changerequest.dao, so one type of each pair is written fully qualified. The
 * concrete methods at the end are alternative names that delegate to the abstract accessors and
 * return the accessor's type. flagDao alone narrows the result with a cast.
 */
package com.wellatec.myoperations.data.local;

import app.data.dao.ImageDao;
import app.data.dao.SettingsDao;
import app.data.dao.AccountDao;
import app.data.dao.AnalysisDao;
import app.data.dao.OperationsRepository;
import app.data.dao.FieldOperationReportBuilder;
import app.data.dao.FieldOperationHandler;
import app.data.dao.ItemRepository;
import app.data.dao.LocalFileBackedCache;
import app.data.dao.SaveableDao;
import app.data.dao.ChangeRequestDao;
import app.data.dao.SyncCacheBase;
import app.data.dao.ZalmeLorDao;
import app.data.dao.SolbeLorDao;
import app.data.dao.ReportDao;
import app.data.dao.MachineDao;
import app.data.dao.ChangeLogDao;
import app.data.dao.RecordDao;
import app.data.dao.SyncDao;
import app.data.dao.DocumentDao;
import app.data.dao.QueueDao;
import app.data.dao.TagStore;
import app.data.dao.PrescriptionDao;
import app.data.dao.PrescriptionSaver;
import app.data.dao.ZoneDao;
import app.data.dao.CountingRepository;
import app.data.dao.RecordDao2;
import app.data.dao.NoteStore;
import app.data.dao.AnalysisQueryBuilder;
import app.data.dao.WorkDao;
import app.data.dao.UserDao;
import app.data.dao.Listener;
import app.data.dao.ConfigSource;
import app.data.dao.OrderDao;
import app.data.dao.OperationDao;
import app.data.dao.BoundaryDao;
import app.data.dao.ActivityDao;
import app.data.dao.ProductDao;
import app.data.dao.SummaryDao;
import app.data.dao.FieldDao;

import app.changerequest.dao.FileResourceChangeRequestDao;
import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.changerequest.dao.ZalleVioChangeRequestDao;
import app.changerequest.dao.FlagChangeRequestDao;
import app.changerequest.dao.ChangeRequestRepository;
import app.changerequest.dao.AttributeRepository;
import app.changerequest.dao.ProductRepository;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * There is no body here; Room's generated subclass implements this, as it does every abstract
     * accessor below.
     */
    public abstract ImageDao imageDao();

    public abstract SettingsDao settingsDao();

    public abstract AccountDao accountDao();

    public abstract AnalysisDao analysisDao();

    public abstract OperationsRepository operationsRepository();

    public abstract FieldOperationReportBuilder fieldOperationReportBuilder();

    public abstract FieldOperationHandler fieldOperationHandler();

    /**
     * The simple name resolves to the imported app.data.dao.ItemRepository. The changerequest type of the
     * same name is spelled out below.
     */
    public abstract ItemRepository itemRepository();

    public abstract FileResourceChangeRequestDao fileResourceChangeRequestDao();

    public abstract LocalFileBackedCache localFileBackedCache();

    public abstract FileResourceDeleteChangeRequestDao fileResourceDeleteChangeRequestDao();

    public abstract ZalleVioChangeRequestDao zalleVioChangeRequestDao();

    public abstract SaveableDao saveableDao();

    /**
     * Written fully qualified because the simple name ChangeRequestDao is bound by import to
     * app.data.dao.ChangeRequestDao, which localChangeRequestDao returns.
     */
    public abstract app.changerequest.dao.ChangeRequestDao changeRequestDao();

    public abstract FlagChangeRequestDao flagChangeRequestDao();

    public abstract SyncCacheBase syncCacheBase();

    public abstract ZalmeLorDao zalmeLorDao();

    public abstract SolbeLorDao solbeLorDao();

    public abstract ReportDao reportDao();

    public abstract MachineDao machineDao();

    public abstract ChangeLogDao changeLogDao();

    public abstract RecordDao recordDao();

    public abstract SyncDao syncDao();

    public abstract DocumentDao documentDao();

    public abstract QueueDao queueDao();

    public abstract TagStore tagStore();

    public abstract PrescriptionDao prescriptionDao();

    /**
     * ChangeRequestRepository comes from app.changerequest.dao, not app.data.dao;
     * plannedWorkChangeRequestDao below returns it.
     */
    public abstract ChangeRequestRepository changeRequestRepository();

    public abstract PrescriptionSaver prescriptionSaver();

    public abstract ZoneDao zoneDao();

    public abstract CountingRepository countingRepository();

    public abstract RecordDao2 recordDao2();

    public abstract NoteStore noteStore();

    public abstract AnalysisQueryBuilder analysisQueryBuilder();

    public abstract AttributeRepository attributeRepository();

    public abstract WorkDao workDao();

    public abstract UserDao userDao();

    public abstract Listener listener();

    public abstract ConfigSource configSource();

    public abstract ProductRepository productRepository();

    public abstract OrderDao orderDao();

    /**
     * Returns the imported app.data.dao.ChangeRequestDao, not the changerequest type returned by
     * changeRequestDao.
     */
    public abstract ChangeRequestDao localChangeRequestDao();

    public abstract OperationDao operationDao();

    public abstract BoundaryDao boundaryDao();

    public abstract ActivityDao activityDao();

    public abstract ProductDao productDao();

    /**
     * Written fully qualified to avoid the imported app.data.dao.ItemRepository returned by itemRepository.
     */
    public abstract app.changerequest.dao.ItemRepository changeRequestItemRepository();

    public abstract SummaryDao summaryDao();

    public abstract FieldDao fieldDao();

    // Accessor names the callers use for the data access objects above.
    public FieldOperationHandler fieldOperationMachineDao() { return fieldOperationHandler(); }

    public FieldOperationReportBuilder fieldOperationDao() { return fieldOperationReportBuilder(); }

    /**
     * The return type is the target's type, so callers of this name get the RecordDao interface
     * and nothing narrower.
     */
    public RecordDao mapLayerImageStatusDAO() { return recordDao(); }

    public ChangeRequestRepository plannedWorkChangeRequestDao() { return changeRequestRepository(); }

    public TagStore plannedWorkAssignmentDao() { return tagStore(); }

    public PrescriptionDao plannedWorkAssignmentImplementDao() { return prescriptionDao(); }

    /**
     * cropTypeDao delegates to settingsDao and is typed SettingsDao.
     */
    public SettingsDao cropTypeDao() { return settingsDao(); }

    /**
     * businessActivityDao returns productDao's ProductDao, not the ProductRepository accessor.
     */
    public ProductDao businessActivityDao() { return productDao(); }

    /**
     * This is the only alias with a cast. syncCacheBase is declared to return SyncCacheBase, so
     * this throws ClassCastException if the generated object is not also an app.data.dao.FlagDao.
     */
    public app.data.dao.FlagDao flagDao() { return (app.data.dao.FlagDao) syncCacheBase(); }

    /**
     * zalleVioDao maps to saveableDao, not to zalleVioChangeRequestDao, which is a separate
     * accessor typed from app.changerequest.dao.
     */
    public SaveableDao zalleVioDao() { return saveableDao(); }

    public SolbeLorDao solbeLorStatusDao() { return solbeLorDao(); }

    /**
     * clientDao returns the result of fieldDao, so a change to fieldDao's return type changes this
     * alias too.
     */
    public FieldDao clientDao() { return fieldDao(); }

    /**
     * farmDao delegates to analysisDao, so renaming or retyping analysisDao requires updating this
     * alias.
     */
    public AnalysisDao farmDao() { return analysisDao(); }
}
