/*
 * Forwards device-record operations to the DeviceRepository taken from a RepositoryManager's
 * getCacheRepo(). setRepository fills both fields at once and must run first, because until then
 * every method returns without doing anything. refresh reads the current device and posts it to
 * dataEvent for observers.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.DeviceRepository
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class ExerciseViewModel  {


    private  var repository: RepositoryManager? =null
    /**
     * Set only together with repository, from that manager's getCacheRepo().
     */
    private var dataSource: DeviceRepository? = null

    val dataEvent: MutableLiveData<Any?> = SingleLiveEvent()


    fun start() {

        if (repository == null) {
            return
        }

        if (dataSource == null) {
            return
        }

        dataSource!!.activate()
    }


    fun save(
        appVersion: String?,
        rom: String?,
        mode: String?,
        model: String?,
        buildNumber: Int,
        status: Int
    ) {
        if (repository == null) {
            return
        }

        if (dataSource == null) {
            return
        }

        dataSource!!.createDevice(appVersion, rom, mode, model, buildNumber, status)

    }

    /**
     * pause removes only unbound devices, whereas stop below removes all of them.
     */
    fun pause() {
        if (repository == null) {
            return
        }

        if (dataSource == null) {
            return
        }


        dataSource!!.deleteUnbound()
    }


    fun stop() {
        if (repository == null) {
            return
        }

        if (dataSource == null) {
            return
        }


        dataSource!!.deleteAll()
    }

    fun refresh() {
        if (repository == null) {
            return
        }

        // Checks only repository and relies on dataSource having been set in the same
        // setRepository call; postValue lets this run off the main thread.
        dataEvent.postValue(dataSource!!.findDevice())

    }


    fun setPaused(updateFlag: Boolean) {
        if (repository == null) {
            return
        }

        if (dataSource == null) {
            return
        }

        dataSource!!.updateOtaState(updateFlag)
    }


    fun setRepository(mSqDataModelRepository: RepositoryManager) {
        this.repository = mSqDataModelRepository
        this.dataSource = mSqDataModelRepository.getCacheRepo()
    }
}
