/*
 * Marker interface for action data access; it declares no methods.
 */
package fr.galnetra.galnetra.action.repository;

public interface ActionRepository {
}
