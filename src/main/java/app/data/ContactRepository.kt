/*
 * Forwards contact queries and writes to the contact DAO. Only publishAll hands its result back
 * through LiveData instead of returning it.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.ContactDao
import com.talvofen.db.entity.ContactEntity

class ContactRepository {
    private val dao: ContactDao?

    init {
        dao = AppDataBase.getInstance()!!.contactDao()
    }

    fun publishAll(liveData: MutableLiveData<List<ContactEntity>>) {
        // Posts one snapshot of the query. Later changes to the table are not pushed, so callers
        // must call this again to refresh.
        liveData.postValue(dao!!.findAll())
    }

    fun exists(name: String?, phone: String?): Boolean {
        val list = dao!!.findByNameAndNumber(name, phone)
        // A null result and an empty result both count as no match.
        return list != null && !list.isEmpty()
    }

    fun findByOpenSos(openSos: Boolean): List<ContactEntity> {
        return dao!!.findByOpenSos(openSos)
    }

    fun deleteAll() {
        dao!!.deleteAll()
    }

    fun insert(contactEntity: ContactEntity) {
        dao!!.insert(contactEntity)
    }

    fun deleteByNameAndNumber(name: String?, number: String?) {
        dao!!.deleteByNameAndNumber(name, number)
    }

    fun updateByOpenSos(openSos: Boolean, name: String?, number: String?) {
        dao!!.updateByOpenSos(openSos, name, number)
    }
}
