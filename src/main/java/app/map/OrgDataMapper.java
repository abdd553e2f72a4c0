/*
 * Maps view-model inputs to data for the map tab, with kind choosing the mapping. Kind 0 turns the
 * current organisation into the user's ADD_FLAG business activity for that organisation. Any other
 * kind turns a Boolean into a one-time info banner saying no work was found for the field, or into
 * null.
 */
package app.map;

import androidx.lifecycle.LiveData;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.data.pojo.MessageType;
import com.wellatec.myoperations.utility.ConsumableValue;

import app.model.UserBusinessActivity;
import androidx.arch.core.util.Function;

public final class OrgDataMapper implements Function {
    public final int kind;
    public final MapTabViewModel owner;

    public OrgDataMapper(MapTabViewModel mapTabViewModel, int i) {
        this.kind = i;
        this.owner = mapTabViewModel;
    }

    @Override
    public final Object apply(Object input) {
        int i = this.kind;
        MapTabViewModel owner = this.owner;
        switch (i) {
            case 0:
                OrgEntity orgEntity = (OrgEntity) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                LiveData<UserBusinessActivity> data;
                if (orgEntity != null) {
                    String id = orgEntity.getId();
                    // A null organisation, a null id or a null result from the repository all fall
                    // through to an empty MutableLiveData, which holds no value until one is set.
                    if (id != null) {
                        String accountName = owner.getMyOperationApplication().getUserAccountName();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountName, "myOperationApplication.userAccountName");
                        // The lookup is keyed by the signed-in account name, the organisation id
                        // and the "ADD_FLAG" activity name.
                        data = owner.permissionsRepository.getUserBusinessActivity(accountName, id, "ADD_FLAG");
                        if (data != null) {
                            return data;
                        }
                    }
                }
                data = new androidx.lifecycle.MutableLiveData<>();
                return data;
            default:
                Boolean bool = (Boolean) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "input");
                // True wraps the banner in a ConsumableValue and false gives null; a null Boolean
                // fails the check on the line above.
                return bool.booleanValue() ? new ConsumableValue(new BannerMessage(MessageType.INFO, owner.getMyOperationApplication().getString(R.string.NO_WORK_FOUND_FOR_THIS_FIELD))) : null;
        }
    }
}
