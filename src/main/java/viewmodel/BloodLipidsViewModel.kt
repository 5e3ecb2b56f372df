/*
 * Keeps whatever RepositoryManager the caller passes, null included, in one private field.
 */
package viewmodel

import com.talvofen.kernel.mutual.repository.RepositoryManager

class BloodLipidsViewModel {

    private var repository: RepositoryManager? = null

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
