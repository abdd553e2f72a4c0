/*
 * Routes a click to one of five behaviours chosen by the kind given at construction, casting owner
 * and payload to the types that kind expects. Kind 0 copies the language's PDF asset into a cache
 * temp file, exposes it through a FileProvider URI and opens an email chooser with it attached.
 * Kind 1 toggles an equipment tag row and reports the flag. Kind 2 forwards a machine server id to
 * a navigation listener, and kind 3 may open a machine update dialog. Any other kind starts saving
 * field details on an IO coroutine, and any Throwable leaves onClick through sneakyThrow.
 */
package app.click.handlers;

import android.net.Uri;
import android.view.View;

import kotlin.io.ByteStreamsKt;
import androidx.core.content.FileProvider;

import com.wellatec.isg.legal.IsgLegalFileProvider;
import com.wellatec.isg.legal.eula.EulaActivity;
import com.wellatec.myoperations.R;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.dispatch.EmailComposer;

import app.fielddetails2.FieldDetailsFragment2;
import app.fielddetails2.FieldDetailsTabViewModel;
import app.fielddetails2.SaveFieldCoroutineKt;

import globaltags.GlobalTagsEquipmentModel;


import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

import app.notification.MachineNotification;

import app.machines.MachineViewHolder;

import app.model.MachineEntity;

import notifications.MachineNotificationViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import app.tabs.SaveState;
import app.tabs.SaveStatus;

