/*
 * Lets a parent fragment receive the selected crop names from CropListFragment.
 */
package app.lornetro.crop

interface LorneTroTargetCropsListener {

    fun onLorneTroTargetCropsListItemClicked(selectedCrops: List<String>)
}
