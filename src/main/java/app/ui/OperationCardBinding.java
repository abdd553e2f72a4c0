/*
 * Data binding for an operation card with title, subtitle, value, unit, label and selection icon
 * views. Setters store a value or register a LiveData, set a bit in dirtyBits and request a
 * rebind, and LiveData changes arrive at i, which sets the same bit. executeBindings then takes
 * and clears the bits and refreshes only the views whose own bit, or the full-rebind bit 128, is
 * set. The value view and selection icon are hidden when their data is null; the title and
 * subtitle are hidden when theirs is null or empty.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.TextBindings;

import com.wellatec.myoperations.R;

public final class OperationCardBinding extends OperationCardBindingBase {
    /**
     * Bit layout: 1 value, 2 label, 4 subtitle and 8 title LiveData, 16 selected item, 32 unit
     * text, 64 hint and 128 everything. Higher bits are set only inside executeBindings to record
     * null or non-null results. It starts as all ones until invalidateAll in the constructor sets
     * it to 128.
     */
    public long dirtyBits = -1L;

    /**
     * Maps the card_view id to slot 7 of the bindings array, so mapBindings stores that view
     * there.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.card_view, 7);
    }

    public OperationCardBinding(View root, DataBindingComponent compBinding) {
        // Collects the views first, because the private constructor has to pass them to the
        // superclass constructor.
        this(compBinding, root, mapBindings(compBinding, root));
    }

    private OperationCardBinding(DataBindingComponent compBinding, View root, Object[] bindings) {
        super(compBinding, root, (TextView) bindings[5], (ConstraintLayout) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        // The mapped views and root layout get their tags cleared. The root view is then tagged
        // with this binding under R.id.dataBinding, so the binding can be found from it.
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.unitTextView.setTag(null);
        this.selectedIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Forces a first full bind in which every view is refreshed.
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent compBinding, View root) {
        // Eight slots: 0 is the root layout, 1 to 6 the child views passed to the superclass, and
        // 7 the card_view.
        Object[] bindings = new Object[8];
        ViewDataBinding.mapBindings(compBinding, root, bindings, null, VIEW_IDS, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are read and zeroed under the lock. A setter that runs during the pass sets
        // fresh bits and requests another bind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyBits;
            this.dirtyBits = 0;
        }
        Object selected = this.selectedItem;
        String unitText = this.unitText;
        LiveData<String> valueData = this.valueLiveData;
        LiveData<String> labelData = this.labelLiveData;
        LiveData<String> subtitleData = this.subtitleLiveData;
        LiveData<String> titleData = this.titleLiveData;
        String hint = this.hintText;
        // 144 is 128 | 16. The selection icon updates on a full rebind or a new selected item, and
        // is VISIBLE for any non-null item and GONE (8) for null.
        long selectedDirty = dirtyFlags & 144;
        boolean subtitleHidden = true;
        int visibility;
        if (selectedDirty == 0) {
            visibility = 0;
        } else {
            boolean noSelection = selected == null;
            if (selectedDirty != 0) {
                if (noSelection) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            visibility = noSelection ? 8 : 0;
        }
        // 129 is 128 | 1, the value LiveData. A null value hides the value view, but an empty
        // string keeps it visible.
        long valueDirty = dirtyFlags & 129;
        String title = null;
        String value;
        int valueVisibility;
        if (valueDirty != 0) {
            value = valueData != null ? valueData.getValue() : null;
            boolean valueNull = value == null;
            if (valueDirty != 0) {
                if (valueNull) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            valueVisibility = valueNull ? 8 : 0;
        } else {
            valueVisibility = 0;
            value = null;
        }
        String unitTextNotNull;
        // 130 is 128 | 2. The label LiveData is read only when one of those bits is set, and a
        // null LiveData leaves the label text null.
        if ((dirtyFlags & 130) == 0 || labelData == null) {
            unitTextNotNull = null;
        } else {
            unitTextNotNull = labelData.getValue();
        }
        // 132 is 128 | 4 for the subtitle and 136 below is 128 | 8 for the title. Each LiveData is
        // read only when its bit matched, otherwise the local stays null.
        long subtitleDirty = dirtyFlags & 132;
        boolean subtitleNull;
        String subtitle;
        if (subtitleDirty != 0) {
            subtitle = subtitleData != null ? subtitleData.getValue() : null;
            subtitleNull = subtitle == null;
            if (subtitleDirty != 0) {
                if (subtitleNull) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
        } else {
            subtitleNull = false;
            subtitle = null;
        }
        long titleDirty = dirtyFlags & 136;
        boolean titleNull;
        if (titleDirty != 0) {
            if (titleData != null) {
                title = titleData.getValue();
            }
            titleNull = title == null;
            if (titleDirty != 0) {
                if (titleNull) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
        } else {
            titleNull = false;
        }
        // Emptiness is tested only for strings known to be non-null, which bits 262144 and 65536
        // mark just above.
        boolean subtitleEmpty = ((dirtyFlags & 262144) != 0 && subtitle != null) ? subtitle.isEmpty() : false;
        boolean titleEmpty = ((dirtyFlags & 65536) != 0 && title != null) ? title.isEmpty() : false;
        long titleVisibilityDirty = dirtyFlags & 136;
        int titleVisibility;
        if (titleVisibilityDirty != 0) {
            // A null title counts as empty, so the title is GONE unless it has at least one
            // character; for example, both "" and null give 8.
            if (titleNull) {
                titleEmpty = true;
            }
            if (titleVisibilityDirty != 0) {
                if (titleEmpty) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            titleVisibility = titleEmpty ? 8 : 0;
        } else {
            titleVisibility = 0;
        }
        long subtitleVisibilityDirty = dirtyFlags & 132;
        int subtitleVisibility;
        if (subtitleVisibilityDirty == 0) {
            subtitleVisibility = 0;
        } else {
            // A missing subtitle hides the view, otherwise an empty one does
            if (!subtitleNull) {
                subtitleHidden = subtitleEmpty;
            }
            if (subtitleVisibilityDirty != 0) {
                if (subtitleHidden) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            subtitleVisibility = subtitleHidden ? 8 : 0;
        }
        // Each view is written only when its own mask matched. A change to the title alone, with
        // dirtyFlags 8, touches only titleView.
        if ((dirtyFlags & 132) != 0) {
            TextBindings.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 136) != 0) {
            TextBindings.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 129) != 0) {
            TextBindings.setText(this.valueView, value);
            this.valueView.setVisibility(valueVisibility);
        }
        if ((dirtyFlags & 160) != 0) {
            TextBindings.setText(this.unitTextView, unitText);
        }
        if ((dirtyFlags & 144) != 0) {
            this.selectedIcon.setVisibility(visibility);
        }
        // The hint and the label text are set separately: bit 64 changes only the hint, and bit 2
        // changes only the text.
        if ((dirtyFlags & 192) != 0) {
            this.labelView.setHint(hint);
        }
        if ((dirtyFlags & 130) != 0) {
            TextBindings.setText(this.labelView, unitTextNotNull);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 128 marks every binding as dirty
            this.dirtyBits = 128;
        }
        requestRebind();
    }

    /**
     * Called with the local field id of a LiveData registered by a setter: 0 value, 1 label, 2
     * subtitle, 3 title. Only fieldId 0 sets a bit; any other fieldId or unknown local id returns
     * false and changes nothing.
     */
    @Override
    public final boolean i(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                   return false;
                }
                synchronized (this) {
                    this.dirtyBits |= 1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                   return false;
                }
                synchronized (this) {
                    this.dirtyBits |= 2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                   return false;
                }
                synchronized (this) {
                    this.dirtyBits |= 4L;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                   return false;
                }
                synchronized (this) {
                    this.dirtyBits |= 8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setSubtitleLiveData(MediatorLiveData subtitle) {
        // Replaces the registration held under local id 2, so later changes to this subtitle
        // LiveData reach i as local field 2.
        updateLiveDataRegistration(2, subtitle);
        this.subtitleLiveData = subtitle;
        synchronized (this) {
            this.dirtyBits |= 4L;
        }
        // Each setter notifies with its own property id, 1 to 7 across these setters, and then
        // requests a rebind.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setTitleLiveData(MediatorLiveData title) {
        updateLiveDataRegistration(3, title);
        this.titleLiveData = title;
        synchronized (this) {
            this.dirtyBits |= 8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setValueLiveData(MediatorLiveData value) {
        updateLiveDataRegistration(0, value);
        this.valueLiveData = value;
        synchronized (this) {
            this.dirtyBits |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setUnitText(String value) {
        // Plain values are not observed, so a later change reaches the view only through another
        // setter call.
        this.unitText = value;
        synchronized (this) {
            this.dirtyBits |= 32L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setSelectedItem(Object value) {
        this.selectedItem = value;
        synchronized (this) {
            this.dirtyBits |= 16L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setHintText(String value) {
        this.hintText = value;
        synchronized (this) {
            this.dirtyBits |= 64L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setLabelLiveData(MutableLiveData label) {
        updateLiveDataRegistration(1, label);
        this.labelLiveData = label;
        synchronized (this) {
            this.dirtyBits |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
