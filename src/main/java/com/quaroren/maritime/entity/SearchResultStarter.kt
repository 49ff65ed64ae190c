/*
 * A serializable carrier for a search string and an optional data type.
 */
package com.quaroren.maritime.entity

import java.io.Serializable

class SearchResultStarter(
    var searchData: String,
    var dataType: String? = null
) : Serializable
