/*
 * Holds one link from a map image response; every field is nullable.
 */
package com.wellatec.myoperations.apiservices.pojos.mapimages

import java.io.Serializable

class LinkV3Reponse : Serializable
{
    var followable: Boolean? =  null
    var rel: String? = null
    var uri: String? = null
}
