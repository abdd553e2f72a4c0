/*
 * Two LiveData observers share one class, chosen by kind. Kind 0 ignores the value it receives and
 * rebuilds the material card item of a RateEntryViewModel. It builds the item from the view
 * model's work type, variety, tank-mix detail and chemical selection, then pushes it into a
 * MediatorLiveData that FragmentEventObserver renders. Any other kind filters a list of media
 * files down to captioned images with allowed subtypes and hands them to a PhotoGalleryDialog's
 * adapter. It also keeps the dialog's previous image count, so the next call can tell a growing
 * list from a shrinking one.
 */
package app.creatework;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import com.wellatec.myoperations.photos.PhotosGalleryViewPager;

import java.util.ArrayList;
import java.util.List;

import app.database.migrations.DoubleMeasurement;
import app.gallery.PhotoGalleryAdapter;
import app.gallery.PhotoGalleryDialog;
import app.model.ChemicalEntity;
import app.model.MediaFile;
import app.model.MediaType;
import app.model.LorneTroEntity;
import app.model.VarietyEntity;
import kotlin.jvm.internal.Intrinsics;

import machine.status.WorkType;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public final class ProductSelectionObserver implements Observer {
    /**
     * Selects the branch: 0 builds the material item, and anything else updates the photo gallery.
     * target and owner are cast to that branch's types, so a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    public ProductSelectionObserver(Object target, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MutableLiveData liveData = (MediatorLiveData) target;
                RateEntryViewModel rateEntryViewModel = (RateEntryViewModel) owner;
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                Intrinsics.checkNotNullParameter(rateEntryViewModel, "this$0");
                WorkType workType = rateEntryViewModel.workType;
                int workTypeIndex;
                if (workType == null) {
                    workTypeIndex = -1;
                } else {
                    // The view model's switch table maps each work type's ordinal to a small case
                    // number. A null work type becomes -1, which falls through to the hidden item
                    // below.
                    workTypeIndex = RateEntryViewModel.WorkTypeSwitchMap.$SwitchMap$machine$status$WorkType[workType.ordinal()];
                }
                LiveData productSelection = rateEntryViewModel.productSelection;
                Context context = rateEntryViewModel.application;
                // Cases 2 and 4 show the variety, case 3 the tank mix or product
                if (workTypeIndex != 2) {
                    if (workTypeIndex != 3) {
                        if (workTypeIndex != 4) {
                            // Any case other than 2, 3 and 4, including -1, gets an item with
                            // empty strings and both int arguments set to 8, the value of
                            // View.GONE.
                            liveData.setValue(new RateEntryViewModel.MaterialItem(8, "", "", "", 8, ""));
                        } else {
                            VarietyEntity varietyEntity = (VarietyEntity) productSelection.getValue();
                            String name;
                            // A missing variety and a variety without a name both leave the name
                            // empty, so this item carries empty text instead of null.
                            if (varietyEntity == null || (name = varietyEntity.getName()) == null) {
                                name = "";
                            }
                            String selectVariety = context.getString(R.string.SELECT_VARIETY);
                            String variety = context.getString(R.string.VARIETY);
                            Intrinsics.checkNotNullExpressionValue(variety, "getString(R.string.VARIETY)");
                            Intrinsics.checkNotNullExpressionValue(selectVariety, "getString(R.string.SELECT_VARIETY)");
                            // Builds the same item as the case 2 branch further down: the VARIETY
                            // title, the variety name and the SELECT_VARIETY string.
                            liveData.setValue(new RateEntryViewModel.MaterialItem(0, variety, name, "", 8, selectVariety));
                        }
                    } else {
                        LiveData materialDetail = rateEntryViewModel.materialDetail;
                        LorneTroEntity lorneTroEntity = (LorneTroEntity) materialDetail.getValue();
                        ChemicalEntity chemicalEntity = rateEntryViewModel.materialSelection.getValue();
                        // A tank-mix detail takes precedence over a chemical selection. Only when
                        // neither is set does the item carry an empty name.
                        if (lorneTroEntity != null) {
                            LorneTroEntity currentLorneTro = (LorneTroEntity) materialDetail.getValue();
                            DoubleMeasurement solutionRate;
                            String rateText;
                            // The rate text is the detail's solution rate, formatted as value with
                            // unit by SimpleUnitValue. Without a rate it stays empty rather than
                            // null.
                            if (currentLorneTro != null && (solutionRate = currentLorneTro.solutionRate) != null) {
                                double amount = solutionRate.value;
                                String unit = solutionRate.unit;
                                rateText = new SimpleUnitValue(amount, unit).getValueWithUnitAsString(false);
                                Intrinsics.checkNotNullExpressionValue(rateText, "solutionRate.toSimpleUni…ueWithUnitAsString(false)");
                            } else {
                                rateText = "";
                            }
                            String lorneTroName = lorneTroEntity.name;
                            String selectTitle = context.getString(R.string.IWP_SELECT_PRODUCT_TANK_MIX);
                            String title = context.getString(R.string.APPLICATION_CONTENTS_EDITING_TITLE);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.APPLI…N_CONTENTS_EDITING_TITLE)");
                            Intrinsics.checkNotNullExpressionValue(selectTitle, "getString(R.string.IWP_SELECT_PRODUCT_TANK_MIX)");
                            // Only this variant passes 0 as its fifth argument; the chemical and
                            // empty variants pass 8.
                            liveData.setValue(new RateEntryViewModel.MaterialItem(0, title, lorneTroName, rateText, 0, selectTitle));
                        } else if (chemicalEntity != null) {
                            String chemicalName = chemicalEntity.getName();
                            String selectTitle = context.getString(R.string.IWP_SELECT_PRODUCT_TANK_MIX);
                            String title = context.getString(R.string.APPLICATION_CONTENTS_EDITING_TITLE);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.APPLI…N_CONTENTS_EDITING_TITLE)");
                            Intrinsics.checkNotNullExpressionValue(selectTitle, "getString(R.string.IWP_SELECT_PRODUCT_TANK_MIX)");
                            liveData.setValue(new RateEntryViewModel.MaterialItem(0, title, chemicalName, "", 8, selectTitle));
                        } else {
                            String selectTitle = context.getString(R.string.IWP_SELECT_PRODUCT_TANK_MIX);
                            String title = context.getString(R.string.APPLICATION_CONTENTS_EDITING_TITLE);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.APPLI…N_CONTENTS_EDITING_TITLE)");
                            Intrinsics.checkNotNullExpressionValue(selectTitle, "getString(R.string.IWP_SELECT_PRODUCT_TANK_MIX)");
                            liveData.setValue(new RateEntryViewModel.MaterialItem(0, title, "", "", 8, selectTitle));
                        }
                    }
                } else {
                    VarietyEntity varietyEntity = (VarietyEntity) productSelection.getValue();
                    String name;
                    if (varietyEntity == null || (name = varietyEntity.getName()) == null) {
                        name = "";
                    }
                    String selectVariety = context.getString(R.string.SELECT_VARIETY);
                    String variety = context.getString(R.string.VARIETY);
                    Intrinsics.checkNotNullExpressionValue(variety, "getString(R.string.VARIETY)");
                    Intrinsics.checkNotNullExpressionValue(selectVariety, "getString(R.string.SELECT_VARIETY)");
                    liveData.setValue(new RateEntryViewModel.MaterialItem(0, variety, name, "", 8, selectVariety));
                }
                break;
            }
            default: {
                PhotoGalleryDialog photoGalleryDialog = (PhotoGalleryDialog) target;
                ViewPager viewPager = (PhotosGalleryViewPager) owner;
                List<MediaFile> list = (List) value;
                // Image files whose subtype is not in this array are dropped from the gallery.
                String[] allowedSubtypes = PhotoGalleryDialog.ALLOWED_SUBTYPES;
                photoGalleryDialog.getClass();
                ArrayList<MediaFile> arrayList = new ArrayList<>();
                // A null or empty list yields no images. Otherwise a file is kept only if it has a
                // non-empty caption, is of type IMAGE and has an allowed subtype.
                if (CollectionUtils.isNotEmpty(list)) {
                    for (MediaFile mediaFile : list) {
                        if (StringUtils.isNotEmpty(mediaFile.caption) && MediaType.IMAGE == mediaFile.type && ArrayUtils.contains(allowedSubtypes, mediaFile.subtype)) {
                            arrayList.add(mediaFile);
                        }
                    }
                }
                int size = arrayList.size();
                // imageCount is stored before the branches, so the growth check and the final copy
                // into previousImageCount both use this call's count.
                photoGalleryDialog.imageCount = size;
                if (size > 0) {
                    PhotoGalleryAdapter adapter = photoGalleryDialog.adapter;
                    adapter.images = arrayList;
                    adapter.notifyDataSetChanged();
                    // The pager jumps only when the count grew, for example from 2 to 3 after a
                    // new photo. A shrink such as 3 to 2 refreshes the adapter but keeps the
                    // current page.
                    if (photoGalleryDialog.imageCount > photoGalleryDialog.previousImageCount) {
                        String selectedUuid = photoGalleryDialog.selectedUuid;
                        int index = 0;
                        // Linear search for the selected uuid. If no image matches, the index
                        // resets to 0 and the first image is shown; StringUtils.equals treats two
                        // nulls as equal.
                        while (true) {
                            if (index >= arrayList.size()) {
                                index = 0;
                                break;
                            } else if (StringUtils.equals(arrayList.get(index).uuid, selectedUuid)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        // Passing false switches the page without smooth scrolling.
                        viewPager.setCurrentItem(index, false);
                    }
                } else if (size < photoGalleryDialog.previousImageCount) {
                    // Reached only when no images are left. The dialog closes if it showed images
                    // before (for example previous 3, now 0) and stays open if it already had
                    // none.
                    photoGalleryDialog.dismiss();
                }
                // Recorded on every call, including after dismiss, so the next update compares
                // against this call's count.
                photoGalleryDialog.previousImageCount = photoGalleryDialog.imageCount;
                break;
            }
        }
    }
}
