package com.wellatec.myoperations.data.local;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import changerequest.ChemicalChangeRequestDao;
import app.changerequest.dao.FileResourceChangeRequestDao;
import app.changerequest.dao.FileResourceChangeRequestDaoImpl;
import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.changerequest.dao.FileResourceDeleteChangeRequestDaoImpl;
import app.changerequest.dao.ZalleVioChangeRequestDao;
import changerequest.FlagCategoryPreferenceChangeRequestDao;
import app.changerequest.dao.FlagChangeRequestDao;
import app.changerequest.dao.FlagChangeRequestDaoImpl;
import changerequest.PlannedWorkChangeRequestDao;
import changerequest.TankMixChangeRequestDao;
import app.changerequest.dao.LorneTroChangeRequestDaoImpl;
import changerequest.VarietyChangeRequestDao;
import app.changerequest.dao.VarietyChangeRequestDaoImpl;

import app.data.dao.AccountDao;
import dao.AccountDaoImpl;
import app.data.dao.ActivityDao;
import dao.ActivityDaoImpl;
import dao.AttestationDao;
import dao.BoundaryDao;
import app.data.dao.BoundaryDaoImpl;
import app.data.dao.BreadcrumbDao;
import dao.BreadcrumbDaoImpl;
import app.data.dao.ChangeLogDao;
import dao.ChemicalDao;
import app.data.dao.ChemicalDaoImpl;
import dao.ClientDao;
import dao.ClientDaoImpl;
import dao.CommonImageDao;
import app.data.dao.CottonHarvestDao;
import dao.CottonHarvestDaoImpl;
import dao.DeleteInfoDao;
import dao.DeleteInfoDaoImpl;
import app.data.dao.DocumentDao;
import dao.DocumentDaoImpl;
import dao.FarmDao;
import dao.FieldDao;
import app.data.dao.FieldDaoImpl;
import app.data.dao.FieldOperationDao;
import dao.FieldOperationRoomDao;
import app.data.dao.FileResourceDao;
import dao.FileResourceDaoImpl;
import dao.FlagCategoryDao;
import app.data.dao.FlagDao;
import dao.GroupedNotificationDao;
import dao.GroupedNotificationDaoImpl;
import dao.GuidanceLineDao;
import app.data.dao.SolbeLorDao;
import app.data.dao.ImageDao;
import dao.ImageDaoImpl;
import dao.MachineDao;
import dao.MachineDaoImpl;
import dao.MachineOperatorDao;
import dao.NoteDao;
import app.data.dao.OperationDao;
import dao.OperationDaoImpl;
import app.data.dao.OrderDao;
import app.data.dao.PrescriptionDao;
import app.data.dao.ProductDao;
import app.data.dao.QueueDao;
import dao.QueueDaoImpl;
import app.data.dao.RecordDao;
import dao.RecordDaoImpl;
import app.data.dao.ReportDao;
import dao.SeasonProgressDao;
import dao.SessionDao;
import dao.SessionDaoImpl;
import app.data.dao.SettingsDao;
import dao.SettingsDaoImpl;
import app.data.dao.SummaryAnalysisDao;
import dao.SummaryAnalysisDaoImpl;
import dao.SupportDao;
import dao.SupportDaoImpl;
import app.data.dao.SyncDao;
import dao.SyncDaoImpl;
import dao.TerminalDao;
import app.data.dao.TerminalDaoImpl;
import dao.UserDao;
import dao.UserDaoImpl;
import app.data.dao.ZoneDao;
import dao.ZoneDaoImpl;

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
import migration.TerminalMigration;
import app.database.migrations.ZalmeLorCompletedFieldAreaMigration;
import app.database.migrations.ZalmeLorIndexMigration;
import app.database.migrations.ZalmeLorLastWorkedAtMigration;
import migration.WorkDefinitionMigration;

import database.AppliedFilterMigration;
import app.database.migrations.BoundaryTableRebuildMigration;
import app.database.migrations.WorkPlanMigration;

