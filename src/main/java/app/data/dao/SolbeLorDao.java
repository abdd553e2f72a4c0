package app.data.dao;

import app.model.SolbeLorRequest;

import com.wellatec.myoperations.data.pojo.SolbeLorStatus;
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LiveData;

/**
 * Download status lookups keyed by orgId and SolbeLorStatusType. Some also take a
 * fieldId or a status, and each find method has an observe counterpart taking similar keys.
 */
public interface SolbeLorDao {
    SolbeLorRequest findStatus(String orgId, SolbeLorStatusType statusType, String fieldId);

    SolbeLorRequest findLatestStatus(String orgId, SolbeLorStatusType statusType);

    void deleteByTypes(String orgId, List<SolbeLorStatusType> types);

    ArrayList<SolbeLorRequest> findIdsByType(String orgId, SolbeLorStatusType statusType);

    ArrayList<SolbeLorRequest> findIds(String orgId, List fieldIds);

    void deleteAll();

    void insertStatus(SolbeLorRequest status);

    LiveData<SolbeLorRequest> observeStatus(String orgId, SolbeLorStatusType statusType, String fieldId);

    LiveData observeLatestStatus(String orgId, SolbeLorStatusType statusType, String fieldId);

    LiveData observeStatusUpdate(String orgId, SolbeLorStatusType statusType, SolbeLorStatus status);
}
