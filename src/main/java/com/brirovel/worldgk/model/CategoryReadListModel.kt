package com.brirovel.worldgk.model

/** One category of DatabasehelperC.getCategorylists1. */
class CategoryReadListModel {
    var cat_id: String? = null
    var cat_name: String? = null
}
