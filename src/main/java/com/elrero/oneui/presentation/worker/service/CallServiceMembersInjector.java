package com.elrero.oneui.presentation.worker.service;

import app.repository.SecretContactRepository;
import app.settings.AppSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import usecase.SearchPhoneNumberUseCase;

/** Field setters for {@link CallService}, called by the service component. */
public final class CallServiceMembersInjector {
    public static void injectAppSettings(CallService instance, AppSettings appSettings) {
        instance.dataStoreManager = appSettings;
    }

    public static void injectSearchPhoneNumberUseCase(CallService instance, SearchPhoneNumberUseCase useCase) {
        instance.contactRepo = useCase;
    }

    public static void injectSecretContactRepository(CallService instance, SecretContactRepository repository) {
        instance.secretContactRepo = repository;
    }

    public static void injectAnalytics(CallService instance, FirebaseAnalytics analytics) {
        instance.firebaseAnalytics = analytics;
    }
}
