/*
 * Holds one ApiServices instance so it can be passed as a single value.
 */
package app.sync

import api.service.ApiServices

class ApiServicesHolder(val services: ApiServices)
