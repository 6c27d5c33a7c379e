/*
 * Mutable upload record; every nullable field, fileSize included, defaults to empty.
 */
package com.ixvivan.biz.data

data class FileUploadData(
    var ossId: String? = "",
    var url: String? = "",
    var fileName: String? = "",
    var originalName: String? = "",
    var fileSize: String? = "",
    var contentType: String? = ""
)
