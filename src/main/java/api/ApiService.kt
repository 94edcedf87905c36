package api

/**
 * The app's Retrofit service for its caller-lookup backend. No endpoint is named anywhere in the
 * app, so it declares none; the lookup runs on the device (data.ContactsRepositoryImpl).
 */
interface ApiService
