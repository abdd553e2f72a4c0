/*
 * Groups a list of post-cal edits into one object.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

class PostCalEdits(val edits : List<PostCalEdit>)
