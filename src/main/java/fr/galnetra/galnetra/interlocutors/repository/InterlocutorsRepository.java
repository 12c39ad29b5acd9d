/*
 * An empty interface that declares no methods, so implementing it requires nothing.
 */
package fr.galnetra.galnetra.interlocutors.repository;

public interface InterlocutorsRepository {

}
