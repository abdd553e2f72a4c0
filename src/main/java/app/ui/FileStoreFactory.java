/*
 * Builds a new PackStorage each time provide() is called, from values drawn from its injected
 * providers. The storage directory is the app's external files directory, or a subfolder of it
 * named by the string from the fileName provider. The clock provider is passed on wrapped lazily
 * rather than resolved. A second constructor fills the same untyped fields with layout views.
 */
package app.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import java.io.File;

import app.oblanex.internal.InstanceProvider;
import app.oblanex.internal.LazyValue;
import app.oblanex.internal.LazyValues;
import app.oblanex.internal.ScopedProvider;
import app.oblanex.transfer.ContextProvider;
import app.oblanex.transfer.PackLocationListener;
import app.oblanex.transfer.PackPreferences;
import app.oblanex.transfer.PackService;
import app.oblanex.transfer.PackStorage;
import app.oblanex.transfer.PackTaskRunner;

public final class FileStoreFactory implements InstanceProvider {


    public final Object contextHolder;
    public final Object fileDirProvider;
    public final Object config;
    public final Object cacheProvider;
    public final Object clock;
    public final Object logger;
    public final Object fileName;

    /**
     * Parameters are stored without checks; provide() later casts each field back to the provider
     * type it needs.
     */
    public FileStoreFactory(InstanceProvider fileName, ScopedProvider fileDirProvider, InstanceProvider contextHolder, ContextProvider config, InstanceProvider cacheProvider, InstanceProvider clock, InstanceProvider logger) {
        this.fileName = fileName;
        this.fileDirProvider = fileDirProvider;
        this.contextHolder = contextHolder;
        this.config = config;
        this.cacheProvider = cacheProvider;
        this.clock = clock;
        this.logger = logger;
    }

    /**
     * Resolves the providers in a fixed order and casts the results; a value of the wrong type
     * throws ClassCastException here.
     */
    @Override
    public final Object provide() {
        Object nameValue = ((InstanceProvider) this.fileName).provide();
        Object serviceValue = ((InstanceProvider) this.fileDirProvider).provide();
        Object listenerValue = ((InstanceProvider) this.contextHolder).provide();
        Context context = ((ContextProvider) this.config).getContext();
        Object preferencesValue = ((InstanceProvider) this.cacheProvider).provide();
        // The clock is wrapped with LazyValues.lazy, so its provide() is not called at this point.
        Object lazyClock = LazyValues.lazy((InstanceProvider) this.clock);
        Object runnerValue = ((InstanceProvider) this.logger).provide();

        String fileName = (String) nameValue;
        PackService fileDirProvider = (PackService) serviceValue;
        PackLocationListener contextHolder = (PackLocationListener) listenerValue;
        PackPreferences cacheProvider = (PackPreferences) preferencesValue;
        LazyValue clock = (LazyValue) lazyClock;
        PackTaskRunner logger = (PackTaskRunner) runnerValue;

        Object defaultState = PackStorage.DEFAULT;
        // A non-null name selects a subfolder; for example, "packs" gives the packs folder under
        // the external files directory. The folder is not created here.
        if (fileName!=null) {
            File file = context.getExternalFilesDir(null);
            File folderFile = new File(file, fileName);
            file = folderFile;
            return new PackStorage(file, fileDirProvider, context, cacheProvider, clock);
        }

        // Without a name, the external files directory itself is used.
        File folderFile = context.getExternalFilesDir(null);
        return new PackStorage(folderFile, fileDirProvider, context, cacheProvider, clock);
    }

    /**
     * Stores the layout views in the same fields by position; for example, the frame layout goes
     * to clock and the text view to logger.
     */
    public FileStoreFactory(ConstraintLayout root, ImageButton imageButton, Guideline firstGuideline, FrameLayout frameLayout, TextView textView, Guideline secondGuideline, Guideline thirdGuideline) {
        this.fileName = root;
        this.fileDirProvider = imageButton;
        this.contextHolder = firstGuideline;
        this.clock = frameLayout;
        this.logger = textView;
        this.config = secondGuideline;
        this.cacheProvider = thirdGuideline;
    }

}