/**
 * Holds one lazily created DAO per field. Each getter builds its implementation with this database
 * as the argument and then hands that same instance to every later caller of this object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile so a thread taking the unlocked fast path in a getter sees a fully
   * constructed object, not a reference published before its constructor finished. Each field
   * stays null until its getter first runs.
   */
  public volatile FlagChangeRequestDaoImpl _flagChangeRequestDao;

  public volatile QueueDaoImpl _queueDao;

  public volatile SyncDaoImpl _syncDao;

  public volatile FileResourceDaoImpl _fileResourceDao;

  public volatile SessionDaoImpl _sessionDao;

  public volatile SupportDaoImpl _supportDao;

  public volatile UserDaoImpl _userDao;

  public volatile VarietyChangeRequestDaoImpl _varietyChangeRequestDao;

  public volatile LorneTroChangeRequestDaoImpl _lorneTroChangeRequestDao;

  public volatile ZoneDaoImpl _zoneDao;

  public volatile SettingsDaoImpl _settingsDao;

  public volatile ImageDaoImpl _imageDao;

  /**
   * Unlike the other fields, this one holds FieldOperationRoomDao directly, and
   * getFieldOperationDao returns it as FieldOperationDao.
   */
  public volatile FieldOperationRoomDao _fieldOperationDao;

  public volatile TerminalDaoImpl _terminalDao;

  public volatile MachineDaoImpl _machineDao;

  public volatile AccountDaoImpl _accountDao;

  public volatile OperationDaoImpl _operationDao;

  public volatile BoundaryDaoImpl _boundaryDao;

  public volatile ActivityDaoImpl _activityDao;

  public volatile BreadcrumbDaoImpl _breadcrumbDao;

  public volatile SummaryAnalysisDaoImpl _summaryAnalysisDao;

  public volatile CottonHarvestDaoImpl _cottonHarvestDao;

  public volatile FileResourceChangeRequestDaoImpl _fileResourceChangeRequestDao;

  public volatile FileResourceDeleteChangeRequestDaoImpl _fileResourceDeleteChangeRequestDao;

  public volatile DocumentDaoImpl _documentDao;

  public volatile DeleteInfoDaoImpl _deleteInfoDao;

  /**
   * Double-checked locking. The first read skips the lock once the DAO exists, so only the first
   * calls pay for synchronization.
   */
  @Override
  public SessionDao getSessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      // Locks on the database itself, so all getters share one monitor. Two first calls to
      // different getters also wait for each other.
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO between the
        // unlocked read and entering this block. Without it two instances could be built, and one
        // caller would keep an instance the field no longer holds.
        if(_sessionDao == null) {
          _sessionDao = new SessionDaoImpl(this);
        }
        // Returns inside the lock, reading whatever this thread or the earlier winner just stored.
        return _sessionDao;
      }
    }
  }

  /**
   * Returns the same fixed sequence on every call. The argument is not read here, so passing any
   * map, including an empty one, gives the same result.
   */
  @Override
  public List<w4.b_2> g(LinkedHashMap autoMigrationSpecs) {
    // Arrays.asList gives a fixed-size list backed by the array: set works, but add and remove
    // throw UnsupportedOperationException. Entries keep this order. Several classes appear more
    // than once with different int arguments, for example TagMigration(1) fourth and
    // TagMigration(0) seventh, so reordering or deduplicating changes what each position holds.
    return Arrays.asList(
        new FileResourceMigration(1),
        new DelegatingMigration(),
        new OrgAddressesMigration(),
        new TagMigration(1),
        new MachineTagLinkMigration(2),
        new BoundaryMigration(2),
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
        new WorkDefinitionMigration(0),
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
        new AppliedFilterMigration(1),
        new ZalmeLorIndexMigration(),
        new OrgAndFieldOperationMigration(1),
        new CottonHarvestMigration(1),
        new SummaryAnalysisMigration(1),
        new WorkDefinitionMigration(1),
        new TerminalMigration());
  }

  @Override
  public ImageDao getImageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDaoImpl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  public SummaryAnalysisDao getSummaryAnalysisDao() {
    if (_summaryAnalysisDao != null) {
      return _summaryAnalysisDao;
    } else {
      synchronized(this) {
        if(_summaryAnalysisDao == null) {
          _summaryAnalysisDao = new SummaryAnalysisDaoImpl(this);
        }
        return _summaryAnalysisDao;
      }
    }
  }

  /**
   * Returns a new, empty, mutable HashSet on each call. A caller may change it without affecting
   * later calls.
   */
  @Override
  public Set<Class<? extends w4.a_2>> i() {
    final HashSet<Class<? extends w4.a_2>> _result = new HashSet<Class<? extends w4.a_2>>();
    return _result;
  }

  @Override
  public TankMixChangeRequestDao getLorneTroChangeRequestDao() {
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

  /**
   * Maps each DAO interface to an empty list. A new HashMap is built per call, so a caller's
   * changes do not reach later calls. Iteration order does not follow the order of the puts, and
   * putting the same interface twice would keep only the last value.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // The unused static reads below only trigger initialisation of the DAO implementation classes.
    _result.put(OperationDao.class, Collections.<Class<?>>emptyList());
    int boundaryDaoMarker = BoundaryDaoImpl.initMarker;
    _result.put(BoundaryDao.class, Collections.<Class<?>>emptyList());
    _result.put(ActivityDao.class, Collections.<Class<?>>emptyList());
    int clientDaoMarker = ClientDaoImpl.initMarker;
    _result.put(ClientDao.class, Collections.<Class<?>>emptyList());
    _result.put(FarmDao.class, Collections.<Class<?>>emptyList());
    int fieldDaoMarker = FieldDaoImpl.initMarker;
    _result.put(FieldDao.class, Collections.<Class<?>>emptyList());
    _result.put(GuidanceLineDao.class, Collections.<Class<?>>emptyList());
    int chemicalDaoMarker = ChemicalDaoImpl.initMarker;
    _result.put(ChemicalDao.class, Collections.<Class<?>>emptyList());
    _result.put(BreadcrumbDao.class, Collections.<Class<?>>emptyList());
    int summaryAnalysisDaoMarker = SummaryAnalysisDaoImpl.initMarker;
    _result.put(SummaryAnalysisDao.class, Collections.<Class<?>>emptyList());
    _result.put(CottonHarvestDao.class, Collections.<Class<?>>emptyList());
    _result.put(FileResourceChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(FileResourceDeleteChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(DocumentDao.class, Collections.<Class<?>>emptyList());
    _result.put(DeleteInfoDao.class, Collections.<Class<?>>emptyList());
    _result.put(ZalleVioChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(FlagCategoryPreferenceChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(FlagChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(ChemicalChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(FlagCategoryDao.class, Collections.<Class<?>>emptyList());
    _result.put(FlagDao.class, Collections.<Class<?>>emptyList());
    int queueDaoMarker = QueueDaoImpl.initMarker;
    _result.put(QueueDao.class, Collections.<Class<?>>emptyList());
    int syncDaoMarker = SyncDaoImpl.initMarker;
    _result.put(SyncDao.class, Collections.<Class<?>>emptyList());
    int fileResourceDaoMarker = FileResourceDaoImpl.initMarker;
    _result.put(FileResourceDao.class, Collections.<Class<?>>emptyList());
    _result.put(AttestationDao.class, Collections.<Class<?>>emptyList());
    _result.put(SolbeLorDao.class, Collections.<Class<?>>emptyList());
    _result.put(SessionDao.class, Collections.<Class<?>>emptyList());
    int groupedNotificationDaoMarker = GroupedNotificationDaoImpl.initMarker;
    _result.put(GroupedNotificationDao.class, Collections.<Class<?>>emptyList());
    _result.put(ProductDao.class, Collections.<Class<?>>emptyList());
    _result.put(MachineOperatorDao.class, Collections.<Class<?>>emptyList());
    _result.put(SupportDao.class, Collections.<Class<?>>emptyList());
    _result.put(UserDao.class, Collections.<Class<?>>emptyList());
    _result.put(OrderDao.class, Collections.<Class<?>>emptyList());
    _result.put(PrescriptionDao.class, Collections.<Class<?>>emptyList());
    _result.put(VarietyChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(TankMixChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(NoteDao.class, Collections.<Class<?>>emptyList());
    _result.put(CommonImageDao.class, Collections.<Class<?>>emptyList());
    _result.put(PlannedWorkChangeRequestDao.class, Collections.<Class<?>>emptyList());
    _result.put(ChangeLogDao.class, Collections.<Class<?>>emptyList());
    int recordDaoMarker = RecordDaoImpl.initMarker;
    _result.put(RecordDao.class, Collections.<Class<?>>emptyList());
    _result.put(ZoneDao.class, Collections.<Class<?>>emptyList());
    _result.put(SettingsDao.class, Collections.<Class<?>>emptyList());
    _result.put(ReportDao.class, Collections.<Class<?>>emptyList());
    _result.put(ImageDao.class, Collections.<Class<?>>emptyList());
    _result.put(SeasonProgressDao.class, Collections.<Class<?>>emptyList());
    _result.put(FieldOperationDao.class, Collections.<Class<?>>emptyList());
    _result.put(TerminalDao.class, Collections.<Class<?>>emptyList());
    _result.put(MachineDao.class, Collections.<Class<?>>emptyList());
    _result.put(AccountDao.class, Collections.<Class<?>>emptyList());
    return _result;
  }

  @Override
  public FileResourceDao getFileResourceDao() {
    if (_fileResourceDao != null) {
      return _fileResourceDao;
    } else {
      synchronized(this) {
        if(_fileResourceDao == null) {
          _fileResourceDao = new FileResourceDaoImpl(this);
        }
        return _fileResourceDao;
      }
    }
  }

  @Override
  public MachineDao getMachineDao() {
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

  @Override
  public SettingsDao getSettingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  @Override
  public ZoneDao getZoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ZoneDaoImpl(this);
        }
        return _zoneDao;
      }
    }
  }

  @Override
  public VarietyChangeRequestDao getVarietyChangeRequestDao() {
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

  @Override
  public SyncDao getSyncDao() {
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new SyncDaoImpl(this);
        }
        return _syncDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public OperationDao getOperationDao() {
    if (_operationDao != null) {
      return _operationDao;
    } else {
      synchronized(this) {
        if(_operationDao == null) {
          _operationDao = new OperationDaoImpl(this);
        }
        return _operationDao;
      }
    }
  }

  @Override
  public BoundaryDao getBoundaryDao() {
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

  @Override
  public ActivityDao getActivityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDaoImpl(this);
        }
        return _activityDao;
      }
    }
  }

  @Override
  public SupportDao getSupportDao() {
    if (_supportDao != null) {
      return _supportDao;
    } else {
      synchronized(this) {
        if(_supportDao == null) {
          _supportDao = new SupportDaoImpl(this);
        }
        return _supportDao;
      }
    }
  }

  @Override
  public FlagChangeRequestDao getFlagChangeRequestDao() {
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

  @Override
  public QueueDao getQueueDao() {
    if (_queueDao != null) {
      return _queueDao;
    } else {
      synchronized(this) {
        if(_queueDao == null) {
          _queueDao = new QueueDaoImpl(this);
        }
        return _queueDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as getSessionDao, but the class created is
   * FieldOperationRoomDao rather than a ...DaoImpl class.
   */
  @Override
  public FieldOperationDao getFieldOperationDao() {
    if (_fieldOperationDao != null) {
      return _fieldOperationDao;
    } else {
      synchronized(this) {
        if(_fieldOperationDao == null) {
          _fieldOperationDao = new FieldOperationRoomDao(this);
        }
        return _fieldOperationDao;
      }
    }
  }
}
