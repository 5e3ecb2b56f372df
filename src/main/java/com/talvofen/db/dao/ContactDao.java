/*
 * Room access to the contact table. A contact is identified by its name and number pair, and the
 * emergency flag is read and written through that pair.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.ContactEntity;

import java.util.List;

@Dao
public interface ContactDao {

    /**
     * Inserting does not check for an existing name and number, so the same pair can be stored
     * twice.
     */
    @Insert
    void insert(ContactEntity contactEntity);

    @Query("select * from contact")
    List<ContactEntity> findAll();

    /**
     * Can return more than one row if the pair was inserted more than once; callers can check for
     * an empty list before inserting.
     */
    @Query("select * from contact where name =:name and number =:number")
    List<ContactEntity> findByNameAndNumber(String name, String number);

    @Query("select * from contact where open_sos =:openSos")
    List<ContactEntity> findByOpenSos(boolean openSos);

    /**
     * Sets the flag on every row with that name and number.
     */
    @Query("update contact set open_sos =:openSos where name =:name and number =:number")
    void updateByOpenSos(boolean openSos, String name, String number);

    /**
     * Removes all copies of the pair at once.
     */
    @Query("delete from contact where name =:name and number =:number")
    void deleteByNameAndNumber(String name, String number);

    @Query("delete from contact")
    void deleteAll();
}
