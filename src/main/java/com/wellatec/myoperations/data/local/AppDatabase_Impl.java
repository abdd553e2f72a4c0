/*
 * Implements the Room database: one lazily built DAO per accessor, the 52-table schema, and the
 * hooks Room calls to create, drop, open, validate, migrate and clear it. Each accessor builds its
 * DAO with this database on first use, under a lock shared by all accessors, and then returns that
 * same object. createOpenHelper wraps the schema in a RoomOpenHelper delegate, whose onOpen turns
 * on foreign keys and starts invalidation tracking for each connection. TABLE_NAMES feeds the
 * invalidation tracker and clearAllTables, and it lists the same tables that the delegate creates,
 * drops and checks. The remaining overrides report auto migrations, required migration specs and
 * required type converters.
 */
package com.wellatec.myoperations.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.changerequest.dao.AttributeRepository;
import app.changerequest.dao.ChangeRequestDao;
import app.changerequest.dao.ChangeRequestRepository;
import app.changerequest.dao.ChemicalChangeRequestDaoImpl;
import app.changerequest.dao.FileResourceChangeRequestDao;
import app.changerequest.dao.FileResourceChangeRequestDaoImpl;
import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.changerequest.dao.FileResourceDeleteChangeRequestDaoImpl;
import app.changerequest.dao.ZalleVioChangeRequestDao;
import app.changerequest.dao.ZalleVioChangeRequestDaoImpl;
import app.changerequest.dao.ZalleVioPreferenceChangeRequestDaoImpl;
import app.changerequest.dao.FlagChangeRequestDao;
import app.changerequest.dao.FlagChangeRequestDaoImpl;
import app.changerequest.dao.PlannedWorkChangeRequestDaoImpl;
import app.changerequest.dao.ProductRepository;
import app.changerequest.dao.LorneTroChangeRequestDaoImpl;
import app.changerequest.dao.VarietyChangeRequestDaoImpl;

import app.data.dao.AccountDao;
import app.data.dao.ActivityDao;
import app.data.dao.AnalysisDao;
import app.data.dao.AnalysisQueryBuilder;
import app.data.dao.AppliedFilterDaoImpl;
import app.data.dao.BoundaryDao;
import app.data.dao.BoundaryDaoImpl;
import app.data.dao.BreadcrumbDao_Impl;
import app.data.dao.BusinessActivityDaoImpl;
import app.data.dao.ChangeLogDao;
import app.data.dao.ChemicalDaoImpl;
import app.data.dao.ClientDao;
import app.data.dao.ConfigSource;
import app.data.dao.CottonHarvestDao;
import app.data.dao.CountingRepository;
import app.data.dao.CropTypesDaoImpl;
import app.data.dao.DisplayDao;
import app.data.dao.DocumentDao;
import app.data.dao.FarmDaoImpl;
import app.data.dao.FieldDao;
import app.data.dao.FieldDaoImpl;
import app.data.dao.FieldOperationDao;
import app.data.dao.FieldOperationHandler;
import app.data.dao.FieldOperationQuery;
import app.data.dao.FieldOperationReportBuilder;
import app.data.dao.FileEntityDaoImpl;
import app.data.dao.FileResourceDao;
import app.data.dao.FlagDao;
import app.data.dao.GroupedNotificationDao;
import app.data.dao.GuidanceLineDaoImpl;
import app.data.dao.SolbeLorDao;
import app.data.dao.SolbeLorStatusDaoImpl;
import app.data.dao.ImageDao;
import app.data.dao.ImplementDaoImpl;
import app.data.dao.ItemRepository;
import app.data.dao.ListInsertTransaction;
import app.data.dao.Listener;
import app.data.dao.LocalFileBackedCache;
import app.data.dao.LorneTroDaoImpl;
import app.data.dao.MachineDao;
import app.data.dao.MachineDaoImpl;
import app.data.dao.MachineTagDao;
import app.data.dao.MapLayerImageStatusDao;
import app.data.dao.NoteStore;
import app.data.dao.OperationDao;
import app.data.dao.OperationsRepository;
import app.data.dao.OperatorDaoImpl;
import app.data.dao.OrderDao;
import app.data.dao.OrgEntityDaoImpl;
import app.data.dao.PlanWorkAssignmentDao;
import app.data.dao.PlanWorkAssignmentImplementDaoImpl;
import app.data.dao.PrescriptionDao;
import app.data.dao.PrescriptionDao2;
import app.data.dao.PrescriptionSaver;
import app.data.dao.ProductCompanyDaoImpl;
import app.data.dao.ProductDao;
import app.data.dao.QueueDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordDao2;
import app.data.dao.ReportDao;
import app.data.dao.SaveableDao;
import app.data.dao.SeasonProgressDaoImpl;
import app.data.dao.SettingsDao;
import app.data.dao.StaffDaoImpl;
import app.data.dao.SummaryAnalysisDao;
import app.data.dao.SummaryDao;
import app.data.dao.SyncCacheBase;
import app.data.dao.SyncDao;
import app.data.dao.TagStore;
import app.data.dao.TerminalDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.VariableRepresentationRoomDao;
import app.data.dao.VarietyDao_Impl;
import app.data.dao.WorkDao;
import app.data.dao.ZalleVioDao;
import app.data.dao.ZalmeLorDao;
import app.data.dao.ZalmeLorDaoImpl;
import app.data.dao.ZalmeLorDaoImpl2;
import app.data.dao.ZoneDao;

import app.database.migrations.AutoPathAndPlanWorkAssignmentMigration;
import app.database.migrations.BoundaryMigration;
import app.database.migrations.BoundaryWithoutMultipolygonsMigration;
import app.database.migrations.ClientAndFarmOrgIdMigration;
import app.database.migrations.CottonHarvestMigration;
import app.database.migrations.CreateAppliedFilterTableMigration;
import app.database.migrations.CreateTerminalTableMigration;
import app.database.migrations.DelegatingMigration;
import app.database.migrations.FieldEntityRebuildMigration;
import app.database.migrations.FileResourceMigration;
import app.database.migrations.GroupedNotificationsRebuildMigration;
import app.database.migrations.MachineTagLinkMigration;
import app.database.migrations.OrgAddressesMigration;
import app.database.migrations.OrgAndFieldOperationMigration;
import app.database.migrations.SummaryAnalysisMigration;
import app.database.migrations.TagMigration;
import app.database.migrations.ZalmeLorCompletedFieldAreaMigration;
import app.database.migrations.ZalmeLorIndexMigration;
import app.database.migrations.ZalmeLorLastWorkedAtMigration;
import app.database.migrations.BoundaryTableRebuildMigration;
import app.database.migrations.WorkPlanMigration;

/**
 * Final subclass of AppDatabase. The suppressed warnings cover every member below, including the
 * accessors that pass this object into DAO constructors.
 */
