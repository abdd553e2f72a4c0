package app.obrenia

internal fun ObreNiaViewModel.loadOrganizations() {
    organizations = organizationsRepository.syncOrganizations()
    // postValue lets this run off the main thread.
    organizationsLiveData.postValue(organizations)
}
