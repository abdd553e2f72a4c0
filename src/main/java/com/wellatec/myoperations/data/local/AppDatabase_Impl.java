package com.wellatec.myoperations.data.local;

import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.Set;

import changerequest.ChangeRequestDao;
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
import app.changerequest.dao.LorneTroChangeRequestDaoImpl;
import app.changerequest.dao.VarietyChangeRequestDaoImpl;

import app.data.dao.AccountDao;
import dao.AnalysisDao;
import app.data.dao.AppliedFilterDaoImpl;
import dao.AutoPathDaoImpl;
import app.data.dao.BoundaryDaoImpl;
import dao.BreadcrumbDaoImpl;
import app.data.dao.BusinessActivityDaoImpl;
import app.data.dao.ChangeLogDao;
import app.data.dao.ChemicalDaoImpl;
import app.data.dao.CottonHarvestDao;
import app.data.dao.CountingRepository;
import app.data.dao.CropTypesDaoImpl;
import app.data.dao.DisplayDao;
import app.data.dao.DocumentDao;
import app.data.dao.FarmDaoImpl;
import app.data.dao.FieldDaoImpl;
import app.data.dao.FieldOperationDao;
import app.data.dao.FieldOperationHandler;
import app.data.dao.FieldOperationQuery;
import app.data.dao.FieldOperationReportBuilder;
import app.data.dao.FileEntityDaoImpl;
import app.data.dao.FileResourceDao;
import dao.FlagCategoryDao;
import app.data.dao.FlagDao;
import dao.GroupedNotificationDao;
import app.data.dao.GuidanceLineDaoImpl;
import dao.HistoricalDownloadDao;
import app.data.dao.SolbeLorStatusDaoImpl;
import app.data.dao.ImageDao;
import dao.ImplementDao;
import dao.ItemRepository;
import app.data.dao.ListInsertTransaction;
import app.data.dao.LocalFileBackedCache;
import dao.MachineDao;
import app.data.dao.MachineDaoImpl;
import app.data.dao.MachineTagDao;
import app.data.dao.MapLayerImageStatusDao;
import app.data.dao.OperationsRepository;
import app.data.dao.OperatorDaoImpl;
import app.data.dao.OrgEntityDaoImpl;
import app.data.dao.PlanWorkAssignmentDao;
import app.data.dao.PlanWorkAssignmentImplementDao;
import app.data.dao.PrescriptionDao;
import app.data.dao.PrescriptionSaver;
import dao.PrescriptionSaverImpl;
import app.data.dao.ProductCompanyDaoImpl;
import app.data.dao.QueueDao;
import app.data.dao.RecordDao;
import app.data.dao.ReportDao;
import app.data.dao.SaveableDao;
import app.data.dao.SeasonProgressDaoImpl;
import app.data.dao.SettingsDao;
import app.data.dao.StaffDaoImpl;
import dao.SummaryAnalysisDaoImpl;
import app.data.dao.SyncCacheBase;
import app.data.dao.SyncDao;
import dao.TagDaoImpl;
import app.data.dao.TagStore;
import app.data.dao.LorneTroDaoImpl;
import app.data.dao.TerminalDaoImpl;
import dao.UnitOfMeasurementDaoImpl;
import dao.VariableRepresentationDaoImpl;
import dao.VarietyDaoImpl;
import dao.WorkDefinitionDao;
import app.data.dao.ZoneDao;