@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Every table of the schema. The invalidation tracker observes them and clearAllTables
     * empties them.
     */
    private static final String[] TABLE_NAMES = {"AppliedFilterEntity","BoundaryEntity","BreadcrumbEntity","FieldEntity","FieldOperationEntity","ChemicalChangeRequestEntity","FileResourceChangeRequestEntity","FileResourceDeleteChangeRequestEntity","FileResourceEntity","FlagEntity","ZalleVioChangeRequestEntity","ZalleVioPreferenceChangeRequestEntity","ZalleVioEntity","FlagChangeRequestEntity","SolbeLorStatusEntity","ImplementEntity","MachineEntity","OperatorEntity","OrgEntity","SummaryAnalysisEntity","ChemicalEntity","VarietyEntity","LorneTroEntity","CropTypesEntity","SeasonProgressEntity","GroupedNotificationsEntity","MapLayerImageStatusEntity","BusinessActivityEntity","ZalmeLorEntity","FieldOperationUploadStatusEntity","ProductCompanyEntity","VarietyChangeRequestEntity","LorneTroChangeRequestEntity","LorneTroComponentEntity","PlannedWorkChangeRequestEntity","GuidanceLineEntity","FileEntity","PrescriptionEntity","VariableRepresentationEntity","UnitOfMeasurementEntity","FieldOperationMachineLinkEntity","CottonHarvestIdentificationModuleEntity","StaffEntity","PlanWorkAssignmentEntity","PlanWorkAssignmentImplementEntity","TagEntity","MachineTagLinkEntity","AutoPathEntity","ClientEntity","FarmEntity","TerminalEntity","DisplayEntity"};

    // Null until zalleVioChangeRequestDao first runs. Volatile, so the unlocked null check in each
    // accessor sees either null or a fully constructed object. The same holds for every DAO field
    // below, and nothing in this class sets any of them back to null.
    public volatile ZalleVioChangeRequestDaoImpl _zalleVioChangeRequestDao;

    // Filled by changeRequestDao and handed out as the ChangeRequestDao type of the changerequest
    // package.
    public volatile ZalleVioPreferenceChangeRequestDaoImpl _zalleVioPreferenceChangeRequestDao;

    // Filled by changeRequestItemRepository and returned as that package's ItemRepository.
    public volatile ChemicalChangeRequestDaoImpl _chemicalChangeRequestDao;

    // Filled by flagChangeRequestDao.
    public volatile FlagChangeRequestDaoImpl _flagChangeRequestDao;

    // Filled by solbeLorDao and returned as SolbeLorDao.
    public volatile SolbeLorStatusDaoImpl _solbeLorStatusDao;

    // Filled by machineDao.
    public volatile MachineDaoImpl _machineDao;

    // Filled by productDao and returned as ProductDao.
    public volatile BusinessActivityDaoImpl _businessActivityDao;

    // Filled by configSource and returned as ConfigSource.
    public volatile VariableRepresentationRoomDao _variableRepresentationDao;

    // Filled by fieldDao and returned as FieldDao. The FieldDaoImpl object lives in _fieldDao
    // instead.
    public volatile ClientDao _clientDao;

    // Filled by settingsDao and returned as SettingsDao.
    public volatile CropTypesDaoImpl _cropTypesDao;

    // Filled by zoneDao and returned as ZoneDao.
    public volatile ProductCompanyDaoImpl _productCompanyDao;

    // Filled by recordDao2 and returned as RecordDao2.
    public volatile SeasonProgressDaoImpl _seasonProgressDao;

    // Filled by syncDao and returned as SyncDao.
    public volatile GroupedNotificationDao _groupedNotificationDao;

    // Filled by countingRepository and returned as CountingRepository.
    public volatile FieldOperationQuery _fieldOperationQuery;

    // Filled by recordDao and returned as RecordDao.
    public volatile MapLayerImageStatusDao _mapLayerImageStatusDao;

    // Filled by activityDao and returned as ActivityDao.
    public volatile BreadcrumbDao_Impl _breadcrumbDao;

    // Filled by orderDao and returned as OrderDao.
    public volatile VarietyDao_Impl _varietyDao;

    // Filled by tagStore and returned as TagStore.
    public volatile PlanWorkAssignmentDao _planWorkAssignmentDao;

    // Filled by prescriptionDao and returned as PrescriptionDao.
    public volatile PlanWorkAssignmentImplementDaoImpl _planWorkAssignmentImplementDao;

    // Filled by productRepository and returned as ProductRepository.
    public volatile VarietyChangeRequestDaoImpl _varietyChangeRequestDao;

    // Filled by attributeRepository and returned as AttributeRepository.
    public volatile LorneTroChangeRequestDaoImpl _lorneTroChangeRequestDao;

    // Filled by documentDao and returned as DocumentDao.
    public volatile OperatorDaoImpl _operatorDao;

    // Filled by reportDao and returned as ReportDao.
    public volatile ImplementDaoImpl _implementDao;

    // Filled by changeRequestRepository and returned as ChangeRequestRepository.
    public volatile PlannedWorkChangeRequestDaoImpl _plannedWorkChangeRequestDao;

    // Filled by itemRepository and returned as the data package's ItemRepository.
    public volatile FileEntityDaoImpl _fileEntityDao;

    // Filled by prescriptionSaver. It holds a PrescriptionDao2, not the object behind
    // prescriptionDao.
    public volatile PrescriptionDao2 _prescriptionSaver;

    // Filled by listener and returned as Listener.
    public volatile ZalmeLorDaoImpl2 _unitOfMeasurementDao;

    // Filled by userDao and returned as UserDao.
    public volatile TerminalDaoImpl _terminalDao;

    // Filled by fieldOperationHandler and returned as FieldOperationHandler.
    public volatile ListInsertTransaction _listInsertTransaction;

    // Filled by noteStore and returned as NoteStore.
    public volatile StaffDaoImpl _staffDao;

    // Filled by changeLogDao and returned as ChangeLogDao.
    public volatile MachineTagDao _machineTagDao;

    // Filled by summaryDao and returned as SummaryDao.
    public volatile ChemicalDaoImpl _chemicalDao;

    // Filled by analysisDao and returned as AnalysisDao.
    public volatile FarmDaoImpl _farmDao;

    // Filled by workDao and returned as WorkDao.
    public volatile LorneTroDaoImpl _lorneTroDao;

    // Filled by accountDao and returned as AccountDao.
    public volatile DisplayDao _displayDao;

    // Filled by operationDao and returned as OperationDao.
    public volatile AppliedFilterDaoImpl _appliedFilterDao;

    // Filled by localChangeRequestDao and returned as the data package's ChangeRequestDao. The
    // zalmeLorDao accessor does not use it.
    public volatile ZalmeLorDaoImpl _zalmeLorDao;

    // Filled by boundaryDao.
    public volatile BoundaryDaoImpl _boundaryDao;

    // Filled by operationsRepository, not by fieldDao.
    public volatile FieldDaoImpl _fieldDao;

    // Filled by zalmeLorDao and returned as ZalmeLorDao.
    public volatile GuidanceLineDaoImpl _guidanceLineDao;

    // Filled by queueDao and returned as QueueDao.
    public volatile OrgEntityDaoImpl _orgEntityDao;

    // Filled by fieldOperationReportBuilder and returned as FieldOperationReportBuilder.
    public volatile FieldOperationDao _fieldOperationDao;

    // Filled by imageDao and returned as ImageDao.
    public volatile CottonHarvestDao _cottonHarvestDao;

    // Filled by analysisQueryBuilder and returned as AnalysisQueryBuilder.
    public volatile SummaryAnalysisDao _summaryAnalysisDao;

    // Filled by localFileBackedCache and returned as LocalFileBackedCache.
    public volatile FileResourceDao _fileResourceDao;

    // Filled by fileResourceChangeRequestDao.
    public volatile FileResourceChangeRequestDaoImpl _fileResourceChangeRequestDao;

    // Filled by fileResourceDeleteChangeRequestDao.
    public volatile FileResourceDeleteChangeRequestDaoImpl _fileResourceDeleteChangeRequestDao;

    // Filled by syncCacheBase and returned as SyncCacheBase.
    public volatile FlagDao _flagDao;

    // Filled by saveableDao and returned as SaveableDao.
    public volatile ZalleVioDao _zalleVioDao;

    // Returns the CottonHarvestDao instance typed as ImageDao. The steps below are the check, lock
    // and recheck sequence that every accessor in this class repeats, each with its own field.
    @Override
    public final ImageDao imageDao() {
        // Fast path without the lock. Once the field is set, a call costs one volatile read.
        if (_cottonHarvestDao != null) {
            return _cottonHarvestDao;
        } else {
            // Every accessor locks the same monitor, this database object. Two threads racing on
            // first use therefore create one instance, and building one DAO briefly holds up the
            // first use of any other.
            synchronized(this) {
                // Checked again under the lock, because another thread may have filled the field
                // between the unlocked read and entering the monitor.
                if(_cottonHarvestDao == null) {
                    // The DAO receives this database in its constructor.
                    _cottonHarvestDao = new CottonHarvestDao(this);
                }
                // Returned while still holding the lock, so this path cannot hand back null.
                return _cottonHarvestDao;
            }
        }
    }

    // Hands out the CropTypesDaoImpl kept in _cropTypesDao under the SettingsDao type. The first
    // caller builds it while holding the database monitor.
    @Override
    public final SettingsDao settingsDao() {
        if (_cropTypesDao != null) {
            return _cropTypesDao;
        } else {
            synchronized(this) {
                if(_cropTypesDao == null) {
                    _cropTypesDao = new CropTypesDaoImpl(this);
                }
                return _cropTypesDao;
            }
        }
    }

    // AccountDao view of the DisplayDao held in _displayDao, created with this database on the
    // first request.
    @Override
    public final AccountDao accountDao() {
        if (_displayDao != null) {
            return _displayDao;
        } else {
            synchronized(this) {
                if(_displayDao == null) {
                    _displayDao = new DisplayDao(this);
                }
                return _displayDao;
            }
        }
    }

    // AnalysisDao is served by the FarmDaoImpl in _farmDao. Once the field is set, calls skip the
    // lock.
    @Override
    public final AnalysisDao analysisDao() {
        if (_farmDao != null) {
            return _farmDao;
        } else {
            synchronized(this) {
                if(_farmDao == null) {
                    _farmDao = new FarmDaoImpl(this);
                }
                return _farmDao;
            }
        }
    }

    // OperationsRepository backed by the FieldDaoImpl in _fieldDao. This is a different object
    // from the one fieldDao returns, which is the ClientDao in _clientDao.
    @Override
    public final OperationsRepository operationsRepository() {
        if (_fieldDao != null) {
            return _fieldDao;
        } else {
            synchronized(this) {
                if(_fieldDao == null) {
                    _fieldDao = new FieldDaoImpl(this);
                }
                return _fieldDao;
            }
        }
    }

    // FieldOperationReportBuilder comes from the FieldOperationDao object in _fieldOperationDao,
    // built once with this database.
    @Override
    public final FieldOperationReportBuilder fieldOperationReportBuilder() {
        if (_fieldOperationDao != null) {
            return _fieldOperationDao;
        } else {
            synchronized(this) {
                if(_fieldOperationDao == null) {
                    _fieldOperationDao = new FieldOperationDao(this);
                }
                return _fieldOperationDao;
            }
        }
    }

    // FieldOperationHandler is the ListInsertTransaction kept in _listInsertTransaction,
    // constructed lazily with this database.
    @Override
    public final FieldOperationHandler fieldOperationHandler() {
        if (_listInsertTransaction != null) {
            return _listInsertTransaction;
        } else {
            synchronized(this) {
                if(_listInsertTransaction == null) {
                    _listInsertTransaction = new ListInsertTransaction(this);
                }
                return _listInsertTransaction;
            }
        }
    }

    // The data package's ItemRepository, served by the FileEntityDaoImpl in _fileEntityDao.
    // changeRequestItemRepository returns the other ItemRepository type.
    @Override
    public final ItemRepository itemRepository() {
        if (_fileEntityDao != null) {
            return _fileEntityDao;
        } else {
            synchronized(this) {
                if(_fileEntityDao == null) {
                    _fileEntityDao = new FileEntityDaoImpl(this);
                }
                return _fileEntityDao;
            }
        }
    }

    // Returns FileResourceChangeRequestDaoImpl as FileResourceChangeRequestDao and creates it only
    // once, under the lock.
    @Override
    public final FileResourceChangeRequestDao fileResourceChangeRequestDao() {
        if (_fileResourceChangeRequestDao != null) {
            return _fileResourceChangeRequestDao;
        } else {
            synchronized(this) {
                if(_fileResourceChangeRequestDao == null) {
                    _fileResourceChangeRequestDao = new FileResourceChangeRequestDaoImpl(this);
                }
                return _fileResourceChangeRequestDao;
            }
        }
    }

    // LocalFileBackedCache is the FileResourceDao in _fileResourceDao.
    @Override
    public final LocalFileBackedCache localFileBackedCache() {
        if (_fileResourceDao != null) {
            return _fileResourceDao;
        } else {
            synchronized(this) {
                if(_fileResourceDao == null) {
                    _fileResourceDao = new FileResourceDao(this);
                }
                return _fileResourceDao;
            }
        }
    }

    // FileResourceDeleteChangeRequestDao backed by its Impl object in
    // _fileResourceDeleteChangeRequestDao.
    @Override
    public final FileResourceDeleteChangeRequestDao fileResourceDeleteChangeRequestDao() {
        if (_fileResourceDeleteChangeRequestDao != null) {
            return _fileResourceDeleteChangeRequestDao;
        } else {
            synchronized(this) {
                if(_fileResourceDeleteChangeRequestDao == null) {
                    _fileResourceDeleteChangeRequestDao = new FileResourceDeleteChangeRequestDaoImpl(this);
                }
                return _fileResourceDeleteChangeRequestDao;
            }
        }
    }

    /**
     * Repeated calls return the same ZalleVioChangeRequestDaoImpl held in
     * _zalleVioChangeRequestDao.
     */
    @Override
    public final ZalleVioChangeRequestDao zalleVioChangeRequestDao() {
        if (_zalleVioChangeRequestDao != null) {
            return _zalleVioChangeRequestDao;
        } else {
            synchronized(this) {
                if(_zalleVioChangeRequestDao == null) {
                    // Only the thread that still finds the field null while holding the lock
                    // constructs the object.
                    _zalleVioChangeRequestDao = new ZalleVioChangeRequestDaoImpl(this);
                }
                return _zalleVioChangeRequestDao;
            }
        }
    }

    /**
     * Backed by the ZalleVioDao in _zalleVioDao.
     */
    @Override
    public final SaveableDao saveableDao() {
        if (_zalleVioDao != null) {
            return _zalleVioDao;
        } else {
            synchronized(this) {
                if(_zalleVioDao == null) {
                    // A second thread waiting on the monitor finds this assignment already done
                    // and skips construction.
                    _zalleVioDao = new ZalleVioDao(this);
                }
                return _zalleVioDao;
            }
        }
    }

    /**
     * Backed by the ZalleVioPreferenceChangeRequestDaoImpl in
     * _zalleVioPreferenceChangeRequestDao.
     */
    @Override
    public final ChangeRequestDao changeRequestDao() {
        if (_zalleVioPreferenceChangeRequestDao != null) {
            return _zalleVioPreferenceChangeRequestDao;
        } else {
            synchronized(this) {
                if(_zalleVioPreferenceChangeRequestDao == null) {
                    // Constructed with this database. changeRequestDao and localChangeRequestDao
                    // return different objects, one for each package's ChangeRequestDao type.
                    _zalleVioPreferenceChangeRequestDao = new ZalleVioPreferenceChangeRequestDaoImpl(this);
                }
                return _zalleVioPreferenceChangeRequestDao;
            }
        }
    }

    // FlagChangeRequestDao from the FlagChangeRequestDaoImpl in _flagChangeRequestDao.
    @Override
    public final FlagChangeRequestDao flagChangeRequestDao() {
        if (_flagChangeRequestDao != null) {
            return _flagChangeRequestDao;
        } else {
            synchronized(this) {
                if(_flagChangeRequestDao == null) {
                    _flagChangeRequestDao = new FlagChangeRequestDaoImpl(this);
                }
                return _flagChangeRequestDao;
            }
        }
    }

    // SyncCacheBase served by the FlagDao in _flagDao. This object is separate from the
    // FlagChangeRequestDaoImpl behind flagChangeRequestDao.
    @Override
    public final SyncCacheBase syncCacheBase() {
        if (_flagDao != null) {
            return _flagDao;
        } else {
            synchronized(this) {
                if(_flagDao == null) {
                    _flagDao = new FlagDao(this);
                }
                return _flagDao;
            }
        }
    }

    // ZalmeLorDao is served by the GuidanceLineDaoImpl in _guidanceLineDao. The ZalmeLorDaoImpl
    // object in _zalmeLorDao backs localChangeRequestDao instead.
    @Override
    public final ZalmeLorDao zalmeLorDao() {
        if (_guidanceLineDao != null) {
            return _guidanceLineDao;
        } else {
            synchronized(this) {
                if(_guidanceLineDao == null) {
                    _guidanceLineDao = new GuidanceLineDaoImpl(this);
                }
                return _guidanceLineDao;
            }
        }
    }

    /**
     * Backed by the SolbeLorStatusDaoImpl in _solbeLorStatusDao.
     */
    @Override
    public final SolbeLorDao solbeLorDao() {
        if (_solbeLorStatusDao != null) {
            return _solbeLorStatusDao;
        } else {
            // The unlocked read missed, so the monitor on this database decides which thread
            // constructs the object.
            synchronized(this) {
                if(_solbeLorStatusDao == null) {
                    _solbeLorStatusDao = new SolbeLorStatusDaoImpl(this);
                }
                return _solbeLorStatusDao;
            }
        }
    }

    /**
     * Backed by the ImplementDaoImpl in _implementDao.
     */
    @Override
    public final ReportDao reportDao() {
        if (_implementDao != null) {
            return _implementDao;
        } else {
            synchronized(this) {
                if(_implementDao == null) {
                    // Built at most once per database object, because the null check runs again
                    // under the lock.
                    _implementDao = new ImplementDaoImpl(this);
                }
                return _implementDao;
            }
        }
    }

    // MachineDao from the MachineDaoImpl in _machineDao.
    @Override
    public final MachineDao machineDao() {
        if (_machineDao != null) {
            return _machineDao;
        } else {
            synchronized(this) {
                if(_machineDao == null) {
                    _machineDao = new MachineDaoImpl(this);
                }
                return _machineDao;
            }
        }
    }

    // ChangeLogDao served by the MachineTagDao in _machineTagDao.
    @Override
    public final ChangeLogDao changeLogDao() {
        if (_machineTagDao != null) {
            return _machineTagDao;
        } else {
            synchronized(this) {
                if(_machineTagDao == null) {
                    _machineTagDao = new MachineTagDao(this);
                }
                return _machineTagDao;
            }
        }
    }

    // RecordDao served by the MapLayerImageStatusDao in _mapLayerImageStatusDao. recordDao2
    // returns a different object.
    @Override
    public final RecordDao recordDao() {
        if (_mapLayerImageStatusDao != null) {
            return _mapLayerImageStatusDao;
        } else {
            synchronized(this) {
                if(_mapLayerImageStatusDao == null) {
                    _mapLayerImageStatusDao = new MapLayerImageStatusDao(this);
                }
                return _mapLayerImageStatusDao;
            }
        }
    }

    // SyncDao is the GroupedNotificationDao in _groupedNotificationDao.
    @Override
    public final SyncDao syncDao() {
        if (_groupedNotificationDao != null) {
            return _groupedNotificationDao;
        } else {
            synchronized(this) {
                if(_groupedNotificationDao == null) {
                    _groupedNotificationDao = new GroupedNotificationDao(this);
                }
                return _groupedNotificationDao;
            }
        }
    }

    // DocumentDao is the OperatorDaoImpl in _operatorDao.
    @Override
    public final DocumentDao documentDao() {
        if (_operatorDao != null) {
            return _operatorDao;
        } else {
            synchronized(this) {
                if(_operatorDao == null) {
                    _operatorDao = new OperatorDaoImpl(this);
                }
                return _operatorDao;
            }
        }
    }

    // QueueDao is the OrgEntityDaoImpl in _orgEntityDao.
    @Override
    public final QueueDao queueDao() {
        if (_orgEntityDao != null) {
            return _orgEntityDao;
        } else {
            synchronized(this) {
                if(_orgEntityDao == null) {
                    _orgEntityDao = new OrgEntityDaoImpl(this);
                }
                return _orgEntityDao;
            }
        }
    }

    // TagStore is the PlanWorkAssignmentDao in _planWorkAssignmentDao. The
    // PlanWorkAssignmentImplementDaoImpl backs prescriptionDao instead.
    @Override
    public final TagStore tagStore() {
        if (_planWorkAssignmentDao != null) {
            return _planWorkAssignmentDao;
        } else {
            synchronized(this) {
                if(_planWorkAssignmentDao == null) {
                    _planWorkAssignmentDao = new PlanWorkAssignmentDao(this);
                }
                return _planWorkAssignmentDao;
            }
        }
    }

    /**
     * Backed by the PlanWorkAssignmentImplementDaoImpl in _planWorkAssignmentImplementDao.
     */
    @Override
    public final PrescriptionDao prescriptionDao() {
        if (_planWorkAssignmentImplementDao != null) {
            return _planWorkAssignmentImplementDao;
        } else {
            synchronized(this) {
                if(_planWorkAssignmentImplementDao == null) {
                    // The object is stored in the field before the return, so callers that arrive
                    // later share it.
                    _planWorkAssignmentImplementDao = new PlanWorkAssignmentImplementDaoImpl(this);
                }
                return _planWorkAssignmentImplementDao;
            }
        }
    }

    // ChangeRequestRepository is the PlannedWorkChangeRequestDaoImpl in
    // _plannedWorkChangeRequestDao.
    @Override
    public final ChangeRequestRepository changeRequestRepository() {
        if (_plannedWorkChangeRequestDao != null) {
            return _plannedWorkChangeRequestDao;
        } else {
            synchronized(this) {
                if(_plannedWorkChangeRequestDao == null) {
                    _plannedWorkChangeRequestDao = new PlannedWorkChangeRequestDaoImpl(this);
                }
                return _plannedWorkChangeRequestDao;
            }
        }
    }

    /**
     * Repeated calls return the same PrescriptionDao2 held in _prescriptionSaver.
     */
    @Override
    public final PrescriptionSaver prescriptionSaver() {
        if (_prescriptionSaver != null) {
            return _prescriptionSaver;
        } else {
            synchronized(this) {
                if(_prescriptionSaver == null) {
                    // prescriptionDao and prescriptionSaver return separate objects; this one is a
                    // PrescriptionDao2.
                    _prescriptionSaver = new PrescriptionDao2(this);
                }
                return _prescriptionSaver;
            }
        }
    }

    // ZoneDao is served by the ProductCompanyDaoImpl in _productCompanyDao.
    @Override
    public final ZoneDao zoneDao() {
        if (_productCompanyDao != null) {
            return _productCompanyDao;
        } else {
            synchronized(this) {
                if(_productCompanyDao == null) {
                    _productCompanyDao = new ProductCompanyDaoImpl(this);
                }
                return _productCompanyDao;
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is an FTS table with shadow content tables to map.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema defines no database views, so no view depends on these tables.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the tables in TABLE_NAMES are observed. A write to a table not in that list triggers
        // no invalidation for observers of that table. Each name must match the table name the
        // entity declares.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE_NAMES);
    }

    /**
     * Empties every table in one transaction. Foreign keys are deferred to the commit, so the
     * order of the deletes does not matter.
     */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed, which runs creation, migration
        // and identity checks before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses RoomDatabase's transaction so the invalidation tracker syncs its triggers
            // first. Ending the transaction then lets observers learn that the tables changed.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // The table names are joined into the SQL text, but they come only from the constant
            // array. Backquotes let unusual names through.
            for (String table : TABLE_NAMES) {
                // DELETE does not reset sqlite_sequence, so AUTOINCREMENT ids keep rising after a
                // clear. For example, if ids reached 57, the next insert gets 58.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Without this call, endTransaction rolls back every delete.
            super.setTransactionSuccessful();
        } finally {
            // In finally, so a failed delete still ends the transaction, rolled back, and releases
            // the connection state.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Still true when a caller's outer transaction is open, since the nested end does not
            // finish it. VACUUM cannot run inside a transaction, so it is skipped then.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the pages freed by the deletes are returned and the file
                // shrinks.
                _db.execSQL("VACUUM");
            }
        }
    }

    // CountingRepository is the FieldOperationQuery in _fieldOperationQuery.
    @Override
    public final CountingRepository countingRepository() {
        if (_fieldOperationQuery != null) {
            return _fieldOperationQuery;
        } else {
            synchronized(this) {
                if(_fieldOperationQuery == null) {
                    _fieldOperationQuery = new FieldOperationQuery(this);
                }
                return _fieldOperationQuery;
            }
        }
    }

  // RecordDao2 is served by the SeasonProgressDaoImpl in _seasonProgressDao.
  @Override
  public RecordDao2 recordDao2() {
    if (_seasonProgressDao != null) {
      return _seasonProgressDao;
    } else {
      synchronized(this) {
        if(_seasonProgressDao == null) {
          _seasonProgressDao = new SeasonProgressDaoImpl(this);
        }
        return _seasonProgressDao;
      }
    }
  }

  // The autoMigrationSpecs argument is not read. Every entry is built here with new and gets no
  // spec, which matches the empty set from getRequiredAutoMigrationSpecs. Each call returns a
  // fresh list of new migration objects.
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList gives a fixed-size list backed by the array: set works, but add and remove
    // throw UnsupportedOperationException. Entries keep this order. Several classes appear more
    // than once with different int arguments, for example TagMigration(1) fourth and
    // TagMigration(0) fifth. Room skips an entry whose start and end versions are already
    // registered, so only the first migration for each version pair is used.
    return Arrays.asList(
        new FileResourceMigration(1),
        new DelegatingMigration(),
        new OrgAddressesMigration(),
        new TagMigration(1),
        new TagMigration(0),
        new MachineTagLinkMigration(0),
        new BoundaryMigration(0),
        new BoundaryTableRebuildMigration(),
        new BoundaryWithoutMultipolygonsMigration(),
        new AutoPathAndPlanWorkAssignmentMigration(0),
        new FieldEntityRebuildMigration(),
        new WorkPlanMigration(1),
        new OrgAndFieldOperationMigration(0),
        new CottonHarvestMigration(0),
        new SummaryAnalysisMigration(0),
        new WorkPlanMigration(0),
        new ZalmeLorLastWorkedAtMigration(),
        new FileResourceMigration(0),
        new ClientAndFarmOrgIdMigration(),
        new CreateTerminalTableMigration(),
        new ZalmeLorCompletedFieldAreaMigration(),
        new MachineTagLinkMigration(1),
        new BoundaryMigration(1),
        new CreateAppliedFilterTableMigration(),
        new GroupedNotificationsRebuildMigration(),
        new AutoPathAndPlanWorkAssignmentMigration(1),
        new CottonHarvestMigration(2),
        new ZalmeLorIndexMigration(),
        new OrgAndFieldOperationMigration(1),
        new CottonHarvestMigration(1),
        new SummaryAnalysisMigration(1),
        new WorkPlanMigration(2));
  }

  // NoteStore is the StaffDaoImpl in _staffDao.
  @Override
  public NoteStore noteStore() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          _staffDao = new StaffDaoImpl(this);
        }
        return _staffDao;
      }
    }
  }

  // AnalysisQueryBuilder is the SummaryAnalysisDao in _summaryAnalysisDao.
  @Override
  public AnalysisQueryBuilder analysisQueryBuilder() {
    if (_summaryAnalysisDao != null) {
      return _summaryAnalysisDao;
    } else {
      synchronized(this) {
        if(_summaryAnalysisDao == null) {
          _summaryAnalysisDao = new SummaryAnalysisDao(this);
        }
        return _summaryAnalysisDao;
      }
    }
  }

  // Returns a new empty set on each call, so the builder does not have to supply any
  // AutoMigrationSpec instance.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _result = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _result;
  }

  // AttributeRepository is the LorneTroChangeRequestDaoImpl in _lorneTroChangeRequestDao.
  @Override
  public AttributeRepository attributeRepository() {
    if (_lorneTroChangeRequestDao != null) {
      return _lorneTroChangeRequestDao;
    } else {
      synchronized(this) {
        if(_lorneTroChangeRequestDao == null) {
          _lorneTroChangeRequestDao = new LorneTroChangeRequestDaoImpl(this);
        }
        return _lorneTroChangeRequestDao;
      }
    }
  }

  // Maps each DAO type served here to the provided type-converter classes it needs. There are 49
  // keys, one for each accessor's return type, and every list is empty, so no converter instance
  // has to be supplied on the builder.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // Collections.emptyList gives one shared immutable list. The map itself is built fresh on each
    // call.
    _result.put(OperationDao.class, Collections.<Class<?>>emptyList());
    _result.put(BoundaryDao.class, Collections.<Class<?>>emptyList());
    _result.put(ActivityDao.class, Collections.<Class<?>>emptyList());
    _result.put(AnalysisDao.class, Collections.<Class<?>>emptyList());
    _result.put(OperationsRepository.class, Collections.<Class<?>>emptyList());
    _result.put(FieldDao.class, Collections.<Class<?>>emptyList());
    _result.put(FieldOperationReportBuilder.class, Collections.<Class<?>>emptyList());
    _result.put(FieldOperationHandler.class, Collections.<Class<?>>emptyList());
    _result.put(ItemRepository.class, Collections.<Class<?>>emptyList());
    _result.put(LocalFileBackedCache.class, Collections.<Class<?>>emptyList());
    _result.put(SaveableDao.class, Collections.<Class<?>>emptyList());
    _result.put(FileResourceChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(FileResourceDeleteChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(DocumentDao.class, Collections.<Class<?>>emptyList());
    _result.put(ChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(ZalleVioChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(SyncCacheBase.class, Collections.<Class<?>>emptyList());
    _result.put(FlagChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(ZalmeLorDao.class, Collections.<Class<?>>emptyList());
    _result.put(TagStore.class, Collections.<Class<?>>emptyList());
    _result.put(ChangeRequestRepository.class, Collections.<Class<?>>emptyList());
    _result.put(QueueDao.class, Collections.<Class<?>>emptyList());
    _result.put(SyncDao.class, Collections.<Class<?>>emptyList());
    _result.put(PrescriptionSaver.class, Collections.<Class<?>>emptyList());
    _result.put(CountingRepository.class, Collections.<Class<?>>emptyList());
    _result.put(SolbeLorDao.class, Collections.<Class<?>>emptyList());
    _result.put(RecordDao2.class, Collections.<Class<?>>emptyList());
    _result.put(NoteStore.class, Collections.<Class<?>>emptyList());
    _result.put(ProductDao.class, Collections.<Class<?>>emptyList());
    _result.put(AnalysisQueryBuilder.class, Collections.<Class<?>>emptyList());
    _result.put(AttributeRepository.class, Collections.<Class<?>>emptyList());
    _result.put(UserDao.class, Collections.<Class<?>>emptyList());
    _result.put(OrderDao.class, Collections.<Class<?>>emptyList());
    _result.put(PrescriptionDao.class, Collections.<Class<?>>emptyList());
    _result.put(WorkDao.class, Collections.<Class<?>>emptyList());
    _result.put(Listener.class, Collections.<Class<?>>emptyList());
    _result.put(ConfigSource.class, Collections.<Class<?>>emptyList());
    _result.put(ProductRepository.class, Collections.<Class<?>>emptyList());
    // Written with its full name because the simple name ChangeRequestDao already refers to the
    // changerequest package's type. As Class keys, the two stay separate entries.
    _result.put(app.data.dao.ChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(ChangeLogDao.class, Collections.<Class<?>>emptyList());
    _result.put(RecordDao.class, Collections.<Class<?>>emptyList());
    _result.put(ZoneDao.class, Collections.<Class<?>>emptyList());
    _result.put(SettingsDao.class, Collections.<Class<?>>emptyList());
    _result.put(ReportDao.class, Collections.<Class<?>>emptyList());
    _result.put(ImageDao.class, Collections.<Class<?>>emptyList());
    // Written with its full name because the simple name ItemRepository already refers to the data
    // package's type.
    _result.put(app.changerequest.dao.ItemRepository.class, Collections.<Class<?>>emptyList());
    _result.put(SummaryDao.class, Collections.<Class<?>>emptyList());
    _result.put(MachineDao.class, Collections.<Class<?>>emptyList());
    _result.put(AccountDao.class, Collections.<Class<?>>emptyList());
    return _result;
  }

  // Returns the changerequest package's ItemRepository, served by the ChemicalChangeRequestDaoImpl
  // in _chemicalChangeRequestDao.
  @Override
  public app.changerequest.dao.ItemRepository changeRequestItemRepository() {
    if (_chemicalChangeRequestDao != null) {
      return _chemicalChangeRequestDao;
    } else {
      synchronized(this) {
        if(_chemicalChangeRequestDao == null) {
          _chemicalChangeRequestDao = new ChemicalChangeRequestDaoImpl(this);
        }
        return _chemicalChangeRequestDao;
      }
    }
  }

  // ConfigSource is the VariableRepresentationRoomDao in _variableRepresentationDao.
  @Override
  public ConfigSource configSource() {
    if (_variableRepresentationDao != null) {
      return _variableRepresentationDao;
    } else {
      synchronized(this) {
        if(_variableRepresentationDao == null) {
          _variableRepresentationDao = new VariableRepresentationRoomDao(this);
        }
        return _variableRepresentationDao;
      }
    }
  }

  // FieldDao is the ClientDao in _clientDao. The FieldDaoImpl in _fieldDao belongs to
  // operationsRepository.
  @Override
  public FieldDao fieldDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao(this);
        }
        return _clientDao;
      }
    }
  }

  // Listener is the ZalmeLorDaoImpl2 in _unitOfMeasurementDao.
  @Override
  public Listener listener() {
    if (_unitOfMeasurementDao != null) {
      return _unitOfMeasurementDao;
    } else {
      synchronized(this) {
        if(_unitOfMeasurementDao == null) {
          _unitOfMeasurementDao = new ZalmeLorDaoImpl2(this);
        }
        return _unitOfMeasurementDao;
      }
    }
  }

  // ProductRepository is the VarietyChangeRequestDaoImpl in _varietyChangeRequestDao.
  @Override
  public ProductRepository productRepository() {
    if (_varietyChangeRequestDao != null) {
      return _varietyChangeRequestDao;
    } else {
      synchronized(this) {
        if(_varietyChangeRequestDao == null) {
          _varietyChangeRequestDao = new VarietyChangeRequestDaoImpl(this);
        }
        return _varietyChangeRequestDao;
      }
    }
  }

  // The data package's ChangeRequestDao, served by the ZalmeLorDaoImpl in _zalmeLorDao.
  @Override
  public app.data.dao.ChangeRequestDao localChangeRequestDao() {
    if (_zalmeLorDao != null) {
      return _zalmeLorDao;
    } else {
      synchronized(this) {
        if(_zalmeLorDao == null) {
          _zalmeLorDao = new ZalmeLorDaoImpl(this);
        }
        return _zalmeLorDao;
      }
    }
  }

  // UserDao is the TerminalDaoImpl in _terminalDao.
  @Override
  public UserDao userDao() {
    if (_terminalDao != null) {
      return _terminalDao;
    } else {
      synchronized(this) {
        if(_terminalDao == null) {
          _terminalDao = new TerminalDaoImpl(this);
        }
        return _terminalDao;
      }
    }
  }

  // OperationDao is the AppliedFilterDaoImpl in _appliedFilterDao.
  @Override
  public OperationDao operationDao() {
    if (_appliedFilterDao != null) {
      return _appliedFilterDao;
    } else {
      synchronized(this) {
        if(_appliedFilterDao == null) {
          _appliedFilterDao = new AppliedFilterDaoImpl(this);
        }
        return _appliedFilterDao;
      }
    }
  }

  // BoundaryDao from the BoundaryDaoImpl in _boundaryDao, created with this database on the first
  // call.
  @Override
  public BoundaryDao boundaryDao() {
    if (_boundaryDao != null) {
      return _boundaryDao;
    } else {
      synchronized(this) {
        if(_boundaryDao == null) {
          _boundaryDao = new BoundaryDaoImpl(this);
        }
        return _boundaryDao;
      }
    }
  }

  // ActivityDao is the BreadcrumbDao_Impl in _breadcrumbDao.
  @Override
  public ActivityDao activityDao() {
    if (_breadcrumbDao != null) {
      return _breadcrumbDao;
    } else {
      synchronized(this) {
        if(_breadcrumbDao == null) {
          _breadcrumbDao = new BreadcrumbDao_Impl(this);
        }
        return _breadcrumbDao;
      }
    }
  }

  // OrderDao is the VarietyDao_Impl in _varietyDao.
  @Override
  public OrderDao orderDao() {
    if (_varietyDao != null) {
      return _varietyDao;
    } else {
      synchronized(this) {
        if(_varietyDao == null) {
          _varietyDao = new VarietyDao_Impl(this);
        }
        return _varietyDao;
      }
    }
  }

  // ProductDao is the BusinessActivityDaoImpl in _businessActivityDao.
  @Override
  public ProductDao productDao() {
    if (_businessActivityDao != null) {
      return _businessActivityDao;
    } else {
      synchronized(this) {
        if(_businessActivityDao == null) {
          _businessActivityDao = new BusinessActivityDaoImpl(this);
        }
        return _businessActivityDao;
      }
    }
  }

  // SummaryDao is the ChemicalDaoImpl in _chemicalDao.
  @Override
  public SummaryDao summaryDao() {
    if (_chemicalDao != null) {
      return _chemicalDao;
    } else {
      synchronized(this) {
        if(_chemicalDao == null) {
          _chemicalDao = new ChemicalDaoImpl(this);
        }
        return _chemicalDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as recordDao2.
   */
  @Override
  public WorkDao workDao() {
    if (_lorneTroDao != null) {
      return _lorneTroDao;
    } else {
      synchronized(this) {
        if(_lorneTroDao == null) {
          // The constructor receives this database, as every DAO built in this class does.
          _lorneTroDao = new LorneTroDaoImpl(this);
        }
        return _lorneTroDao;
      }
    }
  }

  // Builds the open helper for this database. The anonymous object passed in holds the whole
  // schema: createAllTables creates it, dropAllTables drops it, onOpen prepares each opened
  // connection, and onValidateSchema checks an existing file against it. The 52 tables in
  // createAllTables, dropAllTables, onValidateSchema and TABLE_NAMES must stay in step. A table
  // added to one and not
  // the others is either never created, never dropped, or never checked.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first of the two strings after this helper object must stay identical to the identity
    // value that createAllTables writes into room_master_table. If one is changed without the
    // other, the two values no longer agree.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(135) {
      // Creates all tables, indices and the room master table.
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running createAllTables over a file that already
        // holds some of these tables keeps those tables unchanged. Their shape is then checked only
        // by onValidateSchema. Editing a CREATE statement therefore also means editing the matching
        // block in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppliedFilterEntity` (`scope` TEXT NOT NULL, `type` TEXT NOT NULL, `filterKey` TEXT NOT NULL, PRIMARY KEY(`scope`, `type`, `filterKey`))");
        // The key (boundary-orgId, boundary-serverId) lists the columns in reverse of their
        // declaration order. The foreign key pairs boundary-orgId with organizationId and
        // boundary-fieldId with serverId, so a boundary must be in the same organization as its
        // field, and deleting that field deletes the boundary. Hyphenated names work only because
        // every identifier is backquoted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BoundaryEntity` (`boundary-serverId` TEXT NOT NULL, `boundary-orgId` TEXT NOT NULL, `boundary-fieldId` TEXT NOT NULL, `boundary-name` TEXT, `sourceType` TEXT, `createdTime` INTEGER NOT NULL, `boundary-modifiedTime` INTEGER, `boundary-isArchived` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isIrrigated` INTEGER NOT NULL, `area-value` REAL, `area-unit` TEXT, `workable_area-value` REAL, `workable_area-unit` TEXT, `extent-top_left-lat` REAL, `extent-top_left-lon` REAL, `extent-bottom_right-lat` REAL, `extent-bottom_right-lon` REAL, PRIMARY KEY(`boundary-orgId`, `boundary-serverId`), FOREIGN KEY(`boundary-orgId`, `boundary-fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes boundary-fieldId alone. The key index starts with boundary-orgId, so it cannot
        // serve a search by field id without the org.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-fieldId` ON `BoundaryEntity` (`boundary-fieldId`)");
        // Leads with boundary-orgId and then the two latitude columns. A query that fixes the org
        // and bounds extent-top_left-lat can seek in the index. A further condition on
        // extent-bottom_right-lat after that range is tested entry by entry, and the longitude
        // columns are not indexed.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-orgId_extent-top_left-lat_extent-bottom_right-lat` ON `BoundaryEntity` (`boundary-orgId`, `extent-top_left-lat`, `extent-bottom_right-lat`)");
        // One row per (machineId, eventTimestamp); a second insert with the same pair conflicts.
        // Deleting the MachineEntity row removes its breadcrumbs, but only on connections where
        // onOpen has turned foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreadcrumbEntity` (`machineId` TEXT NOT NULL, `eventTimestamp` INTEGER NOT NULL, `heading` INTEGER, `speed` REAL, `speedUnit` TEXT, `machineState` TEXT NOT NULL, `isDisposable` INTEGER NOT NULL, `point-lat` REAL, `point-lon` REAL, PRIMARY KEY(`machineId`, `eventTimestamp`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Single-column index on machineId. onValidateSchema expects it by name, so it has to stay
        // in both places.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineId` ON `BreadcrumbEntity` (`machineId`)");
        // Lets queries filter breadcrumbs by machineState without a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineState` ON `BreadcrumbEntity` (`machineState`)");
        // Serves time-range queries across all machines. The key index helps only once machineId
        // is fixed.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_eventTimestamp` ON `BreadcrumbEntity` (`eventTimestamp`)");
        // The key (organizationId, serverId) is the parent key for the composite foreign keys of
        // four child tables. farmId is NOT NULL with a declared default, so an insert that leaves
        // it out still succeeds. No foreign key ties farmId to FarmEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FieldEntity` (`organizationId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT, `isArchived` INTEGER NOT NULL, `farmName` TEXT, `clientName` TEXT, `farmId` TEXT NOT NULL DEFAULT '', `field-guidanceLineServerIds` TEXT, `field-lastModified` INTEGER, PRIMARY KEY(`organizationId`, `serverId`))");
        // id alone is the key. While foreign keys are on, orgId and fieldId must match an existing
        // FieldEntity row. Deleting the field deletes its operations and, through their own
        // foreign keys, the summary analyses, upload statuses, machine links and cotton modules.
        // isActiveFieldOp takes its declared default when omitted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FieldOperationEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `isActiveFieldOp` TEXT NOT NULL DEFAULT 'NOT_ACTIVE', `type` TEXT, `adaptMachineType` TEXT, `cropSeason` TEXT, `modifiedTime` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `cropName` TEXT, `product` TEXT, `varieties` TEXT, `measurementTypes` TEXT, `fieldOperationMachines` TEXT, `fieldOperationObneRio` TEXT, `eventMeasurements` TEXT, `docMapType` TEXT, `uploadStatusId` TEXT, `fieldOperation-lastModified` INTEGER, `liveId` TEXT, `cottonModulesDownloaded` INTEGER NOT NULL, `unit` TEXT, `value` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`orgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes fieldId alone. The composite index that starts with (orgId, fieldId) also covers
        // lookups that fix both.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_fieldId` ON `FieldOperationEntity` (`fieldId`)");
        // Indexes orgId alone. Several later indexes also start with orgId, so SQLite may pick any
        // of them for a query that fixes only the org.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId` ON `FieldOperationEntity` (`orgId`)");
        // (cropSeason, type) serves queries that fix the season, optionally narrowed by type.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_type` ON `FieldOperationEntity` (`cropSeason`, `type`)");
        // (orgId, type, endDate): with org and type fixed, rows come out ordered by endDate, so a
        // range or sort on endDate needs no separate sort step.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_type_endDate` ON `FieldOperationEntity` (`orgId`, `type`, `endDate`)");
        // (orgId, fieldId, endDate) gives the same endDate ordering for one field's operations.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_fieldId_endDate` ON `FieldOperationEntity` (`orgId`, `fieldId`, `endDate`)");
        // (orgId, endDate) orders one organization's operations by endDate without fixing type or
        // field.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_endDate` ON `FieldOperationEntity` (`orgId`, `endDate`)");
        // value, a REAL, sits third. Equality on cropSeason and cropName plus a range on value can
        // seek, and a condition on type after that range is tested entry by entry.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_cropName_value_type` ON `FieldOperationEntity` (`cropSeason`, `cropName`, `value`, `type`)");
        // Leads with type, so it serves queries that fix type first, which the indexes led by
        // cropSeason do not.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_type_cropSeason_cropName` ON `FieldOperationEntity` (`type`, `cropSeason`, `cropName`)");
        // (orgId, cropSeason, cropName, type): a query that fixes all four finds its rows by
        // seeking alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_cropSeason_cropName_type` ON `FieldOperationEntity` (`orgId`, `cropSeason`, `cropName`, `type`)");
        // AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence, so an id freed by a
        // delete is not handed out again. While foreign keys are on, localChemicalId must name an
        // existing chemical.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChemicalChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localChemicalId` TEXT NOT NULL, `date` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localChemicalId`) REFERENCES `ChemicalEntity`(`localChemicalId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign-key column, so deleting a chemical finds its change requests
        // without scanning this table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalChangeRequestEntity_localChemicalId` ON `ChemicalChangeRequestEntity` (`localChemicalId`)");
        // Same queue shape as the chemical table, but localFileResourceId and date may be NULL. A
        // NULL reference skips the foreign-key check, and no cascade ever reaches that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileResourceChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localFileResourceId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localFileResourceId`) REFERENCES `FileResourceEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Serves the cascade from FileResourceEntity and lookups by resource id.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileResourceChangeRequestEntity_localFileResourceId` ON `FileResourceChangeRequestEntity` (`localFileResourceId`)");
        // No foreign key: rows hold server-side ids as plain text, so deleting local flags or file
        // resources leaves these rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileResourceDeleteChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flagServerId` TEXT, `serverId` TEXT, `orgId` TEXT, `attempts` INTEGER NOT NULL)");
        // id is a TEXT key. Deleting a FlagEntity row deletes its file resources, and each of
        // those deletes its FileResourceChangeRequestEntity rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileResourceEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `flagId` TEXT, `timestamp` INTEGER, `dataDownloadDate` INTEGER, `mimeType` TEXT, `localDataPath` TEXT, `metadatas` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`flagId`) REFERENCES `FlagEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on flagId for the cascade from FlagEntity and for listing a flag's resources.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileResourceEntity_flagId` ON `FileResourceEntity` (`flagId`)");
        // ZalleVioEntity heads a three-level chain. Deleting a category removes its flags,
        // those flags' file resources, and the change requests hanging off each level.
        // localCategoryId may be NULL, and such a flag has no category and is outside that chain.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FlagEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `localCategoryId` TEXT, `createdDate` INTEGER, `lastModifiedDate` INTEGER, `orgId` TEXT, `archived` INTEGER NOT NULL, `geometry` TEXT, `notes` TEXT, `fieldId` TEXT, `metadatas` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`localCategoryId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on localCategoryId, used when a ZalleVioEntity delete looks for its flags.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FlagEntity_localCategoryId` ON `FlagEntity` (`localCategoryId`)");
        // A NULL localZalleVioId passes the foreign-key check and is never cascaded.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZalleVioChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localZalleVioId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localZalleVioId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Serves the cascade from ZalleVioEntity to these requests.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalleVioChangeRequestEntity_localZalleVioId` ON `ZalleVioChangeRequestEntity` (`localZalleVioId`)");
        // The primary key is localZalleVioId alone, so there is at most one preference change
        // request per category. A second insert for the same category conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZalleVioPreferenceChangeRequestEntity` (`localZalleVioId` TEXT NOT NULL, `serverPreferenceId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, PRIMARY KEY(`localZalleVioId`), FOREIGN KEY(`localZalleVioId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Single-column index on localZalleVioId, the same column the key covers. onValidateSchema
        // lists it, so it has to exist.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalleVioPreferenceChangeRequestEntity_localZalleVioId` ON `ZalleVioPreferenceChangeRequestEntity` (`localZalleVioId`)");
        // Root of its chain: it has no foreign key and is referenced by FlagEntity and by both
        // ZalleVio change-request tables. Besides the key, preferred is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZalleVioEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT, `title` TEXT, `sourceNode` TEXT, `preferred` INTEGER NOT NULL, `createdDate` INTEGER, `lastModifiedDate` INTEGER, `prefId` TEXT, `prefKey` TEXT, `hexColor` TEXT, PRIMARY KEY(`id`))");
        // localFlagId may be NULL. A non-null value must name an existing flag, and deleting that
        // flag removes the request.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FlagChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localFlagId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localFlagId`) REFERENCES `FlagEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the cascade from FlagEntity.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FlagChangeRequestEntity_localFlagId` ON `FlagChangeRequestEntity` (`localFlagId`)");
        // The key (orgId, startDate, type) allows one row per start date and type within each
        // organization. startDate and endDateInclusive are TEXT, so comparing and sorting them is
        // done on their text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SolbeLorStatusEntity` (`orgId` TEXT NOT NULL, `status` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDateInclusive` TEXT NOT NULL, `lastSyncTime` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `startDate`, `type`))");
        // Keyed by serverId alone. orgId is stored but is not part of the key, so the same
        // serverId under two organizations is a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImplementEntity` (`orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `equipmentMakeName` TEXT, `equipmentModelName` TEXT, `equipmentTypeName` TEXT, `vin` TEXT, PRIMARY KEY(`serverId`))");
        // Keyed by serverId. While foreign keys are on, each machine must belong to an existing
        // OrgEntity row. BreadcrumbEntity and MachineTagLinkEntity reference serverId, so deleting
        // a machine deletes its breadcrumbs and tag links.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MachineEntity` (`serverId` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `name` TEXT NOT NULL, `vin` TEXT, `guid` TEXT NOT NULL, `visualizationCategory` TEXT NOT NULL, `modelYear` TEXT, `productKey` TEXT, `engineSerialNumber` TEXT, `telematicsState` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `categoryName` TEXT, `makeName` TEXT, `modelName` TEXT, `fuelLevel` REAL NOT NULL, `defLevel` REAL NOT NULL, `alerts` TEXT, `equipmentType` TEXT, `icon` TEXT NOT NULL, `terminals` TEXT NOT NULL, `displays` TEXT NOT NULL, `equipmentApexCategory` TEXT, `equipmentTypeCategoryForFilter` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`organizationId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by guid alone, with no foreign key to OrgEntity, so deleting an org leaves its
        // operators in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OperatorEntity` (`orgId` TEXT NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `license` TEXT, `dateModified` INTEGER NOT NULL, `archived` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        // OrgEntity is the parent of MachineEntity, GroupedNotificationsEntity,
        // ZalmeLorEntity, PlannedWorkChangeRequestEntity, StaffEntity, TerminalEntity and
        // DisplayEntity. Deleting an org cascades through all of them and further down to
        // breadcrumbs, tag links, plan work assignments and their implements. Omitted
        // organizationPreferences or addresses get their declared default rather than failing NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrgEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `member` INTEGER NOT NULL, `organizationPreferences` TEXT NOT NULL DEFAULT '[]', `addresses` TEXT NOT NULL DEFAULT '[]', `links` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // 31 columns keyed by analysis-id. fieldOperationId must name a FieldOperationEntity row,
        // and deleting that row removes the analysis. hideRecord defaults to 0 when omitted. The
        // other REAL NOT NULL columns have no default, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SummaryAnalysisEntity` (`analysis-id` TEXT NOT NULL, `fieldOperationId` TEXT NOT NULL, `analysis-type` TEXT NOT NULL, `summaryProductName` TEXT, `areaValue` REAL NOT NULL, `areaUnit` TEXT, `lastOperationDate` INTEGER, `totalMaterialUnit` TEXT, `averageMaterialUnit` TEXT, `totalMaterialValue` REAL NOT NULL, `totalMaterialSliceValue` REAL NOT NULL, `areaSliceValue` REAL NOT NULL, `weightedSpeed` REAL NOT NULL, `weightedSpeedUnit` TEXT, `hideRecord` INTEGER NOT NULL DEFAULT 0, `compositeProductName` TEXT, `averageYieldUnit` TEXT, `totalMoisture` REAL NOT NULL, `totalYield` REAL NOT NULL, `totalYieldUnit` TEXT, `wetMass` REAL NOT NULL, `wetMassUnit` TEXT, `averageWetMassUnit` TEXT, `passName` TEXT, `productAreaValue` REAL NOT NULL, `productAreaUnit` TEXT, `productTotalMaterial` REAL NOT NULL, `productTotalMaterialUnit` TEXT, `productAverageMaterialUnit` TEXT, `weightedDepth` REAL NOT NULL, `averageDepthUnit` TEXT, PRIMARY KEY(`analysis-id`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Serves the cascade from FieldOperationEntity and listing one operation's analyses.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_fieldOperationId` ON `SummaryAnalysisEntity` (`fieldOperationId`)");
        // Index on analysis-id, the key column itself. onValidateSchema lists it, so it must be
        // created.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_analysis-id` ON `SummaryAnalysisEntity` (`analysis-id`)");
        // Lets queries filter or sort by summaryProductName.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_summaryProductName` ON `SummaryAnalysisEntity` (`summaryProductName`)");
        // Lets queries order or bound analyses by lastOperationDate.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_lastOperationDate` ON `SummaryAnalysisEntity` (`lastOperationDate`)");
        // ChemicalEntity is referenced three ways. Deleting a chemical removes its
        // ChemicalChangeRequestEntity rows and its LorneTroComponentEntity rows. If it is some tank
        // mix's localCarrierId, it also removes that whole tank mix, and with it the mix's
        // components and LorneTroChangeRequestEntity rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChemicalEntity` (`localChemicalId` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `companyName` TEXT NOT NULL, `materialClassification` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `carrier` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `restrictedUse` INTEGER NOT NULL, `referenceId` TEXT, `epaRegistration` TEXT, PRIMARY KEY(`localChemicalId`))");
        // Index on orgId for listing one organization's chemicals.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_orgId` ON `ChemicalEntity` (`orgId`)");
        // (orgId, serverId) finds the local row from its server id within an org. The index is not
        // UNIQUE, so two rows may hold the same pair.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_orgId_serverId` ON `ChemicalEntity` (`orgId`, `serverId`)");
        // Index on the key column localChemicalId, which onValidateSchema expects.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_localChemicalId` ON `ChemicalEntity` (`localChemicalId`)");
        // Local TEXT key with an optional serverId, as in ChemicalEntity.
        // VarietyChangeRequestEntity references localVarietyId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VarietyEntity` (`localVarietyId` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT NOT NULL, `name` TEXT NOT NULL, `cropName` TEXT NOT NULL, `companyName` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `referenceId` TEXT, PRIMARY KEY(`localVarietyId`))");
        // Index on orgId for per-organization listings.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_orgId` ON `VarietyEntity` (`orgId`)");
        // (orgId, serverId) maps a server id back to the local row. It is not unique.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_orgId_serverId` ON `VarietyEntity` (`orgId`, `serverId`)");
        // Index on the key column, listed in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_localVarietyId` ON `VarietyEntity` (`localVarietyId`)");
        // Keyed by lorneTroId. localCarrierId is NOT NULL and must name an existing ChemicalEntity
        // row, so while foreign keys are on a row cannot be stored before its carrier chemical
        // exists. The four rate columns are nullable value and unit pairs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LorneTroEntity` (`lorneTroId` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT, `sourceNode` TEXT NOT NULL, `archived` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `materialClassification` TEXT NOT NULL, `targetCrops` TEXT NOT NULL, `localCarrierId` TEXT NOT NULL, `solution_rate_value` REAL, `solution_rate_unit` TEXT, `carrier_rate_value` REAL, `carrier_rate_unit` TEXT, PRIMARY KEY(`lorneTroId`), FOREIGN KEY(`localCarrierId`) REFERENCES `ChemicalEntity`(`localChemicalId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on orgId for per-organization listings.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_orgId` ON `LorneTroEntity` (`orgId`)");
        // (orgId, serverId) maps server ids to local rows. It is not unique.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_orgId_serverId` ON `LorneTroEntity` (`orgId`, `serverId`)");
        // Index on the key column, which onValidateSchema expects.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_lorneTroId` ON `LorneTroEntity` (`lorneTroId`)");
        // Keyed by cropTypeId. orgId may be NULL and carries no foreign key. The density factor
        // and the payable moisture are each stored as a nullable value plus a unit.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CropTypesEntity` (`cropTypeId` TEXT NOT NULL, `name` TEXT NOT NULL, `orgId` TEXT, `harvestMachineType` TEXT NOT NULL, `lastUsed` INTEGER, `active` INTEGER NOT NULL, `density_factor_value` REAL, `density_factor_unit` TEXT, `standard_payable_moisture_value` REAL, `standard_payable_moisture_unit` TEXT, PRIMARY KEY(`cropTypeId`))");
        // The key order is (orgId, season, crop, operationType), which differs from the column
        // order: operationType is declared before crop. The key positions checked in
        // onValidateSchema follow this clause.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SeasonProgressEntity` (`orgId` TEXT NOT NULL, `season` TEXT NOT NULL, `operationType` TEXT NOT NULL, `crop` TEXT NOT NULL, `synced` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `area` REAL, PRIMARY KEY(`orgId`, `season`, `crop`, `operationType`))");
        // Index on orgId. The key index also starts with orgId, so either can serve a lookup by
        // organization.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SeasonProgressEntity_orgId` ON `SeasonProgressEntity` (`orgId`)");
        // The only foreign key declared DEFERRABLE INITIALLY DEFERRED. Inside a transaction a
        // notification may be written before its OrgEntity row, as long as the org exists at
        // commit. The ON DELETE CASCADE still runs at the moment the org is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupedNotificationsEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `geometries` TEXT NOT NULL, `title` TEXT, `text` TEXT, `author` TEXT, `severity` TEXT, `sortDate` INTEGER, `sourceEvent` TEXT, `type` TEXT NOT NULL, `minimizedNotifications` TEXT, `occurrences` TEXT NOT NULL, `engineHours` TEXT NOT NULL, `durationSeconds` TEXT NOT NULL, `machineName` TEXT NOT NULL, `machineId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Orders notifications by sortDate across all organizations.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_sortDate` ON `GroupedNotificationsEntity` (`sortDate`)");
        // (orgId, sortDate) returns one org's notifications already ordered by date.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId_sortDate` ON `GroupedNotificationsEntity` (`orgId`, `sortDate`)");
        // Index on orgId alone. The (orgId, sortDate) index above also starts with orgId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId` ON `GroupedNotificationsEntity` (`orgId`)");
        // The key (operationId, docMapType) holds one file path per operation and map type, and a
        // second insert for the same pair conflicts. There is no foreign key, so deleting a field
        // operation leaves these rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MapLayerImageStatusEntity` (`operationId` TEXT NOT NULL, `docMapType` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`operationId`, `docMapType`))");
        // All four columns form the key, so only a fully identical row conflicts. Two rows that
        // differ only in name are both kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BusinessActivityEntity` (`orgId` TEXT NOT NULL, `userName` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`orgId`, `userName`, `code`, `name`))");
        // Index on orgId. The four-column key index also leads with orgId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BusinessActivityEntity_orgId` ON `BusinessActivityEntity` (`orgId`)");
        // ZalmeLorEntity is the parent of PlannedWorkChangeRequestEntity and
        // PlanWorkAssignmentEntity, both through localId. An omitted autoPath stores 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `autoPath` INTEGER NOT NULL DEFAULT 0, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, `calculatedAt` INTEGER, `lastWorkedAt` INTEGER, `completedFieldAcres` REAL, `completedFieldArea` REAL, `completedFieldAreaUnit` TEXT, `completedFieldAreaVrId` TEXT, `machineIsActive` INTEGER, `remainingFieldAcres` REAL, `remainingTimeToCompletionInSeconds` REAL, `workPlanStatus` TEXT, `workPlanTransferStatus` TEXT, `sentToNumberOfMachines` INTEGER, `importedByNumberOfMachines` INTEGER, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on orgId for per-organization listings and for the cascade from OrgEntity.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON `ZalmeLorEntity` (`orgId`)");
        // (orgId, zalmeLorServerId) maps a server id to the local row. It is not unique, and the
        // server id may be NULL.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON `ZalmeLorEntity` (`orgId`, `zalmeLorServerId`)");
        // Keyed by guid. local-field-operation-id must name a FieldOperationEntity row and is
        // deleted with it. status and creationDate are INTEGER NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FieldOperationUploadStatusEntity` (`guid` TEXT NOT NULL, `fieldOperationLink` TEXT NOT NULL, `processingLink` TEXT NOT NULL, `status` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `local-field-operation-id` TEXT NOT NULL, `orgId` TEXT NOT NULL, PRIMARY KEY(`guid`), FOREIGN KEY(`local-field-operation-id`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Serves the cascade from FieldOperationEntity. The hyphenated index name needs backquotes
        // too.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationUploadStatusEntity_local-field-operation-id` ON `FieldOperationUploadStatusEntity` (`local-field-operation-id`)");
        // One row per companyName. lastUsed may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCompanyEntity` (`companyName` TEXT NOT NULL, `lastUsed` INTEGER, PRIMARY KEY(`companyName`))");
        // AUTOINCREMENT queue for VarietyEntity changes. Deleting the variety removes its queued
        // requests.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VarietyChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localVarietyId` TEXT NOT NULL, `date` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localVarietyId`) REFERENCES `VarietyEntity`(`localVarietyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the cascade from VarietyEntity.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyChangeRequestEntity_localVarietyId` ON `VarietyChangeRequestEntity` (`localVarietyId`)");
        // Queue with AUTOINCREMENT ids for LorneTroEntity changes. Deleting a LorneTroEntity row,
        // including a delete cascaded from its carrier chemical, removes these rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LorneTroChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localLorneTroId` TEXT NOT NULL, `date` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localLorneTroId`) REFERENCES `LorneTroEntity`(`lorneTroId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the cascade from LorneTroEntity.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroChangeRequestEntity_localLorneTroId` ON `LorneTroChangeRequestEntity` (`localLorneTroId`)");
        // One rate per (lorneTroId, localChemicalId), and deleting either parent removes the row.
        // The primary-key index leads with lorneTroId, so the separate localChemicalId index is
        // what serves lookups and cascades by chemical alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LorneTroComponentEntity` (`lorneTroId` TEXT NOT NULL, `localChemicalId` TEXT NOT NULL, `rate_value` REAL NOT NULL, `rate_unit` TEXT NOT NULL, PRIMARY KEY(`lorneTroId`, `localChemicalId`), FOREIGN KEY(`lorneTroId`) REFERENCES `LorneTroEntity`(`lorneTroId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`localChemicalId`) REFERENCES `ChemicalEntity`(`localChemicalId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroComponentEntity_localChemicalId` ON `LorneTroComponentEntity` (`localChemicalId`)");
        // The key (orgId, localPlannedWorkId, changeRequestType) allows at most one request of
        // each type per planned work within an org. The table has two parents: deleting the
        // ZalmeLorEntity row or the OrgEntity row removes the request.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlannedWorkChangeRequestEntity` (`orgId` TEXT NOT NULL, `localPlannedWorkId` TEXT NOT NULL, `changeRequestType` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `localPlannedWorkId`, `changeRequestType`), FOREIGN KEY(`localPlannedWorkId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key index leads with orgId, so this index serves the cascade and lookups by
        // localPlannedWorkId alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlannedWorkChangeRequestEntity_localPlannedWorkId` ON `PlannedWorkChangeRequestEntity` (`localPlannedWorkId`)");
        // Keyed by (orgId, serverId). The foreign key pairs orgId and fieldId with FieldEntity's
        // key. fieldId has a declared default, but while foreign keys are on, a row using it still
        // needs a FieldEntity row with that org and field id, or the insert fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GuidanceLineEntity` (`serverId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL, `name` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `sourceNode` TEXT NOT NULL, `aPoint` TEXT, `bPoint` TEXT, `centerPoint` TEXT, `radius` REAL, `shapes` TEXT, PRIMARY KEY(`orgId`, `serverId`), FOREIGN KEY(`orgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by (orgId, serverId), with serverId declared first. PrescriptionEntity references
        // this key, so deleting a file deletes the prescriptions that point at it. Backquotes
        // allow the column name new.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`serverId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `archived` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `delayProcessing` INTEGER NOT NULL, `format` TEXT, `manufacturer` TEXT, `name` TEXT, `nativeSize` INTEGER, `new` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `source` TEXT, `status` TEXT, `transferPending` INTEGER NOT NULL, `type` TEXT, `visibleViaShare` TEXT, PRIMARY KEY(`orgId`, `serverId`))");
        // Index on orgId for per-organization listings.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileEntity_orgId` ON `FileEntity` (`orgId`)");
        // Same columns and order as the key, listed because onValidateSchema expects it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileEntity_orgId_serverId` ON `FileEntity` (`orgId`, `serverId`)");
        // Two composite foreign keys share rxOrgId: (rxOrgId, fieldId) to FieldEntity and
        // (rxOrgId, fileId) to FileEntity. fieldId and fileId may be NULL, and a reference that
        // contains a NULL is not checked. Deleting either parent removes the prescription.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrescriptionEntity` (`rxServerId` TEXT NOT NULL, `rxOrgId` TEXT NOT NULL, `previewUrl` TEXT, `fieldId` TEXT, `fileId` TEXT, `minLatitude` REAL, `maxLatitude` REAL, `minLongitude` REAL, `maxLongitude` REAL, PRIMARY KEY(`rxOrgId`, `rxServerId`), FOREIGN KEY(`rxOrgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`rxOrgId`, `fileId`) REFERENCES `FileEntity`(`orgId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on rxOrgId for per-organization listings.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_rxOrgId` ON `PrescriptionEntity` (`rxOrgId`)");
        // Matches the key columns in order and is expected by onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_rxOrgId_rxServerId` ON `PrescriptionEntity` (`rxOrgId`, `rxServerId`)");
        // Keyed by id. UnitOfMeasurementEntity rows carry a vrId, but no foreign key links the two
        // tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VariableRepresentationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `unitOfMeasurementSystem` TEXT NOT NULL, `unitType` TEXT NOT NULL, `isUseThousandsSeparator` INTEGER NOT NULL, `decimal` INTEGER NOT NULL, `digits` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key (vrId, unitOfMeasure) allows one row per unit within each vrId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UnitOfMeasurementEntity` (`vrId` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `label` TEXT NOT NULL, `unitOfMeasure` TEXT NOT NULL, `minimumValue` REAL NOT NULL, `maximumValue` REAL NOT NULL, `decimal` INTEGER NOT NULL, `digits` INTEGER NOT NULL, PRIMARY KEY(`vrId`, `unitOfMeasure`))");
        // The key (machineVin, fieldOperationId) has machineVin first, so lookups by VIN seek on
        // the key index. Deleting the field operation removes its links.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FieldOperationMachineLinkEntity` (`fieldOperationId` TEXT NOT NULL, `machineVin` TEXT NOT NULL, `orgId` TEXT NOT NULL, PRIMARY KEY(`machineVin`, `fieldOperationId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by localId. Each module row must reference a FieldOperationEntity row and is
        // deleted with it. tagCount is the only NOT NULL column besides the ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CottonHarvestIdentificationModuleEntity` (`localId` TEXT NOT NULL, `moduleServerId` TEXT, `fieldOperationId` TEXT NOT NULL, `moduleSerialNumber` TEXT, `wrapLocation` TEXT, `wrapDateTime` INTEGER, `localWrapDateTime` INTEGER, `dataIngestionDate` INTEGER, `tagCount` INTEGER NOT NULL, `varietyName` TEXT, `machinePin` TEXT, `operator` TEXT, `ginName` TEXT, `producerName` TEXT, `moisture` TEXT, `diameter` TEXT, `weight` TEXT, `dropLocation` TEXT, `incrementalArea` TEXT, `comment` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by (orgId, serverId), with a cascade from OrgEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StaffEntity` (`orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `accountName` TEXT NOT NULL, `givenName` TEXT NOT NULL, `familyName` TEXT NOT NULL, `editable` INTEGER NOT NULL, `emailAddresses` TEXT NOT NULL, PRIMARY KEY(`orgId`, `serverId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on orgId. The key index also leads with orgId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_StaffEntity_orgId` ON `StaffEntity` (`orgId`)");
        // zalmeLorId references ZalmeLorEntity.localId, not zalmeLorServerId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlanWorkAssignmentEntity` (`localId` TEXT NOT NULL, `zalmeLorId` TEXT NOT NULL, `machineServerId` TEXT, `operatorServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`zalmeLorId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on machineServerId for finding assignments by machine. That column has no foreign
        // key.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlanWorkAssignmentEntity_machineServerId` ON `PlanWorkAssignmentEntity` (`machineServerId`)");
        // Both columns form the key, so an implement appears at most once per assignment. Deleting
        // the assignment, directly or by cascade from ZalmeLorEntity, removes its rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlanWorkAssignmentImplementEntity` (`planWorkAssignmentId` TEXT NOT NULL, `implementServerId` TEXT NOT NULL, PRIMARY KEY(`planWorkAssignmentId`, `implementServerId`), FOREIGN KEY(`planWorkAssignmentId`) REFERENCES `PlanWorkAssignmentEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by tagId. MachineTagLinkEntity references it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TagEntity` (`tagId` TEXT NOT NULL, `tagOwner` TEXT NOT NULL, `tagType` TEXT NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`tagId`))");
        // Join table with the key (machineId, tagId). Deleting either the machine or the tag
        // removes the link.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MachineTagLinkEntity` (`machineId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`machineId`, `tagId`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tagId`) REFERENCES `TagEntity`(`tagId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by fieldServerId, with no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AutoPathEntity` (`fieldServerId` TEXT NOT NULL, `isSrcOperationSeeding` INTEGER NOT NULL, PRIMARY KEY(`fieldServerId`))");
        // Keyed by id. orgId has a declared default. FarmEntity references this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClientEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // While foreign keys are on, clientId must name an existing ClientEntity row, and deleting
        // the client deletes its farms.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FarmEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`clientId`) REFERENCES `ClientEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key (orgId, id) lets the same id appear under different organizations. Deleting the
        // org deletes its terminals.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TerminalEntity` (`orgId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceMake` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `hardwareType` TEXT, `hardwareStatus` TEXT, `firmwareVersion` TEXT, `comarOrderNumber` TEXT, `activeTransferDate` INTEGER, `registrationDate` INTEGER, `registrationStatus` TEXT NOT NULL, `productPackages` TEXT NOT NULL, `subscriptions` TEXT NOT NULL, `associatedMachineId` TEXT, `communicationModules` TEXT NOT NULL, `managed` INTEGER NOT NULL, `subscriptionModel` TEXT, `decommissioned` INTEGER NOT NULL, `stolen` INTEGER NOT NULL, `capabilities` TEXT NOT NULL, PRIMARY KEY(`orgId`, `id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same key and cascade shape as TerminalEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayEntity` (`orgId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceMake` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `associatedMachineId` TEXT, `serialNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `monitors` TEXT NOT NULL, PRIMARY KEY(`orgId`, `id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table is not an entity. It is left out of dropAllTables and onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row however often createAllTables
        // runs. The stored value must equal the first string passed after this helper object.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8266e5853bc64993a72c06eac65f3bba')");
      }

      // Drops all tables.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops follow TABLE_NAMES order, and IF EXISTS makes a missing table harmless.
        // room_master_table is kept; the createAllTables that follows a destructive migration
        // overwrites its single row.
        db.execSQL("DROP TABLE IF EXISTS `AppliedFilterEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BoundaryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BreadcrumbEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FieldEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FieldOperationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChemicalChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FileResourceChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FileResourceDeleteChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FileResourceEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FlagEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ZalleVioChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ZalleVioPreferenceChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ZalleVioEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FlagChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SolbeLorStatusEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ImplementEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MachineEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OperatorEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OrgEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SummaryAnalysisEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChemicalEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VarietyEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LorneTroEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CropTypesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SeasonProgressEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GroupedNotificationsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MapLayerImageStatusEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BusinessActivityEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ZalmeLorEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FieldOperationUploadStatusEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ProductCompanyEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VarietyChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LorneTroChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LorneTroComponentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PlannedWorkChangeRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GuidanceLineEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PrescriptionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VariableRepresentationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UnitOfMeasurementEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FieldOperationMachineLinkEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CottonHarvestIdentificationModuleEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StaffEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PlanWorkAssignmentEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PlanWorkAssignmentImplementEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TagEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MachineTagLinkEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AutoPathEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ClientEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FarmEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TerminalEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DisplayEntity`");
        // The delegate is an inner object, so the outer database instance is reached explicitly to
        // read its callbacks.
        final AppDatabase_Impl database = AppDatabase_Impl.this;
        // mCallbacks holds the callbacks registered on the builder. It may be null, which is
        // checked before the loop.
        final List<? extends RoomDatabase.Callback> callbacks = database.mCallbacks;
        if (callbacks != null) {
          // The size is read once, and then each callback is told in list order that all tables
          // were dropped.
          final int size = callbacks.size();
          for (int i = 0; i < size; i++) {
            // Runs after every DROP above and before the tables are created again, so a callback
            // sees an empty schema here.
            database.mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      // Runs when RoomOpenHelper creates a new file, after createAllTables, and only forwards to
      // the registered callbacks.
      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        final AppDatabase_Impl database = AppDatabase_Impl.this;
        final List<? extends RoomDatabase.Callback> callbacks = database.mCallbacks;
        // No callbacks were registered when the list is null, so nothing is forwarded.
        if (callbacks != null) {
          final int size = callbacks.size();
          for (int i = 0; i < size; i++) {
            database.mCallbacks.get(i).onCreate(db);
          }
        }
      }

      // Stores the opened database, enables foreign keys and notifies the callbacks.
      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection that RoomDatabase works with, set before the callbacks run so they
        // find the database ready.
        AppDatabase_Impl.this.mDatabase = db;
        // SQLite leaves foreign keys off on each new connection. Without this line, no cascade or
        // reference check declared in the schema would take effect.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker's bookkeeping on this connection, so writes to the
        // tables in TABLE_NAMES can be detected.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Callbacks run last, after foreign keys and tracking are active.
        final List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          final int size = callbacks.size();
          for (int i = 0; i < size; i++) {
            AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      // Left empty: RoomOpenHelper calls it after migrations, and this schema has no step to run
      // at that point.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before migrations change tables. No table in this
        // schema is FTS.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks every table of the opened database against the expected schema.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each block builds the expected columns, foreign keys and indices of one table and
        // compares them with TableInfo.read(db, ...) for the same name. The first mismatch returns
        // a failed result naming that table and showing both descriptions, and later tables are not
        // checked. The block order decides only which mismatch gets reported. Map and set
        // capacities equal the counts that follow, here 3 columns.
        final HashMap<String, TableInfo.Column> _columnsAppliedFilterEntity = new HashMap<>(3);
        // All three columns form the key, so their positions are 1, 2 and 3 in declaration order.
        // The fourth argument is a column's 1-based position in the primary key, or 0 when it is
        // outside the key.
        _columnsAppliedFilterEntity.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, null, 1));
        _columnsAppliedFilterEntity.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsAppliedFilterEntity.put("filterKey", new TableInfo.Column("filterKey", "TEXT", true, 3, null, 1));
        // An empty set sized 0: the table declares no foreign key, and TableInfo.read must also
        // find none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppliedFilterEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesAppliedFilterEntity = new HashSet<>(0);
        // Bundles the expected name, columns, foreign keys and indexes. equals compares all of
        // them with what TableInfo.read returns.
        final TableInfo _infoAppliedFilterEntity = new TableInfo("AppliedFilterEntity", _columnsAppliedFilterEntity, _foreignKeysAppliedFilterEntity, _indicesAppliedFilterEntity);
        final TableInfo _existingAppliedFilterEntity = TableInfo.read(db, "AppliedFilterEntity");
        // A failed result stops validation here, and RoomOpenHelper turns it into an
        // IllegalStateException that carries the message.
        if (!_infoAppliedFilterEntity.equals(_existingAppliedFilterEntity)) {
          // The message names the table and its entity class, then prints both descriptions, so a
          // log shows side by side where they differ.
          return new RoomOpenHelper.ValidationResult(false, "AppliedFilterEntity(com.wellatec.myoperations.data.local.entity.AppliedFilterEntity).\n"
                  + " Expected:\n" + _infoAppliedFilterEntity + "\n"
                  + " Found:\n" + _existingAppliedFilterEntity);
        }
        // 18 columns. The key reverses the declaration order, so boundary-serverId carries
        // position 2 and boundary-orgId position 1.
        final HashMap<String, TableInfo.Column> _columnsBoundaryEntity = new HashMap<>(18);
        _columnsBoundaryEntity.put("boundary-serverId", new TableInfo.Column("boundary-serverId", "TEXT", true, 2, null, 1));
        _columnsBoundaryEntity.put("boundary-orgId", new TableInfo.Column("boundary-orgId", "TEXT", true, 1, null, 1));
        // NOT NULL but outside the key (position 0). It pairs with boundary-orgId in the foreign
        // key below.
        _columnsBoundaryEntity.put("boundary-fieldId", new TableInfo.Column("boundary-fieldId", "TEXT", true, 0, null, 1));
        _columnsBoundaryEntity.put("boundary-name", new TableInfo.Column("boundary-name", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("sourceType", new TableInfo.Column("sourceType", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("boundary-modifiedTime", new TableInfo.Column("boundary-modifiedTime", "INTEGER", false, 0, null, 1));
        _columnsBoundaryEntity.put("boundary-isArchived", new TableInfo.Column("boundary-isArchived", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("isIrrigated", new TableInfo.Column("isIrrigated", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("area-value", new TableInfo.Column("area-value", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("area-unit", new TableInfo.Column("area-unit", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("workable_area-value", new TableInfo.Column("workable_area-value", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("workable_area-unit", new TableInfo.Column("workable_area-unit", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-top_left-lat", new TableInfo.Column("extent-top_left-lat", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-top_left-lon", new TableInfo.Column("extent-top_left-lon", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-bottom_right-lat", new TableInfo.Column("extent-bottom_right-lat", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-bottom_right-lon", new TableInfo.Column("extent-bottom_right-lon", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoundaryEntity = new HashSet<>(1);
        // The arguments are the referenced table, the delete action, the update action, the child
        // columns and the parent columns. Columns pair by list position, boundary-orgId with
        // organizationId and boundary-fieldId with serverId.
        _foreignKeysBoundaryEntity.add(new TableInfo.ForeignKey("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("boundary-orgId", "boundary-fieldId"), Arrays.asList("organizationId", "serverId")));
        final HashSet<TableInfo.Index> _indicesBoundaryEntity = new HashSet<>(2);
        // Names here must equal the CREATE INDEX names in createAllTables. There is one "ASC" per
        // indexed column. No CREATE INDEX in createAllTables is UNIQUE, so every entry passes false
        // for unique.
        _indicesBoundaryEntity.add(new TableInfo.Index("index_BoundaryEntity_boundary-fieldId", false, Arrays.asList("boundary-fieldId"), Arrays.asList("ASC")));
        // The column lists are compared in order, so the same three columns in another order would
        // not match.
        _indicesBoundaryEntity.add(new TableInfo.Index("index_BoundaryEntity_boundary-orgId_extent-top_left-lat_extent-bottom_right-lat", false, Arrays.asList("boundary-orgId", "extent-top_left-lat", "extent-bottom_right-lat"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoBoundaryEntity = new TableInfo("BoundaryEntity", _columnsBoundaryEntity, _foreignKeysBoundaryEntity, _indicesBoundaryEntity);
        final TableInfo _existingBoundaryEntity = TableInfo.read(db, "BoundaryEntity");
        if (!_infoBoundaryEntity.equals(_existingBoundaryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BoundaryEntity(com.wellatec.myoperations.data.local.entity.BoundaryEntity).\n"
                  + " Expected:\n" + _infoBoundaryEntity + "\n"
                  + " Found:\n" + _existingBoundaryEntity);
        }
        // Nine columns. machineId and eventTimestamp carry key positions 1 and 2, following the
        // PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsBreadcrumbEntity = new HashMap<>(9);
        _columnsBreadcrumbEntity.put("machineId", new TableInfo.Column("machineId", "TEXT", true, 1, null, 1));
        _columnsBreadcrumbEntity.put("eventTimestamp", new TableInfo.Column("eventTimestamp", "INTEGER", true, 2, null, 1));
        _columnsBreadcrumbEntity.put("heading", new TableInfo.Column("heading", "INTEGER", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("speedUnit", new TableInfo.Column("speedUnit", "TEXT", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("machineState", new TableInfo.Column("machineState", "TEXT", true, 0, null, 1));
        _columnsBreadcrumbEntity.put("isDisposable", new TableInfo.Column("isDisposable", "INTEGER", true, 0, null, 1));
        _columnsBreadcrumbEntity.put("point-lat", new TableInfo.Column("point-lat", "REAL", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("point-lon", new TableInfo.Column("point-lon", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBreadcrumbEntity = new HashSet<>(1);
        // serverId is MachineEntity's whole primary key, which is what SQLite requires of the
        // parent side of this reference.
        _foreignKeysBreadcrumbEntity.add(new TableInfo.ForeignKey("MachineEntity", "CASCADE", "NO ACTION",Arrays.asList("machineId"), Arrays.asList("serverId")));
        // Three single-column indexes. A set does not depend on the order they are added.
        final HashSet<TableInfo.Index> _indicesBreadcrumbEntity = new HashSet<>(3);
        _indicesBreadcrumbEntity.add(new TableInfo.Index("index_BreadcrumbEntity_machineId", false, Arrays.asList("machineId"), Arrays.asList("ASC")));
        _indicesBreadcrumbEntity.add(new TableInfo.Index("index_BreadcrumbEntity_machineState", false, Arrays.asList("machineState"), Arrays.asList("ASC")));
        _indicesBreadcrumbEntity.add(new TableInfo.Index("index_BreadcrumbEntity_eventTimestamp", false, Arrays.asList("eventTimestamp"), Arrays.asList("ASC")));
        final TableInfo _infoBreadcrumbEntity = new TableInfo("BreadcrumbEntity", _columnsBreadcrumbEntity, _foreignKeysBreadcrumbEntity, _indicesBreadcrumbEntity);
        final TableInfo _existingBreadcrumbEntity = TableInfo.read(db, "BreadcrumbEntity");
        if (!_infoBreadcrumbEntity.equals(_existingBreadcrumbEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BreadcrumbEntity(com.wellatec.myoperations.data.local.entity.BreadcrumbEntity).\n"
                  + " Expected:\n" + _infoBreadcrumbEntity + "\n"
                  + " Found:\n" + _existingBreadcrumbEntity);
        }
        // FieldEntity has no foreign keys or indexes of its own. Its (organizationId, serverId)
        // key, positions 1 and 2, is the parent of four tables' composite references.
        final HashMap<String, TableInfo.Column> _columnsFieldEntity = new HashMap<>(9);
        _columnsFieldEntity.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 1, null, 1));
        _columnsFieldEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 2, null, 1));
        _columnsFieldEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFieldEntity.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        _columnsFieldEntity.put("farmName", new TableInfo.Column("farmName", "TEXT", false, 0, null, 1));
        _columnsFieldEntity.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
        // A default is given as the literal SQL text SQLite reports, quotes included, here two
        // single quotes. Columns without a default pass null.
        _columnsFieldEntity.put("farmId", new TableInfo.Column("farmId", "TEXT", true, 0, "''", 1));
        _columnsFieldEntity.put("field-guidanceLineServerIds", new TableInfo.Column("field-guidanceLineServerIds", "TEXT", false, 0, null, 1));
        _columnsFieldEntity.put("field-lastModified", new TableInfo.Column("field-lastModified", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesFieldEntity = new HashSet<>(0);
        final TableInfo _infoFieldEntity = new TableInfo("FieldEntity", _columnsFieldEntity, _foreignKeysFieldEntity, _indicesFieldEntity);
        final TableInfo _existingFieldEntity = TableInfo.read(db, "FieldEntity");
        if (!_infoFieldEntity.equals(_existingFieldEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FieldEntity(com.wellatec.myoperations.data.local.entity.FieldEntity).\n"
                  + " Expected:\n" + _infoFieldEntity + "\n"
                  + " Found:\n" + _existingFieldEntity);
        }
        // 24 columns with id alone at key position 1. Any difference in nullability or in a
        // default, such as isActiveFieldOp's, makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsFieldOperationEntity = new HashMap<>(24);
        _columnsFieldOperationEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFieldOperationEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldId", new TableInfo.Column("fieldId", "TEXT", true, 0, null, 1));
        // The default keeps its single quotes inside the Java string, because SQLite reports the
        // DEFAULT clause text exactly so.
        _columnsFieldOperationEntity.put("isActiveFieldOp", new TableInfo.Column("isActiveFieldOp", "TEXT", true, 0, "'NOT_ACTIVE'", 1));
        _columnsFieldOperationEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("adaptMachineType", new TableInfo.Column("adaptMachineType", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("cropSeason", new TableInfo.Column("cropSeason", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("cropName", new TableInfo.Column("cropName", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("varieties", new TableInfo.Column("varieties", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("measurementTypes", new TableInfo.Column("measurementTypes", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldOperationMachines", new TableInfo.Column("fieldOperationMachines", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldOperationObneRio", new TableInfo.Column("fieldOperationObneRio", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("eventMeasurements", new TableInfo.Column("eventMeasurements", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("docMapType", new TableInfo.Column("docMapType", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("uploadStatusId", new TableInfo.Column("uploadStatusId", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldOperation-lastModified", new TableInfo.Column("fieldOperation-lastModified", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("liveId", new TableInfo.Column("liveId", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("cottonModulesDownloaded", new TableInfo.Column("cottonModulesDownloaded", "INTEGER", true, 0, null, 1));
        _columnsFieldOperationEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("value", new TableInfo.Column("value", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldOperationEntity = new HashSet<>(1);
        // One composite reference: orgId pairs with organizationId and fieldId with serverId.
        _foreignKeysFieldOperationEntity.add(new TableInfo.ForeignKey("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId", "fieldId"), Arrays.asList("organizationId", "serverId")));
        // Capacity 9 matches the nine CREATE INDEX statements for this table in createAllTables.
        final HashSet<TableInfo.Index> _indicesFieldOperationEntity = new HashSet<>(9);
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_fieldId", false, Arrays.asList("fieldId"), Arrays.asList("ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_cropSeason_type", false, Arrays.asList("cropSeason", "type"), Arrays.asList("ASC", "ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_orgId_type_endDate", false, Arrays.asList("orgId", "type", "endDate"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_orgId_fieldId_endDate", false, Arrays.asList("orgId", "fieldId", "endDate"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_orgId_endDate", false, Arrays.asList("orgId", "endDate"), Arrays.asList("ASC", "ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_cropSeason_cropName_value_type", false, Arrays.asList("cropSeason", "cropName", "value", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_type_cropSeason_cropName", false, Arrays.asList("type", "cropSeason", "cropName"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesFieldOperationEntity.add(new TableInfo.Index("index_FieldOperationEntity_orgId_cropSeason_cropName_type", false, Arrays.asList("orgId", "cropSeason", "cropName", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoFieldOperationEntity = new TableInfo("FieldOperationEntity", _columnsFieldOperationEntity, _foreignKeysFieldOperationEntity, _indicesFieldOperationEntity);
        final TableInfo _existingFieldOperationEntity = TableInfo.read(db, "FieldOperationEntity");
        if (!_infoFieldOperationEntity.equals(_existingFieldOperationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FieldOperationEntity(com.wellatec.myoperations.data.local.entity.FieldOperationEntity).\n"
                  + " Expected:\n" + _infoFieldOperationEntity + "\n"
                  + " Found:\n" + _existingFieldOperationEntity);
        }
        // id is INTEGER at key position 1. AUTOINCREMENT is not part of this description, so it is
        // not compared.
        final HashMap<String, TableInfo.Column> _columnsChemicalChangeRequestEntity = new HashMap<>(5);
        _columnsChemicalChangeRequestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChemicalChangeRequestEntity.put("localChemicalId", new TableInfo.Column("localChemicalId", "TEXT", true, 0, null, 1));
        _columnsChemicalChangeRequestEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsChemicalChangeRequestEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsChemicalChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChemicalChangeRequestEntity = new HashSet<>(1);
        // The child and parent columns share the name localChemicalId.
        _foreignKeysChemicalChangeRequestEntity.add(new TableInfo.ForeignKey("ChemicalEntity", "CASCADE", "NO ACTION",Arrays.asList("localChemicalId"), Arrays.asList("localChemicalId")));
        final HashSet<TableInfo.Index> _indicesChemicalChangeRequestEntity = new HashSet<>(1);
        _indicesChemicalChangeRequestEntity.add(new TableInfo.Index("index_ChemicalChangeRequestEntity_localChemicalId", false, Arrays.asList("localChemicalId"), Arrays.asList("ASC")));
        final TableInfo _infoChemicalChangeRequestEntity = new TableInfo("ChemicalChangeRequestEntity", _columnsChemicalChangeRequestEntity, _foreignKeysChemicalChangeRequestEntity, _indicesChemicalChangeRequestEntity);
        final TableInfo _existingChemicalChangeRequestEntity = TableInfo.read(db, "ChemicalChangeRequestEntity");
        if (!_infoChemicalChangeRequestEntity.equals(_existingChemicalChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChemicalChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.ChemicalChangeRequestEntity).\n"
                  + " Expected:\n" + _infoChemicalChangeRequestEntity + "\n"
                  + " Found:\n" + _existingChemicalChangeRequestEntity);
        }
        // localFileResourceId and date are expected nullable (false), matching the CREATE
        // statement. A NOT NULL column in the file would fail.
        final HashMap<String, TableInfo.Column> _columnsFileResourceChangeRequestEntity = new HashMap<>(4);
        _columnsFileResourceChangeRequestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFileResourceChangeRequestEntity.put("localFileResourceId", new TableInfo.Column("localFileResourceId", "TEXT", false, 0, null, 1));
        _columnsFileResourceChangeRequestEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsFileResourceChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileResourceChangeRequestEntity = new HashSet<>(1);
        // Child column localFileResourceId maps to FileResourceEntity.id.
        _foreignKeysFileResourceChangeRequestEntity.add(new TableInfo.ForeignKey("FileResourceEntity", "CASCADE", "NO ACTION",Arrays.asList("localFileResourceId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFileResourceChangeRequestEntity = new HashSet<>(1);
        _indicesFileResourceChangeRequestEntity.add(new TableInfo.Index("index_FileResourceChangeRequestEntity_localFileResourceId", false, Arrays.asList("localFileResourceId"), Arrays.asList("ASC")));
        final TableInfo _infoFileResourceChangeRequestEntity = new TableInfo("FileResourceChangeRequestEntity", _columnsFileResourceChangeRequestEntity, _foreignKeysFileResourceChangeRequestEntity, _indicesFileResourceChangeRequestEntity);
        final TableInfo _existingFileResourceChangeRequestEntity = TableInfo.read(db, "FileResourceChangeRequestEntity");
        if (!_infoFileResourceChangeRequestEntity.equals(_existingFileResourceChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FileResourceChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.FileResourceChangeRequestEntity).\n"
                  + " Expected:\n" + _infoFileResourceChangeRequestEntity + "\n"
                  + " Found:\n" + _existingFileResourceChangeRequestEntity);
        }
        // No foreign keys and no indexes are expected. The table stands alone.
        final HashMap<String, TableInfo.Column> _columnsFileResourceDeleteChangeRequestEntity = new HashMap<>(5);
        _columnsFileResourceDeleteChangeRequestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("flagServerId", new TableInfo.Column("flagServerId", "TEXT", false, 0, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileResourceDeleteChangeRequestEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesFileResourceDeleteChangeRequestEntity = new HashSet<>(0);
        final TableInfo _infoFileResourceDeleteChangeRequestEntity = new TableInfo("FileResourceDeleteChangeRequestEntity", _columnsFileResourceDeleteChangeRequestEntity, _foreignKeysFileResourceDeleteChangeRequestEntity, _indicesFileResourceDeleteChangeRequestEntity);
        final TableInfo _existingFileResourceDeleteChangeRequestEntity = TableInfo.read(db, "FileResourceDeleteChangeRequestEntity");
        if (!_infoFileResourceDeleteChangeRequestEntity.equals(_existingFileResourceDeleteChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FileResourceDeleteChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.FileResourceDeleteChangeRequestEntity).\n"
                  + " Expected:\n" + _infoFileResourceDeleteChangeRequestEntity + "\n"
                  + " Found:\n" + _existingFileResourceDeleteChangeRequestEntity);
        }
        // flagId is nullable, with one reference to FlagEntity.id and one index on it.
        final HashMap<String, TableInfo.Column> _columnsFileResourceEntity = new HashMap<>(8);
        _columnsFileResourceEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFileResourceEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("flagId", new TableInfo.Column("flagId", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsFileResourceEntity.put("dataDownloadDate", new TableInfo.Column("dataDownloadDate", "INTEGER", false, 0, null, 1));
        _columnsFileResourceEntity.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("localDataPath", new TableInfo.Column("localDataPath", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("metadatas", new TableInfo.Column("metadatas", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileResourceEntity = new HashSet<>(1);
        _foreignKeysFileResourceEntity.add(new TableInfo.ForeignKey("FlagEntity", "CASCADE", "NO ACTION",Arrays.asList("flagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFileResourceEntity = new HashSet<>(1);
        _indicesFileResourceEntity.add(new TableInfo.Index("index_FileResourceEntity_flagId", false, Arrays.asList("flagId"), Arrays.asList("ASC")));
        final TableInfo _infoFileResourceEntity = new TableInfo("FileResourceEntity", _columnsFileResourceEntity, _foreignKeysFileResourceEntity, _indicesFileResourceEntity);
        final TableInfo _existingFileResourceEntity = TableInfo.read(db, "FileResourceEntity");
        if (!_infoFileResourceEntity.equals(_existingFileResourceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FileResourceEntity(com.wellatec.myoperations.data.local.entity.FileResourceEntity).\n"
                  + " Expected:\n" + _infoFileResourceEntity + "\n"
                  + " Found:\n" + _existingFileResourceEntity);
        }
        // 11 columns. id is the key, and only id and archived are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFlagEntity = new HashMap<>(11);
        _columnsFlagEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFlagEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("localCategoryId", new TableInfo.Column("localCategoryId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, 1));
        _columnsFlagEntity.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "INTEGER", false, 0, null, 1));
        _columnsFlagEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsFlagEntity.put("geometry", new TableInfo.Column("geometry", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("fieldId", new TableInfo.Column("fieldId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("metadatas", new TableInfo.Column("metadatas", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlagEntity = new HashSet<>(1);
        // localCategoryId maps to ZalleVioEntity.id with a cascade on delete.
        _foreignKeysFlagEntity.add(new TableInfo.ForeignKey("ZalleVioEntity", "CASCADE", "NO ACTION",Arrays.asList("localCategoryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFlagEntity = new HashSet<>(1);
        _indicesFlagEntity.add(new TableInfo.Index("index_FlagEntity_localCategoryId", false, Arrays.asList("localCategoryId"), Arrays.asList("ASC")));
        final TableInfo _infoFlagEntity = new TableInfo("FlagEntity", _columnsFlagEntity, _foreignKeysFlagEntity, _indicesFlagEntity);
        final TableInfo _existingFlagEntity = TableInfo.read(db, "FlagEntity");
        if (!_infoFlagEntity.equals(_existingFlagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FlagEntity(com.wellatec.myoperations.data.local.entity.FlagEntity).\n"
                  + " Expected:\n" + _infoFlagEntity + "\n"
                  + " Found:\n" + _existingFlagEntity);
        }
        // Four columns. localZalleVioId is nullable and references ZalleVioEntity.id.
        final HashMap<String, TableInfo.Column> _columnsZalleVioChangeRequestEntity = new HashMap<>(4);
        _columnsZalleVioChangeRequestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsZalleVioChangeRequestEntity.put("localZalleVioId", new TableInfo.Column("localZalleVioId", "TEXT", false, 0, null, 1));
        _columnsZalleVioChangeRequestEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsZalleVioChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZalleVioChangeRequestEntity = new HashSet<>(1);
        _foreignKeysZalleVioChangeRequestEntity.add(new TableInfo.ForeignKey("ZalleVioEntity", "CASCADE", "NO ACTION",Arrays.asList("localZalleVioId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesZalleVioChangeRequestEntity = new HashSet<>(1);
        _indicesZalleVioChangeRequestEntity.add(new TableInfo.Index("index_ZalleVioChangeRequestEntity_localZalleVioId", false, Arrays.asList("localZalleVioId"), Arrays.asList("ASC")));
        final TableInfo _infoZalleVioChangeRequestEntity = new TableInfo("ZalleVioChangeRequestEntity", _columnsZalleVioChangeRequestEntity, _foreignKeysZalleVioChangeRequestEntity, _indicesZalleVioChangeRequestEntity);
        final TableInfo _existingZalleVioChangeRequestEntity = TableInfo.read(db, "ZalleVioChangeRequestEntity");
        if (!_infoZalleVioChangeRequestEntity.equals(_existingZalleVioChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ZalleVioChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.ZalleVioChangeRequestEntity).\n"
                  + " Expected:\n" + _infoZalleVioChangeRequestEntity + "\n"
                  + " Found:\n" + _existingZalleVioChangeRequestEntity);
        }
        // localZalleVioId is both the whole key (position 1) and the only indexed column. Both
        // must be present in the file.
        final HashMap<String, TableInfo.Column> _columnsZalleVioPreferenceChangeRequestEntity = new HashMap<>(4);
        _columnsZalleVioPreferenceChangeRequestEntity.put("localZalleVioId", new TableInfo.Column("localZalleVioId", "TEXT", true, 1, null, 1));
        _columnsZalleVioPreferenceChangeRequestEntity.put("serverPreferenceId", new TableInfo.Column("serverPreferenceId", "TEXT", false, 0, null, 1));
        _columnsZalleVioPreferenceChangeRequestEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsZalleVioPreferenceChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZalleVioPreferenceChangeRequestEntity = new HashSet<>(1);
        _foreignKeysZalleVioPreferenceChangeRequestEntity.add(new TableInfo.ForeignKey("ZalleVioEntity", "CASCADE", "NO ACTION",Arrays.asList("localZalleVioId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesZalleVioPreferenceChangeRequestEntity = new HashSet<>(1);
        _indicesZalleVioPreferenceChangeRequestEntity.add(new TableInfo.Index("index_ZalleVioPreferenceChangeRequestEntity_localZalleVioId", false, Arrays.asList("localZalleVioId"), Arrays.asList("ASC")));
        final TableInfo _infoZalleVioPreferenceChangeRequestEntity = new TableInfo("ZalleVioPreferenceChangeRequestEntity", _columnsZalleVioPreferenceChangeRequestEntity, _foreignKeysZalleVioPreferenceChangeRequestEntity, _indicesZalleVioPreferenceChangeRequestEntity);
        final TableInfo _existingZalleVioPreferenceChangeRequestEntity = TableInfo.read(db, "ZalleVioPreferenceChangeRequestEntity");
        if (!_infoZalleVioPreferenceChangeRequestEntity.equals(_existingZalleVioPreferenceChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ZalleVioPreferenceChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.ZalleVioPreferenceChangeRequestEntity).\n"
                  + " Expected:\n" + _infoZalleVioPreferenceChangeRequestEntity + "\n"
                  + " Found:\n" + _existingZalleVioPreferenceChangeRequestEntity);
        }
        // 11 columns, no references and no indexes. The rows here are the parents of three other
        // tables.
        final HashMap<String, TableInfo.Column> _columnsZalleVioEntity = new HashMap<>(11);
        _columnsZalleVioEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsZalleVioEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("sourceNode", new TableInfo.Column("sourceNode", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("preferred", new TableInfo.Column("preferred", "INTEGER", true, 0, null, 1));
        _columnsZalleVioEntity.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, 1));
        _columnsZalleVioEntity.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "INTEGER", false, 0, null, 1));
        _columnsZalleVioEntity.put("prefId", new TableInfo.Column("prefId", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("prefKey", new TableInfo.Column("prefKey", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("hexColor", new TableInfo.Column("hexColor", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZalleVioEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesZalleVioEntity = new HashSet<>(0);
        final TableInfo _infoZalleVioEntity = new TableInfo("ZalleVioEntity", _columnsZalleVioEntity, _foreignKeysZalleVioEntity, _indicesZalleVioEntity);
        final TableInfo _existingZalleVioEntity = TableInfo.read(db, "ZalleVioEntity");
        if (!_infoZalleVioEntity.equals(_existingZalleVioEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ZalleVioEntity(com.wellatec.myoperations.data.local.entity.ZalleVioEntity).\n"
                  + " Expected:\n" + _infoZalleVioEntity + "\n"
                  + " Found:\n" + _existingZalleVioEntity);
        }
        // Same four-column shape as the ZalleVio change-request table, with the reference pointing
        // to FlagEntity.id.
        final HashMap<String, TableInfo.Column> _columnsFlagChangeRequestEntity = new HashMap<>(4);
        _columnsFlagChangeRequestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFlagChangeRequestEntity.put("localFlagId", new TableInfo.Column("localFlagId", "TEXT", false, 0, null, 1));
        _columnsFlagChangeRequestEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsFlagChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlagChangeRequestEntity = new HashSet<>(1);
        _foreignKeysFlagChangeRequestEntity.add(new TableInfo.ForeignKey("FlagEntity", "CASCADE", "NO ACTION",Arrays.asList("localFlagId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFlagChangeRequestEntity = new HashSet<>(1);
        _indicesFlagChangeRequestEntity.add(new TableInfo.Index("index_FlagChangeRequestEntity_localFlagId", false, Arrays.asList("localFlagId"), Arrays.asList("ASC")));
        final TableInfo _infoFlagChangeRequestEntity = new TableInfo("FlagChangeRequestEntity", _columnsFlagChangeRequestEntity, _foreignKeysFlagChangeRequestEntity, _indicesFlagChangeRequestEntity);
        final TableInfo _existingFlagChangeRequestEntity = TableInfo.read(db, "FlagChangeRequestEntity");
        if (!_infoFlagChangeRequestEntity.equals(_existingFlagChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FlagChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.FlagChangeRequestEntity).\n"
                  + " Expected:\n" + _infoFlagChangeRequestEntity + "\n"
                  + " Found:\n" + _existingFlagChangeRequestEntity);
        }
        // Key positions orgId 1, startDate 2 and type 3. status sits between them in the
        // declaration with position 0.
        final HashMap<String, TableInfo.Column> _columnsSolbeLorStatusEntity = new HashMap<>(6);
        _columnsSolbeLorStatusEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsSolbeLorStatusEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsSolbeLorStatusEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 2, null, 1));
        _columnsSolbeLorStatusEntity.put("endDateInclusive", new TableInfo.Column("endDateInclusive", "TEXT", true, 0, null, 1));
        _columnsSolbeLorStatusEntity.put("lastSyncTime", new TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1));
        _columnsSolbeLorStatusEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSolbeLorStatusEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesSolbeLorStatusEntity = new HashSet<>(0);
        final TableInfo _infoSolbeLorStatusEntity = new TableInfo("SolbeLorStatusEntity", _columnsSolbeLorStatusEntity, _foreignKeysSolbeLorStatusEntity, _indicesSolbeLorStatusEntity);
        final TableInfo _existingSolbeLorStatusEntity = TableInfo.read(db, "SolbeLorStatusEntity");
        if (!_infoSolbeLorStatusEntity.equals(_existingSolbeLorStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SolbeLorStatusEntity(com.wellatec.myoperations.data.local.entity.SolbeLorStatusEntity).\n"
                  + " Expected:\n" + _infoSolbeLorStatusEntity + "\n"
                  + " Found:\n" + _existingSolbeLorStatusEntity);
        }
        // serverId is the whole key (position 1). orgId is NOT NULL with position 0.
        final HashMap<String, TableInfo.Column> _columnsImplementEntity = new HashMap<>(8);
        _columnsImplementEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsImplementEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsImplementEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsImplementEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsImplementEntity.put("equipmentMakeName", new TableInfo.Column("equipmentMakeName", "TEXT", false, 0, null, 1));
        _columnsImplementEntity.put("equipmentModelName", new TableInfo.Column("equipmentModelName", "TEXT", false, 0, null, 1));
        _columnsImplementEntity.put("equipmentTypeName", new TableInfo.Column("equipmentTypeName", "TEXT", false, 0, null, 1));
        _columnsImplementEntity.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImplementEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesImplementEntity = new HashSet<>(0);
        final TableInfo _infoImplementEntity = new TableInfo("ImplementEntity", _columnsImplementEntity, _foreignKeysImplementEntity, _indicesImplementEntity);
        final TableInfo _existingImplementEntity = TableInfo.read(db, "ImplementEntity");
        if (!_infoImplementEntity.equals(_existingImplementEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ImplementEntity(com.wellatec.myoperations.data.local.entity.ImplementEntity).\n"
                  + " Expected:\n" + _infoImplementEntity + "\n"
                  + " Found:\n" + _existingImplementEntity);
        }
        // 23 columns. fuelLevel and defLevel are REAL NOT NULL, and terminals, displays and
        // capabilities are TEXT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMachineEntity = new HashMap<>(23);
        _columnsMachineEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsMachineEntity.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("visualizationCategory", new TableInfo.Column("visualizationCategory", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("modelYear", new TableInfo.Column("modelYear", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("productKey", new TableInfo.Column("productKey", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("engineSerialNumber", new TableInfo.Column("engineSerialNumber", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("telematicsState", new TableInfo.Column("telematicsState", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("capabilities", new TableInfo.Column("capabilities", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("makeName", new TableInfo.Column("makeName", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("fuelLevel", new TableInfo.Column("fuelLevel", "REAL", true, 0, null, 1));
        _columnsMachineEntity.put("defLevel", new TableInfo.Column("defLevel", "REAL", true, 0, null, 1));
        _columnsMachineEntity.put("alerts", new TableInfo.Column("alerts", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("equipmentType", new TableInfo.Column("equipmentType", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("terminals", new TableInfo.Column("terminals", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("displays", new TableInfo.Column("displays", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("equipmentApexCategory", new TableInfo.Column("equipmentApexCategory", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("equipmentTypeCategoryForFilter", new TableInfo.Column("equipmentTypeCategoryForFilter", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMachineEntity = new HashSet<>(1);
        // organizationId maps to OrgEntity.id. No index is expected for this table.
        _foreignKeysMachineEntity.add(new TableInfo.ForeignKey("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("organizationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMachineEntity = new HashSet<>(0);
        final TableInfo _infoMachineEntity = new TableInfo("MachineEntity", _columnsMachineEntity, _foreignKeysMachineEntity, _indicesMachineEntity);
        final TableInfo _existingMachineEntity = TableInfo.read(db, "MachineEntity");
        if (!_infoMachineEntity.equals(_existingMachineEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MachineEntity(com.wellatec.myoperations.data.local.entity.MachineEntity).\n"
                  + " Expected:\n" + _infoMachineEntity + "\n"
                  + " Found:\n" + _existingMachineEntity);
        }
        // guid is the whole key. license is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsOperatorEntity = new HashMap<>(6);
        _columnsOperatorEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsOperatorEntity.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsOperatorEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOperatorEntity.put("license", new TableInfo.Column("license", "TEXT", false, 0, null, 1));
        _columnsOperatorEntity.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
        _columnsOperatorEntity.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatorEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesOperatorEntity = new HashSet<>(0);
        final TableInfo _infoOperatorEntity = new TableInfo("OperatorEntity", _columnsOperatorEntity, _foreignKeysOperatorEntity, _indicesOperatorEntity);
        final TableInfo _existingOperatorEntity = TableInfo.read(db, "OperatorEntity");
        if (!_infoOperatorEntity.equals(_existingOperatorEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OperatorEntity(com.wellatec.myoperations.data.local.entity.OperatorEntity).\n"
                  + " Expected:\n" + _infoOperatorEntity + "\n"
                  + " Found:\n" + _existingOperatorEntity);
        }
        // Eight columns. organizationPreferences and addresses expect the default text '[]', while
        // links is NOT NULL with no default.
        final HashMap<String, TableInfo.Column> _columnsOrgEntity = new HashMap<>(8);
        _columnsOrgEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOrgEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOrgEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsOrgEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsOrgEntity.put("member", new TableInfo.Column("member", "INTEGER", true, 0, null, 1));
        _columnsOrgEntity.put("organizationPreferences", new TableInfo.Column("organizationPreferences", "TEXT", true, 0, "'[]'", 1));
        _columnsOrgEntity.put("addresses", new TableInfo.Column("addresses", "TEXT", true, 0, "'[]'", 1));
        _columnsOrgEntity.put("links", new TableInfo.Column("links", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrgEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesOrgEntity = new HashSet<>(0);
        final TableInfo _infoOrgEntity = new TableInfo("OrgEntity", _columnsOrgEntity, _foreignKeysOrgEntity, _indicesOrgEntity);
        final TableInfo _existingOrgEntity = TableInfo.read(db, "OrgEntity");
        if (!_infoOrgEntity.equals(_existingOrgEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OrgEntity(com.wellatec.myoperations.data.local.entity.OrgEntity).\n"
                  + " Expected:\n" + _infoOrgEntity + "\n"
                  + " Found:\n" + _existingOrgEntity);
        }
        // 31 columns with analysis-id at key position 1. hideRecord expects the default 0, given
        // without quotes because it is a numeric literal.
        final HashMap<String, TableInfo.Column> _columnsSummaryAnalysisEntity = new HashMap<>(31);
        _columnsSummaryAnalysisEntity.put("analysis-id", new TableInfo.Column("analysis-id", "TEXT", true, 1, null, 1));
        _columnsSummaryAnalysisEntity.put("fieldOperationId", new TableInfo.Column("fieldOperationId", "TEXT", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("analysis-type", new TableInfo.Column("analysis-type", "TEXT", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("summaryProductName", new TableInfo.Column("summaryProductName", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("areaValue", new TableInfo.Column("areaValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("areaUnit", new TableInfo.Column("areaUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("lastOperationDate", new TableInfo.Column("lastOperationDate", "INTEGER", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMaterialUnit", new TableInfo.Column("totalMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageMaterialUnit", new TableInfo.Column("averageMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMaterialValue", new TableInfo.Column("totalMaterialValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMaterialSliceValue", new TableInfo.Column("totalMaterialSliceValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("areaSliceValue", new TableInfo.Column("areaSliceValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("weightedSpeed", new TableInfo.Column("weightedSpeed", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("weightedSpeedUnit", new TableInfo.Column("weightedSpeedUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("hideRecord", new TableInfo.Column("hideRecord", "INTEGER", true, 0, "0", 1));
        _columnsSummaryAnalysisEntity.put("compositeProductName", new TableInfo.Column("compositeProductName", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageYieldUnit", new TableInfo.Column("averageYieldUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMoisture", new TableInfo.Column("totalMoisture", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalYield", new TableInfo.Column("totalYield", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalYieldUnit", new TableInfo.Column("totalYieldUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("wetMass", new TableInfo.Column("wetMass", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("wetMassUnit", new TableInfo.Column("wetMassUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageWetMassUnit", new TableInfo.Column("averageWetMassUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("passName", new TableInfo.Column("passName", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productAreaValue", new TableInfo.Column("productAreaValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productAreaUnit", new TableInfo.Column("productAreaUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productTotalMaterial", new TableInfo.Column("productTotalMaterial", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productTotalMaterialUnit", new TableInfo.Column("productTotalMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productAverageMaterialUnit", new TableInfo.Column("productAverageMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("weightedDepth", new TableInfo.Column("weightedDepth", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageDepthUnit", new TableInfo.Column("averageDepthUnit", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSummaryAnalysisEntity = new HashSet<>(1);
        _foreignKeysSummaryAnalysisEntity.add(new TableInfo.ForeignKey("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("fieldOperationId"), Arrays.asList("id")));
        // Four single-column indexes, one of them on the key column analysis-id.
        final HashSet<TableInfo.Index> _indicesSummaryAnalysisEntity = new HashSet<>(4);
        _indicesSummaryAnalysisEntity.add(new TableInfo.Index("index_SummaryAnalysisEntity_fieldOperationId", false, Arrays.asList("fieldOperationId"), Arrays.asList("ASC")));
        _indicesSummaryAnalysisEntity.add(new TableInfo.Index("index_SummaryAnalysisEntity_analysis-id", false, Arrays.asList("analysis-id"), Arrays.asList("ASC")));
        _indicesSummaryAnalysisEntity.add(new TableInfo.Index("index_SummaryAnalysisEntity_summaryProductName", false, Arrays.asList("summaryProductName"), Arrays.asList("ASC")));
        _indicesSummaryAnalysisEntity.add(new TableInfo.Index("index_SummaryAnalysisEntity_lastOperationDate", false, Arrays.asList("lastOperationDate"), Arrays.asList("ASC")));
        final TableInfo _infoSummaryAnalysisEntity = new TableInfo("SummaryAnalysisEntity", _columnsSummaryAnalysisEntity, _foreignKeysSummaryAnalysisEntity, _indicesSummaryAnalysisEntity);
        final TableInfo _existingSummaryAnalysisEntity = TableInfo.read(db, "SummaryAnalysisEntity");
        if (!_infoSummaryAnalysisEntity.equals(_existingSummaryAnalysisEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SummaryAnalysisEntity(com.wellatec.myoperations.data.local.entity.SummaryAnalysisEntity).\n"
                  + " Expected:\n" + _infoSummaryAnalysisEntity + "\n"
                  + " Found:\n" + _existingSummaryAnalysisEntity);
        }
        // 14 columns with localChemicalId at key position 1. No references go out from this table.
        final HashMap<String, TableInfo.Column> _columnsChemicalEntity = new HashMap<>(14);
        _columnsChemicalEntity.put("localChemicalId", new TableInfo.Column("localChemicalId", "TEXT", true, 1, null, 1));
        _columnsChemicalEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsChemicalEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("materialClassification", new TableInfo.Column("materialClassification", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("carrier", new TableInfo.Column("carrier", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("restrictedUse", new TableInfo.Column("restrictedUse", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, 1));
        _columnsChemicalEntity.put("epaRegistration", new TableInfo.Column("epaRegistration", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChemicalEntity = new HashSet<>(0);
        // Three indexes: orgId, (orgId, serverId) and the key column.
        final HashSet<TableInfo.Index> _indicesChemicalEntity = new HashSet<>(3);
        _indicesChemicalEntity.add(new TableInfo.Index("index_ChemicalEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        _indicesChemicalEntity.add(new TableInfo.Index("index_ChemicalEntity_orgId_serverId", false, Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC")));
        _indicesChemicalEntity.add(new TableInfo.Index("index_ChemicalEntity_localChemicalId", false, Arrays.asList("localChemicalId"), Arrays.asList("ASC")));
        final TableInfo _infoChemicalEntity = new TableInfo("ChemicalEntity", _columnsChemicalEntity, _foreignKeysChemicalEntity, _indicesChemicalEntity);
        final TableInfo _existingChemicalEntity = TableInfo.read(db, "ChemicalEntity");
        if (!_infoChemicalEntity.equals(_existingChemicalEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChemicalEntity(com.wellatec.myoperations.data.local.entity.ChemicalEntity).\n"
                  + " Expected:\n" + _infoChemicalEntity + "\n"
                  + " Found:\n" + _existingChemicalEntity);
        }
        // Nine columns with localVarietyId at key position 1.
        final HashMap<String, TableInfo.Column> _columnsVarietyEntity = new HashMap<>(9);
        _columnsVarietyEntity.put("localVarietyId", new TableInfo.Column("localVarietyId", "TEXT", true, 1, null, 1));
        _columnsVarietyEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsVarietyEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("cropName", new TableInfo.Column("cropName", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsVarietyEntity.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsVarietyEntity.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVarietyEntity = new HashSet<>(0);
        // Three indexes, the same pattern as ChemicalEntity.
        final HashSet<TableInfo.Index> _indicesVarietyEntity = new HashSet<>(3);
        _indicesVarietyEntity.add(new TableInfo.Index("index_VarietyEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        _indicesVarietyEntity.add(new TableInfo.Index("index_VarietyEntity_orgId_serverId", false, Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC")));
        _indicesVarietyEntity.add(new TableInfo.Index("index_VarietyEntity_localVarietyId", false, Arrays.asList("localVarietyId"), Arrays.asList("ASC")));
        final TableInfo _infoVarietyEntity = new TableInfo("VarietyEntity", _columnsVarietyEntity, _foreignKeysVarietyEntity, _indicesVarietyEntity);
        final TableInfo _existingVarietyEntity = TableInfo.read(db, "VarietyEntity");
        if (!_infoVarietyEntity.equals(_existingVarietyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VarietyEntity(com.wellatec.myoperations.data.local.entity.VarietyEntity).\n"
                  + " Expected:\n" + _infoVarietyEntity + "\n"
                  + " Found:\n" + _existingVarietyEntity);
        }
        // 16 columns with lorneTroId at key position 1. localCarrierId is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLorneTroEntity = new HashMap<>(16);
        _columnsLorneTroEntity.put("lorneTroId", new TableInfo.Column("lorneTroId", "TEXT", true, 1, null, 1));
        _columnsLorneTroEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsLorneTroEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsLorneTroEntity.put("sourceNode", new TableInfo.Column("sourceNode", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsLorneTroEntity.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsLorneTroEntity.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsLorneTroEntity.put("materialClassification", new TableInfo.Column("materialClassification", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("targetCrops", new TableInfo.Column("targetCrops", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("localCarrierId", new TableInfo.Column("localCarrierId", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("solution_rate_value", new TableInfo.Column("solution_rate_value", "REAL", false, 0, null, 1));
        _columnsLorneTroEntity.put("solution_rate_unit", new TableInfo.Column("solution_rate_unit", "TEXT", false, 0, null, 1));
        _columnsLorneTroEntity.put("carrier_rate_value", new TableInfo.Column("carrier_rate_value", "REAL", false, 0, null, 1));
        _columnsLorneTroEntity.put("carrier_rate_unit", new TableInfo.Column("carrier_rate_unit", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLorneTroEntity = new HashSet<>(1);
        // The carrier column maps to ChemicalEntity.localChemicalId, so a chemical delete cascades
        // to the rows that use it as carrier.
        _foreignKeysLorneTroEntity.add(new TableInfo.ForeignKey("ChemicalEntity", "CASCADE", "NO ACTION",Arrays.asList("localCarrierId"), Arrays.asList("localChemicalId")));
        final HashSet<TableInfo.Index> _indicesLorneTroEntity = new HashSet<>(3);
        _indicesLorneTroEntity.add(new TableInfo.Index("index_LorneTroEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        _indicesLorneTroEntity.add(new TableInfo.Index("index_LorneTroEntity_orgId_serverId", false, Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC")));
        _indicesLorneTroEntity.add(new TableInfo.Index("index_LorneTroEntity_lorneTroId", false, Arrays.asList("lorneTroId"), Arrays.asList("ASC")));
        final TableInfo _infoLorneTroEntity = new TableInfo("LorneTroEntity", _columnsLorneTroEntity, _foreignKeysLorneTroEntity, _indicesLorneTroEntity);
        final TableInfo _existingLorneTroEntity = TableInfo.read(db, "LorneTroEntity");
        if (!_infoLorneTroEntity.equals(_existingLorneTroEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LorneTroEntity(com.wellatec.myoperations.data.local.entity.LorneTroEntity).\n"
                  + " Expected:\n" + _infoLorneTroEntity + "\n"
                  + " Found:\n" + _existingLorneTroEntity);
        }
        // Ten columns with cropTypeId at key position 1. No references and no indexes.
        final HashMap<String, TableInfo.Column> _columnsCropTypesEntity = new HashMap<>(10);
        _columnsCropTypesEntity.put("cropTypeId", new TableInfo.Column("cropTypeId", "TEXT", true, 1, null, 1));
        _columnsCropTypesEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCropTypesEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, 1));
        _columnsCropTypesEntity.put("harvestMachineType", new TableInfo.Column("harvestMachineType", "TEXT", true, 0, null, 1));
        _columnsCropTypesEntity.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", false, 0, null, 1));
        _columnsCropTypesEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsCropTypesEntity.put("density_factor_value", new TableInfo.Column("density_factor_value", "REAL", false, 0, null, 1));
        _columnsCropTypesEntity.put("density_factor_unit", new TableInfo.Column("density_factor_unit", "TEXT", false, 0, null, 1));
        _columnsCropTypesEntity.put("standard_payable_moisture_value", new TableInfo.Column("standard_payable_moisture_value", "REAL", false, 0, null, 1));
        _columnsCropTypesEntity.put("standard_payable_moisture_unit", new TableInfo.Column("standard_payable_moisture_unit", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCropTypesEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesCropTypesEntity = new HashSet<>(0);
        final TableInfo _infoCropTypesEntity = new TableInfo("CropTypesEntity", _columnsCropTypesEntity, _foreignKeysCropTypesEntity, _indicesCropTypesEntity);
        final TableInfo _existingCropTypesEntity = TableInfo.read(db, "CropTypesEntity");
        if (!_infoCropTypesEntity.equals(_existingCropTypesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CropTypesEntity(com.wellatec.myoperations.data.local.entity.CropTypesEntity).\n"
                  + " Expected:\n" + _infoCropTypesEntity + "\n"
                  + " Found:\n" + _existingCropTypesEntity);
        }
        // Declared order is orgId, season, operationType, crop, but the key positions are 1, 2, 4
        // and 3. operationType therefore expects 4.
        final HashMap<String, TableInfo.Column> _columnsSeasonProgressEntity = new HashMap<>(7);
        _columnsSeasonProgressEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsSeasonProgressEntity.put("season", new TableInfo.Column("season", "TEXT", true, 2, null, 1));
        _columnsSeasonProgressEntity.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 4, null, 1));
        _columnsSeasonProgressEntity.put("crop", new TableInfo.Column("crop", "TEXT", true, 3, null, 1));
        _columnsSeasonProgressEntity.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsSeasonProgressEntity.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsSeasonProgressEntity.put("area", new TableInfo.Column("area", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeasonProgressEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesSeasonProgressEntity = new HashSet<>(1);
        _indicesSeasonProgressEntity.add(new TableInfo.Index("index_SeasonProgressEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        final TableInfo _infoSeasonProgressEntity = new TableInfo("SeasonProgressEntity", _columnsSeasonProgressEntity, _foreignKeysSeasonProgressEntity, _indicesSeasonProgressEntity);
        final TableInfo _existingSeasonProgressEntity = TableInfo.read(db, "SeasonProgressEntity");
        if (!_infoSeasonProgressEntity.equals(_existingSeasonProgressEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SeasonProgressEntity(com.wellatec.myoperations.data.local.entity.SeasonProgressEntity).\n"
                  + " Expected:\n" + _infoSeasonProgressEntity + "\n"
                  + " Found:\n" + _existingSeasonProgressEntity);
        }
        // 16 columns with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsGroupedNotificationsEntity = new HashMap<>(16);
        _columnsGroupedNotificationsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGroupedNotificationsEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("geometries", new TableInfo.Column("geometries", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("severity", new TableInfo.Column("severity", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("sortDate", new TableInfo.Column("sortDate", "INTEGER", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("sourceEvent", new TableInfo.Column("sourceEvent", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("minimizedNotifications", new TableInfo.Column("minimizedNotifications", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("occurrences", new TableInfo.Column("occurrences", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("engineHours", new TableInfo.Column("engineHours", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("durationSeconds", new TableInfo.Column("durationSeconds", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("machineName", new TableInfo.Column("machineName", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("machineId", new TableInfo.Column("machineId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupedNotificationsEntity = new HashSet<>(1);
        // TableInfo.ForeignKey has no deferral field, so the DEFERRABLE clause from the CREATE
        // statement cannot be checked here.
        _foreignKeysGroupedNotificationsEntity.add(new TableInfo.ForeignKey("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        // Three indexes: sortDate, (orgId, sortDate) and orgId.
        final HashSet<TableInfo.Index> _indicesGroupedNotificationsEntity = new HashSet<>(3);
        _indicesGroupedNotificationsEntity.add(new TableInfo.Index("index_GroupedNotificationsEntity_sortDate", false, Arrays.asList("sortDate"), Arrays.asList("ASC")));
        _indicesGroupedNotificationsEntity.add(new TableInfo.Index("index_GroupedNotificationsEntity_orgId_sortDate", false, Arrays.asList("orgId", "sortDate"), Arrays.asList("ASC", "ASC")));
        _indicesGroupedNotificationsEntity.add(new TableInfo.Index("index_GroupedNotificationsEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        final TableInfo _infoGroupedNotificationsEntity = new TableInfo("GroupedNotificationsEntity", _columnsGroupedNotificationsEntity, _foreignKeysGroupedNotificationsEntity, _indicesGroupedNotificationsEntity);
        final TableInfo _existingGroupedNotificationsEntity = TableInfo.read(db, "GroupedNotificationsEntity");
        if (!_infoGroupedNotificationsEntity.equals(_existingGroupedNotificationsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupedNotificationsEntity(com.wellatec.myoperations.data.local.entity.GroupedNotificationsEntity).\n"
                  + " Expected:\n" + _infoGroupedNotificationsEntity + "\n"
                  + " Found:\n" + _existingGroupedNotificationsEntity);
        }
        // Three columns. operationId and docMapType hold key positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsMapLayerImageStatusEntity = new HashMap<>(3);
        _columnsMapLayerImageStatusEntity.put("operationId", new TableInfo.Column("operationId", "TEXT", true, 1, null, 1));
        _columnsMapLayerImageStatusEntity.put("docMapType", new TableInfo.Column("docMapType", "TEXT", true, 2, null, 1));
        _columnsMapLayerImageStatusEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapLayerImageStatusEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesMapLayerImageStatusEntity = new HashSet<>(0);
        final TableInfo _infoMapLayerImageStatusEntity = new TableInfo("MapLayerImageStatusEntity", _columnsMapLayerImageStatusEntity, _foreignKeysMapLayerImageStatusEntity, _indicesMapLayerImageStatusEntity);
        final TableInfo _existingMapLayerImageStatusEntity = TableInfo.read(db, "MapLayerImageStatusEntity");
        if (!_infoMapLayerImageStatusEntity.equals(_existingMapLayerImageStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MapLayerImageStatusEntity(com.wellatec.myoperations.data.local.entity.MapLayerImageStatusEntity).\n"
                  + " Expected:\n" + _infoMapLayerImageStatusEntity + "\n"
                  + " Found:\n" + _existingMapLayerImageStatusEntity);
        }
        // All four columns are in the key, with positions 1 to 4 in declaration order.
        final HashMap<String, TableInfo.Column> _columnsBusinessActivityEntity = new HashMap<>(4);
        _columnsBusinessActivityEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsBusinessActivityEntity.put("userName", new TableInfo.Column("userName", "TEXT", true, 2, null, 1));
        _columnsBusinessActivityEntity.put("code", new TableInfo.Column("code", "TEXT", true, 3, null, 1));
        _columnsBusinessActivityEntity.put("name", new TableInfo.Column("name", "TEXT", true, 4, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessActivityEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesBusinessActivityEntity = new HashSet<>(1);
        _indicesBusinessActivityEntity.add(new TableInfo.Index("index_BusinessActivityEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        final TableInfo _infoBusinessActivityEntity = new TableInfo("BusinessActivityEntity", _columnsBusinessActivityEntity, _foreignKeysBusinessActivityEntity, _indicesBusinessActivityEntity);
        final TableInfo _existingBusinessActivityEntity = TableInfo.read(db, "BusinessActivityEntity");
        if (!_infoBusinessActivityEntity.equals(_existingBusinessActivityEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BusinessActivityEntity(com.wellatec.myoperations.data.local.entity.BusinessActivityEntity).\n"
                  + " Expected:\n" + _infoBusinessActivityEntity + "\n"
                  + " Found:\n" + _existingBusinessActivityEntity);
        }
        // 30 columns with localId at key position 1. autoPath expects the numeric default 0.
        final HashMap<String, TableInfo.Column> _columnsZalmeLorEntity = new HashMap<>(30);
        _columnsZalmeLorEntity.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, 1));
        _columnsZalmeLorEntity.put("zalmeLorServerId", new TableInfo.Column("zalmeLorServerId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsZalmeLorEntity.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, 1));
        _columnsZalmeLorEntity.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0, null, 1));
        _columnsZalmeLorEntity.put("workOrderId", new TableInfo.Column("workOrderId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workDescriptor", new TableInfo.Column("workDescriptor", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("autoPath", new TableInfo.Column("autoPath", "INTEGER", true, 0, "0", 1));
        _columnsZalmeLorEntity.put("operations", new TableInfo.Column("operations", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workType", new TableInfo.Column("workType", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("guidanceLineServerIds", new TableInfo.Column("guidanceLineServerIds", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("fieldServerId", new TableInfo.Column("fieldServerId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("boundaryServerId", new TableInfo.Column("boundaryServerId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("calculatedAt", new TableInfo.Column("calculatedAt", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("lastWorkedAt", new TableInfo.Column("lastWorkedAt", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldAcres", new TableInfo.Column("completedFieldAcres", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldArea", new TableInfo.Column("completedFieldArea", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldAreaUnit", new TableInfo.Column("completedFieldAreaUnit", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldAreaVrId", new TableInfo.Column("completedFieldAreaVrId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("machineIsActive", new TableInfo.Column("machineIsActive", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("remainingFieldAcres", new TableInfo.Column("remainingFieldAcres", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("remainingTimeToCompletionInSeconds", new TableInfo.Column("remainingTimeToCompletionInSeconds", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workPlanStatus", new TableInfo.Column("workPlanStatus", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workPlanTransferStatus", new TableInfo.Column("workPlanTransferStatus", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("sentToNumberOfMachines", new TableInfo.Column("sentToNumberOfMachines", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("importedByNumberOfMachines", new TableInfo.Column("importedByNumberOfMachines", "INTEGER", false, 0, null, 1));
        // orgId maps to OrgEntity.id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZalmeLorEntity = new HashSet<>(1);
        _foreignKeysZalmeLorEntity.add(new TableInfo.ForeignKey("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesZalmeLorEntity = new HashSet<>(2);
        _indicesZalmeLorEntity.add(new TableInfo.Index("index_ZalmeLorEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        _indicesZalmeLorEntity.add(new TableInfo.Index("index_ZalmeLorEntity_orgId_zalmeLorServerId", false, Arrays.asList("orgId", "zalmeLorServerId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoZalmeLorEntity = new TableInfo("ZalmeLorEntity", _columnsZalmeLorEntity, _foreignKeysZalmeLorEntity, _indicesZalmeLorEntity);
        final TableInfo _existingZalmeLorEntity = TableInfo.read(db, "ZalmeLorEntity");
        if (!_infoZalmeLorEntity.equals(_existingZalmeLorEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ZalmeLorEntity(com.wellatec.myoperations.data.local.entity.ZalmeLorEntity).\n"
                  + " Expected:\n" + _infoZalmeLorEntity + "\n"
                  + " Found:\n" + _existingZalmeLorEntity);
        }
        // Seven columns with guid at key position 1. The hyphenated column
        // local-field-operation-id is the child side of the reference.
        final HashMap<String, TableInfo.Column> _columnsFieldOperationUploadStatusEntity = new HashMap<>(7);
        _columnsFieldOperationUploadStatusEntity.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("fieldOperationLink", new TableInfo.Column("fieldOperationLink", "TEXT", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("processingLink", new TableInfo.Column("processingLink", "TEXT", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("local-field-operation-id", new TableInfo.Column("local-field-operation-id", "TEXT", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldOperationUploadStatusEntity = new HashSet<>(1);
        _foreignKeysFieldOperationUploadStatusEntity.add(new TableInfo.ForeignKey("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("local-field-operation-id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFieldOperationUploadStatusEntity = new HashSet<>(1);
        _indicesFieldOperationUploadStatusEntity.add(new TableInfo.Index("index_FieldOperationUploadStatusEntity_local-field-operation-id", false, Arrays.asList("local-field-operation-id"), Arrays.asList("ASC")));
        final TableInfo _infoFieldOperationUploadStatusEntity = new TableInfo("FieldOperationUploadStatusEntity", _columnsFieldOperationUploadStatusEntity, _foreignKeysFieldOperationUploadStatusEntity, _indicesFieldOperationUploadStatusEntity);
        final TableInfo _existingFieldOperationUploadStatusEntity = TableInfo.read(db, "FieldOperationUploadStatusEntity");
        if (!_infoFieldOperationUploadStatusEntity.equals(_existingFieldOperationUploadStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FieldOperationUploadStatusEntity(com.wellatec.myoperations.data.local.entity.FieldOperationUploadStatusEntity).\n"
                  + " Expected:\n" + _infoFieldOperationUploadStatusEntity + "\n"
                  + " Found:\n" + _existingFieldOperationUploadStatusEntity);
        }
        // Two columns: companyName is the key and lastUsed is nullable.
        final HashMap<String, TableInfo.Column> _columnsProductCompanyEntity = new HashMap<>(2);
        _columnsProductCompanyEntity.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 1, null, 1));
        _columnsProductCompanyEntity.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCompanyEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesProductCompanyEntity = new HashSet<>(0);
        final TableInfo _infoProductCompanyEntity = new TableInfo("ProductCompanyEntity", _columnsProductCompanyEntity, _foreignKeysProductCompanyEntity, _indicesProductCompanyEntity);
        final TableInfo _existingProductCompanyEntity = TableInfo.read(db, "ProductCompanyEntity");
        if (!_infoProductCompanyEntity.equals(_existingProductCompanyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductCompanyEntity(com.wellatec.myoperations.data.local.entity.ProductCompanyEntity).\n"
                  + " Expected:\n" + _infoProductCompanyEntity + "\n"
                  + " Found:\n" + _existingProductCompanyEntity);
        }
        // Five columns. id is the INTEGER key and localVarietyId is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVarietyChangeRequestEntity = new HashMap<>(5);
        _columnsVarietyChangeRequestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVarietyChangeRequestEntity.put("localVarietyId", new TableInfo.Column("localVarietyId", "TEXT", true, 0, null, 1));
        _columnsVarietyChangeRequestEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsVarietyChangeRequestEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsVarietyChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVarietyChangeRequestEntity = new HashSet<>(1);
        _foreignKeysVarietyChangeRequestEntity.add(new TableInfo.ForeignKey("VarietyEntity", "CASCADE", "NO ACTION",Arrays.asList("localVarietyId"), Arrays.asList("localVarietyId")));
        final HashSet<TableInfo.Index> _indicesVarietyChangeRequestEntity = new HashSet<>(1);
        _indicesVarietyChangeRequestEntity.add(new TableInfo.Index("index_VarietyChangeRequestEntity_localVarietyId", false, Arrays.asList("localVarietyId"), Arrays.asList("ASC")));
        final TableInfo _infoVarietyChangeRequestEntity = new TableInfo("VarietyChangeRequestEntity", _columnsVarietyChangeRequestEntity, _foreignKeysVarietyChangeRequestEntity, _indicesVarietyChangeRequestEntity);
        final TableInfo _existingVarietyChangeRequestEntity = TableInfo.read(db, "VarietyChangeRequestEntity");
        if (!_infoVarietyChangeRequestEntity.equals(_existingVarietyChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VarietyChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.VarietyChangeRequestEntity).\n"
                  + " Expected:\n" + _infoVarietyChangeRequestEntity + "\n"
                  + " Found:\n" + _existingVarietyChangeRequestEntity);
        }
        // Five columns. localLorneTroId references LorneTroEntity.lorneTroId.
        final HashMap<String, TableInfo.Column> _columnsLorneTroChangeRequestEntity = new HashMap<>(5);
        _columnsLorneTroChangeRequestEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLorneTroChangeRequestEntity.put("localLorneTroId", new TableInfo.Column("localLorneTroId", "TEXT", true, 0, null, 1));
        _columnsLorneTroChangeRequestEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsLorneTroChangeRequestEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        _columnsLorneTroChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLorneTroChangeRequestEntity = new HashSet<>(1);
        _foreignKeysLorneTroChangeRequestEntity.add(new TableInfo.ForeignKey("LorneTroEntity", "CASCADE", "NO ACTION",Arrays.asList("localLorneTroId"), Arrays.asList("lorneTroId")));
        final HashSet<TableInfo.Index> _indicesLorneTroChangeRequestEntity = new HashSet<>(1);
        _indicesLorneTroChangeRequestEntity.add(new TableInfo.Index("index_LorneTroChangeRequestEntity_localLorneTroId", false, Arrays.asList("localLorneTroId"), Arrays.asList("ASC")));
        final TableInfo _infoLorneTroChangeRequestEntity = new TableInfo("LorneTroChangeRequestEntity", _columnsLorneTroChangeRequestEntity, _foreignKeysLorneTroChangeRequestEntity, _indicesLorneTroChangeRequestEntity);
        final TableInfo _existingLorneTroChangeRequestEntity = TableInfo.read(db, "LorneTroChangeRequestEntity");
        if (!_infoLorneTroChangeRequestEntity.equals(_existingLorneTroChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LorneTroChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.LorneTroChangeRequestEntity).\n"
                  + " Expected:\n" + _infoLorneTroChangeRequestEntity + "\n"
                  + " Found:\n" + _existingLorneTroChangeRequestEntity);
        }
        // lorneTroId and localChemicalId hold key positions 1 and 2, and each is the child side of
        // its own reference.
        final HashMap<String, TableInfo.Column> _columnsLorneTroComponentEntity = new HashMap<>(4);
        _columnsLorneTroComponentEntity.put("lorneTroId", new TableInfo.Column("lorneTroId", "TEXT", true, 1, null, 1));
        _columnsLorneTroComponentEntity.put("localChemicalId", new TableInfo.Column("localChemicalId", "TEXT", true, 2, null, 1));
        _columnsLorneTroComponentEntity.put("rate_value", new TableInfo.Column("rate_value", "REAL", true, 0, null, 1));
        _columnsLorneTroComponentEntity.put("rate_unit", new TableInfo.Column("rate_unit", "TEXT", true, 0, null, 1));
        // Two references, one per parent. A set keeps them distinct because they differ in table
        // and columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLorneTroComponentEntity = new HashSet<>(2);
        _foreignKeysLorneTroComponentEntity.add(new TableInfo.ForeignKey("LorneTroEntity", "CASCADE", "NO ACTION",Arrays.asList("lorneTroId"), Arrays.asList("lorneTroId")));
        _foreignKeysLorneTroComponentEntity.add(new TableInfo.ForeignKey("ChemicalEntity", "CASCADE", "NO ACTION",Arrays.asList("localChemicalId"), Arrays.asList("localChemicalId")));
        final HashSet<TableInfo.Index> _indicesLorneTroComponentEntity = new HashSet<>(1);
        _indicesLorneTroComponentEntity.add(new TableInfo.Index("index_LorneTroComponentEntity_localChemicalId", false, Arrays.asList("localChemicalId"), Arrays.asList("ASC")));
        final TableInfo _infoLorneTroComponentEntity = new TableInfo("LorneTroComponentEntity", _columnsLorneTroComponentEntity, _foreignKeysLorneTroComponentEntity, _indicesLorneTroComponentEntity);
        final TableInfo _existingLorneTroComponentEntity = TableInfo.read(db, "LorneTroComponentEntity");
        if (!_infoLorneTroComponentEntity.equals(_existingLorneTroComponentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LorneTroComponentEntity(com.wellatec.myoperations.data.local.entity.LorneTroComponentEntity).\n"
                  + " Expected:\n" + _infoLorneTroComponentEntity + "\n"
                  + " Found:\n" + _existingLorneTroComponentEntity);
        }
        // Key positions orgId 1, localPlannedWorkId 2 and changeRequestType 3. attempts is outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsPlannedWorkChangeRequestEntity = new HashMap<>(4);
        _columnsPlannedWorkChangeRequestEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsPlannedWorkChangeRequestEntity.put("localPlannedWorkId", new TableInfo.Column("localPlannedWorkId", "TEXT", true, 2, null, 1));
        _columnsPlannedWorkChangeRequestEntity.put("changeRequestType", new TableInfo.Column("changeRequestType", "TEXT", true, 3, null, 1));
        _columnsPlannedWorkChangeRequestEntity.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        // Two references, to ZalmeLorEntity.localId and to OrgEntity.id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlannedWorkChangeRequestEntity = new HashSet<>(2);
        _foreignKeysPlannedWorkChangeRequestEntity.add(new TableInfo.ForeignKey("ZalmeLorEntity", "CASCADE", "NO ACTION",Arrays.asList("localPlannedWorkId"), Arrays.asList("localId")));
        _foreignKeysPlannedWorkChangeRequestEntity.add(new TableInfo.ForeignKey("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlannedWorkChangeRequestEntity = new HashSet<>(1);
        _indicesPlannedWorkChangeRequestEntity.add(new TableInfo.Index("index_PlannedWorkChangeRequestEntity_localPlannedWorkId", false, Arrays.asList("localPlannedWorkId"), Arrays.asList("ASC")));
        final TableInfo _infoPlannedWorkChangeRequestEntity = new TableInfo("PlannedWorkChangeRequestEntity", _columnsPlannedWorkChangeRequestEntity, _foreignKeysPlannedWorkChangeRequestEntity, _indicesPlannedWorkChangeRequestEntity);
        final TableInfo _existingPlannedWorkChangeRequestEntity = TableInfo.read(db, "PlannedWorkChangeRequestEntity");
        if (!_infoPlannedWorkChangeRequestEntity.equals(_existingPlannedWorkChangeRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlannedWorkChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.PlannedWorkChangeRequestEntity).\n"
                  + " Expected:\n" + _infoPlannedWorkChangeRequestEntity + "\n"
                  + " Found:\n" + _existingPlannedWorkChangeRequestEntity);
        }
        // serverId is declared first but holds key position 2, and orgId holds 1. fieldId expects
        // the same quoted default text as FieldEntity.farmId.
        final HashMap<String, TableInfo.Column> _columnsGuidanceLineEntity = new HashMap<>(13);
        _columnsGuidanceLineEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 2, null, 1));
        _columnsGuidanceLineEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsGuidanceLineEntity.put("fieldId", new TableInfo.Column("fieldId", "TEXT", true, 0, "''", 1));
        _columnsGuidanceLineEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("sourceNode", new TableInfo.Column("sourceNode", "TEXT", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("aPoint", new TableInfo.Column("aPoint", "TEXT", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("bPoint", new TableInfo.Column("bPoint", "TEXT", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("centerPoint", new TableInfo.Column("centerPoint", "TEXT", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("radius", new TableInfo.Column("radius", "REAL", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("shapes", new TableInfo.Column("shapes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuidanceLineEntity = new HashSet<>(1);
        // orgId pairs with organizationId and fieldId with serverId.
        _foreignKeysGuidanceLineEntity.add(new TableInfo.ForeignKey("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId", "fieldId"), Arrays.asList("organizationId", "serverId")));
        final HashSet<TableInfo.Index> _indicesGuidanceLineEntity = new HashSet<>(0);
        final TableInfo _infoGuidanceLineEntity = new TableInfo("GuidanceLineEntity", _columnsGuidanceLineEntity, _foreignKeysGuidanceLineEntity, _indicesGuidanceLineEntity);
        final TableInfo _existingGuidanceLineEntity = TableInfo.read(db, "GuidanceLineEntity");
        if (!_infoGuidanceLineEntity.equals(_existingGuidanceLineEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GuidanceLineEntity(com.wellatec.myoperations.data.local.entity.GuidanceLineEntity).\n"
                  + " Expected:\n" + _infoGuidanceLineEntity + "\n"
                  + " Found:\n" + _existingGuidanceLineEntity);
        }
        // 17 columns. serverId holds key position 2 and orgId position 1, reversing the
        // declaration order.
        final HashMap<String, TableInfo.Column> _columnsFileEntity = new HashMap<>(17);
        _columnsFileEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 2, null, 1));
        _columnsFileEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsFileEntity.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("delayProcessing", new TableInfo.Column("delayProcessing", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("nativeSize", new TableInfo.Column("nativeSize", "INTEGER", false, 0, null, 1));
        _columnsFileEntity.put("new", new TableInfo.Column("new", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("transferPending", new TableInfo.Column("transferPending", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("visibleViaShare", new TableInfo.Column("visibleViaShare", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileEntity = new HashSet<>(0);
        // Two indexes: orgId, and (orgId, serverId) in the key's order.
        final HashSet<TableInfo.Index> _indicesFileEntity = new HashSet<>(2);
        _indicesFileEntity.add(new TableInfo.Index("index_FileEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        _indicesFileEntity.add(new TableInfo.Index("index_FileEntity_orgId_serverId", false, Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFileEntity = new TableInfo("FileEntity", _columnsFileEntity, _foreignKeysFileEntity, _indicesFileEntity);
        final TableInfo _existingFileEntity = TableInfo.read(db, "FileEntity");
        if (!_infoFileEntity.equals(_existingFileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FileEntity(com.wellatec.myoperations.data.local.entity.FileEntity).\n"
                  + " Expected:\n" + _infoFileEntity + "\n"
                  + " Found:\n" + _existingFileEntity);
        }
        // Nine columns. rxServerId holds key position 2 and rxOrgId position 1.
        final HashMap<String, TableInfo.Column> _columnsPrescriptionEntity = new HashMap<>(9);
        _columnsPrescriptionEntity.put("rxServerId", new TableInfo.Column("rxServerId", "TEXT", true, 2, null, 1));
        _columnsPrescriptionEntity.put("rxOrgId", new TableInfo.Column("rxOrgId", "TEXT", true, 1, null, 1));
        _columnsPrescriptionEntity.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, 1));
        _columnsPrescriptionEntity.put("fieldId", new TableInfo.Column("fieldId", "TEXT", false, 0, null, 1));
        _columnsPrescriptionEntity.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
        _columnsPrescriptionEntity.put("minLatitude", new TableInfo.Column("minLatitude", "REAL", false, 0, null, 1));
        _columnsPrescriptionEntity.put("maxLatitude", new TableInfo.Column("maxLatitude", "REAL", false, 0, null, 1));
        _columnsPrescriptionEntity.put("minLongitude", new TableInfo.Column("minLongitude", "REAL", false, 0, null, 1));
        _columnsPrescriptionEntity.put("maxLongitude", new TableInfo.Column("maxLongitude", "REAL", false, 0, null, 1));
        // rxOrgId appears in both references, paired with organizationId for fields and with orgId
        // for files.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrescriptionEntity = new HashSet<>(2);
        _foreignKeysPrescriptionEntity.add(new TableInfo.ForeignKey("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("rxOrgId", "fieldId"), Arrays.asList("organizationId", "serverId")));
        _foreignKeysPrescriptionEntity.add(new TableInfo.ForeignKey("FileEntity", "CASCADE", "NO ACTION",Arrays.asList("rxOrgId", "fileId"), Arrays.asList("orgId", "serverId")));
        final HashSet<TableInfo.Index> _indicesPrescriptionEntity = new HashSet<>(2);
        _indicesPrescriptionEntity.add(new TableInfo.Index("index_PrescriptionEntity_rxOrgId", false, Arrays.asList("rxOrgId"), Arrays.asList("ASC")));
        _indicesPrescriptionEntity.add(new TableInfo.Index("index_PrescriptionEntity_rxOrgId_rxServerId", false, Arrays.asList("rxOrgId", "rxServerId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPrescriptionEntity = new TableInfo("PrescriptionEntity", _columnsPrescriptionEntity, _foreignKeysPrescriptionEntity, _indicesPrescriptionEntity);
        final TableInfo _existingPrescriptionEntity = TableInfo.read(db, "PrescriptionEntity");
        if (!_infoPrescriptionEntity.equals(_existingPrescriptionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PrescriptionEntity(com.wellatec.myoperations.data.local.entity.PrescriptionEntity).\n"
                  + " Expected:\n" + _infoPrescriptionEntity + "\n"
                  + " Found:\n" + _existingPrescriptionEntity);
        }
        // Eight columns with id at key position 1. No references and no indexes.
        final HashMap<String, TableInfo.Column> _columnsVariableRepresentationEntity = new HashMap<>(8);
        _columnsVariableRepresentationEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsVariableRepresentationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("unitOfMeasurementSystem", new TableInfo.Column("unitOfMeasurementSystem", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("unitType", new TableInfo.Column("unitType", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("isUseThousandsSeparator", new TableInfo.Column("isUseThousandsSeparator", "INTEGER", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("decimal", new TableInfo.Column("decimal", "INTEGER", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("digits", new TableInfo.Column("digits", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariableRepresentationEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesVariableRepresentationEntity = new HashSet<>(0);
        final TableInfo _infoVariableRepresentationEntity = new TableInfo("VariableRepresentationEntity", _columnsVariableRepresentationEntity, _foreignKeysVariableRepresentationEntity, _indicesVariableRepresentationEntity);
        final TableInfo _existingVariableRepresentationEntity = TableInfo.read(db, "VariableRepresentationEntity");
        if (!_infoVariableRepresentationEntity.equals(_existingVariableRepresentationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VariableRepresentationEntity(com.wellatec.myoperations.data.local.entity.VariableRepresentationEntity).\n"
                  + " Expected:\n" + _infoVariableRepresentationEntity + "\n"
                  + " Found:\n" + _existingVariableRepresentationEntity);
        }
        // vrId holds key position 1 and unitOfMeasure position 2, although label is declared
        // between them.
        final HashMap<String, TableInfo.Column> _columnsUnitOfMeasurementEntity = new HashMap<>(8);
        _columnsUnitOfMeasurementEntity.put("vrId", new TableInfo.Column("vrId", "TEXT", true, 1, null, 1));
        _columnsUnitOfMeasurementEntity.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("unitOfMeasure", new TableInfo.Column("unitOfMeasure", "TEXT", true, 2, null, 1));
        _columnsUnitOfMeasurementEntity.put("minimumValue", new TableInfo.Column("minimumValue", "REAL", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("maximumValue", new TableInfo.Column("maximumValue", "REAL", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("decimal", new TableInfo.Column("decimal", "INTEGER", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("digits", new TableInfo.Column("digits", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitOfMeasurementEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesUnitOfMeasurementEntity = new HashSet<>(0);
        final TableInfo _infoUnitOfMeasurementEntity = new TableInfo("UnitOfMeasurementEntity", _columnsUnitOfMeasurementEntity, _foreignKeysUnitOfMeasurementEntity, _indicesUnitOfMeasurementEntity);
        final TableInfo _existingUnitOfMeasurementEntity = TableInfo.read(db, "UnitOfMeasurementEntity");
        if (!_infoUnitOfMeasurementEntity.equals(_existingUnitOfMeasurementEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UnitOfMeasurementEntity(com.wellatec.myoperations.data.local.entity.UnitOfMeasurementEntity).\n"
                  + " Expected:\n" + _infoUnitOfMeasurementEntity + "\n"
                  + " Found:\n" + _existingUnitOfMeasurementEntity);
        }
        // fieldOperationId is declared first but holds key position 2, and machineVin holds 1.
        final HashMap<String, TableInfo.Column> _columnsFieldOperationMachineLinkEntity = new HashMap<>(3);
        _columnsFieldOperationMachineLinkEntity.put("fieldOperationId", new TableInfo.Column("fieldOperationId", "TEXT", true, 2, null, 1));
        _columnsFieldOperationMachineLinkEntity.put("machineVin", new TableInfo.Column("machineVin", "TEXT", true, 1, null, 1));
        _columnsFieldOperationMachineLinkEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldOperationMachineLinkEntity = new HashSet<>(1);
        _foreignKeysFieldOperationMachineLinkEntity.add(new TableInfo.ForeignKey("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("fieldOperationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFieldOperationMachineLinkEntity = new HashSet<>(0);
        final TableInfo _infoFieldOperationMachineLinkEntity = new TableInfo("FieldOperationMachineLinkEntity", _columnsFieldOperationMachineLinkEntity, _foreignKeysFieldOperationMachineLinkEntity, _indicesFieldOperationMachineLinkEntity);
        final TableInfo _existingFieldOperationMachineLinkEntity = TableInfo.read(db, "FieldOperationMachineLinkEntity");
        if (!_infoFieldOperationMachineLinkEntity.equals(_existingFieldOperationMachineLinkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FieldOperationMachineLinkEntity(com.wellatec.myoperations.data.local.entity.FieldOperationMachineLinkEntity).\n"
                  + " Expected:\n" + _infoFieldOperationMachineLinkEntity + "\n"
                  + " Found:\n" + _existingFieldOperationMachineLinkEntity);
        }
        // 20 columns with localId at key position 1. fieldOperationId and tagCount are the other
        // NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsCottonHarvestIdentificationModuleEntity = new HashMap<>(20);
        _columnsCottonHarvestIdentificationModuleEntity.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("moduleServerId", new TableInfo.Column("moduleServerId", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("fieldOperationId", new TableInfo.Column("fieldOperationId", "TEXT", true, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("moduleSerialNumber", new TableInfo.Column("moduleSerialNumber", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("wrapLocation", new TableInfo.Column("wrapLocation", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("wrapDateTime", new TableInfo.Column("wrapDateTime", "INTEGER", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("localWrapDateTime", new TableInfo.Column("localWrapDateTime", "INTEGER", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("dataIngestionDate", new TableInfo.Column("dataIngestionDate", "INTEGER", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("tagCount", new TableInfo.Column("tagCount", "INTEGER", true, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("varietyName", new TableInfo.Column("varietyName", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("machinePin", new TableInfo.Column("machinePin", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("ginName", new TableInfo.Column("ginName", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("producerName", new TableInfo.Column("producerName", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("moisture", new TableInfo.Column("moisture", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("diameter", new TableInfo.Column("diameter", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("dropLocation", new TableInfo.Column("dropLocation", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("incrementalArea", new TableInfo.Column("incrementalArea", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCottonHarvestIdentificationModuleEntity = new HashSet<>(1);
        _foreignKeysCottonHarvestIdentificationModuleEntity.add(new TableInfo.ForeignKey("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("fieldOperationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCottonHarvestIdentificationModuleEntity = new HashSet<>(0);
        final TableInfo _infoCottonHarvestIdentificationModuleEntity = new TableInfo("CottonHarvestIdentificationModuleEntity", _columnsCottonHarvestIdentificationModuleEntity, _foreignKeysCottonHarvestIdentificationModuleEntity, _indicesCottonHarvestIdentificationModuleEntity);
        final TableInfo _existingCottonHarvestIdentificationModuleEntity = TableInfo.read(db, "CottonHarvestIdentificationModuleEntity");
        if (!_infoCottonHarvestIdentificationModuleEntity.equals(_existingCottonHarvestIdentificationModuleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CottonHarvestIdentificationModuleEntity(com.wellatec.myoperations.data.local.entity.CottonHarvestIdentificationModuleEntity).\n"
                  + " Expected:\n" + _infoCottonHarvestIdentificationModuleEntity + "\n"
                  + " Found:\n" + _existingCottonHarvestIdentificationModuleEntity);
        }
        // Seven columns with orgId and serverId at key positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsStaffEntity = new HashMap<>(7);
        _columnsStaffEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsStaffEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 2, null, 1));
        _columnsStaffEntity.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
        _columnsStaffEntity.put("givenName", new TableInfo.Column("givenName", "TEXT", true, 0, null, 1));
        _columnsStaffEntity.put("familyName", new TableInfo.Column("familyName", "TEXT", true, 0, null, 1));
        _columnsStaffEntity.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0, null, 1));
        _columnsStaffEntity.put("emailAddresses", new TableInfo.Column("emailAddresses", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffEntity = new HashSet<>(1);
        _foreignKeysStaffEntity.add(new TableInfo.ForeignKey("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStaffEntity = new HashSet<>(1);
        _indicesStaffEntity.add(new TableInfo.Index("index_StaffEntity_orgId", false, Arrays.asList("orgId"), Arrays.asList("ASC")));
        final TableInfo _infoStaffEntity = new TableInfo("StaffEntity", _columnsStaffEntity, _foreignKeysStaffEntity, _indicesStaffEntity);
        final TableInfo _existingStaffEntity = TableInfo.read(db, "StaffEntity");
        if (!_infoStaffEntity.equals(_existingStaffEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StaffEntity(com.wellatec.myoperations.data.local.entity.StaffEntity).\n"
                  + " Expected:\n" + _infoStaffEntity + "\n"
                  + " Found:\n" + _existingStaffEntity);
        }
        // Four columns. zalmeLorId is NOT NULL and references ZalmeLorEntity.localId.
        final HashMap<String, TableInfo.Column> _columnsPlanWorkAssignmentEntity = new HashMap<>(4);
        _columnsPlanWorkAssignmentEntity.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, 1));
        _columnsPlanWorkAssignmentEntity.put("zalmeLorId", new TableInfo.Column("zalmeLorId", "TEXT", true, 0, null, 1));
        _columnsPlanWorkAssignmentEntity.put("machineServerId", new TableInfo.Column("machineServerId", "TEXT", false, 0, null, 1));
        _columnsPlanWorkAssignmentEntity.put("operatorServerId", new TableInfo.Column("operatorServerId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanWorkAssignmentEntity = new HashSet<>(1);
        _foreignKeysPlanWorkAssignmentEntity.add(new TableInfo.ForeignKey("ZalmeLorEntity", "CASCADE", "NO ACTION",Arrays.asList("zalmeLorId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesPlanWorkAssignmentEntity = new HashSet<>(1);
        _indicesPlanWorkAssignmentEntity.add(new TableInfo.Index("index_PlanWorkAssignmentEntity_machineServerId", false, Arrays.asList("machineServerId"), Arrays.asList("ASC")));
        final TableInfo _infoPlanWorkAssignmentEntity = new TableInfo("PlanWorkAssignmentEntity", _columnsPlanWorkAssignmentEntity, _foreignKeysPlanWorkAssignmentEntity, _indicesPlanWorkAssignmentEntity);
        final TableInfo _existingPlanWorkAssignmentEntity = TableInfo.read(db, "PlanWorkAssignmentEntity");
        if (!_infoPlanWorkAssignmentEntity.equals(_existingPlanWorkAssignmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanWorkAssignmentEntity(com.wellatec.myoperations.data.local.entity.PlanWorkAssignmentEntity).\n"
                  + " Expected:\n" + _infoPlanWorkAssignmentEntity + "\n"
                  + " Found:\n" + _existingPlanWorkAssignmentEntity);
        }
        // Both columns form the key, at positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsPlanWorkAssignmentImplementEntity = new HashMap<>(2);
        _columnsPlanWorkAssignmentImplementEntity.put("planWorkAssignmentId", new TableInfo.Column("planWorkAssignmentId", "TEXT", true, 1, null, 1));
        _columnsPlanWorkAssignmentImplementEntity.put("implementServerId", new TableInfo.Column("implementServerId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanWorkAssignmentImplementEntity = new HashSet<>(1);
        _foreignKeysPlanWorkAssignmentImplementEntity.add(new TableInfo.ForeignKey("PlanWorkAssignmentEntity", "CASCADE", "NO ACTION",Arrays.asList("planWorkAssignmentId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesPlanWorkAssignmentImplementEntity = new HashSet<>(0);
        final TableInfo _infoPlanWorkAssignmentImplementEntity = new TableInfo("PlanWorkAssignmentImplementEntity", _columnsPlanWorkAssignmentImplementEntity, _foreignKeysPlanWorkAssignmentImplementEntity, _indicesPlanWorkAssignmentImplementEntity);
        final TableInfo _existingPlanWorkAssignmentImplementEntity = TableInfo.read(db, "PlanWorkAssignmentImplementEntity");
        if (!_infoPlanWorkAssignmentImplementEntity.equals(_existingPlanWorkAssignmentImplementEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanWorkAssignmentImplementEntity(com.wellatec.myoperations.data.local.entity.PlanWorkAssignmentImplementEntity).\n"
                  + " Expected:\n" + _infoPlanWorkAssignmentImplementEntity + "\n"
                  + " Found:\n" + _existingPlanWorkAssignmentImplementEntity);
        }
        // Four TEXT NOT NULL columns with tagId at key position 1.
        final HashMap<String, TableInfo.Column> _columnsTagEntity = new HashMap<>(4);
        _columnsTagEntity.put("tagId", new TableInfo.Column("tagId", "TEXT", true, 1, null, 1));
        _columnsTagEntity.put("tagOwner", new TableInfo.Column("tagOwner", "TEXT", true, 0, null, 1));
        _columnsTagEntity.put("tagType", new TableInfo.Column("tagType", "TEXT", true, 0, null, 1));
        _columnsTagEntity.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesTagEntity = new HashSet<>(0);
        final TableInfo _infoTagEntity = new TableInfo("TagEntity", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity);
        final TableInfo _existingTagEntity = TableInfo.read(db, "TagEntity");
        if (!_infoTagEntity.equals(_existingTagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TagEntity(com.wellatec.myoperations.data.local.entity.TagEntity).\n"
                  + " Expected:\n" + _infoTagEntity + "\n"
                  + " Found:\n" + _existingTagEntity);
        }
        // machineId and tagId hold key positions 1 and 2, and each is the child side of a
        // reference.
        final HashMap<String, TableInfo.Column> _columnsMachineTagLinkEntity = new HashMap<>(2);
        _columnsMachineTagLinkEntity.put("machineId", new TableInfo.Column("machineId", "TEXT", true, 1, null, 1));
        _columnsMachineTagLinkEntity.put("tagId", new TableInfo.Column("tagId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMachineTagLinkEntity = new HashSet<>(2);
        _foreignKeysMachineTagLinkEntity.add(new TableInfo.ForeignKey("MachineEntity", "CASCADE", "NO ACTION",Arrays.asList("machineId"), Arrays.asList("serverId")));
        _foreignKeysMachineTagLinkEntity.add(new TableInfo.ForeignKey("TagEntity", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("tagId")));
        final HashSet<TableInfo.Index> _indicesMachineTagLinkEntity = new HashSet<>(0);
        final TableInfo _infoMachineTagLinkEntity = new TableInfo("MachineTagLinkEntity", _columnsMachineTagLinkEntity, _foreignKeysMachineTagLinkEntity, _indicesMachineTagLinkEntity);
        final TableInfo _existingMachineTagLinkEntity = TableInfo.read(db, "MachineTagLinkEntity");
        if (!_infoMachineTagLinkEntity.equals(_existingMachineTagLinkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MachineTagLinkEntity(com.wellatec.myoperations.data.local.entity.MachineTagLinkEntity).\n"
                  + " Expected:\n" + _infoMachineTagLinkEntity + "\n"
                  + " Found:\n" + _existingMachineTagLinkEntity);
        }
        // Two columns. fieldServerId is the key and isSrcOperationSeeding is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAutoPathEntity = new HashMap<>(2);
        _columnsAutoPathEntity.put("fieldServerId", new TableInfo.Column("fieldServerId", "TEXT", true, 1, null, 1));
        _columnsAutoPathEntity.put("isSrcOperationSeeding", new TableInfo.Column("isSrcOperationSeeding", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoPathEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesAutoPathEntity = new HashSet<>(0);
        final TableInfo _infoAutoPathEntity = new TableInfo("AutoPathEntity", _columnsAutoPathEntity, _foreignKeysAutoPathEntity, _indicesAutoPathEntity);
        final TableInfo _existingAutoPathEntity = TableInfo.read(db, "AutoPathEntity");
        if (!_infoAutoPathEntity.equals(_existingAutoPathEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AutoPathEntity(com.wellatec.myoperations.data.local.entity.AutoPathEntity).\n"
                  + " Expected:\n" + _infoAutoPathEntity + "\n"
                  + " Found:\n" + _existingAutoPathEntity);
        }
        // Four columns. orgId expects the same quoted default text as the other orgId defaults.
        final HashMap<String, TableInfo.Column> _columnsClientEntity = new HashMap<>(4);
        _columnsClientEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsClientEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, "''", 1));
        _columnsClientEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsClientEntity.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesClientEntity = new HashSet<>(0);
        final TableInfo _infoClientEntity = new TableInfo("ClientEntity", _columnsClientEntity, _foreignKeysClientEntity, _indicesClientEntity);
        final TableInfo _existingClientEntity = TableInfo.read(db, "ClientEntity");
        if (!_infoClientEntity.equals(_existingClientEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ClientEntity(com.wellatec.myoperations.data.local.entity.ClientEntity).\n"
                  + " Expected:\n" + _infoClientEntity + "\n"
                  + " Found:\n" + _existingClientEntity);
        }
        // Five columns. clientId is the child side of the reference to ClientEntity.id.
        final HashMap<String, TableInfo.Column> _columnsFarmEntity = new HashMap<>(5);
        _columnsFarmEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFarmEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, "''", 1));
        _columnsFarmEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFarmEntity.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        _columnsFarmEntity.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFarmEntity = new HashSet<>(1);
        _foreignKeysFarmEntity.add(new TableInfo.ForeignKey("ClientEntity", "CASCADE", "NO ACTION",Arrays.asList("clientId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFarmEntity = new HashSet<>(0);
        final TableInfo _infoFarmEntity = new TableInfo("FarmEntity", _columnsFarmEntity, _foreignKeysFarmEntity, _indicesFarmEntity);
        final TableInfo _existingFarmEntity = TableInfo.read(db, "FarmEntity");
        if (!_infoFarmEntity.equals(_existingFarmEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FarmEntity(com.wellatec.myoperations.data.local.entity.FarmEntity).\n"
                  + " Expected:\n" + _infoFarmEntity + "\n"
                  + " Found:\n" + _existingFarmEntity);
        }
        // 23 columns with orgId and id at key positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsTerminalEntity = new HashMap<>(23);
        _columnsTerminalEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsTerminalEntity.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
        _columnsTerminalEntity.put("deviceMake", new TableInfo.Column("deviceMake", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("hardwareType", new TableInfo.Column("hardwareType", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("hardwareStatus", new TableInfo.Column("hardwareStatus", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("comarOrderNumber", new TableInfo.Column("comarOrderNumber", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("activeTransferDate", new TableInfo.Column("activeTransferDate", "INTEGER", false, 0, null, 1));
        _columnsTerminalEntity.put("registrationDate", new TableInfo.Column("registrationDate", "INTEGER", false, 0, null, 1));
        _columnsTerminalEntity.put("registrationStatus", new TableInfo.Column("registrationStatus", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("productPackages", new TableInfo.Column("productPackages", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("subscriptions", new TableInfo.Column("subscriptions", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("associatedMachineId", new TableInfo.Column("associatedMachineId", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("communicationModules", new TableInfo.Column("communicationModules", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("managed", new TableInfo.Column("managed", "INTEGER", true, 0, null, 1));
        _columnsTerminalEntity.put("subscriptionModel", new TableInfo.Column("subscriptionModel", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("decommissioned", new TableInfo.Column("decommissioned", "INTEGER", true, 0, null, 1));
        _columnsTerminalEntity.put("stolen", new TableInfo.Column("stolen", "INTEGER", true, 0, null, 1));
        _columnsTerminalEntity.put("capabilities", new TableInfo.Column("capabilities", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminalEntity = new HashSet<>(1);
        _foreignKeysTerminalEntity.add(new TableInfo.ForeignKey("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTerminalEntity = new HashSet<>(0);
        final TableInfo _infoTerminalEntity = new TableInfo("TerminalEntity", _columnsTerminalEntity, _foreignKeysTerminalEntity, _indicesTerminalEntity);
        final TableInfo _existingTerminalEntity = TableInfo.read(db, "TerminalEntity");
        if (!_infoTerminalEntity.equals(_existingTerminalEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TerminalEntity(com.wellatec.myoperations.data.local.entity.TerminalEntity).\n"
                  + " Expected:\n" + _infoTerminalEntity + "\n"
                  + " Found:\n" + _existingTerminalEntity);
        }
        // Ten columns with the same key positions as TerminalEntity.
        final HashMap<String, TableInfo.Column> _columnsDisplayEntity = new HashMap<>(10);
        _columnsDisplayEntity.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, 1));
        _columnsDisplayEntity.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
        _columnsDisplayEntity.put("deviceMake", new TableInfo.Column("deviceMake", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("associatedMachineId", new TableInfo.Column("associatedMachineId", "TEXT", false, 0, null, 1));
        _columnsDisplayEntity.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("monitors", new TableInfo.Column("monitors", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayEntity = new HashSet<>(1);
        _foreignKeysDisplayEntity.add(new TableInfo.ForeignKey("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDisplayEntity = new HashSet<>(0);
        final TableInfo _infoDisplayEntity = new TableInfo("DisplayEntity", _columnsDisplayEntity, _foreignKeysDisplayEntity, _indicesDisplayEntity);
        final TableInfo _existingDisplayEntity = TableInfo.read(db, "DisplayEntity");
        if (!_infoDisplayEntity.equals(_existingDisplayEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DisplayEntity(com.wellatec.myoperations.data.local.entity.DisplayEntity).\n"
                  + " Expected:\n" + _infoDisplayEntity + "\n"
                  + " Found:\n" + _existingDisplayEntity);
        }
        // Reached only after all 52 tables match. The message is null because nothing failed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8266e5853bc64993a72c06eac65f3bba", "d8bb7614e9e7c8825cc9b81a08f9c1ab");
    // The context and file name come from the configuration the builder produced.
    final Context context = config.context;
    // A null name gives an in-memory database with no file on disk.
    final String name = config.name;
    // The two trailing flags are useNoBackupDirectory and allowDataLossOnRecovery, and both are
    // off here.
    final SupportSQLiteOpenHelper.Configuration _helperConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openHelper, false, false);
    // The factory from the configuration builds the helper, so a custom factory set on the builder
    // takes effect at this point.
    return config.sqliteOpenHelperFactory.create(_helperConfig);
  }
}
