/*
 * Implements the action repository interface but has no members, adding no behaviour.
 */
package fr.galnetra.galnetra.action.repository;

public class ActionRepositoryImpl implements ActionRepository {
}
