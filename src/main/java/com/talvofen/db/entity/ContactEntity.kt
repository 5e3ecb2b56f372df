/*
 * Room entity for the contact table. A contact is stored by name, number and a letter field.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A contact sent to the watch; isOpenSos marks the emergency contacts.
 */
@Entity(tableName = "contact")
class ContactEntity() {
    /**
     * Left at 0 so that Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var name: String? = null
    var number: String? = null
    var letter: String? = null
    @ColumnInfo(name = "open_sos")
    var isOpenSos: Boolean = false

    @Ignore
    constructor(name: String?, number: String?, letter: String?, openSos: Boolean) : this() {
        this.name = name
        this.number = number
        this.letter = letter
        this.isOpenSos = openSos
    }
}
