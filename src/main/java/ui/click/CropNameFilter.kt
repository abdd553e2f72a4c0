/*
 * A list filter over crop names, backed by the given filter storage.
 */
package ui.click

import app.filter5.FilterStorage
import app.filter5.GenericListFilter

class CropNameFilter(storage: FilterStorage) : GenericListFilter(null, storage, false)