import app.tags.equipment.TagEquipmentViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One listener type is shared by several screens, and owner and payload are untyped, so a kind
 * paired with the wrong objects fails with ClassCastException on the first click rather than at
 * construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The object the click acts on, cast differently in each branch.
     */
    public final Object owner;
    /**
     * Kinds 0 to 3 have their own branches; every other value, negative included, takes the
     * field-save branch.
     */
    public final int kind;
    /**
     * Per-kind data: a language, a tag item, a notification, a machine or a view.
     */
    public final Object payload;

    /**
     * The argument order is owner, payload, then kind.
     */
    public ClickDispatcher(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;

    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The whole switch sits in one try so that checked IOExceptions from the file steps in
        // kind 0 can pass through sneakyThrow.
        try {
            switch (this.kind) {
                case 0: {
                    EulaActivity eulaActivity = (EulaActivity) this.owner;
                    EulaLanguage eulaLanguage = (EulaLanguage) this.payload;
                    int defaultIndex = EulaActivity.defaultIndex;
                    Intrinsics.checkNotNullParameter(eulaActivity, "this$0");
                    Intrinsics.checkNotNullParameter(eulaLanguage, "$language");
                    // Files go in an "eulas" folder under the cache dir; the result of mkdir is
                    // not checked, so an existing folder is fine and a folder that cannot be made
                    // surfaces when createTempFile throws.
                    File file = new File(eulaActivity.getCacheDir(), "eulas");
                    file.mkdir();
                    File createTempFile = File.createTempFile("prefix", "suffix", file);
                    createTempFile.createNewFile();
                    // deleteOnExit only acts when the JVM shuts down normally, so a file can
                    // remain in the cache until then.
                    createTempFile.deleteOnExit();
                    FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                    try {
                        // The asset is copied in 8192-byte chunks; the input stream is closed by
                        // try-with-resources and the output stream by closeFinally.
                        try (InputStream open = eulaActivity.getAssets().open(eulaLanguage.pdfAssetPath())) {
                            Intrinsics.checkNotNullExpressionValue(open, "assets.open(language.pdfAssetPath())");
                            ByteStreamsKt.copyTo(open, fileOutputStream, 8192);
                        }
                    } catch (Throwable th) {
                        // On failure the original throwable is rethrown after closeFinally closes
                        // the output, which adds any close error to it as suppressed.
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, th);
                        }
                    }
                    // On success the output is closed with no cause, so an error from close itself
                    // propagates.
                    CloseableKt.closeFinally(fileOutputStream, null);
                    // The authority is the package name plus ".library.file.provider";
                    // getUriForFile throws IllegalArgumentException unless a provider with that
                    // authority has paths covering the cache folder.
                    String authority = Intrinsics.stringPlus(eulaActivity.getPackageName(), ".library.file.provider");
                    new IsgLegalFileProvider();
                    Intrinsics.checkNotNullParameter(authority, "authority");
                    // The four-argument overload gives the attachment the display name "EULA" for
                    // receiving apps.
                    Uri uriForFile = FileProvider.getUriForFile(eulaActivity, authority, createTempFile, "EULA");
                    Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(context, a…ority, file, displayName)");
                    EmailComposer emailComposer = new EmailComposer(eulaActivity);
                    // Attachments end up as a fresh list holding only this one URI.
                    emailComposer.attachments = null;
                    (emailComposer.attachments = new ArrayList<>()).add(uriForFile);
                    // The MIME type goes on the composer's intent before startChooser; subject and
                    // chooser title both use the language's PDF file name.
                    emailComposer.intent.setType("application/pdf");
                    emailComposer.setSubject(eulaLanguage.getPdfFileName());
                    emailComposer.chooserTitle = eulaLanguage.getPdfFileName();
                    emailComposer.startChooser();
                    return;
                }
                case 1: {
                    TagEquipmentViewHolder tagEquipmentViewHolder = (TagEquipmentViewHolder) this.owner;
                    GlobalTagsEquipmentModel globalTagsEquipmentModel = (GlobalTagsEquipmentModel) this.payload;
                    Intrinsics.checkNotNullParameter(tagEquipmentViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(globalTagsEquipmentModel, "$item");
                    // The toggle runs before the listener call, so expanded already holds the new
                    // state. Expanding a row reports false to onFlagChanged and collapsing reports
                    // true.
                    if (tagEquipmentViewHolder.getExpanded()) {
                        tagEquipmentViewHolder.collapse();
                    } else {
                        tagEquipmentViewHolder.expand();
                    }
                    tagEquipmentViewHolder.getListener().onFlagChanged(globalTagsEquipmentModel.getTagId(), !tagEquipmentViewHolder.getExpanded());
                    return;
                }
                case 2: {
                    MachineNotificationViewHolder machineNotificationViewHolder = (MachineNotificationViewHolder) this.owner;
                    MachineNotification machineItem = (MachineNotification) this.payload;
                    Intrinsics.checkNotNullParameter(machineNotificationViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(machineItem, "$model");
                    // Only the machine's server id is forwarded; nothing else from the
                    // notification is read.
                    machineNotificationViewHolder.getNavigationListener().onMessage(machineItem.getMachineServerId());
                    return;
                }
                case 3: {
                    MachineViewHolder machineViewHolder = (MachineViewHolder) this.owner;
                    MachineEntity machineEntity = (MachineEntity) this.payload;
                    Intrinsics.checkNotNullParameter(machineViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(machineEntity, "$machine");
                    // The dialog opens only when the middle text differs from that string
                    // resource; when the row shows exactly that text, the click does nothing. The
                    // match is exact, so any other text, even with extra spaces, opens the dialog.
                    if (!Intrinsics.areEqual(machineViewHolder.getMiddleText().getText().toString(), machineViewHolder.itemView.getContext().getString(R.string.IWP_NO_ACTIVE_JDLINK_CONNECT_SUBSCRIPTION_MESSAGE))) {
                        machineViewHolder.showUpdateDialog(machineEntity);
                        return;
                    }
                    return;
                }
                default: {
                    // Reached for every kind outside 0 to 3, so owner must be a
                    // FieldDetailsFragment2 and payload a View.
                    FieldDetailsFragment2 fieldDetailsFragment2 = (FieldDetailsFragment2) this.owner;
                    View view2 = (View) this.payload;
                    Intrinsics.checkNotNullParameter(fieldDetailsFragment2, "this$0");
                    Intrinsics.checkNotNullParameter(view2, "$view");
                    MaterialButton materialButton = fieldDetailsFragment2.saveButton;
                    if (materialButton != null) {
                        // The save button's icon becomes an indeterminate circular spinner built
                        // from the payload view's context.
                        materialButton.setIcon(IndeterminateDrawable.createCircularDrawable(view2.getContext(), new CircularProgressIndicatorSpec(view2.getContext(), null, 0, R.style.Widget_MaterialComponents_CircularProgressIndicator)));
                        FieldDetailsTabViewModel fieldDetailsViewModel = fieldDetailsFragment2.viewModel;
                        if (fieldDetailsViewModel != null) {
                            // UI state is set to SAVE_IN_PROGRESS with an empty message before the
                            // coroutine is launched, so observers see it first.
                            fieldDetailsViewModel.getUiState().setValue(new SaveState(SaveStatus.SAVE_IN_PROGRESS, ""));
                            // saveField runs in the view model's scope on the IO dispatcher, so it
                            // continues after the click returns and is cancelled when the view
                            // model is cleared.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(fieldDetailsViewModel), fieldDetailsViewModel.getDispatcherProvider().io(), CoroutineStart.DEFAULT, (scope, c) -> SaveFieldCoroutineKt.saveField(fieldDetailsViewModel, c));
                            return;
                        }
                        // A null viewModel ends the click with
                        // UninitializedPropertyAccessException naming the property, after the
                        // spinner icon is already set.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // A null saveButton throws the same way before any state changes.
                    Intrinsics.throwUninitializedPropertyAccessException("saveButton");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself; the outer throw is never reached and only lets Java's
            // flow checks treat the line as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the file handling without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
