/*
 * Function object returning the machine DAO's fetchMachines result for the stored key.
 */
package app.repository

class SettingLookupProvider(
  private val repository: MachinesRepository,
  private val key: String,
) : () -> Any? {
  override fun invoke(): Any? {
    return repository.machineDao.fetchMachines(key)
  }
}
