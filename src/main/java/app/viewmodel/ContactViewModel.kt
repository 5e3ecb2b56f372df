/*
 * Wraps contact storage behind an optional RepositoryManager supplied through setRepository,
 * sending writes and queries to its getSportRepo(), except loadContacts, which reads the contact
 * DAO of the AppDataBase singleton directly. Methods that check for a missing repository do
 * nothing or return null or false, while updateContact dereferences it with !! and so requires
 * setRepository first. postContactEvent publishes through the repository into one of three event
 * holders chosen by action type.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.AppDataBase
import com.talvofen.db.entity.ContactEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent
import app.model.ContactActionType

class ContactViewModel {


    private var repository: RepositoryManager? =null

    /**
     * Receives what publishAll delivers for delete actions; addEvent and otherEvent play the same
     * role for add actions and for sos or other actions.
     */
    val deleteEvent: MutableLiveData<List<ContactEntity>> = SingleLiveEvent()

    val otherEvent: MutableLiveData<List<ContactEntity>> = SingleLiveEvent()
    val addEvent: MutableLiveData<List<ContactEntity>> = SingleLiveEvent()

    fun clearAll() {
        if (repository == null) {
            return
        }
        repository!!.getSportRepo().deleteAll()
    }

    /**
     * No null guard: throws NullPointerException if setRepository has not been given a non-null
     * manager. The id and name go to deleteByNameAndNumber in that order.
     */
    fun updateContact(id: String?, name: String?) {
        repository!!.getSportRepo().deleteByNameAndNumber(id, name)
    }

    /**
     * Independent of the repository field, so it works before setRepository; getInstance() and
     * contactDao() must both be non-null.
     */
    fun loadContacts(): List<ContactEntity> {
        return AppDataBase.getInstance()!!.contactDao()!!.findAll()
    }

    /**
     * 发送通知
     *
     * @param type 枚举
     */
    fun postContactEvent(type: ContactActionType) {
        if (repository == null) {
            return
        }
        // sos and other share otherEvent, so its observers cannot tell the two apart; any other
        // type publishes nothing.
        when (type) {
            ContactActionType.delete -> repository!!.getSportRepo().publishAll(deleteEvent)
            ContactActionType.add -> repository!!.getSportRepo().publishAll(addEvent)
            ContactActionType.sos, ContactActionType.other  -> repository!!.getSportRepo().publishAll(otherEvent)
            else -> {}
        }
    }

    fun hasContact(phoneNumber: String?, contactCode: String?): Boolean {

        if (repository == null) {
            return false
        }

        return repository!!.getSportRepo().exists(phoneNumber, contactCode)
    }

    fun queryContacts(flag: Boolean): List<ContactEntity>? {

        if (repository == null) {
            return null
        }

        return repository!!.getSportRepo().findByOpenSos(flag)
    }

    fun saveContact(contactEntity: ContactEntity) {

        if (repository == null) {
            return
        }

        repository!!.getSportRepo().insert(contactEntity)

    }

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }

    fun updateContactFlag(flag: Boolean, phoneNumber: String?, contactCode: String?) {

        if (repository == null) {
            return
        }

        repository!!.getSportRepo().updateByOpenSos(flag, phoneNumber, contactCode)


    }


}