/**
 * Lazily creates one implementation per accessor and keeps it for the life of this database
 * object. Each implementation gets this database as its only constructor argument. Field names
 * often differ from the accessor that fills them, so check the accessor body to see which field
 * backs which interface.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The fields are volatile so that the unlocked null check in each accessor never sees a
     * half-built instance. Within this class, each field is assigned only inside
     * synchronized(this).
     */
    public volatile ZalleVioChangeRequestDaoImpl _zalleVioChangeRequestDao;

    public volatile ZalleVioPreferenceChangeRequestDaoImpl _zalleVioPreferenceChangeRequestDao;

    public volatile ChemicalChangeRequestDaoImpl _chemicalChangeRequestDao;

    public volatile FlagChangeRequestDaoImpl _flagChangeRequestDao;

    public volatile SolbeLorStatusDaoImpl _solbeLorStatusDao;

    public volatile MachineDaoImpl _machineDao;

    public volatile BusinessActivityDaoImpl _businessActivityDao;

    public volatile VariableRepresentationDaoImpl _variableRepresentationDao;

    public volatile TagDaoImpl _tagDao;

    public volatile CropTypesDaoImpl _cropTypesDao;

    public volatile ProductCompanyDaoImpl _productCompanyDao;

    public volatile SeasonProgressDaoImpl _seasonProgressDao;

    public volatile GroupedNotificationDao _groupedNotificationDao;

    public volatile FieldOperationQuery _fieldOperationQuery;

    public volatile MapLayerImageStatusDao _mapLayerImageStatusDao;

    public volatile BreadcrumbDaoImpl _breadcrumbDao;

    public volatile VarietyDaoImpl _varietyDao;

    public volatile PlanWorkAssignmentDao _planWorkAssignmentDao;

    public volatile PlanWorkAssignmentImplementDao _planWorkAssignmentImplementDao;

    public volatile VarietyChangeRequestDaoImpl _varietyChangeRequestDao;

    public volatile LorneTroChangeRequestDaoImpl _lorneTroChangeRequestDao;

    public volatile OperatorDaoImpl _operatorDao;

    public volatile ImplementDao _implementDao;

    public volatile PlannedWorkChangeRequestDaoImpl _plannedWorkChangeRequestDao;

    public volatile FileEntityDaoImpl _fileEntityDao;

    public volatile PrescriptionSaverImpl _prescriptionSaver;

    public volatile UnitOfMeasurementDaoImpl _unitOfMeasurementDao;

    public volatile TerminalDaoImpl _terminalDao;

    public volatile ListInsertTransaction _listInsertTransaction;

    public volatile StaffDaoImpl _staffDao;

    public volatile MachineTagDao _machineTagDao;

    public volatile ChemicalDaoImpl _chemicalDao;

    public volatile FarmDaoImpl _farmDao;

    public volatile LorneTroDaoImpl _lorneTroDao;

    public volatile DisplayDao _displayDao;

    public volatile AppliedFilterDaoImpl _appliedFilterDao;

    public volatile AutoPathDaoImpl _autoPathDao;

    public volatile BoundaryDaoImpl _boundaryDao;

    public volatile FieldDaoImpl _fieldDao;

    public volatile GuidanceLineDaoImpl _guidanceLineDao;

    public volatile OrgEntityDaoImpl _orgEntityDao;

    public volatile FieldOperationDao _fieldOperationDao;

    public volatile CottonHarvestDao _cottonHarvestDao;

    public volatile SummaryAnalysisDaoImpl _summaryAnalysisDao;

    public volatile FileResourceDao _fileResourceDao;

    public volatile FileResourceChangeRequestDaoImpl _fileResourceChangeRequestDao;

    public volatile FileResourceDeleteChangeRequestDaoImpl _fileResourceDeleteChangeRequestDao;

    public volatile FlagDao _flagDao;

    public volatile FlagCategoryDao _zalleVioDao;

    /**
     * Served by the CottonHarvestDao cached in _cottonHarvestDao, not by a field named after
     * images.
     */
    @Override
    public final ImageDao imageDao() {
        // This is the fast path, and it takes no lock. After the first call, a non-null read
        // returns the cached instance, so callers skip synchronization.
        if (_cottonHarvestDao != null) {
            return _cottonHarvestDao;
        } else {
            // The monitor is the database object itself. First-time creation in any accessor of
            // this class waits on the same lock as all the others.
            synchronized(this) {
                // The field is checked again under the lock because another thread may have filled
                // it between the unlocked read and taking the monitor. Without this check, two
                // instances could be built and callers could hold different ones.
                if(_cottonHarvestDao == null) {
                    _cottonHarvestDao = new CottonHarvestDao(this);
                }
                return _cottonHarvestDao;
            }
        }
    }

    /**
     * Backed by the CropTypesDaoImpl in _cropTypesDao. Any other code that reads _cropTypesDao
     * gets this same settings instance.
     */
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

    /**
     * Backed by the DisplayDao in _displayDao.
     */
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

    /**
     * Backed by the FarmDaoImpl in _farmDao.
     */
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

    /**
     * Backed by the FieldDaoImpl in _fieldDao.
     */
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

    /**
     * Backed by the FieldOperationDao in _fieldOperationDao.
     */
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

    /**
     * Backed by the ListInsertTransaction in _listInsertTransaction.
     */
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

    /**
     * Backed by the FileEntityDaoImpl in _fileEntityDao.
     */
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

    /**
     * The field and the accessor share a name here. Repeated calls return the same
     * FileResourceChangeRequestDaoImpl.
     */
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

    /**
     * Backed by the FileResourceDao in _fileResourceDao.
     */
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

    /**
     * Repeated calls return the same FileResourceDeleteChangeRequestDaoImpl held in
     * _fileResourceDeleteChangeRequestDao.
     */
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
                    _zalleVioChangeRequestDao = new ZalleVioChangeRequestDaoImpl(this);
                }
                return _zalleVioChangeRequestDao;
            }
        }
    }

    /**
     * Backed by the FlagCategoryDao in _zalleVioDao.
     */
    @Override
    public final SaveableDao saveableDao() {
        if (_zalleVioDao != null) {
            return _zalleVioDao;
        } else {
            synchronized(this) {
                if(_zalleVioDao == null) {
                    _zalleVioDao = new FlagCategoryDao(this);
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
                    _zalleVioPreferenceChangeRequestDao = new ZalleVioPreferenceChangeRequestDaoImpl(this);
                }
                return _zalleVioPreferenceChangeRequestDao;
            }
        }
    }

    /**
     * Repeated calls return the same FlagChangeRequestDaoImpl held in _flagChangeRequestDao.
     */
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

    /**
     * Backed by the FlagDao in _flagDao.
     */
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

    /**
     * Backed by the GuidanceLineDaoImpl in _guidanceLineDao.
     */
    @Override
    public final WorkDefinitionDao zalmeLorDao() {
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
    public final HistoricalDownloadDao solbeLorDao() {
        if (_solbeLorStatusDao != null) {
            return _solbeLorStatusDao;
        } else {
            synchronized(this) {
                if(_solbeLorStatusDao == null) {
                    _solbeLorStatusDao = new SolbeLorStatusDaoImpl(this);
                }
                return _solbeLorStatusDao;
            }
        }
    }

    /**
     * Backed by the ImplementDao in _implementDao.
     */
    @Override
    public final ReportDao reportDao() {
        if (_implementDao != null) {
            return _implementDao;
        } else {
            synchronized(this) {
                if(_implementDao == null) {
                    _implementDao = new ImplementDao(this);
                }
                return _implementDao;
            }
        }
    }

    /**
     * Repeated calls return the same MachineDaoImpl held in _machineDao.
     */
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

    /**
     * Backed by the MachineTagDao in _machineTagDao.
     */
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

    /**
     * Backed by the MapLayerImageStatusDao in _mapLayerImageStatusDao.
     */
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

    /**
     * Backed by the GroupedNotificationDao in _groupedNotificationDao.
     */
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

    /**
     * Backed by the OperatorDaoImpl in _operatorDao.
     */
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

    /**
     * Backed by the OrgEntityDaoImpl in _orgEntityDao.
     */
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

    /**
     * Backed by the PlanWorkAssignmentDao in _planWorkAssignmentDao.
     */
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
     * Backed by the PlanWorkAssignmentImplementDao in _planWorkAssignmentImplementDao.
     */
    @Override
    public final PrescriptionDao prescriptionDao() {
        if (_planWorkAssignmentImplementDao != null) {
            return _planWorkAssignmentImplementDao;
        } else {
            synchronized(this) {
                if(_planWorkAssignmentImplementDao == null) {
                    _planWorkAssignmentImplementDao = new PlanWorkAssignmentImplementDao(this);
                }
                return _planWorkAssignmentImplementDao;
            }
        }
    }

    /**
     * Backed by the PlannedWorkChangeRequestDaoImpl in _plannedWorkChangeRequestDao.
     */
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
     * Repeated calls return the same PrescriptionSaverImpl held in _prescriptionSaver.
     */
    @Override
    public final PrescriptionSaver prescriptionSaver() {
        if (_prescriptionSaver != null) {
            return _prescriptionSaver;
        } else {
            synchronized(this) {
                if(_prescriptionSaver == null) {
                    _prescriptionSaver = new PrescriptionSaverImpl(this);
                }
                return _prescriptionSaver;
            }
        }
    }

    /**
     * Backed by the ProductCompanyDaoImpl in _productCompanyDao.
     */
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
        // No shadow tables and no views are registered, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the tables named here are observed. A write to a table not in this list triggers no
        // invalidation for observers of that table. Each name must match the table name the entity
        // declares.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppliedFilterEntity","BoundaryEntity","BreadcrumbEntity","FieldEntity","FieldOperationEntity","ChemicalChangeRequestEntity","FileResourceChangeRequestEntity","FileResourceDeleteChangeRequestEntity","FileResourceEntity","FlagEntity","ZalleVioChangeRequestEntity","ZalleVioPreferenceChangeRequestEntity","ZalleVioEntity","FlagChangeRequestEntity","SolbeLorStatusEntity","ImplementEntity","MachineEntity","OperatorEntity","OrgEntity","SummaryAnalysisEntity","ChemicalEntity","VarietyEntity","LorneTroEntity","CropTypesEntity","SeasonProgressEntity","GroupedNotificationsEntity","MapLayerImageStatusEntity","BusinessActivityEntity","ZalmeLorEntity","FieldOperationUploadStatusEntity","ProductCompanyEntity","VarietyChangeRequestEntity","LorneTroChangeRequestEntity","LorneTroComponentEntity","PlannedWorkChangeRequestEntity","GuidanceLineEntity","FileEntity","PrescriptionEntity","VariableRepresentationEntity","UnitOfMeasurementEntity","FieldOperationMachineLinkEntity","CottonHarvestIdentificationModuleEntity","StaffEntity","PlanWorkAssignmentEntity","PlanWorkAssignmentImplementEntity","TagEntity","MachineTagLinkEntity","AutoPathEntity","ClientEntity","FarmEntity","TerminalEntity","DisplayEntity");
    }

    /**
     * Backed by the FieldOperationQuery in _fieldOperationQuery.
     */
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
}
