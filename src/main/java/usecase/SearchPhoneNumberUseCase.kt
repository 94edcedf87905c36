package usecase

import data.ContactsRepositoryImpl
import model.CallRecorder

/** The caller of a call: the contact that has the number, or just the number. */
class SearchPhoneNumberUseCase(private val repository: ContactsRepositoryImpl) {
    data class Params(val number: String, val networkCountry: String)

    suspend operator fun invoke(params: Params): CallRecorder = repository.searchPhoneNumber(params.number, params.networkCountry)
}
