/*
 * Turns the selected organization into a live stream of its summary analysis entities. A null
 * organization gives a fresh MutableLiveData that never emits, so observers get no value.
 * Otherwise the DAO query for the organization's id is wrapped through g1_2.b with a ResultMapper
 * built on the view model.
 */
package analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.g1_2;

import app.flags.filter2.ResultMapper;
import app.repository.SummaryQueryBuilder;

import com.wellatec.myoperations.data.local.entity.OrgEntity;

/**
 * Mapper: Transform selected organization entity to summary analysis entities
 */
public final class OrgEntityMapper implements o.a_2 {
    public OrgEntityMapper(final AnalyzeViewModel viewModel,
                           final SummaryQueryBuilder repository) {
        this.repository = repository;
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object o) {
        final OrgEntity entity = (OrgEntity) o;
        LiveData source;
        AnalyzeViewModel viewModel = this.viewModel;
        // With no organization selected, an empty MutableLiveData is returned rather than null.
        if (entity == null) {
            source = new MutableLiveData<>();
        } else {
            // The query is keyed by the organization id, so each new organization yields a new
            // source.
            source = g1_2.b(this.repository.summaryAnalysisDao.getSummaryAnalysisEntities(entity.getId()),
                    new ResultMapper(viewModel, 7));
        }
        return source;
    }


    public final SummaryQueryBuilder repository;
    public final AnalyzeViewModel viewModel;
}
