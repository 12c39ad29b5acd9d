/*
 * Abstraction over fetching the user's legal cases, reporting either the list or an ApiError
 * through one callback.
 */
package fr.galnetra.galnetra.legalcases.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;

import java.util.List;

public interface LegalCasesRepository {
    void getLegalCases(RepositoryCallback<List<DataBaseLegalCase>> callback);
}
