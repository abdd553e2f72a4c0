/*
 * Passes a compound button's checked-state change to the listener of the row holder it was built
 * with, casting holder and target according to kind. Field rows report the field id together with
 * the new state. Season rows report the season only when it becomes checked.
 */
package app.fields.holders;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.fieldtags.GlobalTagsFieldsModel;
import app.observers.SeasonItemViewHolder;
import app.season.SeasonSummary;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // 0 handles field rows, any other kind handles season rows.
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    /**
     * Row model, cast to GlobalTagsFieldsModel for kind 0 and to SeasonSummary otherwise; a holder
     * or target that does not match kind throws ClassCastException on the first change.
     */
    public final Object target;

    public CheckedChangeListener(RecyclerView.ViewHolder viewHolder, Object obj, int kind) {
        this.kind = kind;
        this.holder = viewHolder;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                FieldItemViewHolder fieldItemViewHolder = (FieldItemViewHolder) this.holder;
                String fieldId = ((GlobalTagsFieldsModel) this.target).getFieldId();
                fieldItemViewHolder.getListener().onResult(fieldId, isChecked);
                return;
            default:
                SeasonItemViewHolder seasonItemViewHolder = (SeasonItemViewHolder) this.holder;
                SeasonSummary seasonSummary = (SeasonSummary) this.target;
                // Unchecking a season row reports nothing to the listener.
                if (isChecked) {
                    seasonItemViewHolder.getListener().onSeasonSelected(seasonSummary);
                }
                return;
        }
    }
}
