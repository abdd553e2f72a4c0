/*
 * Gives one Boolean test per input, picked by the kind set at construction. Kind 0 inspects a
 * Result's success flag, and every other kind checks an OperationEntry against null.
 */
package operationdetails2;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatec.myoperations.data.pojo.Result;

import entity.OperationEntry;
import functions.ValueMapper;
import types.OperationType;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ResultFilter
        implements ViewPager2.g_2,
        ValueMapper {

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                // True when the measurements request failed
                return !((Result) obj).getSuccess();
            case 1: {
                OperationEntry entry = (OperationEntry) obj;
                Map<OperationType, List<String>> operationTypeKeys = OperationDetailsViewModel.OPERATION_TYPE_KEYS;
                // Kinds other than 0 return true for any non-null entry, so both act as a plain
                // null filter.
                return Objects.nonNull(entry);
            }
            default: {
                OperationEntry entry = (OperationEntry) obj;
                Map<OperationType, List<String>> operationTypeKeys = OperationDetailsViewModel.OPERATION_TYPE_KEYS;
                return Objects.nonNull(entry);
            }
        }
    }

    public final int kind;

    public ResultFilter(int kind) {
        this.kind = kind;
    }
}
