package data

import api.ApiService

/** The remote side of the caller lookup, over [api]; it has no endpoint to call (see ApiService). */
class CallRepositoryImpl(private val api: ApiService)
