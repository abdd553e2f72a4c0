/*
 * Bridges an Android application to a native framework by forwarding app identifiers, storage
 * paths and activity lifecycle events to native methods. doInitialize runs the native initializer,
 * passes the package name and registers this object for lifecycle callbacks; it throws if called
 * twice. prepareInitialization and initializeFolders run their native step only on the first call.
 * setUpAssets deletes the directory that native code reports as the asset path, then rebuilds it
 * by recursively copying every bundled asset through copyAssets, prepareFileToCopy and copyFile.
 */
package com.wellatec.mlt.microframework.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public abstract class XPActivity implements Application.ActivityLifecycleCallbacks
{
    public native void setLogLevel(LogLevelN level);

    /**
     * Destination directory for copied assets, supplied by native code; setUpAssets queries it
     * again on each use instead of keeping the value.
     */
    public native String getAssetPath();

    public native void resetMainThread();

    private native void setAppIdentifierN(String appId);

    private native void setFrameworkNameN(String frameworkName);

    private native void prepareInitializationN();

    private native void doInitializeN();

    private native void onStartN();
    private native void onResumeN();
    private native void onPauseN();
    private native void onDestroyN();

    private native void setBasePathN(String basePath);
    private native void setCachePathN(String cachePath);
    private native void setDocumentsPathN(String documentsPath);

    /**
     * Recursively mirrors the asset folder from into the directory to, where an empty from means
     * the asset root. A name is treated as a subfolder only when listing it returns at least one
     * entry; otherwise it is copied as a file.
     */
    public void copyAssets(String from, String to,Context context) throws IOException
    {
        Log.i(LOG_TAG, "copy assets was called");
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(from);
            Log.d(LOG_TAG, " Files to copy: " + Arrays.toString(files));
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed to copy assets: " + e.getMessage());
            // Listing failures are rethrown as the unchecked XPActivityRuntimeException, so the
            // IOException from this first listing never reaches callers.
            throw new XPActivityRuntimeException("Failed to copy assets: " + e.getMessage());
        }



        if (null != files) {
            File newDirectory = new File(to);
            // mkdirs returns false when the directory already exists, so this log marks only a
            // fresh creation; copying continues either way.
            if(newDirectory.mkdirs()){
                Log.i(LOG_TAG,"Folder created");
            }
            String fromNext = from + File.separator;
            // At the asset root a separator prefix would produce paths like "/name", so the prefix
            // is dropped; for from "fonts" the children become "fonts/" plus their names.
            if (from.isEmpty()) {
                Log.d(LOG_TAG,"Source folder was empty");
                fromNext = "";
            }
            Log.d(LOG_TAG,"Files from: " + fromNext + " will be copied");

            for (String fileName : files) {
                // Subfolders recurse with a matching destination subdirectory, so the asset tree
                // layout is reproduced under to.
                if (assetManager.list(fromNext + fileName).length > 0) {
                    copyAssets(fromNext + fileName, to + File.separator + fileName,context);
                } else {
                    prepareFileToCopy(fromNext,fileName,to,assetManager);
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns a non-positive count (-1 at end of stream);
     * closing and flushing both streams is left to the caller.
     */
    public void copyFile(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }

    public void doInitialize(Application application)
    {
        Log.i(LOG_TAG,"doInitialize will be called");
        // A second call throws before any native call, so native initialization and callback
        // registration happen at most once per instance; the flag is set only after both succeed.
        if (mIsInitialized) {
            final String log = "doInitialize was already called";
            Log.e(LOG_TAG,log);
            throw new XPActivityInitializeException(log);
        }
        doInitializeN();

        final String appId = application.getPackageName();
        setAppIdentifierN(appId);

        // From here on, every activity in the application drives the native start, resume, pause
        // and destroy hooks below.
        application.registerActivityLifecycleCallbacks(this);
        mIsInitialized = true;
        Log.d(LOG_TAG,"doInitialize was called");
    }

    /**
     * Passes the internal files, external files (internal files when unavailable) and cache
     * directory paths to native code once.
     * Later calls only log a warning.
     */
    public void initializeFolders(final Context context){
        Log.i(LOG_TAG,"initializeFolders was called");
        if(!mAreFolderInitialized) {
            final File filesDir = context.getFilesDir();
            final String basePath = filesDir.getAbsolutePath();
            setBasePathN(basePath);
            Log.d(LOG_TAG,"The base path:  "+ filesDir.getAbsolutePath());

            final File externalDir = context.getApplicationContext().getExternalFilesDir(null);
            final File documents = externalDir != null ? externalDir : filesDir;
            final String documentsPath = documents.getAbsolutePath();
            setDocumentsPathN(documentsPath);
            Log.d(LOG_TAG,"The documents path:  "+ documents.getAbsolutePath());

            final File cacheDir = context.getCacheDir();
            final String cachePath = cacheDir.getAbsolutePath();
            setCachePathN(cachePath);
            Log.d(LOG_TAG,"The cache path:  "+ cacheDir.getAbsolutePath());
            // Set only after all three paths reach native code, so a failure part way leaves the
            // next call free to retry.
            mAreFolderInitialized = true;
            Log.i(LOG_TAG,"Folders initialized");

        }else {
            Log.w(LOG_TAG,"Folders already initialized");
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle)
    {
    }

    public void onActivityStarted(Activity activity)
    {
        // Fires for each activity of the application, so native code receives one start per
        // activity start, not one per app.
        onStartN();
    }

    public void onActivityResumed(Activity activity)
    {
        onResumeN();
    }

    public void onActivityPaused(Activity activity)
    {
        onPauseN();
    }

    public void onActivityStopped(Activity activity)
    {
        // Stopped and destroyed activities both map to onDestroyN; there is no separate native
        // stop hook.
        onDestroyN();
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    public void onActivityDestroyed(Activity activity)
    {
        onDestroyN();
    }

    /**
     * Copies one asset file; from must be empty or end in a separator, because it is joined
     * directly to fileName. An IOException is logged and rethrown unchecked.
     */
    public void prepareFileToCopy(String from, String fileName, String to, AssetManager assetManager)
    {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = assetManager.open(from + fileName);
            final File destFileName = new File(to, fileName);
            Log.d(LOG_TAG, "The destination path is: " + to);
            outputStream = new FileOutputStream(destFileName);
			copyFile(inputStream, outputStream);
            Log.d(LOG_TAG, fileName + " successfully copied to the destination: " + to);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed to copy asset file: " + fileName, e);
            throw new XPActivityRuntimeException("Failed to copy file to assets, the filename is " + fileName + ": " + e.getMessage());
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Log.e(LOG_TAG, "Failed to close input stream");

                }
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException ex) {
                    Log.e(LOG_TAG, "Failed to close out stream");
                }
            }
        }
    }

    public void prepareInitialization()
    {
        Log.i(LOG_TAG,"prepareInitialization will be called");
        // Later calls are ignored without any log, unlike initializeFolders, which warns.
        if(!mIsPrepareInitialized) {
			prepareInitializationN();
            mIsPrepareInitialized = true;
        }
    }

    public void setFrameworkName(String frameworkName)
    {
        setFrameworkNameN(frameworkName);
    }

    public void setUpAssets(Context context)
    {
        Log.i(LOG_TAG,"setUpAssets was called and assets will be copied");
         try {
            Log.d(LOG_TAG,"Assets will be copied to destination: " + getAssetPath());
            File destination = new File(getAssetPath());
             // An existing destination is deleted first so that assets no longer bundled are not
             // left behind; if deleteFile returns false, copying still proceeds over the old
             // contents.
             if (destination.exists()) {
                 Log.d(LOG_TAG, "Destination: " + getAssetPath() + " already exists and will be deleted.");
                 if(FileUtils.deleteFile(destination)) {
                     Log.d(LOG_TAG, "Destination in: " + getAssetPath() + " deleted.");
                 }
             }
            // An empty source starts the copy at the asset root.
            copyAssets("", getAssetPath(),context);
        } catch (IOException ex) {
            Log.i(LOG_TAG,"Failed to copy assets to: "+ getAssetPath() + " :" + ex.getMessage());
            throw new XPActivityRuntimeException("Failed to copy assets: " + ex.getMessage());
        }
    }


    /**
     * Per-instance flags for the three one-time setup steps; each is set only after its step has
     * completed.
     */
    private boolean mIsInitialized = false;
    private boolean mAreFolderInitialized = false;
    private boolean mIsPrepareInitialized = false;
    private static final String LOG_TAG = "XPActivity";
}
