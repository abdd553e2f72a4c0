/*
 * Repository step that marks a pack as completed after promotion. get looks the pack up by name,
 * gives up on packs that are missing or already in status 4, 5 or 6, removes any existing folder
 * for the given version and storage method, then sets the pack's status to 4; it always returns
 * null.
 */
package app.oblanex.transfer;

import app.lookup.PackEntriesLookup;

import java.util.Arrays;
import java.util.Map;

public final class PackCompletionTask implements ValueProvider {
    public final PackRepository repository;
    public final String packName;
    public final int storageMethod;
    public final long packVersion;

    public PackCompletionTask(PackRepository repository, String packName, int storageMethod, long packVersion) {
        this.repository = repository;
        this.packName = packName;
        this.storageMethod = storageMethod;
        this.packVersion = packVersion;
    }

    @Override
    public Object get() {
        PackRepository repository = this.repository;
        String packName = this.packName;
        // The lookup returns a Map keyed by pack name, and only this one name is requested.
        Map packStates = (Map) this.repository.execute(new PackEntriesLookup(repository, Arrays.asList(this.packName)));
        PackEntry packEntry = (PackEntry) packStates.get(this.packName);
        int state;
        // reported when the pack is missing or its status is already 4, 5 or 6
        if (packEntry == null || (state = packEntry.packInfo.status) == 5 || state == 6 || state == 4) {
            PackRepository.logger.error(
                    String.format(
                            "Could not find pack %s while trying to complete it",
                            this.packName), new Object[0]);
            return null;
        }
        final PackFiles files = repository.packFiles;
        final int storageMethod = this.storageMethod;
        final long packVersion = this.packVersion;
        // clear out an existing folder for this pack before marking it
        if (files.folderForPack(packVersion, storageMethod, packName).exists()) {
            PackFiles.deleteRecursively(files.folderForPack(packVersion, storageMethod, packName));
        }
        // After this a second run for the same pack finds status 4 and returns at the early check,
        // so nothing is deleted twice.
        packEntry.packInfo.status = 4;
        return null;
    }
}
