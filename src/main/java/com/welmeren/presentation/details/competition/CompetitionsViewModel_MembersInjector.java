package com.welmeren.presentation.details.competition;

import com.welmeren.common.data.repositories.CompetitionsRepository;

public final class CompetitionsViewModel_MembersInjector {
    /**
     * Only assigns; the view model's other members come from BaseViewModel_MembersInjector.
     */
    public static void injectCompetitionsRepository(CompetitionsViewModel instance, CompetitionsRepository competitionsRepository) {
        instance.competitionsRepository = competitionsRepository;
    }
}
