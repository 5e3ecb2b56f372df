/*
 * Keeps whatever RepositoryManager the caller passes, null included, in one private field.
 */
package viewmodel

import com.talvofen.kernel.mutual.repository.RepositoryManager

class BloodSugarViewModel {

    private var repository: RepositoryManager? = null

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
